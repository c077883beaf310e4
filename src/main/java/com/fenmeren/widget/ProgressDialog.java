/*
 * A progress dialog built on DialogFragment whose layout, theme, message and close button are set
 * through the constructors and chained setters, before or after it is shown. The setters store
 * values in fields and also update the views when they already exist. onCreateView applies the
 * stored values once the layout is inflated. The show overloads either take a given
 * FragmentManager or find one through ActivityRouter's top activity, and report whether the show
 * was attempted. close dismisses even after state was saved. The layout id is carried across
 * recreation through the saved-instance bundle.
 */
package com.fenmeren.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenmeren.R;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.BaseToolbarActivity;

/**
 * The two-argument constructor sets state outside the arguments Bundle. On recreation the
 * framework uses the no-argument constructor, so defaults are applied first and onCreate then
 * restores only the layout id.
 */
@SuppressLint("ValidFragment")
public class ProgressDialog extends DialogFragment {

    /**
     * Both view fields stay null until onCreateView, which is why each setter checks them before
     * use.
     */
    private       ImageButton                     mClose;
    private       TextView                        mTextView;
    /**
     * When nonzero this wins over mMessage in onCreateView: after setMessage(R.string.x) and then
     * setMessage("abc") before showing, the resource text is displayed.
     */
    private       int                             mMessageResId;
    private       CharSequence                    mMessage;
    /**
     * Here this flag controls only the close button. It is not written to the instance bundle, so
     * a recreated dialog starts with it false.
     */
    private       boolean                         mCancelable;
    private       int                             mResid;
    private       DialogInterface.OnCancelListener mListener;
    private static final String KEY_LAYOUT_RES_ID = "LAYOUT_RES_ID";

    public ProgressDialog() {
        this(0, 0);
    }

    public ProgressDialog( @LayoutRes int layout, @StyleRes int theme ) {
        initProgressDialog(layout, theme);
    }

    /**
     * A zero for either argument selects the default layout or the default dialog theme. The
     * setCancelable(false) call reaches the override below, which at this point only records the
     * flag because mClose is still null.
     */
    protected void initProgressDialog( @LayoutRes int resId, @StyleRes int theme ) {
        if (resId != 0) {
            mResid = resId;
        } else {
            mResid = R.layout.dialog_progress;
        }
        setCancelable(false);
        if (theme == 0) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.themeDefaultDialog);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, theme);
        }

    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // A zero read from the bundle is ignored, so the layout chosen by the constructor is kept.
        if (savedInstanceState != null) {
            int resid = savedInstanceState.getInt(KEY_LAYOUT_RES_ID);
            if (resid != 0) {
                mResid = resid;
            }
        }
    }


    @Override
    public void onSaveInstanceState( Bundle outState ) {
        outState.putInt(KEY_LAYOUT_RES_ID, mResid);
        super.onSaveInstanceState(outState);
    }

    public ProgressDialog setMessage( CharSequence text ) {
        mMessage = text;
        if (mTextView != null) {
            mTextView.setText(mMessage);
        }
        return this;
    }

    public ProgressDialog setMessage( @StringRes int resId ) {
        mMessageResId = resId;
        if (mTextView != null) {
            mTextView.setText(mMessageResId);
        }
        return this;
    }

    public ProgressDialog setCancelListener( @Nullable DialogInterface.OnCancelListener listener ) {
        mListener = listener;
        return this;
    }

    /**
     * Does not call super, so DialogFragment's own cancel handling is left unchanged. The flag
     * only shows or hides the close button, while onStart separately keeps the dialog itself
     * non-cancelable.
     */
    @Override
    public void setCancelable( boolean cancelable ) {
        mCancelable = cancelable;
        if (mClose != null) {
            if (mCancelable) {
                mClose.setVisibility(View.VISIBLE);
            } else {
                mClose.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isCancelable() {
        return mCancelable;
    }

    /**
     * Forwards to the listener if one is set; the close button calls this directly before
     * dismissing.
     */
    @Override
    public void onCancel( DialogInterface dialog ) {
        if (mListener != null) {
            mListener.onCancel(dialog);
        }
    }


    /**
     * Uses an empty tag and the same top-activity lookup as show(String).
     */
    public boolean show() {
        return show("");
    }

    /**
     * Returns true without checking whether the manager has already saved state; any exception
     * from the transaction reaches the caller.
     */
    public boolean show( FragmentManager fragmentManager ) {
        show(fragmentManager, "");
        return true;
    }

    /**
     * Three outcomes. A BaseToolbarActivity is shown only when isSavedState() is false. Any other
     * FragmentActivity is shown, with exceptions swallowed into false. A null or non-fragment top
     * activity gives false without showing.
     */
    public boolean show( String tag ) {
        Activity activity = ActivityRouter.getInstance().getTopActivity();
        boolean success = false;
        if (activity instanceof BaseToolbarActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (!((BaseToolbarActivity) activity).isSavedState()) {
                success = true;
                show(manager, tag);
            } else {
                success = false;
            }
        } else if (activity instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();

            try {
                show(fragmentManager, tag);
                success = true;
            } catch (Exception e) {
                success = false;
                //ignore
            }
        }
        return success;
    }

    public void close() {
        // Skips when the fragment is detached, already being removed or has no manager, so
        // repeated close calls do nothing; dismissAllowingStateLoss lets it run after state was
        // saved.
        if (isDetached() || isRemoving() || getFragmentManager() == null) {
            return;
        }
        dismissAllowingStateLoss();
    }


    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Removes any view with the root id already in the container, so a second inflation does
        // not leave two copies.
        if (container != null) {
            View view = container.findViewById(R.id.progress_dialog_root);
            if (view != null) {
                container.removeView(view);
            }
        }
        // A layout passed to the constructor must contain both the text and close ids, because the
        // close button is used without a null check.
        View view = inflater.inflate(mResid, container, false);
        mTextView = (TextView) view.findViewById(R.id.progress_dialog_text);
        mClose = (ImageButton) view.findViewById(R.id.progress_dialog_close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Dismissing a dialog does not fire cancel callbacks, so onCancel is called
                // explicitly before close to notify the listener.
                onCancel(getDialog());
                close();
            }
        });
        if (mCancelable) {
            mClose.setVisibility(View.VISIBLE);
        } else {
            mClose.setVisibility(View.GONE);
        }
        if (mMessageResId != 0) {
            mTextView.setText(mMessageResId);
        } else if (mMessage != null) {
            mTextView.setText(mMessage);
        }
        return view;
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and outside touches therefore do not close the dialog; it ends through
            // the close button or close().
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window wraps its content, is centred and uses the fade animation style, all set
            // before super.onStart shows it.
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialogAnimationFade);
        }
        super.onStart();
    }
}
