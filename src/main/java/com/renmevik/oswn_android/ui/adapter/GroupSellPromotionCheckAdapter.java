/*
 * Lists promoter applications waiting for audit and lets the owner approve or reject each one.
 * bindItem fills a row and attaches its two buttons. Both buttons lead to auditPromotion, which
 * checks the hosting GroupSellMainActivity's settings and then sends the audit request for this
 * adapter's item id and type. On success the row is removed and, only for an approval, an EventBus
 * event is posted.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.group.SellMarketBean;
import com.renmevik.oswn_android.bean.response.group.SellPromotionItemBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.group.GroupSellMainActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * description：推广员审核
 *
 */
public class GroupSellPromotionCheckAdapter extends LoadMoreRecyclerAdapter<SellPromotionItemBean> {

    /**
     * Sent with every audit request, together with the salesUserId of the tapped row; itemType
     * goes the same way.
     */
    private String itemId;
    private int itemType;

    public GroupSellPromotionCheckAdapter(Context context, String itemId, int itemType) {
        super(context, 2);
        this.itemId = itemId;
        this.itemType = itemType;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_group_sell_promotion_check, parent, false);
        return new PromotionCheckHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, SellPromotionItemBean item, final int position) {
        final SellPromotionItemBean sellPromotionItemBean = item;

        PromotionCheckHolder itemViewHolder = (PromotionCheckHolder) holder;

        ImageLoader.load(sellPromotionItemBean.getAvatar(),"",itemViewHolder.mUserHead);
        itemViewHolder.mName.setText(sellPromotionItemBean.getNickname());
        // The apply-time line is built from the bean's auditTime, formatted by
        // DateUtils.formatDate.
        itemViewHolder.mApplyTime.setText("申请时间：" + DateUtils.formatDate(sellPromotionItemBean.getAuditTime()));
        // The invite and remark lines become GONE when empty, so a row without them takes no
        // space, and are set VISIBLE again because holders are reused.
        if (TextUtils.isEmpty(sellPromotionItemBean.getUpSalesName())) {
            itemViewHolder.mInviteName.setVisibility(View.GONE);
        } else {
            itemViewHolder.mInviteName.setVisibility(View.VISIBLE);
            itemViewHolder.mInviteName.setText(context.getString(R.string.group_156, sellPromotionItemBean.getUpSalesName()));
        }
        if (TextUtils.isEmpty(sellPromotionItemBean.getRemark())) {
            itemViewHolder.mRemark.setVisibility(View.GONE);
        } else {
            itemViewHolder.mRemark.setVisibility(View.VISIBLE);
            itemViewHolder.mRemark.setText("备注：" + sellPromotionItemBean.getRemark());
        }

        itemViewHolder.mPhone.setText("手机号：" + sellPromotionItemBean.getTel());
        // The handlers read the holder's current position when tapped, which is also the position
        // removed after a successful audit.
        itemViewHolder.mOk.setOnClickListener(view -> {
            // A row that is being removed or is not laid out reports NO_POSITION, and taps on it
            // are ignored.
            if (itemViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onOkClick(sellPromotionItemBean, itemViewHolder.getAdapterPosition(), view);
            }
        });
        itemViewHolder.mCancel.setOnClickListener(view -> {
            if (itemViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onCancelClick(sellPromotionItemBean, itemViewHolder.getAdapterPosition(), view);
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields through the generated PromotionCheckHolder_ViewBinding,
     * which throws if any id is missing from the row layout.
     */
    public class PromotionCheckHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_user_header)
        ImageView mUserHead;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_apply_time)
        TextView mApplyTime;
        @BindView(R.id.tv_invite_name)
        TextView mInviteName;
        @BindView(R.id.tv_phone)
        TextView mPhone;
        @BindView(R.id.but_ok)
        Button mOk;
        @BindView(R.id.but_cancel)
        Button mCancel;
        @BindView(R.id.tv_remark)
        TextView mRemark;

        PromotionCheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Audit status 1 is an approval, the only status that posts CODE_SALES_PROMOTER_APPROVED after
     * success.
     */
    private void onOkClick(SellPromotionItemBean sellPromotionItemBean, int position, View view) {
        auditPromotion(sellPromotionItemBean.getSalesUserId(), 1, position);
    }

    /**
     * Audit status 2 is sent for a rejection; on success the row is removed but no event is
     * posted.
     */
    private void onCancelClick(SellPromotionItemBean sellPromotionItemBean, int position, View view) {
        auditPromotion(sellPromotionItemBean.getSalesUserId(), 2, position);
    }

    /**
     * Does nothing when context is not a GroupSellMainActivity. Otherwise it refuses with a toast
     * while the promoter feature is off or the first brokerage is 0, and only then sends the
     * request with a loading indicator. The row stays in the list unless onSuccess runs, so a
     * failed request leaves it in place.
     */
    private void auditPromotion(String salesUserId, int auditStatus, final int position) {
        if (context instanceof GroupSellMainActivity) {
            GroupSellMainActivity sellMainActivity = (GroupSellMainActivity) context;
            if (!sellMainActivity.getOpen()) {
                ToastUtils.showToast("请在设置中开启推广员功能");
                return;
            }
            // A first brokerage of exactly 0 blocks both approval and rejection until a commission
            // ratio is set.
            if (sellMainActivity.getFirstBrokerage() == 0) {
                ToastUtils.showToast("请设置佣金比例");
                return;
            }
            // The setters chain, so one bean carries item id, sales user id, item type and audit
            // status into auditMarketSale.
            SellMarketBean sellMarketBean = new SellMarketBean();
            sellMarketBean.setItemId(itemId).setSalesUserId(salesUserId).setItemType(itemType).setAuditStatus(auditStatus);
            ProjectMarketApi.auditMarketSale(sellMarketBean).setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            super.onSuccess(request, response);
                            // On success the row is removed at the position read when the button
                            // was tapped.
                            removeItemAt(position);
                            // Only an approval posts event CODE_SALES_PROMOTER_APPROVED, so a rejection leaves listeners
                            // of that event untouched.
                            if (auditStatus == 1) {
                                // 审核通过
                                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SALES_PROMOTER_APPROVED));
                            }
                        }
                    }).execute();
        }
    }

}
