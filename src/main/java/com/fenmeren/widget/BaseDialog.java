/*
 * A DialogFragment that inflates a frame layout (a default one unless given), puts caller content
 * into its container and fills its button bar with caller labels, then reports clicks and cancels
 * to a listener by button index, with -1 for cancel. The fluent setters only store settings;
 * onCreateView hands them to createSubViews. That method reuses the Buttons already in the bar and
 * builds more from button templates found by parsing the layout XML again. Button labels, ids,
 * backgrounds, layout and the close flag go into the saved state and come back in onCreate. show
 * picks the top activity itself.
 */
package com.fenmeren.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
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

import com.fenmeren.R;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

@SuppressLint("ValidFragment")
public class BaseDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * Index passed to the listener and to onClickButton for back-press cancels, outside-touch
	 * cancels and the cancel or close views.
	 */
	public static final int BUTTON_INDEX_CANCEL = -1;
	
	private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";
	
	/**
	 * Receives the index of each clicked button, or -1 on cancel; it is not saved, so after
	 * recreation it must be set again.
	 */
	protected OnButtonClickListener mListener;
	protected View mContentView;
	protected int mContentResId;
	/**
	 * Buttons in label order; a button's position here is the index reported on click.
	 */
	protected List<Button> mButtons;
	/**
	 * A background resource id of 0 means the button keeps its own background; createSubViews can
	 * overwrite these with values read from the layout.
	 */
	protected int mFirstButtonBackgroundResId = 0;
	protected int mLastButtonBackgroundResId = 0;
	protected int mCenterButtonBackgroundResId = 0;
	protected int mOneButtonBackgroundResId = 0;
	private ArrayList<String> mButtonTextList;
	private ArrayList<Integer> mButtonTextResIdList;
	private ArrayList<Integer> mButtonIds;
	/**
	 * Set by createSubViews and cleared by onDestroyView, so the views are filled once per
	 * inflated hierarchy.
	 */
	private boolean mCreated;
	private int mResId;
	private static final String KEY_LAYOUT_RES_ID = "dialogLayoutResId";
	private boolean mShowClose = false;
	private static final String KEY_IS_SHOW_CLOSE = "isShowCloseButton";
	private static final String KEY_BACKGROUND_LEFT_BUTTON = "leftButtonBackgroundResId";
	private static final String KEY_BACKGROUND_RIGHT_BUTTON = "rightButtonBackgroundResId";
	private static final String KEY_BACKGROUND_CENTER_BUTTON = "centerButtonBackgroundResId";
	private static final String KEY_BACKGROUND_ONE_BUTTON = "oneButtonBackgroundResId";
	private static final String KEY_BUTTON_TEXT_LIST = "buttonTextList";
	private static final String KEY_BUTTON_TEXT_RES_LIST = "buttonTextResIdList";
	private static final String KEY_BUTTON_ID_LIST = "buttonIds";
	private List<DialogInterface.OnDismissListener> onDismissListeners;

	/**
	 * The list is created on the first call; null listeners are skipped and duplicates are kept,
	 * so they are called twice.
	 */
	public void addOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		if (onDismissListeners == null) {
			onDismissListeners = new ArrayList<>();
		}
		if (onDismissListener != null) {
			onDismissListeners.add(onDismissListener);
		}
	}

	/**
	 * The no-argument constructor is the one the fragment framework uses on recreation; it falls
	 * back to the default layout and theme.
	 */
	public BaseDialog() {
		this(0, 0);
	}

	public BaseDialog(@LayoutRes int layout, @StyleRes int theme) {
		initBaseDialog(layout, theme);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores what onSaveInstanceState stored; a saved layout id of 0 is ignored so the value
		// from initBaseDialog stays.
		if (savedInstanceState != null) {
			int resId = savedInstanceState.getInt(KEY_LAYOUT_RES_ID);
			if (resId != 0) {
				mResId = resId;
			}
			mShowClose = savedInstanceState.getBoolean(KEY_IS_SHOW_CLOSE);
			mFirstButtonBackgroundResId = savedInstanceState.getInt(KEY_BACKGROUND_LEFT_BUTTON);
			mLastButtonBackgroundResId = savedInstanceState.getInt(KEY_BACKGROUND_RIGHT_BUTTON);
			mCenterButtonBackgroundResId = savedInstanceState.getInt(KEY_BACKGROUND_CENTER_BUTTON);
			mOneButtonBackgroundResId = savedInstanceState.getInt(KEY_BACKGROUND_ONE_BUTTON);
			mButtonTextList = savedInstanceState.getStringArrayList(KEY_BUTTON_TEXT_LIST);
			mButtonTextResIdList = savedInstanceState.getIntegerArrayList(KEY_BUTTON_TEXT_RES_LIST);
			mButtonIds = savedInstanceState.getIntegerArrayList(KEY_BUTTON_ID_LIST);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The content view, content layout id and listener are not stored here.
		outState.putInt(KEY_LAYOUT_RES_ID, mResId);
		outState.putBoolean(KEY_IS_SHOW_CLOSE, mShowClose);
		outState.putInt(KEY_BACKGROUND_LEFT_BUTTON, mFirstButtonBackgroundResId);
		outState.putInt(KEY_BACKGROUND_RIGHT_BUTTON, mLastButtonBackgroundResId);
		outState.putInt(KEY_BACKGROUND_CENTER_BUTTON, mCenterButtonBackgroundResId);
		outState.putInt(KEY_BACKGROUND_ONE_BUTTON, mOneButtonBackgroundResId);
		outState.putStringArrayList(KEY_BUTTON_TEXT_LIST, mButtonTextList);
		outState.putIntegerArrayList(KEY_BUTTON_TEXT_RES_LIST, mButtonTextResIdList);
		outState.putIntegerArrayList(KEY_BUTTON_ID_LIST, mButtonIds);
		super.onSaveInstanceState(outState);
	}


	/**
	 * 0 for either argument selects the default layout or theme; cancelable is reset to true on
	 * each call.
	 */
	protected void initBaseDialog(@LayoutRes int resId, @StyleRes int theme) {
		if (resId != 0) {
			mResId = resId;
		} else {
			mResId = R.layout.dialog_base_default;
		}
		setCancelable(true);
		if (theme == 0) {
			setStyle(STYLE_NORMAL, R.style.themeDefaultDialog);
		} else {
			setStyle(STYLE_NORMAL, theme);
		}
	}

	/**
	 * 设置是否可以手动取消（例如点击返回键取消/点击外部区域取消）
	 */
	public BaseDialog canCancel(boolean cancelable) {
		setCancelable(cancelable);
		return this;
	}

	/**
	 * Read in createSubViews, so it only has effect when set before the view is created.
	 */
	public BaseDialog showCloseButton(boolean show) {
		mShowClose = show;
		return this;
	}

	/**
	 * An ArrayList argument is kept by reference, so later changes to it show up in the dialog;
	 * string labels replace any resource labels set before.
	 */
	public BaseDialog setButtons(@NonNull List<String> buttons) {
		if (buttons != null) {
			mButtonTextResIdList = null;
			if (buttons instanceof ArrayList) {
				mButtonTextList = (ArrayList<String>) buttons;
			} else {
				mButtonTextList = new ArrayList<String>(buttons);
			}
		}
		return this;
	}

	public BaseDialog setButtons(@NonNull String... buttons) {
		if (buttons != null) {
			mButtonTextResIdList = null;
			// The list from Arrays.asList is not a java.util.ArrayList, so a copy is made; the
			// Bundle needs an ArrayList.
			List<String> ll = Arrays.asList(buttons);
			if (ll instanceof ArrayList) {
				mButtonTextList = (ArrayList<String>) ll;
			} else {
				mButtonTextList = new ArrayList<String>(ll);
			}
		}
		return this;
	}

	public BaseDialog setButtons(@StringRes Integer... buttons) {
		if (buttons != null) {
			// Resource labels replace string labels; only one source is active at a time.
			mButtonTextList = null;
			List<Integer> ll = Arrays.asList(buttons);
			if (ll instanceof ArrayList) {
				mButtonTextResIdList = (ArrayList<Integer>) ll;
			} else {
				mButtonTextResIdList = new ArrayList<Integer>(ll);
			}
		}
		return this;
	}

	/**
	 * A layout id and a view are exclusive; setting one clears the other, and 0 clears both.
	 */
	public BaseDialog setContent(@LayoutRes int resId) {
		if (resId != 0) {
			mContentResId = resId;
			mContentView = null;
		} else {
			mContentResId = 0;
			mContentView = null;
		}
		return this;
	}
	
	public BaseDialog setContent(@NonNull View view) {
		if (view != null) {
			mContentResId = 0;
			mContentView = view;
		} else {
			mContentResId = 0;
			mContentView = null;
		}
		return this;
	}

	public BaseDialog setOnButtonClickListener(OnButtonClickListener listener) {
		mListener = listener;
		return this;
	}

	/**
	 * Ids are applied by position to the buttons; a button given the cancel id reports -1 when
	 * clicked.
	 */
	protected BaseDialog setButtonIds(Integer... ids) {
		if (ids != null) {
			List<Integer> ll = Arrays.asList(ids);
			if (ll instanceof ArrayList) {
				mButtonIds = (ArrayList<Integer>) ll;
			} else {
				mButtonIds = new ArrayList<Integer>(ll);
			}
		}
		return this;
	}
	
	@Nullable
	public Button getButton(int index) {
		// Null until createSubViews has built the buttons, or for an index outside 0..size-1.
		if (index < 0 || mButtons == null || index >= mButtons.size()) {
			return null;
		}
		return mButtons.get(index);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// If the given container already holds a view with the root id, it is removed so the new
		// one does not sit beside it.
		if (container != null) {
			View view = container.findViewById(R.id.base_dialog_root);
			if (view != null) {
				container.removeView(view);
			}
		}
		View view = inflater.inflate(mResId, container, false);
		// The inflated layout must contain a ViewGroup with id base_dialog_root, because the sub
		// views are filled inside it.
		createSubViews((ViewGroup) view.findViewById(R.id.base_dialog_root));
		return view;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mCreated = false;
		// A view can have only one parent; detaching the content view lets the next createSubViews
		// add it again.
		if (mContentView != null && mContentView.getParent() instanceof ViewGroup) {
			((ViewGroup) mContentView.getParent()).removeView(mContentView);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Back-press and outside-touch cancels reach the listener as index -1.
		if (mListener != null) {
			mListener.onButtonClick(this, BUTTON_INDEX_CANCEL);
		}
	}

	@RequiresApi(api = 3)
	@Override
	public void onStart() {
		Dialog dialog = getDialog();
		if (dialog != null) {
			Window dialogWindow=dialog.getWindow();
			DisplayMetrics d = new DisplayMetrics(); 
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
			// The window is sized to its content and centered; this is done in onStart because the
			// window exists by then.
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.gravity = Gravity.CENTER;
			dialogWindow.setAttributes(lp);
			dialogWindow.setWindowAnimations(R.style.defaultDialogAnimation);

			// This replaces the Dialog's own dismiss listener, so the registered listeners are
			// called and the fragment's onDismiss is then called by hand.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (onDismissListeners != null) {
						for (DialogInterface.OnDismissListener onDismissListener : onDismissListeners) {
							onDismissListener.onDismiss(dialog);
						}
					}
					BaseDialog.this.onDismiss(dialog);
				}
			});
		}
		// The attributes and listener are set before super.onStart, which shows the dialog.
		super.onStart();
	}

	public boolean show() {
		return show("");
	}

	/**
	 * Returns true only if show was called; false if the top activity is not a FragmentActivity or
	 * showing failed.
	 */
	public boolean show(String tag) {
		Activity activity = ActivityRouter.getInstance().getTopActivity();
		boolean show = false; //不允许显示
		if (activity instanceof BaseToolbarActivity) {
			FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
			// A BaseToolbarActivity that has already saved its state is skipped, since a fragment
			// transaction after that point throws.
			if (!((BaseToolbarActivity) activity).isSavedState()) {
				show(fm, tag);
				show = true;
			}
		} else if (activity instanceof FragmentActivity) {
			FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
			// For other activities a failing show is caught and reported as false.
			try {
				show(fm, tag);
				show = true;
			} catch (Exception e) {
			}
		}
		return show;
	}

	public void close() {
		// Dismisses only while the fragment is attached to a manager and not already being
		// removed; state loss is allowed, so a close after save does not throw.
		if (!isDetached() && !isRemoving() && getFragmentManager() != null) {
			dismissAllowingStateLoss();
		}
	}

	protected void createSubViews(ViewGroup container) {
		// Runs only once per created view hierarchy; onDestroyView resets it so that a freshly
		// inflated layout is filled again.
		if (mCreated) {
			return;
		} else {
			mCreated = true;
		}
		
		Context context = container.getContext();
		// A content layout id takes priority over a content view.
		if (mContentResId != 0 ) {
			ViewGroup.inflate(context, mContentResId, (ViewGroup) container.findViewById(R.id.base_dialog_container));
		} else if (mContentView != null) {
			((ViewGroup) container.findViewById(R.id.base_dialog_container)).addView(mContentView);
		}
		
		ViewGroup bottom = (ViewGroup) container.findViewById(R.id.base_dialog_buttons);
		// Layouts without a button bar get content only; the close view and buttons are not
		// handled.
		if (bottom == null) {
			return;
		}
		
		View closeView = container.findViewById(R.id.base_dialog_button_close);
		if (closeView != null) {
			if (mShowClose) {
				closeView.setVisibility(View.VISIBLE);
				closeView.setOnClickListener(this);
			} else {
				closeView.setVisibility(View.GONE);
			}
		}
		
		final int buttonTextCount;
		// String labels win when non-empty; otherwise the resource list decides the count, and an
		// empty or absent list gives 0.
		if (mButtonTextList != null && mButtonTextList.size() > 0) {
			buttonTextCount = mButtonTextList.size();
		} else if (mButtonTextResIdList != null) {
			buttonTextCount = mButtonTextResIdList.size();
		} else {
			buttonTextCount = 0;
		}
		
		if (buttonTextCount == 0) {
			bottom.removeAllViews();
		} else {
			LinkedList<Button> buttons = new LinkedList<Button>();
			// Only direct Button children of the bar are reused; other children stay in place.
			int ll = bottom.getChildCount();
			for (int i = 0; i < ll; i++) {
				View view = bottom.getChildAt(i);
				if (view instanceof Button) {
					buttons.add((Button) view);
				}
			}
			int btnCount = buttons.size();
			if (btnCount == 0) {
				bottom.removeAllViews();
			} else {
				AttributeSet defaultButton = null;
				AttributeSet oneButton = null;
				
				int index = 0;
				int parserIndex = 0;
				// Re-read the dialog layout to find the button templates and background resources
				XmlResourceParser parser = this.getResources().getLayout(mResId);
				if (btnCount > 0) {
					// View index of the last Button in the bar; an include whose position among
					// include tags equals it can serve as the extra-button template.
					int buttonIndex = bottom.indexOfChild(buttons.get(btnCount - 1));
					try {
						// First pass: move to the tag whose android:id is the button bar and step
						// past it.
						int eventType = parser.next();
						while (eventType != XmlResourceParser.END_DOCUMENT) {
							if (eventType == XmlResourceParser.START_TAG) {
								if (parser.getAttributeResourceValue(ANDROID_NAMESPACE, "id", 0) == R.id.base_dialog_buttons) {
									eventType = parser.next();
									break;
								}
							}
							eventType = parser.next();
						}
						// Second pass runs to the end of the document: each include is checked for
						// a template, each Space for a background resource.
						while (eventType != XmlResourceParser.END_DOCUMENT) {
							if (eventType == XmlResourceParser.START_TAG) {
								String tag = parser.getName();
								
								if (tag.equalsIgnoreCase("include")) {
									int id = parser.getAttributeResourceValue(ANDROID_NAMESPACE, "id", 0);
									// The layout attribute of include has no namespace, so it is
									// read with a null namespace.
									int layout = parser.getAttributeResourceValue(null, "layout", 0);
									// The first match wins: an include with the sample id, or the
									// include at buttonIndex.
									if (defaultButton == null && (id == R.id.base_dialog_button_sample || index == buttonIndex)) {
										defaultButton = loadButtonAttributeSet(layout);
									}
									
									if (oneButton == null && id == R.id.base_dialog_button_recommend) {
										oneButton = loadButtonAttributeSet(layout);
									}
									index = index + 1;
								} else if (tag.equalsIgnoreCase("space")) {
									int id = parser.getAttributeResourceValue(ANDROID_NAMESPACE, "id", 0);
									int backgroundResId = parser.getAttributeResourceValue(ANDROID_NAMESPACE, "background", 0);
									if (id == R.id.base_dialog_first_button_background) {
										mFirstButtonBackgroundResId = backgroundResId;
									} else if (id == R.id.base_dialog_last_button_background) {
										mLastButtonBackgroundResId = backgroundResId;
									} else if (id == R.id.base_dialog_center_button_background) {
										mCenterButtonBackgroundResId = backgroundResId;
									} else if (id == R.id.base_dialog_one_button_background) {
										mOneButtonBackgroundResId = backgroundResId;
									}
								}
							}
							eventType = parser.next();
						}
					} catch (Exception e) {
					}
				}
				
				// Ids beyond the number of labels are ignored, and labels beyond the ids keep
				// their layout ids.
				int ids = 0;
				if (mButtonIds != null) {
					ids = mButtonIds.size();
				}
				mButtons = new LinkedList<Button>();
				// Example with 2 Buttons in the bar and 3 labels: labels 0 and 1 reuse those
				// Buttons, label 2 gets a new Button from the default template.
				for (int i = 0; i < buttonTextCount; i++) {
					if (btnCount > 0) {
						// With one label and a recommend template, the bar is cleared and a single
						// new Button is added in its place.
						if (buttonTextCount == 1 && oneButton != null) {
							Button button = new Button(context, oneButton);
							button.setOnClickListener(this);
							if (mButtonTextList != null) {
								button.setText(mButtonTextList.get(i));
							} else if (mButtonTextResIdList != null) {
								button.setText(mButtonTextResIdList.get(i));
							}
							if (i < ids) {
								button.setId(mButtonIds.get(i));
							}
							bottom.removeAllViews();
							setButtonBackground(button, i, buttonTextCount);
							mButtons.add(button);
							bottom.addView(button, bottom.generateLayoutParams(oneButton));
						} else if (parserIndex < btnCount){
							Button button = buttons.get(parserIndex++);
							button.setOnClickListener(this);
							if (mButtonTextList != null) {
								button.setText(mButtonTextList.get(i));
							} else if (mButtonTextResIdList != null) {
								button.setText(mButtonTextResIdList.get(i));
							}
							if (i < ids) {
								button.setId(mButtonIds.get(i));
							}
							setButtonBackground(button, i, buttonTextCount);
							mButtons.add(button);
						} else if (defaultButton != null){
							Button button = new Button(context, defaultButton);
							button.setOnClickListener(this);
							if (mButtonTextList != null) {
								button.setText(mButtonTextList.get(i));
							} else if (mButtonTextResIdList != null) {
								button.setText(mButtonTextResIdList.get(i));
							}
							if (i < ids) {
								button.setId(mButtonIds.get(i));
							}
							setButtonBackground(button, i, buttonTextCount);
							mButtons.add(button);
							bottom.addView(button, bottom.generateLayoutParams(defaultButton));
						}
					}
				}
				// Unused layout Buttons are removed; with 3 Buttons and 1 label (no one-button
				// template), Buttons 1 and 2 go.
				for (int i = buttonTextCount; i < btnCount; i++) {
					bottom.removeView(buttons.get(i));
				}
				// Closed only after the template Buttons are built, since they read from it.
				parser.close();
			}
		}
	}

	/**
	 * The returned AttributeSet reads from the live parser, so the parser is moved to the first
	 * start tag, the template's root view, and left open.
	 */
	private AttributeSet loadButtonAttributeSet(int buttonResId) {
		XmlResourceParser parser = this.getResources().getLayout(buttonResId);
		AttributeSet buttonAttrs = Xml.asAttributeSet(parser);
		try {
			int eventType = parser.next();
			while (eventType != XmlResourceParser.START_TAG && eventType != XmlResourceParser.END_DOCUMENT) {
				eventType = parser.next();
			}
		} catch (Exception e) {
		}
		return buttonAttrs;
	}

	/**
	 * 设置按钮背景
	 */
	private void setButtonBackground(Button button, int buttonIndex, int count) {
		// Example with count 3: index 0 takes the first background, 1 the center, 2 the last; with
		// count 1 the one-button background applies.
		if (count == 1) {
			if (mOneButtonBackgroundResId != 0) {
				button.setBackgroundResource(mOneButtonBackgroundResId);
			}
		} else if (buttonIndex == 0) {
			if (mFirstButtonBackgroundResId != 0) {
				button.setBackgroundResource(mFirstButtonBackgroundResId);
			}
		} else if (buttonIndex == count - 1) {
			if (mLastButtonBackgroundResId != 0) {
				button.setBackgroundResource(mLastButtonBackgroundResId);
			}
		} else {
			if (mCenterButtonBackgroundResId != 0) {
				button.setBackgroundResource(mCenterButtonBackgroundResId);
			}
		}
	} 

	@Override
	public void onClick(View v) {
		// Clicks that come too fast, as BaseToolbarActivity.isFastMultiClick judges them, are
		// dropped.
		if (BaseToolbarActivity.isFastMultiClick(v)) {
			return;
		}
		int id = v.getId();
		// The dialog is dismissed first, then the subclass hook runs, then the listener.
		if (id == R.id.base_dialog_button_cancel || id == R.id.base_dialog_button_close) {
			dismissAllowingStateLoss();
			onClickButton(BUTTON_INDEX_CANCEL);
			if (mListener != null) {
				mListener.onButtonClick(this, BUTTON_INDEX_CANCEL);
			}
		} else if (v instanceof Button && mButtons != null) {
			dismissAllowingStateLoss();
			// The index is the view's position in mButtons, or -1 if it is not there.
			int buttonIndex = mButtons.indexOf(v);
			onClickButton(buttonIndex);
			if (mListener != null) {
				mListener.onButtonClick(this, buttonIndex);
			}
		}
	}

	/**
	 * Empty hook for subclasses; it gets the same index as the listener, before it.
	 */
	protected void onClickButton(int buttonIndex) {

	}

	/**
	 * buttonIndex is the button's position in label order, or -1 for a cancel.
	 */
	public interface OnButtonClickListener{
		public void onButtonClick(BaseDialog dialog, int buttonIndex);
	}
}
