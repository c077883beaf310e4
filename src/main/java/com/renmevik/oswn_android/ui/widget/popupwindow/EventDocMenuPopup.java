/*
 * Shows a full-width menu of actions for one event document, inflated from popup_event_doc_more.
 * The caller sets the context first (setEventDoc, setPosition, setSelectedDoc, setGroupType,
 * setContributed, setTopText, setPublicText) and then calls applyMode to choose which items are
 * visible. Each item click turns into an integer action code passed to
 * EventDocMenuListener.onAction, together with the stored document, position and, for codes 5 to
 * 7, the selected document. Item clicks do not close the menu; only the cancel item and a release
 * touch above the rl_popup panel do. Every real close sets the host window alpha back to 1.
 */
package com.renmevik.oswn_android.ui.widget.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.EventDocListEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;

/**
 * 活动 文件 更多操作 弹出菜单
 */

public class EventDocMenuPopup extends PopupWindow {

    /**
     * Host activity. It is used for inflation, and its window alpha is reset on close.
     */
    private Activity mActivity;
    private View mContentView;
    // 置顶 或者 取消置顶
    private TextView mTopText;
    // 编辑
    private TextView mEditText;
    // 设置公开 或私密
    private TextView mSetPublicText;
    // 取消
    private TextView mCanceText;
    // 编辑分组信息
    private TextView mEditGroupInfoText;
    // 编辑贡献
    private TextView mEditContributionText;
    // 取消贡献
    private TextView mCancelContributedText;
    // 控制是否可隐藏
    private boolean dismissable = true;
    /**
     * Divider that appears and disappears together with the top item in every mode.
     */
    private View mTopDiv;
    /**
     * Divider next to the public item. In mode 5 it stays visible even though the public item is
     * hidden.
     */
    private View mPublicDiv;
    // 活动 文件列表
    private EventDocListEntity mEventDoc;
    // 选择 的文件
    private SelectDocEntity mSelectedDoc;
    /**
     * List position passed back with every action. It defaults to 0 until setPosition is called.
     */
    private int mPosition;
    // 分组类型 ：0 时 mode 5 隐藏编辑项
    private int groupType;
    // 是否已贡献
    private boolean contributed;
    // listener
    private EventDocMenuListener listener;

    /**
     * The listener may be null; in that case each item click except cancel does nothing.
     */
    public EventDocMenuPopup(Activity mActivity, EventDocMenuListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        this.listener = listener;

        initViews();
        setListeners();
        setupPopup();
    }

    private void setListeners() {
        mCanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });

        // The action is chosen from the item's current label, so setTopText must pass exactly one
        // of these two strings. Any other label makes the click a no-op.
        mTopText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String action = mTopText.getText().toString().trim();
                    if (action.equals("取消置顶")) {
                        listener.onAction(0, mEventDoc, mPosition, null);
                    } else if (action.equals("置顶")) {
                        listener.onAction(1, mEventDoc, mPosition, null);
                    }
                }
            }
        });

        // Action 2 can only be reached in modes 1 to 3, because mode 5 hides this item.
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(2, mEventDoc, mPosition, null);
                }
            }
        });
        // 编辑 贡献 文件
        mEditContributionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(7, mEventDoc, mPosition, mSelectedDoc);
                }
            }
        });
        // 编辑 分组 信息
        mEditGroupInfoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(5, mEventDoc, mPosition, mSelectedDoc);
                }
            }
        });
        // 取消贡献
        mCancelContributedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(6, mEventDoc, mPosition, mSelectedDoc);
                }
            }
        });

        // As with the top item, the label set through setPublicText decides between action 3 and
        // action 4. An unmatched label sends nothing.
        mSetPublicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String action = mSetPublicText.getText().toString().trim();
                    if (action.equals("设为公开")) {
                        listener.onAction(3, mEventDoc, mPosition, null);
                    } else if (action.equals("设为私密")) {
                        listener.onAction(4, mEventDoc, mPosition, null);
                    }
                }
            }
        });

    }

    private void initViews() {
        // The inflate call has a null parent, so the popup window itself sizes the content with
        // the width and height set in setupPopup.
        mContentView = LayoutInflater.from(mActivity).inflate(
                R.layout.popup_event_doc_more, null);
        mTopText = (TextView) mContentView.findViewById(R.id.tv_top);
        mTopDiv = mContentView.findViewById(R.id.view_top);
        mEditText = (TextView) mContentView.findViewById(R.id.tv_edit);
        mSetPublicText = (TextView) mContentView.findViewById(R.id.tv_set_public);
        mPublicDiv = mContentView.findViewById(R.id.view_public);
        mCanceText = (TextView) mContentView.findViewById(R.id.tv_cancel);
        mEditGroupInfoText = mContentView.findViewById(R.id.tv_edit_groupInfo);
        mCancelContributedText = mContentView.findViewById(R.id.tv_canceContributed);
        mEditContributionText = mContentView.findViewById(R.id.tv_edit_contribution);

    }

    private void setupPopup() {
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        // A fully transparent background, so that only the menu layout's drawing shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // 点击弹框内容区域以上的位置时关闭
        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release touch whose y, inside the content view, lies above this panel's top
                // closes the menu through dismiss(). Returning true consumes every touch on the
                // content view.
                int height = mContentView.findViewById(R.id.rl_popup)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        setOnDismissListener(new OnDismissListener() {

            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity
                        .getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void dismiss() {
        // While dismissable is false, taps above the panel and outside dismiss() calls are
        // ignored; dismissPopup bypasses this flag.
        if (dismissable) {
            super.dismiss();
        }
    }

    /**
     * 根据 mode（1、2、3、5）切换各菜单项的显示
     */
    public void applyMode(int mode) {

        // Each branch sets every item and divider it covers, so calling applyMode again fully
        // replaces the visibility from an earlier mode. A mode other than 1, 2, 3 or 5 changes
        // nothing, and the cancel item is never touched here.
        if (mode == 1) {

            mTopText.setVisibility(View.GONE);
            mTopDiv.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
            mEditContributionText.setVisibility(View.GONE);
            mEditGroupInfoText.setVisibility(View.VISIBLE);
            mSetPublicText.setVisibility(View.GONE);
            mPublicDiv.setVisibility(View.GONE);
            mCancelContributedText.setVisibility(View.GONE);

        } else if (mode == 2) {

            // Mode 2 is the only mode that shows the top item, so actions 0 and 1 are reachable
            // only here.
            mTopText.setVisibility(View.VISIBLE);
            mTopDiv.setVisibility(View.VISIBLE);
            mEditText.setVisibility(View.VISIBLE);
            mEditContributionText.setVisibility(View.GONE);
            mEditGroupInfoText.setVisibility(View.VISIBLE);
            mSetPublicText.setVisibility(View.VISIBLE);
            mPublicDiv.setVisibility(View.VISIBLE);
            mCancelContributedText.setVisibility(View.GONE);
        } else if (mode == 3) {

            // The same as mode 2, except that the top item and its divider are hidden.
            mTopText.setVisibility(View.GONE);
            mTopDiv.setVisibility(View.GONE);
            mEditContributionText.setVisibility(View.GONE);
            mEditGroupInfoText.setVisibility(View.VISIBLE);
            mEditText.setVisibility(View.VISIBLE);
            mSetPublicText.setVisibility(View.VISIBLE);
            mPublicDiv.setVisibility(View.VISIBLE);
            mCancelContributedText.setVisibility(View.GONE);

        } else if (mode == 5) {

            mTopText.setVisibility(View.GONE);
            mTopDiv.setVisibility(View.GONE);

            // groupType and contributed are read at call time, so setGroupType and setContributed
            // must come before applyMode(5). For example, groupType 2 with contributed false shows
            // edit contribution and edit group info and hides cancel contribution.
            if (groupType == 0) {

                mEditContributionText.setVisibility(View.GONE);
                mEditGroupInfoText.setVisibility(View.GONE);

            } else {

                mEditContributionText.setVisibility(View.VISIBLE);
                mEditGroupInfoText.setVisibility(View.VISIBLE);
            }
            mEditText.setVisibility(View.GONE);
            if (contributed) {
                mCancelContributedText.setVisibility(View.VISIBLE);
            } else {
                mCancelContributedText.setVisibility(View.GONE);
            }
            mSetPublicText.setVisibility(View.GONE);
            mPublicDiv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 隐藏pop
     */
    public void dismissPopup() {
        // Calls the superclass directly, so the menu closes even when dismissable is false.
        super.dismiss();
    }

    public int getGroupType() {
        return groupType;
    }

    /**
     * 是否已经贡献资料
     */
    public boolean isContributed() {
        return contributed;
    }

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    /**
     * This is only read by applyMode(5); a value of 0 there hides both the contribution item and
     * the group info item.
     */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Stored and passed with every action code. A later call replaces the document that earlier
     * clicks would have reported.
     */
    public void setEventDoc(EventDocListEntity mEventDoc) {
        this.mEventDoc = mEventDoc;
    }

    /**
     * Passed only with actions 5, 6 and 7; the other actions send null.
     */
    public void setSelectedDoc(SelectDocEntity selectedDoc) {
        this.mSelectedDoc = selectedDoc;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setPublicText(String text) {
        mSetPublicText.setText(text);
    }

    public void setTopText(String text) {
        mTopText.setText(text);
    }

    /**
     * Read only by applyMode(5), where true shows the cancel contribution item.
     */
    public void setContributed(boolean contributed) {
        this.contributed = contributed;
    }

    public interface EventDocMenuListener {

        /**
         * @param action 0 ：取消置顶
         *               1 ：置顶
         *               2 ：编辑
         *               3 ：设为公开
         *               4 ：设为私密
         *               5 ：编辑 分组 信息
         *               6 ：取消 贡献
         *               7 ：编辑 贡献
         * @param eletedDoc 选择的文件，仅 5、6、7 时传入
         */
        void onAction(int action, EventDocListEntity eventDoc, int position, SelectDocEntity eletedDoc);
    }


}
