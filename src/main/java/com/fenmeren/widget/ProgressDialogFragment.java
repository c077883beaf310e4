/*
 * Shows a progress dialog with a message and an optional close button. The inherited setCancelable
 * and isCancelable are redirected to that close button and decide only whether it is visible.
 * onStart forces the dialog itself to be non-cancelable, so tapping the close button reports a
 * cancel to the listener and then dismisses. The message, layout and close-button flag are kept
 * across recreation through the Bundle.
 */
package com.fenmeren.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenmeren.R;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.BaseToolbarActivity;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate.
     */
    private static final String KEY_LAYOUT_RES_ID = "LAYOUT_RES_ID";
    private static final String KEY_MESSAGE = "MESSAGE";
    private static final String KEY_MESSAGE_RES_ID = "MESSAGE_RES_ID";
    private static final String KEY_SHOW_CLOSE_BUTTON = "SHOW_CLOSE_BUTTON";
    /**
     * Set through setOnCancelListener and not written to the Bundle.
     */
    private DialogInterface.OnCancelListener cancelListener;

    private ImageButton closeButton;
    private TextView messageView;
    private boolean showCloseButton;
    private int layoutResId;
    private CharSequence message;
    private int messageResId;

    public ProgressDialogFragment() {
        this(0, 0);
    }

    public ProgressDialogFragment(@LayoutRes int layoutResId, @StyleRes int themeResId) {
        initialize(layoutResId, themeResId);
    }

    /**
     * Reports the close-button flag, not whether back press can cancel the dialog.
     */
    @Override
    public boolean isCancelable() {
        return showCloseButton;
    }

    /**
     * Works before or after the view exists. If called before, the text is applied in
     * onCreateView, where a non-zero messageResId takes priority over it.
     */
    public ProgressDialogFragment setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * A non-zero id wins over message whenever the view is created again.
     */
    public ProgressDialogFragment setMessageResId(@StringRes int resId) {
        this.messageResId = resId;
        if (messageView != null) {
            messageView.setText(resId);
        }
        return this;
    }

    public ProgressDialogFragment setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            // A zero layout id keeps the one chosen by initialize.
            int layoutResId = savedInstanceState.getInt(KEY_LAYOUT_RES_ID);
            if (layoutResId != 0) {
                this.layoutResId = layoutResId;
            }
            this.message = savedInstanceState.getCharSequence(KEY_MESSAGE);
            this.messageResId = savedInstanceState.getInt(KEY_MESSAGE_RES_ID);
            this.showCloseButton = savedInstanceState.getBoolean(KEY_SHOW_CLOSE_BUTTON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes an earlier root with the same id from the container before inflating, so roots
        // do not pile up.
        if (null != container) {
            View oldRootView = container.findViewById(R.id.progress_dialog_root);
            if (null != oldRootView) {
                container.removeView(oldRootView);
            }
        }
        View rootView = inflater.inflate(layoutResId, container, false);
        messageView = (TextView) rootView.findViewById(R.id.progress_dialog_text);
        closeButton = (ImageButton) rootView.findViewById(R.id.progress_dialog_close);
        // The close button goes through onCancel so that the cancel listener hears it. It then
        // dismisses only if the fragment can still be dismissed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel(getDialog());
                dismissSafely();
            }
        });
        if (showCloseButton) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        // Example: after setMessageResId(r) and then setMessage("a") before the view exists, r is
        // shown here, because a non-zero resource id is checked first.
        if (messageResId != 0) {
            messageView.setText(messageResId);
        } else if (message != null) {
            messageView.setText(message);
        }
        return rootView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Stores the flag as close-button visibility instead of passing it to the base class. Before
     * the view exists, only the flag is stored, and onCreateView applies it.
     */
    @Override
    public void setCancelable(boolean showCloseOption) {
        showCloseButton = showCloseOption;
        if (closeButton == null) {
            return;
        }
        if (showCloseButton) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    public void dismissSafely() {
        if (isDetached() || isRemoving() || getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Zero ids select the default progress layout and theme. The close button starts hidden
     * because setCancelable(false) is called here.
     */
    protected void initialize(@LayoutRes int layoutResId, @StyleRes int themeResId) {
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        } else {
            this.layoutResId = R.layout.dialog_progress;
        }
        setCancelable(false);
        if (0 == themeResId) {
            setStyle(STYLE_NORMAL, R.style.themeDefaultDialog);
        } else {
            setStyle(STYLE_NORMAL, themeResId);
        }
    }

    public boolean showDefault() {
        return showSafely("");
    }

    /**
     * Shows on the top activity that ActivityRouter reports. A BaseToolbarActivity shows it only
     * while isSavedState is false. Another FragmentActivity tries to show it and turns exceptions
     * into false. Anything else returns false.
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
     * Shows on the given manager without checking saved state. Returns true unless show throws, in
     * which case the exception propagates.
     */
    public boolean showIn(FragmentManager manager) {
        show(manager, "");
        return true;
    }

    /**
     * The cancel listener is not written to the Bundle and must be set again on a recreated
     * fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LAYOUT_RES_ID, layoutResId);
        outState.putCharSequence(KEY_MESSAGE, message);
        outState.putInt(KEY_MESSAGE_RES_ID, messageResId);
        outState.putBoolean(KEY_SHOW_CLOSE_BUTTON, showCloseButton);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Back press and outside touch never cancel the dialog, so the close button is the
            // cancel path.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            window.setWindowAnimations(R.style.dialogAnimationFade);
        }
        super.onStart();
    }
}
