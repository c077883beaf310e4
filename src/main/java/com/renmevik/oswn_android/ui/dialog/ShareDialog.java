/*
 * Presents a bottom sheet of share and action targets. Each tap becomes an integer code passed to
 * one optional AffirmCallback, and the sheet is dismissed afterwards. Callers configure it with
 * setOptions or setOptionsWithOwner before showing. Those values live only in fields, not in the
 * arguments, so a recreated fragment falls back to false, false and null. Fixed layout rows are
 * wired to the click handlers. A horizontal RecyclerView is filled by createShareItems, and its
 * taps go through onShareItemClick, which picks the code by the item's icon id.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.GroupInfoSelectIconBean;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.GroupInfoSelectAdapter;

import callback.AffirmCallback;

import java.util.ArrayList;

/**
 * 分享弹出框
 */
public class ShareDialog extends DialogFragment {

    /**
     * When true the market row is visible; otherwise it is gone.
     */
    private boolean showMarket;
    /**
     * Chooses between the two labels of the collect row.
     */
    private boolean collected;
    private AffirmCallback<Integer> listener;
    /**
     * Only when non-empty and equal to the session user id is the manage row shown.
     */
    private String ownerId;

    /**
     * Builds the list in display order. onShareItemClick keys on each bean's icon id rather than
     * its position, so reordering entries keeps their codes. Changing an icon, however, requires a
     * matching case in that switch. For example, the third entry, poster, yields 8.
     */
    private ArrayList<GroupInfoSelectIconBean> createShareItems() {
        ArrayList<GroupInfoSelectIconBean> beans = new ArrayList<>();
        GroupInfoSelectIconBean wix = new GroupInfoSelectIconBean();
        wix.setIcon(R.drawable.ic_share_weixin_event);
        wix.setName(R.string.event_130);
        beans.add(wix);

        GroupInfoSelectIconBean wixPyq = new GroupInfoSelectIconBean();
        wixPyq.setIcon(R.drawable.ic_share_weixin_pyq_event);
        wixPyq.setName(R.string.invite_pyq_weinxin);
        beans.add(wixPyq);

        GroupInfoSelectIconBean poster = new GroupInfoSelectIconBean();
        poster.setIcon(R.drawable.ic_share_poster_event);
        poster.setName(R.string.umeng_sharebutton_poster);
        beans.add(poster);

        GroupInfoSelectIconBean wix_private = new GroupInfoSelectIconBean();
        wix_private.setIcon(R.drawable.ic_share_openwhy_private);
        wix_private.setName(R.string.proj_management_088);
        beans.add(wix_private);

        GroupInfoSelectIconBean wixCollect = new GroupInfoSelectIconBean();
        wixCollect.setIcon(R.drawable.ic_share_weinxin_follw);
        wixCollect.setName(R.string.invite_weixin_collect);
        beans.add(wixCollect);

        GroupInfoSelectIconBean qq = new GroupInfoSelectIconBean();
        qq.setIcon(R.drawable.ic_share_qq_event);
        qq.setName(R.string.invite_qq);
        beans.add(qq);

        GroupInfoSelectIconBean qqSpace = new GroupInfoSelectIconBean();
        qqSpace.setIcon(R.drawable.ic_qq_space);
        qqSpace.setName(R.string.invite_qq_space);
        beans.add(qqSpace);

        // 复制到剪切板
        GroupInfoSelectIconBean copy = new GroupInfoSelectIconBean();
        copy.setIcon(R.drawable.ic_new_lingjie_share);
        copy.setName(R.string.umeng_sharebutton_copyurl);
        beans.add(copy);
        return beans;
    }

    /**
     * Called from onCreateView, where the DialogFragment has already created its dialog, so
     * getDialog() returns it. The window is anchored to the bottom and stretched to full width.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();// 获取对话框当前的参数值
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }


    private void setupViews(View view) {
        LinearLayout llShareWeixin = (LinearLayout) view.findViewById(R.id.ll_share_weixin);
        LinearLayout llShareWeixinPYP = (LinearLayout) view.findViewById(R.id.ll_share_weixin_pyp);
        LinearLayout llCollect = (LinearLayout) view.findViewById(R.id.ll_share_weixin_collect);
        LinearLayout llQQ = (LinearLayout) view.findViewById(R.id.ll_share_qq);
        LinearLayout llQQSpace = (LinearLayout) view.findViewById(R.id.ll_share_qq_space);
        LinearLayout llShareInvite = (LinearLayout) view.findViewById(R.id.ll_share_invite); // 邀请好友
        LinearLayout llShareCollect = (LinearLayout) view.findViewById(R.id.ll_share_app_collect); // 收藏
        LinearLayout llShareMarket = (LinearLayout) view.findViewById(R.id.ll_share_market); //摆摊
        LinearLayout llShareReport = (LinearLayout) view.findViewById(R.id.ll_share_app_report); // 举报
        LinearLayout llShareEdit = (LinearLayout) view.findViewById(R.id.ll_share_guanli); // 管理

        TextView tvAppCollect = (TextView) view.findViewById(R.id.tv_share_app_collect);
        TextView tvShareCancel = (TextView) view.findViewById(R.id.tv_share_cancel);

        // The manage row appears only for a non-empty ownerId equal to the current user id. If the
        // session returns null, equals gives false and the row stays hidden.
        if (!TextUtils.isEmpty(ownerId)) {
            String userId = SessionManager.getInstance().getUserId();
            if (ownerId.equals(userId)) {
                llShareEdit.setVisibility(View.VISIBLE);
            } else {
                llShareEdit.setVisibility(View.GONE);
            }
        } else {
            llShareEdit.setVisibility(View.GONE);
        }

        llShareMarket.setVisibility(showMarket ? View.VISIBLE : View.GONE);

        // Shows article_017 when collected and article_016 otherwise.
        tvAppCollect.setText(getString(collected ? R.string.article_017 : R.string.article_016));

        // The Weixin, moments, collect, QQ and QQ space rows send 1 to 5, the same codes the list
        // items send for their matching icons. The remaining rows send 21 to 25.
        tvShareCancel.setOnClickListener(this::onCancelClick);
        llShareWeixin.setOnClickListener(this::onWeixinClick);
        llShareWeixinPYP.setOnClickListener(this::onWeixinMomentsClick);
        llCollect.setOnClickListener(this::onWeixinCollectClick);
        llQQ.setOnClickListener(this::onQqClick);
        llQQSpace.setOnClickListener(this::onQqSpaceClick);
        llShareInvite.setOnClickListener(this::onInviteClick);
        llShareCollect.setOnClickListener(this::onAppCollectClick);
        llShareMarket.setOnClickListener(this::onMarketClick);
        llShareReport.setOnClickListener(this::onAppReportClick);
        llShareEdit.setOnClickListener(this::onManageClick);

        RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        ArrayList<GroupInfoSelectIconBean> items = createShareItems();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvContent.setLayoutManager(manager);
        GroupInfoSelectAdapter adapter = new GroupInfoSelectAdapter(2, items);
        rvContent.setAdapter(adapter);
        // The lambda passes the typed adapter along, so onShareItemClick can read bean data
        // without casting the BaseQuickAdapter.
        adapter.setOnItemClickListener((baseAdapter, v, p) -> onShareItemClick(adapter, baseAdapter, v, p));
    }

    /**
     * The 21 to 25 handlers all follow this pattern: read the listener once, send the code if a
     * listener is set, then dismiss regardless.
     */
    private void onInviteClick(View v) {
        AffirmCallback<Integer> callback = listener;
        if (callback != null) {
            callback.onAffirm(21);
        }
        dismiss();
    }

    private void onAppCollectClick(View v) {
        AffirmCallback<Integer> callback = listener;
        if (callback != null) {
            callback.onAffirm(22);
        }
        dismiss();
    }

    private void onMarketClick(View v) {
        AffirmCallback<Integer> callback = listener;
        if (callback != null) {
            callback.onAffirm(23);
        }
        dismiss();
    }

    private void onAppReportClick(View v) {
        AffirmCallback<Integer> callback = listener;
        if (callback != null) {
            callback.onAffirm(24);
        }
        dismiss();
    }

    private void onManageClick(View v) {
        AffirmCallback<Integer> callback = listener;
        if (callback != null) {
            callback.onAffirm(25);
        }
        dismiss();
    }

    /**
     * The arguments bundle is empty; all configuration comes from the setters.
     */
    public static ShareDialog newInstance() {
        Bundle args = new Bundle();
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves ownerId as it was. Unless setOptionsWithOwner supplied one earlier, the manage row
     * stays hidden.
     */
    public void setOptions(boolean showMarket, boolean collected, AffirmCallback<Integer> listener) {
        this.showMarket = showMarket;
        this.collected = collected;
        this.listener = listener;
    }

    /**
     * Same as setOptions, plus the owner id that gates the manage row.
     */
    public void setOptionsWithOwner(boolean showMarket, boolean collected, String ownerId, AffirmCallback<Integer> listener) {
        this.showMarket = showMarket;
        this.collected = collected;
        this.listener = listener;
        this.ownerId = ownerId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Configures the window before inflation; onStart later sets its size again.
        setupWindow();
        View rootView = inflater.inflate(R.layout.dialog_fragment_event_more, container, false);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, with height wrapping the content. Clearing the window background leaves the
        // layout's own background as the only one drawn.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onWeixinClick(View v) {
        AffirmCallback<Integer> callback = listener;
        if (callback != null) {
            callback.onAffirm(1);
        }
        dismiss();
    }

    private void onWeixinMomentsClick(View v) {
        AffirmCallback<Integer> callback = listener;
        if (callback != null) {
            callback.onAffirm(2);
        }
        dismiss();
    }

    private void onWeixinCollectClick(View v) {
        AffirmCallback<Integer> callback = listener;
        if (callback != null) {
            callback.onAffirm(3);
        }
        dismiss();
    }

    private void onQqClick(View v) {
        AffirmCallback<Integer> callback = listener;
        if (callback != null) {
            callback.onAffirm(4);
        }
        dismiss();
    }

    private void onQqSpaceClick(View v) {
        AffirmCallback<Integer> callback = listener;
        if (callback != null) {
            callback.onAffirm(5);
        }
        dismiss();
    }

    private void onShareItemClick(GroupInfoSelectAdapter adapter, BaseQuickAdapter baseAdapter, View v, int position) {
        GroupInfoSelectIconBean bean = adapter.getData().get(position);
        // Dismisses first and only then reports, so the listener runs while the sheet is already
        // closing.
        dismiss();

        // Example: tapping the fourth item, whose icon is ic_share_openwhy_private, sends 9. An
        // icon with no matching case falls to default and sends nothing.
        switch (bean.getIcon()) {
            case R.drawable.ic_share_weixin_event:
                if (null != listener) {
                    listener.onAffirm(1);
                }
                break;
            case R.drawable.ic_share_weixin_pyq_event:
                if (null != listener) {
                    listener.onAffirm(2);
                }
                break;
            case R.drawable.ic_share_qq_event:
                if (null != listener) {
                    listener.onAffirm(4);
                }
                break;
            case R.drawable.ic_qq_space:
                if (null != listener) {
                    listener.onAffirm(5);
                }
                break;
            case R.drawable.ic_share_weinxin_follw:
                if (null != listener) {
                    listener.onAffirm(3);
                }
                break;
            case R.drawable.ic_xinlang_share:
                if (null != listener) {
                    listener.onAffirm(6);
                }
                break;
            case R.drawable.ic_new_lingjie_share:
                if (null != listener) {
                    listener.onAffirm(7);
                }
                break;
            case R.drawable.ic_share_openwhy_private:
                if (null != listener) {
                    listener.onAffirm(9);
                }
                break;
            case R.drawable.ic_share_poster_event:
                if (null != listener) {
                    listener.onAffirm(8);
                }
                break;
            default:
                break;
        }
    }
}
