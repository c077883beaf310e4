package com.fenmeren.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenmeren.R;
import com.fenmeren.app.BaseToolbarActivity;

@SuppressLint("ValidFragment")
public class AlertDialog extends BaseDialog {

	/**
	 * Button index of 'OK'
	 */
	public static final int BUTTON_INDEX_OK = -2;
	/**
	 * Button index of 'No'
	 */
	public static final int BUTTON_INDEX_NO = -3;
	/**
	 * Button index of 'Yes'
	 */
	public static final int BUTTON_INDEX_YES = -4;
	/**
	 * Button index of 'Retry'
	 */
	public static final int BUTTON_INDEX_RETRY = -5;

	/**
	 * Only resource ids, text and gravities survive recreation; a custom View, its layout params
	 * and the listener do not.
	 */
	private static final String BUNDLE_KEY_TITLE_RES_ID = "titleResId";
	private static final String BUNDLE_KEY_TITLE_TEXT = "titleText";
	private static final String BUNDLE_KEY_MESSAGE_RES_ID = "messageResId";
	private static final String BUNDLE_KEY_MESSAGE_TEXT = "messageText";
	private static final String BUNDLE_KEY_MESSAGE_GRAVITY = "messageGravity";
	private static final String BUNDLE_KEY_CUSTOME_VIEW_RES_ID = "customViewResId";
	private static final String BUNDLE_KEY_VIEW_GRAVITY = "customViewGravity";

	protected int mMessageGravity = Gravity.CENTER;// only useful when a message is set
	protected int mTitleResId;
	protected CharSequence mTitle;
	protected int mMessageResId;
	protected CharSequence mMessage;
	protected int mCustomViewResId;// custom view resource id
	protected View mCustomView;// custom view, used when mCustomViewResId is 0
	protected LinearLayout.LayoutParams mCustomLayoutParams;// custom view layout params
	protected TextView mMessageView;
	private int mCustomViewGravity = Gravity.CENTER;

	/**
	 * @param layout resource id of layout, 0 for default
	 * @param theme resource id of theme, 0 for default
	 */
	public AlertDialog(@LayoutRes int layout, @StyleRes int theme) {
		super(layout, theme);
	}

	public AlertDialog(){
		this(0, 0);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mTitleResId = savedInstanceState.getInt(BUNDLE_KEY_TITLE_RES_ID);
			mTitle = savedInstanceState.getCharSequence(BUNDLE_KEY_TITLE_TEXT, null);
			mMessageResId = savedInstanceState.getInt(BUNDLE_KEY_MESSAGE_RES_ID);
			mMessage = savedInstanceState.getCharSequence(BUNDLE_KEY_MESSAGE_TEXT, null);
			// A missing key yields 0, but the key is always written in onSaveInstanceState.
			mMessageGravity = savedInstanceState.getInt(BUNDLE_KEY_MESSAGE_GRAVITY);
			mCustomViewResId = savedInstanceState.getInt(BUNDLE_KEY_CUSTOME_VIEW_RES_ID);
			mCustomViewGravity = savedInstanceState.getInt(BUNDLE_KEY_VIEW_GRAVITY);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(BUNDLE_KEY_TITLE_RES_ID, mTitleResId);
		outState.putCharSequence(BUNDLE_KEY_TITLE_TEXT, mTitle);
		outState.putInt(BUNDLE_KEY_MESSAGE_RES_ID, mMessageResId);
		outState.putCharSequence(BUNDLE_KEY_MESSAGE_TEXT, mMessage);
		outState.putInt(BUNDLE_KEY_MESSAGE_GRAVITY, mMessageGravity);
		outState.putInt(BUNDLE_KEY_CUSTOME_VIEW_RES_ID, mCustomViewResId);
		outState.putInt(BUNDLE_KEY_VIEW_GRAVITY, mCustomViewGravity);
	}

	/**
	 * Set title of dialog, shown in the view with id 'alert_dialog_content_title'
	 * @param title text
	 */
	public AlertDialog setTitle(CharSequence title) {
		mTitle = title;
		// Title text and resource id exclude each other; the id wins in createSubViews when both
		// are set.
		mTitleResId = 0;
		return this;
	}

	/**
	 * Set title of dialog, shown in the view with id 'alert_dialog_content_title'
	 * @param resId string resource id
	 */
	public AlertDialog setTitle(@StringRes int resId) {
		mTitle = null;
		mTitleResId = resId;
		return this;
	}

	/**
	 * Set content message, content message view id = 'alert_dialog_content_message'
	 * @param msg content message text
	 */
	public AlertDialog setMessage(CharSequence msg) {
		mMessage = msg;
		mMessageResId = 0;
		return this;
	}

	/**
	 * Set content message, content message view id = 'alert_dialog_content_message'
	 * @param resId content message text string resource id
	 */
	public AlertDialog setMessage(@StringRes int resId) {
		mMessage = null;
		mMessageResId = resId;
		return this;
	}

	/**
	 * The gravity of content message textView
	 * @param gravity gravity based on {@link Gravity}
	 * @return this
     */
	public AlertDialog setMessageGravity(int gravity) {
		// Applies immediately if the view already exists; otherwise the gravity is stored for
		// createSubViews.
		if (mMessageView != null) {
			mMessageView.setGravity(gravity);
		}
		mMessageGravity = gravity;
		return this;
	}

	/**
	 * Set custom view resource Id, the container id = 'alert_dialog_custom_content'
	 * @param resId custom view resource id
	 */
	public AlertDialog setCustomView(@LayoutRes int resId) {
		mCustomViewResId = resId;
		// Setting one form of custom view clears the other; the resource id takes precedence when
		// both are set.
		mCustomView = null;
		return this;
	}

	/**
	 * Set custom view, the container id = 'alert_dialog_custom_content'
	 * @param view custom view
	 */
	public AlertDialog setCustomView(View view) {
		mCustomViewResId = 0;
		mCustomView = view;
		return this;
	}

	/**
	 * Same as {@link ViewGroup#addView(View, ViewGroup.LayoutParams)}
	 * @param view view to be added
	 * @param lp layout params
	 */
	public AlertDialog setCustomView(View view, LinearLayout.LayoutParams lp) {
		mCustomViewResId = 0;
		mCustomView = view;
		mCustomLayoutParams = lp;
		return this;
	}

	/**
	 * Set the gravity of custom view container
	 * @param gravity gravity
     */
	public AlertDialog setCustomViewContainerGravity(int gravity){
		mCustomViewGravity = gravity;
		return this;
	}

	/**
	 * Set buttons both exists, 'Yes', 'No', not include 'Cancel'
	 */
	public AlertDialog setButtonNoAndYes() {
		// The button text resources and ids are passed in matching order; onClick maps these ids
		// to the BUTTON_INDEX constants.
		setButtons(Integer.valueOf(R.string.no), Integer.valueOf(R.string.yes));
		setButtonIds(R.id.alert_dialog_button_no, R.id.alert_dialog_button_yes);
		return this;
	}

	/**
	 * Set buttons both exists, 'OK', 'Cancel'
	 */
	public AlertDialog setButtonCancelAndOk() {
		setButtons(Integer.valueOf(R.string.cancel), Integer.valueOf(R.string.ok));
		setButtonIds(R.id.base_dialog_button_cancel, R.id.alert_dialog_button_ok);
		return this;
	}

	/**
	 * Set a single 'OK' button
	 */
	public AlertDialog setButtonOk() {
		setButtons(Integer.valueOf(R.string.ok));
		setButtonIds(R.id.alert_dialog_button_ok);
		return this;
	}

	/**
	 * Set buttons both exists, 'Retry', 'Cancel'
	 */
	public AlertDialog setButtonCancelAndRetry() {
		setButtons(Integer.valueOf(R.string.cancel), Integer.valueOf(R.string.retry));
		setButtonIds(R.id.base_dialog_button_cancel, R.id.alert_dialog_button_retry);
		return this;
	}

	@Override
	protected void createSubViews(ViewGroup container) {
		// Falls back to the built-in alert content layout, which must supply the title, line,
		// message and custom container ids used below.
		if (mContentResId == 0 && mContentView == null) {
			setContent(R.layout.dialog_alert_content);
		}
		// The superclass inflates the content first, so the findViewById calls below can resolve.
		super.createSubViews(container);

		// create title
		if (mTitleResId != 0) {
			((TextView) container.findViewById(R.id.alert_dialog_content_title)).setText(mTitleResId);
		} else if (!TextUtils.isEmpty(mTitle)) {
			((TextView) container.findViewById(R.id.alert_dialog_content_title)).setText(mTitle);
		} else {
			// Without a title, the separator line under it is hidden as well.
			container.findViewById(R.id.alert_dialog_content_title).setVisibility(View.GONE);
			container.findViewById(R.id.alert_dialog_content_line).setVisibility(View.GONE);
		}

		// create message
		mMessageView = (TextView) container.findViewById(R.id.alert_dialog_content_message);
		mMessageView.setGravity(mMessageGravity);

		if (mMessageResId != 0) {
			mMessageView.setText(mMessageResId);
		} else if (!TextUtils.isEmpty(mMessage)) {
			mMessageView.setText(mMessage);
		} else {
			mMessageView.setVisibility(View.GONE);
		}

		// create custom view
		LinearLayout customContainer = (LinearLayout) container.findViewById(R.id.alert_dialog_custom_content);
		customContainer.setGravity(mCustomViewGravity);
		if (mCustomViewResId != 0) {
			// Inflates and attaches into the container directly.
			ViewGroup.inflate(getContext(), mCustomViewResId, customContainer);
		} else if (mCustomView != null){
			if (mCustomLayoutParams != null) {
				customContainer.addView(mCustomView, mCustomLayoutParams);
			} else {
				customContainer.addView(mCustomView);
			}

		} else {
			container.findViewById(R.id.alert_dialog_custom_content).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// -1: not one of this dialog's own buttons
		int buttonIndex = -1;

		int id = v.getId();
		if (id == R.id.alert_dialog_button_ok) {
			buttonIndex = BUTTON_INDEX_OK;
		}
		else if (id == R.id.alert_dialog_button_yes) {
			buttonIndex = BUTTON_INDEX_YES;
		}
		else if (id == R.id.alert_dialog_button_no) {
			buttonIndex = BUTTON_INDEX_NO;
		}
		else if(id == R.id.alert_dialog_button_retry){
			buttonIndex = BUTTON_INDEX_RETRY;
		}

		// Only this class's button indexes are below -1; every other id, including cancel, is
		// handled by BaseDialog.
		if (buttonIndex < -1) {
			// Rapid repeat clicks are dropped, so the listener fires once and dismiss is not
			// repeated.
			if (BaseToolbarActivity.isFastMultiClick(v)){
				return;
			}
			dismissAllowingStateLoss();
			if (mListener != null) {
				mListener.onButtonClick(this, buttonIndex);
			}
		}
		else {
			super.onClick(v);
		}
	}
}
