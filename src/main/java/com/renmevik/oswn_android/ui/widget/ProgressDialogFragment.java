/*
 * A DialogFragment showing a progress layout with a message and an optional close button. The
 * constructors call init to pick the layout (default dialog_progress) and style and to start
 * non-cancelable. Layout, message, message resource and cancelable are saved in
 * onSaveInstanceState and restored in onCreate, so a recreated fragment looks the same. Setters
 * update the views directly when they exist and otherwise leave the values for onCreateView.
 * onStart always makes the dialog itself non-cancelable, so cancelable only controls the close
 * button, which is the one way to cancel.
 */
package com.renmevik.oswn_android.ui.widget;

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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate.
     */
    private static final String LAYOUT_RES_ID_KEY = "LAYOUT_RES_ID";
    private static final String MESSAGE_KEY = "MESSAGE";
    private static final String MESSAGE_RES_KEY = "MESSAGE_RES";
    private static final String CANCELABLE_KEY = "CANCELABLE";

    private CharSequence message;

    /**
     * Layout inflated by onCreateView; init never leaves it at 0.
     */
    private int layoutRes;
    /**
     * String resource id; when non-zero it takes priority over message in onCreateView.
     */
    private int messageRes;

    /**
     * Backs the overridden isCancelable and setCancelable; it decides only whether the close
     * button is visible.
     */
    private boolean cancelable;

    public ProgressDialogFragment() {
        // Zero layout and style select the defaults in init. The system uses this constructor when
        // it recreates the fragment, and the saved state is then restored in onCreate.
        this(0, 0);
    }

    public ProgressDialogFragment setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    public boolean showInActivity(String tag) {
        // Uses the top activity from ActivityRouter. It returns false when that activity is not a
        // FragmentActivity or when show throws, for example after the activity's state was saved.
        Activity activity = ActivityRouter.getInstance().getTopActivity();
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            try {
                show(fm, tag);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    private TextView messageView;
    private ImageButton closeButton;
    private DialogInterface.OnCancelListener cancelListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved layout of 0 is ignored, so the default chosen in init stays.
        if (savedInstanceState != null) {
            int oldLayoutRes = savedInstanceState.getInt(LAYOUT_RES_ID_KEY);
            if (oldLayoutRes != 0) {
                layoutRes = oldLayoutRes;
            }
            message = savedInstanceState.getCharSequence(MESSAGE_KEY);
            messageRes = savedInstanceState.getInt(MESSAGE_RES_KEY);
            cancelable = savedInstanceState.getBoolean(CANCELABLE_KEY);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any previous root with the same id is removed from the container first, so a re-created
        // view does not stack on top of an old one.
        if (container != null) {
            View rootOld = container.findViewById(R.id.progress_dialog_root);
            if (rootOld != null) {
                container.removeView(rootOld);
            }
        }
        View root = inflater.inflate(layoutRes, container, false);
        messageView = root.findViewById(R.id.progress_dialog_text);
        closeButton = root.findViewById(R.id.progress_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCancel here only forwards to cancelListener, so the listener is notified
                // before the dialog is dismissed.
                onCancel(getDialog());
                dismissSafely();
            }
        });
        if (cancelable) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // Example: with both messageRes and message set, the resource text is shown.
        if (messageRes != 0) {
            messageView.setText(messageRes);
        } else if (message != null) {
            messageView.setText(message);
        }
        return root;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Before onCreateView there is no button, so the value is only stored and applied when the
        // view is built.
        if (closeButton == null) {
            return;
        }
        if (cancelable) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
    }

    public void dismissSafely() {
        // Skips dismiss when the fragment is detached, already being removed or has no fragment
        // manager.
        if (isDetached() || isRemoving() || getFragmentManager() == null) {
            return;
        }
        dismiss();
    }

    protected void init(@LayoutRes int layoutRes, @StyleRes int style) {
        if (layoutRes != 0) {
            this.layoutRes = layoutRes;
        } else {
            this.layoutRes = R.layout.dialog_progress;
        }
        // init runs from the constructor before any view exists, so this only stores false.
        setCancelable(false);
        if (style == 0) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.themeDefaultDialog);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, style);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(LAYOUT_RES_ID_KEY, layoutRes);
        outState.putCharSequence(MESSAGE_KEY, message);
        outState.putInt(MESSAGE_RES_KEY, messageRes);
        outState.putBoolean(CANCELABLE_KEY, cancelable);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Runs before super.onStart. The dialog is made non-cancelable, so back presses and
        // outside touches never close it, and its window wraps its content and is centred.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialogAnimationFade);
        }
        super.onStart();
    }

    /**
     * Sets the listener notified when the close button cancels the dialog.
     *
     * @param listener DialogInterface.OnCancelListener
     */
    public ProgressDialogFragment setOnCancelListener(@Nullable DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    public ProgressDialogFragment setMessageRes(@StringRes int messageRes) {
        this.messageRes = messageRes;
        if (messageView != null) {
            messageView.setText(messageRes);
        }
        return this;
    }

    /**
     * Used by the no-argument constructor and by subclasses to choose a layout and style; 0 for
     * either selects the default.
     */
    public ProgressDialogFragment(@LayoutRes int layoutRes, @StyleRes int style) {
        init(layoutRes, style);
    }

    /**
     * 显示默认进度框
     */
    public boolean showDefault() {
        // Shows over the top activity with an empty tag and reports failure as false.
        return showInActivity("");
    }

    public boolean show(FragmentManager fragmentManager) {
        // Always returns true; unlike showInActivity, any exception from show propagates to the
        // caller.
        this.show(fragmentManager,"");
        return true;
    }
}
