/*
 * Builds a confirmation dialog on ButtonDialogFragment: it fills a content layout with an optional
 * title, message and custom view, and offers preset button sets. Each setter stores either a
 * string resource id or text and clears the other; setupDialogView later shows whichever is set
 * and hides the empty parts. Title, message, both gravities and the custom layout id go into the
 * saved instance state and are read back in onCreate. onClick maps the alert button ids to the
 * BUTTON_* values, dismisses the dialog and notifies buttonListener; any other click goes to the
 * superclass.
 */
package com.fenmeren.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.fenmeren.R;
import com.fenmeren.app.BaseToolbarActivity;

/**
 * 确认对话框（一般不用于输入、选择）
 */
@SuppressLint("ValidFragment")
public class AlertDialog2 extends ButtonDialogFragment {
    /** 标题资源id key */
    private static final String KEY_TITLE_RES_ID = "titleResId";
    /** 标题key */
    private static final String KEY_TITLE_TEXT = "titleText";

    /** 消息内容资源id key */
    private static final String KEY_MESSAGE_RES_ID = "messageResId";
    /** 消息内容key */
    private static final String KEY_MESSAGE_TEXT = "messageText";
    /** 消息内容对齐方式 */
    private static final String KEY_MESSAGE_GRAVITY = "messageGravity";

    private static final String KEY_CUSTOM_VIEW_RES_ID = "customViewResId";
    private static final String KEY_CUSTOM_VIEW_GRAVITY = "customViewGravity";

    /**
     * All four values are below -1, which is how onClick tells a matched button from its default
     * of -1.
     */
    public static final int BUTTON_OK = -2;
    public static final int BUTTON_NO = -3;
    public static final int BUTTON_YES = -4;
    public static final int BUTTON_RETRY = -5;

    //title=null === resId=0
    protected CharSequence titleText;
    protected int titleResId;
    //message=null === resId=0
    protected CharSequence messageText;
    protected int messageResId;
    protected int messageGravity = Gravity.CENTER; // 内容对齐方式
    protected TextView messageView;

    protected int customViewResId;
    protected View customView2;
    protected LinearLayout.LayoutParams customViewParams;
    private int customViewGravity = Gravity.CENTER;

    public AlertDialog2() {
        this(0, 0);
    }

    public AlertDialog2(@LayoutRes int layoutResId, @StyleRes int styleResId) {
        super(layoutResId, styleResId);
    }

    @Override protected void setupDialogView(ViewGroup dialogView) {
        // When the caller set no custom layout or view, the standard alert content layout is set
        // before super.setupDialogView runs, so that call receives it.
        if (customLayoutResId == 0 && customView == null) {
            setCustomLayoutResId(R.layout.dialog_alert_content);
        }
        super.setupDialogView(dialogView);

        //设置标题
        if (titleResId != 0) {
            // A resource id takes priority over text. With neither, both the title view and the
            // alert_dialog_content_line view are hidden.
            TextView titleView = (TextView) dialogView.findViewById(R.id.alert_dialog_content_title);
            titleView.setText(titleResId);
        } else if (!TextUtils.isEmpty(titleText)) {
            TextView titleView = (TextView) dialogView.findViewById(R.id.alert_dialog_content_title);
            titleView.setText(titleText);
        } else {
            dialogView.findViewById(R.id.alert_dialog_content_title).setVisibility(View.GONE);
            dialogView.findViewById(R.id.alert_dialog_content_line).setVisibility(View.GONE);
        }

        //设置消息
        messageView = (TextView) dialogView.findViewById(R.id.alert_dialog_content_message);
        // The gravity is applied even when the message view ends up hidden.
        messageView.setGravity(messageGravity);
        if (messageResId != 0) {
            messageView.setText(messageResId);
        } else if (!TextUtils.isEmpty(messageText)) {
            messageView.setText(messageText);
        } else {
            messageView.setVisibility(View.GONE);
        }

        //设置自定义内容
        LinearLayout contentDialogph = (LinearLayout) dialogView.findViewById(R.id.alert_dialog_custom_content);
        // The container gets customViewGravity. A layout id is inflated into it; otherwise
        // customView2 is added, with customViewParams when given; otherwise the container is
        // hidden.
        contentDialogph.setGravity(customViewGravity);
        if (customViewResId != 0) {
            ViewGroup.inflate(getContext(), customViewResId, contentDialogph);
        } else if (customView2 != null) {
            if (customViewParams != null) {
                contentDialogph.addView(customView2, customViewParams);
            } else {
                contentDialogph.addView(customView2);
            }
        } else {
            dialogView.findViewById(R.id.alert_dialog_custom_content).setVisibility(View.GONE);
        }
    }

    /**
     * 显示“确定”“取消”按钮
     */
    public AlertDialog2 setOkCancelButtons() {
        // Text ids and view ids are passed in matching order: cancel first, then the positive
        // action.
        setButtonTextResIds(R.string.cancel, R.string.ok);
        setButtonIds(R.id.base_dialog_button_cancel, R.id.alert_dialog_button_ok);
        return this;
    }

    /**
     * 显示“重试”“取消”按钮
     */
    public AlertDialog2 setRetryCancelButtons() {
        setButtonTextResIds(R.string.cancel, R.string.retry);
        setButtonIds(R.id.base_dialog_button_cancel, R.id.alert_dialog_button_retry);
        return this;
    }

    /**
     * 显示“是”“否”按钮
     */
    public AlertDialog2 setYesNoButtons() {
        // No is passed first, in the position that cancel takes in the other presets.
        setButtonTextResIds(R.string.no, R.string.yes);
        setButtonIds(R.id.alert_dialog_button_no, R.id.alert_dialog_button_yes);
        return this;
    }

    /**
     * 显示“确定”按钮
     */
    public AlertDialog2 setOkButton() {
        setButtonTextResIds(R.string.ok);
        setButtonIds(R.id.alert_dialog_button_ok);
        return this;
    }

    /**
     * 设置自定义显示内容
     *
     * @param layoutId layout Id
     */
    public AlertDialog2 setCustomViewResId(@LayoutRes int layoutId) {
        // Choosing a layout drops any view set earlier. Only this id is saved for recreation;
        // views are not saved.
        customViewResId = layoutId;
        customView2 = null;
        return this;
    }

    /**
     * 设置自定义View
     *
     * @param customView2 自定义View
     */
    public AlertDialog2 setCustomView2(View customView2) {
        this.customViewResId = 0;
        this.customView2 = customView2;
        return this;
    }

    /**
     * 设置自定义View
     *
     * @param customView2 自定义View
     * @param layoutParams 布局参数
     */
    public AlertDialog2 setCustomView(View customView2, LinearLayout.LayoutParams layoutParams) {
        this.customViewResId = 0;
        this.customView2 = customView2;
        this.customViewParams = layoutParams;
        return this;
    }

    /**
     * 设置自定义提示消息
     *
     * @param messageResId 消息的资源id
     */
    public AlertDialog2 setMessage(@StringRes int messageResId) {
        // Text and resource id are kept mutually exclusive, so the priority order in
        // setupDialogView never sees both.
        this.messageText = null;
        this.messageResId = messageResId;
        return this;
    }

    /**
     * 设置自定义提示消息
     *
     * @param messageText 消息文本
     */
    public AlertDialog2 setMessage(CharSequence messageText) {
        this.messageText = messageText;
        this.messageResId = 0;
        return this;
    }

    /**
     * 设置自定义对齐方式
     *
     * @param messageGravity 对齐方式
     */
    public AlertDialog2 setMessageGravity(int messageGravity) {
        // If the view already exists, the new gravity applies at once; the field keeps it for the
        // next build and for saved state.
        if (messageView != null) messageView.setGravity(messageGravity);
        this.messageGravity = messageGravity;
        return this;
    }

    /**
     * 设置标题
     *
     * @param titleResId 标题的资源id
     */
    public AlertDialog2 setTitle(@StringRes int titleResId) {
        this.titleText = null;
        this.titleResId = titleResId;
        return this;
    }

    /**
     * 设置标题
     *
     * @param titleText 标题文本
     */
    public AlertDialog2 setTitle(CharSequence titleText) {
        this.titleText = titleText;
        this.titleResId = 0;
        return this;
    }

    /**
     * 设置自定义显示内容
     *
     * @param gravity view位置
     */
    public AlertDialog2 setCustomViewGravity(int gravity) {
        customViewGravity = gravity;
        return this;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 读取保存的数据
        if (null != savedInstanceState) {
            // Restores the values written by onSaveInstanceState under the same keys; customView2
            // and customViewParams are not restored.
            titleResId = savedInstanceState.getInt(KEY_TITLE_RES_ID);
            titleText = savedInstanceState.getCharSequence(KEY_TITLE_TEXT, null);

            messageResId = savedInstanceState.getInt(KEY_MESSAGE_RES_ID);
            messageText = savedInstanceState.getCharSequence(KEY_MESSAGE_TEXT, null);
            messageGravity = savedInstanceState.getInt(KEY_MESSAGE_GRAVITY);

            customViewResId = savedInstanceState.getInt(KEY_CUSTOM_VIEW_RES_ID);
            customViewGravity = savedInstanceState.getInt(KEY_CUSTOM_VIEW_GRAVITY);
        }
    }

    @Override public void onClick(View v) {
        int id = v.getId();

        // 获取响应的动作值
        int which = -1;
        // Only the four alert button ids map to BUTTON_* values; any other id keeps -1 and goes to
        // super.onClick.
        if (id == R.id.alert_dialog_button_ok) {
            which = BUTTON_OK;
        } else if (id == R.id.alert_dialog_button_yes) {
            which = BUTTON_YES;
        } else if (id == R.id.alert_dialog_button_no) {
            which = BUTTON_NO;
        } else if (id == R.id.alert_dialog_button_retry) {
            which = BUTTON_RETRY;
        }

        if (which < -1) { // 有效 ID
            // 如果被连续，则无响应
            if (BaseToolbarActivity.isFastMultiClick(v)) {
                // When BaseToolbarActivity.isFastMultiClick returns true, the click is dropped
                // without dismissing or notifying.
                return;
            }

            dismissAllowingStateLoss();

            // 有效的回调
            if (null != buttonListener) {
                // Receives the mapped value; for example, the yes button passes BUTTON_YES (-4).
                buttonListener.onButtonClicked(this, which);
            }
        } else { // 带默认值
            super.onClick(v); // 回调
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 保存数据
        outState.putInt(KEY_TITLE_RES_ID, titleResId);
        // Null text is stored as null, and onCreate reads it back with a null default.
        outState.putCharSequence(KEY_TITLE_TEXT, titleText);

        outState.putInt(KEY_MESSAGE_RES_ID, messageResId);
        outState.putCharSequence(KEY_MESSAGE_TEXT, messageText);
        outState.putInt(KEY_MESSAGE_GRAVITY, messageGravity);

        outState.putInt(KEY_CUSTOM_VIEW_RES_ID, customViewResId);
        outState.putInt(KEY_CUSTOM_VIEW_GRAVITY, customViewGravity);
    }
}
