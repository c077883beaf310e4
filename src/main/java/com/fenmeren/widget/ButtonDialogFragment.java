/*
 * Shows a dialog fragment whose content and row of buttons come from a layout resource, optionally
 * with custom content placed into a container view. Callers configure it through chained setters
 * for texts, ids, custom content and the close button, then show it. onCreateView inflates the
 * layout, and setupDialogView reuses, clones or removes the layout's button views to match the
 * configured texts, taking button templates and per-position backgrounds from the layout XML
 * itself. Each click, cancel and close is reported through onButtonClick and the
 * OnButtonClickListener as a zero-based button index or NO_BUTTON. Configuration that fits in a
 * Bundle is saved and restored across recreation, but listeners and custom content are not.
 */
package com.fenmeren.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenmeren.R;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.BaseToolbarActivity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ButtonDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    /**
     * Bundle keys written by onSaveInstanceState and read by onCreate, so each key must match
     * between the two.
     */
    private static final String KEY_BUTTON_IDS = "buttonIds";
    private static final String KEY_BUTTON_TEXT_LIST = "buttonTextList";
    private static final String KEY_BUTTON_TEXT_RES_ID_LIST = "buttonTextResIdList";
    private static final String KEY_CENTER_BUTTON_BACKGROUND_RES_ID = "centerButtonBackgroundResId";
    private static final String KEY_DIALOG_LAYOUT_RES_ID = "dialogLayoutResId";
    private static final String KEY_IS_SHOW_CLOSE_BUTTON = "isShowCloseButton";
    private static final String KEY_LEFT_BUTTON_BACKGROUND_RES_ID = "leftButtonBackgroundResId";
    private static final String KEY_ONE_BUTTON_BACKGROUND_RES_ID = "oneButtonBackgroundResId";
    private static final String KEY_RIGHT_BUTTON_BACKGROUND_RES_ID = "rightButtonBackgroundResId";
    /**
     * 按钮回调接口.
     */
    public interface OnButtonClickListener {
        /**
         * 按钮点击回调方法.
         *
         * @param onClickDialog 当前ButtonDialogFragment对象
         * @param index         按钮索引值, 左->右, 上->下, 从0开始, 无按钮=-1
         */
        void onButtonClicked(final ButtonDialogFragment onClickDialog, final int index);
    }

    /**
     * 点击取消, 回调的按钮索引值.
     * 1. 点击了关闭按钮, 回调参数为 NO_BUTTON
     * 2. 按了back, 回调参数为 NO_BUTTON
     */
    public static final int NO_BUTTON = -1;

    /**
     * Custom content set by setCustomLayoutResId or setCustomView. The setters keep at most one of
     * the two set, and setupDialogView checks the layout id first.
     */
    protected int customLayoutResId;
    protected View customView;
    protected OnButtonClickListener buttonListener;
    /**
     * Buttons in display order, built by setupDialogView. A clicked button's position in this list
     * is the index reported to listeners. The list stays null until the view has been set up.
     */
    protected List<Button> buttons;
    /**
     * Background resources per button position, read from space tags in the dialog layout. Zero
     * leaves the button's own background unchanged.
     */
    protected int leftButtonBackground = 0;
    protected int rightButtonBackground = 0;
    protected int centerButtonBackground = 0;
    protected int oneButtonBackground = 0;
    /**
     * Optional view ids applied to buttons by position. Ids beyond the button count are ignored,
     * and buttons beyond the list keep their ids.
     */
    private ArrayList<Integer> buttonIds;
    /**
     * The setters keep only one of buttonTextResIds and buttonTexts set at a time. setupDialogView
     * uses buttonTexts when it is non-empty.
     */
    private ArrayList<Integer> buttonTextResIds;
    private ArrayList<String> buttonTexts;
    private List<DialogInterface.OnDismissListener> dismissListeners;
    /**
     * Stops setupDialogView from running twice for one view. onDestroyView resets it so that a
     * recreated view is built again.
     */
    private boolean inflated;
    /**
     * Layout that onCreateView inflates and that setupDialogView parses again to find button
     * templates. It is never zero after initialize.
     */
    private int layoutResId;
    private boolean show_close_button = false;

    /**
     * Uses the default dialog layout and theme, because initialize maps zero ids to the defaults.
     */
    public ButtonDialogFragment() {
        this(0, 0);
    }

    public ButtonDialogFragment(@LayoutRes int layoutResId, @StyleRes int themeResId) {
        initialize(layoutResId, themeResId);
    }

    /**
     * 加载xml布局文件的属性集.
     */
    private AttributeSet loadAttributeSet(int layoutResId) {
        // Parses a layout resource and advances to its first start tag, so the returned attribute
        // set reflects the attributes of that layout's root element. If parsing throws, the set is
        // returned wherever the parser stopped.
        XmlResourceParser xmlResourceParser = getResources().getLayout(layoutResId);
        AttributeSet attributeSet = Xml.asAttributeSet(xmlResourceParser);
        try {
            int eventType = xmlResourceParser.next();
            while (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_DOCUMENT) {
                eventType = xmlResourceParser.next();
            }
            return attributeSet;
        } catch (Exception e) {
            //Nothing
        }
        return attributeSet;
    }

    /**
     * Picks the background by position. With three buttons, index 0 gets the left background, 1
     * the center and 2 the right. With two there is no center. A single button gets the one-button
     * background instead of the left one.
     */
    private void applyButtonBackground(Button button, int index, int buttonCount) {
        if (buttonCount == 1) {
            if (oneButtonBackground != 0) {
                button.setBackgroundResource(oneButtonBackground);
            }
        } else if (index == 0) {
            if (leftButtonBackground != 0) {
                button.setBackgroundResource(leftButtonBackground);
            }
        } else if (index == buttonCount - 1) {
            if (rightButtonBackground != 0) {
                button.setBackgroundResource(rightButtonBackground);
            }
        } else {
            if (centerButtonBackground != 0) {
                button.setBackgroundResource(centerButtonBackground);
            }
        }
    }

    /**
     * Runs once per view; later calls for the same view return early because the button list is
     * already built.
     */
    protected void setupDialogView(ViewGroup dialogRootView) {
        if (inflated) {
            return;
        }
        inflated = true;
        Context context = dialogRootView.getContext();
        // Custom content goes into the base_dialog_container view. ViewGroup.inflate attaches the
        // inflated custom layout to it directly.
        if (customLayoutResId != 0) {
            ViewGroup customContainer = dialogRootView.findViewById(R.id.base_dialog_container);
            ViewGroup.inflate(context, customLayoutResId, customContainer);
        } else if (customView != null) {
            ViewGroup customContainer = dialogRootView.findViewById(R.id.base_dialog_container);
            customContainer.addView(customView);
        }
        // A layout without a button container gets only the custom content, with no close-button
        // or button handling.
        ViewGroup buttonContainer = dialogRootView.findViewById(R.id.base_dialog_buttons);
        if (buttonContainer == null) {
            return;
        }
        // The close button is shown only if setShowCloseButton(true) was called before setup.
        // Clicking it is reported as NO_BUTTON by onClick.
        View buttonClose = dialogRootView.findViewById(R.id.base_dialog_button_close);
        if (buttonClose != null) {
            if (show_close_button) {
                buttonClose.setVisibility(View.VISIBLE);
                buttonClose.setOnClickListener(this);
            } else {
                buttonClose.setVisibility(View.GONE);
            }
        }
        // Texts take priority. A non-empty buttonTexts decides the count, otherwise the size of
        // buttonTextResIds does, otherwise the count is zero and the container is cleared.
        int buttonCount = 0;
        if (buttonTexts != null && buttonTexts.size() > 0) {
            buttonCount = buttonTexts.size();
        } else if (buttonTextResIds != null) {
            buttonCount = buttonTextResIds.size();
        }
        if (buttonCount == 0) {
            buttonContainer.removeAllViews();
            return;
        }
        // Only direct children of the container that are Button instances count as existing
        // buttons. They are reused as buttons and also show that the layout defines a button
        // style.
        List<Button> existButtons = new LinkedList<Button>();
        int count = buttonContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = buttonContainer.getChildAt(i);
            if (v instanceof Button) {
                existButtons.add((Button) v);
            }
        }
        int lengthSize = existButtons.size();
        // Without any existing button there is nothing to reuse, so the container is cleared even
        // when texts were given.
        if (lengthSize == 0) {
            buttonContainer.removeAllViews();
            return;
        }
        // 挑选出按钮样式.
        AttributeSet baseAttributeSet = null;
        AttributeSet sampleAttributeSet = null;
        // Reads the same layout resource again as XML to recover, per include tag, the layouts the
        // buttons were built from. A Button instance cannot report this.
        XmlResourceParser rp = getResources().getLayout(layoutResId);
        if (lengthSize > 0) {
            // Position of the last existing button among all container children. It is used below
            // to pick the include whose layout becomes the sample template.
            int lastChildViewIndex = buttonContainer.indexOfChild(existButtons.get(lengthSize - 1));
            try {
                int eventType;
                // Skips forward to the start tag whose android:id is base_dialog_buttons. The scan
                // below continues from there to the end of the document.
                while (true) {
                    eventType = rp.next();
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break;
                    } else if (eventType == XmlPullParser.START_TAG) {
                        if (rp.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0) == R.id.base_dialog_buttons) {
                            break;
                        }
                    }

                }
                // i counts include tags seen until a sample is found. The sample used for extra
                // buttons comes from the include at index lastChildViewIndex, or from an earlier
                // one with the base_dialog_button_sample id. Example: with include children at
                // positions 0 and 1, lastChildViewIndex is 1, so the second include's layout is
                // loaded.
                int i = 0;
                while (true) {
                    eventType = rp.next();
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break;
                    } else if (eventType == XmlPullParser.START_TAG && rp.getName().equalsIgnoreCase("include")) {
                        int id = rp.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
                        int layout = rp.getAttributeResourceValue(null, "layout", 0);
                        if (null == sampleAttributeSet) {
                            if (i == lastChildViewIndex || id == R.id.base_dialog_button_sample) {
                                sampleAttributeSet = loadAttributeSet(layout);
                            }
                            i++;
                        }
                        // The include with base_dialog_button_recommend supplies the style used
                        // when exactly one button is shown.
                        if (null == baseAttributeSet && id == R.id.base_dialog_button_recommend) {
                            baseAttributeSet = loadAttributeSet(layout);
                        }
                    } else if (eventType == XmlPullParser.START_TAG && rp.getName().equalsIgnoreCase("space")) {
                        int id = rp.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
                        int background = rp.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", 0);
                        if (id == R.id.base_dialog_first_button_background) {
                            leftButtonBackground = background;
                        } else if (id == R.id.base_dialog_last_button_background) {
                            rightButtonBackground = background;
                        } else if (id == R.id.base_dialog_center_button_background) {
                            centerButtonBackground = background;
                        } else if (id == R.id.base_dialog_one_button_background) {
                            oneButtonBackground = background;
                        }
                    }
                }
            } catch (Exception e) {
                // Do nothing.
            }
        }
        // Zero when no ids were set, so no ids are assigned.
        int idSize = buttonIds == null ? 0 : buttonIds.size();
        buttons = new LinkedList<Button>();
        // Each text index takes the first matching case. With a single button and a recommended
        // template, a new button replaces all container children. Otherwise the existing button at
        // that index is reused. Otherwise a new button is cloned from the sample template and
        // appended. Example: two existing buttons, four texts and a sample found: indices 0 and 1
        // are reused, 2 and 3 are new. Without a sample, texts beyond the existing buttons get no
        // button.
        for (int i = 0; i < buttonCount && lengthSize > 0; i++) {
            if (1 == buttonCount && null != baseAttributeSet) {
                Button btn = new Button(context, baseAttributeSet);
                btn.setOnClickListener(this);
                if (buttonTexts != null) {
                    btn.setText(buttonTexts.get(i));
                } else if (buttonTextResIds != null) {
                    btn.setText(buttonTextResIds.get(i));
                }
                if (i < idSize) {
                    btn.setId(buttonIds.get(i));
                }
                buttonContainer.removeAllViews();
                applyButtonBackground(btn, i, buttonCount);
                buttons.add(btn);
                // Layout params come from the template's attributes, so the new button is sized
                // like the included layout.
                ViewGroup.LayoutParams lp = buttonContainer.generateLayoutParams(baseAttributeSet);
                buttonContainer.addView(btn, lp);
            } else if (i < lengthSize) {
                Button btn = existButtons.get(i);
                btn.setOnClickListener(this);
                if (buttonTexts != null) {
                    btn.setText(buttonTexts.get(i));
                } else if (buttonTextResIds != null) {
                    btn.setText(buttonTextResIds.get(i));
                }
                if (i < idSize) {
                    btn.setId(buttonIds.get(i));
                }
                applyButtonBackground(btn, i, buttonCount);
                buttons.add(btn);
            } else if (null != sampleAttributeSet) {
                Button btn = new Button(context, sampleAttributeSet);
                btn.setOnClickListener(this);
                if (buttonTexts != null) {
                    btn.setText(buttonTexts.get(i));
                } else if (buttonTextResIds != null) {
                    btn.setText(buttonTextResIds.get(i));
                }
                if (i < idSize) {
                    btn.setId(buttonIds.get(i));
                }
                applyButtonBackground(btn, i, buttonCount);
                buttons.add(btn);
                ViewGroup.LayoutParams lp = buttonContainer.generateLayoutParams(sampleAttributeSet);
                buttonContainer.addView(btn, lp);
            }
        }
        // Existing buttons beyond the text count are removed. With three buttons in the layout and
        // two texts, the third is dropped.
        for (int i = buttonCount; i < lengthSize; i++) {
            buttonContainer.removeView(existButtons.get(i));
        }
        // Closes the parser opened above. This line is also reached after a swallowed parse error.
        rp.close();
    }

    /**
     * Returns the button at a zero-based index, as used in callbacks. Returns null for a negative
     * or too large index, or before the view has been set up.
     */
    @Nullable
    public Button getButton(int buttonIndex) {
        if (buttonIndex < 0 || null == buttons) {
            return null;
        }
        if (buttonIndex >= buttons.size()) {
            return null;
        }
        return buttons.get(buttonIndex);
    }

    /**
     * Zero ids select the default layout and the default dialog theme. The dialog starts
     * cancelable by back press and outside touch.
     */
    protected void initialize(@LayoutRes int layoutResId, @StyleRes int themeResId) {
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        } else {
            this.layoutResId = R.layout.dialog_base_default;
        }
        setCancelable(true);
        if (0 == themeResId) {
            setStyle(STYLE_NORMAL, R.style.themeDefaultDialog);
        } else {
            setStyle(STYLE_NORMAL, themeResId);
        }
    }

    /**
     * Stores the ids as an ArrayList so that onSaveInstanceState can put them in the Bundle. A
     * null array leaves earlier ids in place.
     */
    protected ButtonDialogFragment setButtonIds(Integer... buttonIds) {
        if (buttonIds != null) {
            List<Integer> buttonIdList = Arrays.asList(buttonIds);
            if (buttonIdList instanceof ArrayList<?>) {
                this.buttonIds = (ArrayList<Integer>) buttonIdList;
            } else {
                this.buttonIds = new ArrayList<Integer>(buttonIdList);
            }
        }
        return this;
    }

    /**
     * Clears text resource ids. An ArrayList argument is kept by reference, so the caller's later
     * changes show up at the next setup. Other list types are copied.
     */
    public ButtonDialogFragment setButtonTexts(@NonNull List<String> buttonTexts) {
        if (buttonTexts != null) {
            this.buttonTextResIds = null;
            if (buttonTexts instanceof ArrayList<?>) {
                this.buttonTexts = (ArrayList<String>) buttonTexts;
            } else {
                this.buttonTexts = new ArrayList<String>(buttonTexts);
            }
        }
        return this;
    }

    /**
     * Clears plain texts so that the resource ids are used. Takes effect at the next
     * setupDialogView.
     */
    public ButtonDialogFragment setButtonTextResIds(@StringRes Integer... buttonTextResIds) {
        if (buttonTextResIds != null) {
            this.buttonTexts = null;
            List<Integer> buttonTextIdList = Arrays.asList(buttonTextResIds);
            if (buttonTextIdList instanceof ArrayList<?>) {
                this.buttonTextResIds = (ArrayList<Integer>) buttonTextIdList;
            } else {
                this.buttonTextResIds = new ArrayList<Integer>(buttonTextIdList);
            }
        }
        return this;
    }

    public ButtonDialogFragment setButtonTexts(@NonNull String... buttonTexts) {
        if (buttonTexts != null) {
            this.buttonTextResIds = null;
            List<String> buttonTextList = Arrays.asList(buttonTexts);
            if (buttonTextList instanceof ArrayList<?>) {
                this.buttonTexts = (ArrayList<String>) buttonTextList;
            } else {
                this.buttonTexts = new ArrayList<String>(buttonTextList);
            }
        }
        return this;
    }

    /**
     * Zero clears both custom content fields. A non-zero id replaces any custom view.
     */
    public ButtonDialogFragment setCustomLayoutResId(@LayoutRes int layoutResId) {
        if (layoutResId != 0) {
            this.customLayoutResId = layoutResId;
            this.customView = null;
        } else {
            this.customLayoutResId = 0;
            this.customView = null;
        }
        return this;
    }

    /**
     * A null view clears both fields. A non-null view replaces any custom layout id and is added
     * as is, so it must not already have a parent when setup runs.
     */
    public ButtonDialogFragment setCustomView(@NonNull View view) {
        if (view != null) {
            this.customLayoutResId = 0;
            this.customView = view;
        } else {
            this.customLayoutResId = 0;
            this.customView = null;
        }
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores what onSaveInstanceState saved; a zero layout id keeps the one set by initialize.
        if (null != savedInstanceState) {
            int layoutResId = savedInstanceState.getInt(KEY_DIALOG_LAYOUT_RES_ID);
            if (layoutResId != 0) {
                this.layoutResId = layoutResId;
            }
            show_close_button = savedInstanceState.getBoolean(KEY_IS_SHOW_CLOSE_BUTTON);
            leftButtonBackground = savedInstanceState.getInt(KEY_LEFT_BUTTON_BACKGROUND_RES_ID);
            rightButtonBackground = savedInstanceState.getInt(KEY_RIGHT_BUTTON_BACKGROUND_RES_ID);
            centerButtonBackground = savedInstanceState.getInt(KEY_CENTER_BUTTON_BACKGROUND_RES_ID);
            oneButtonBackground = savedInstanceState.getInt(KEY_ONE_BUTTON_BACKGROUND_RES_ID);
            // Lists come back null when they were null at save time, which matches the unset
            // state.
            buttonTexts = savedInstanceState.getStringArrayList(KEY_BUTTON_TEXT_LIST);
            buttonTextResIds = savedInstanceState.getIntegerArrayList(KEY_BUTTON_TEXT_RES_ID_LIST);
            buttonIds = savedInstanceState.getIntegerArrayList(KEY_BUTTON_IDS);
        }
    }

    /**
     * Removes a previous dialog root from the container before inflating, so repeated view
     * creation does not stack roots. Inflation does not attach, and setup runs on the
     * base_dialog_root view found in the result.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null != container) {
            View oldRootView = container.findViewById(R.id.base_dialog_root);
            if (null != oldRootView) {
                container.removeView(oldRootView);
            }
        }
        View rootView = inflater.inflate(layoutResId, container, false);
        ViewGroup dialogRootView = rootView.findViewById(R.id.base_dialog_root);
        setupDialogView(dialogRootView);
        return rootView;
    }

    /**
     * Clears the setup guard and detaches the custom view from its old container, so the next
     * onCreateView can add it again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        inflated = false;
        if (customView != null && customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
    }

    /**
     * Back press or an outside touch, when cancelable, reaches the listener as NO_BUTTON.
     * onButtonClick is not called on this path.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != buttonListener) {
            buttonListener.onButtonClicked(ButtonDialogFragment.this, NO_BUTTON);
        }
    }

    /**
     * Rapid repeated clicks are filtered out first. Views with the cancel or close id report
     * NO_BUTTON even when they are Buttons in the list, so a button given one of those ids through
     * setButtonIds never reports its index. Other buttons report their position in buttons, or -1
     * when not in the list. The dialog is dismissed before the hook and the listener run.
     */
    @Override
    public void onClick(View v) {
        if (BaseToolbarActivity.isFastMultiClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.base_dialog_button_cancel || id == R.id.base_dialog_button_close) {
            dismissAllowingStateLoss();
            onButtonClick(NO_BUTTON);
            if (null != buttonListener) {
                buttonListener.onButtonClicked(ButtonDialogFragment.this, NO_BUTTON);
            }
        } else if (v instanceof Button) {
            if (buttons == null) {
                return;
            }
            dismissAllowingStateLoss();
            int clickIndex = buttons.indexOf(v);
            onButtonClick(clickIndex);
            if (null != buttonListener) {
                buttonListener.onButtonClicked(ButtonDialogFragment.this, clickIndex);
            }
        }
    }

    /**
     * 点击了窗体按钮后回调.
     *
     * @param buttonIndex 点击了哪一个按钮的索引, 取消或关闭时为 NO_BUTTON
     */
    protected void onButtonClick(int buttonIndex) {
        //子类实现
    }

    /**
     * The list is created on the first call even when the listener is null, and a null listener is
     * ignored. Listeners fire only through the wrapper that onStart installs on the dialog.
     */
    public void addOnDismissListener(DialogInterface.OnDismissListener listener) {
        if (this.dismissListeners == null) {
            this.dismissListeners = new ArrayList<DialogInterface.OnDismissListener>();
        }
        if (null != listener) {
            this.dismissListeners.add(listener);
        }
    }

    /**
     * Saves the configuration that fits in a Bundle, which onCreate reads back. Listeners, custom
     * content and button views are not written here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_DIALOG_LAYOUT_RES_ID, layoutResId);
        outState.putBoolean(KEY_IS_SHOW_CLOSE_BUTTON, show_close_button);
        outState.putInt(KEY_LEFT_BUTTON_BACKGROUND_RES_ID, leftButtonBackground);
        outState.putInt(KEY_RIGHT_BUTTON_BACKGROUND_RES_ID, rightButtonBackground);
        outState.putInt(KEY_CENTER_BUTTON_BACKGROUND_RES_ID, centerButtonBackground);
        outState.putInt(KEY_ONE_BUTTON_BACKGROUND_RES_ID, oneButtonBackground);
        outState.putStringArrayList(KEY_BUTTON_TEXT_LIST, buttonTexts);
        outState.putIntegerArrayList(KEY_BUTTON_TEXT_RES_ID_LIST, buttonTextResIds);
        outState.putIntegerArrayList(KEY_BUTTON_IDS, buttonIds);

        super.onSaveInstanceState(outState);
    }

    /**
     * Sizes the dialog window to wrap its content, centered, and installs the dismiss wrapper each
     * time the fragment starts. Nothing changes when there is no dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            window.setWindowAnimations(R.style.defaultDialogAnimation);
            // Replaces the dialog's dismiss listener with one that runs the fragment's own dismiss
            // handling and forwards to every listener added through addOnDismissListener.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The fragment's own dismiss handling runs first, then added listeners in the
                    // order they were added.
                    ButtonDialogFragment.this.onDismiss(dialog);
                    if (dismissListeners == null) {
                        return;
                    }
                    for (DialogInterface.OnDismissListener listener : dismissListeners) {
                        listener.onDismiss(dialog);
                    }
                }
            });
        }
        super.onStart();
    }

    /**
     * Does nothing when the fragment is detached, being removed or has no fragment manager.
     * Otherwise it dismisses, allowing state loss.
     */
    public void dismissSafely() {
        if (isDetached() || isRemoving() || getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Shows on the activity that ActivityRouter reports as the top one. A BaseToolbarActivity
     * shows it only when isSavedState is false, without catching. Another FragmentActivity tries
     * to show it and turns any exception into false. Any other activity, or none, returns false.
     */
    public boolean showSafely(String tag) {
        Activity activity = ActivityRouter.getInstance().getTopActivity();
        if (activity instanceof BaseToolbarActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (!((BaseToolbarActivity) activity).isSavedState()) {
                show(fragmentManager, tag);
                return true;
            }
        } else if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            try {
                show(fragmentManager, tag);
                return true;
            } catch (Exception e) {
                // 显示失败, 返回false
            }
        }
        return false;
    }

    /**
     * Same as showSafely with an empty tag, with the same return value.
     */
    public boolean showDefault() {
        return showSafely("");
    }

    public ButtonDialogFragment setButtonListener(OnButtonClickListener listener) {
        buttonListener = listener;
        return this;
    }

    /**
     * Read only by setupDialogView, so it must be set before the view is created to take effect.
     */
    public ButtonDialogFragment setShowCloseButton(boolean isShow) {
        show_close_button = isShow;
        return this;
    }

    /**
     * Controls cancellation by back press and outside touch, which onCancel reports as NO_BUTTON.
     * It does not affect the close button.
     */
    public ButtonDialogFragment setShowCloseOption(boolean isShow) {
        setCancelable(isShow);
        return this;
    }

}
