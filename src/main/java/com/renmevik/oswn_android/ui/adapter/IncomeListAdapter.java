/*
 * Lists income entries per activity and lets the user apply for checkout of an entry. Row creation
 * and binding come through the createItemViewHolder and bindItem hooks of BaseListAdapter, using
 * the context field that base class provides. bindItem sets the amounts and the audit status, then
 * decides whether the apply button is hidden, greyed out or sends a checkout request. A successful
 * request only shows a toast and posts an event, leaving any list update to whoever receives that
 * event.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.IncomeListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.wallet.IncomeActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class IncomeListAdapter extends BaseListAdapter<IncomeListEntity> {
    /**
     * Indexed directly by entity.getType(), so the type must lie in 0 to 3, and the order matches
     * the type comment in bindItem.
     */
    private String[] mAuditStatusLabels = {"审核中", "已结账", "未通过", "待结账"};

    public IncomeListAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_income_list, parent, false);
        return new ViewHolder(item);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, IncomeListEntity entity, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTvActName.setText(entity.getActName());
        // All three amounts go through MoneyFormatter.formatCents before they fill their string
        // templates.
        viewHolder.mTvTotalCash.setText(context.getString(R.string.wallet_045, MoneyFormatter.formatCents(entity.getTotalCash())));
        viewHolder.mTvServiceCash.setText(context.getString(R.string.wallet_046, MoneyFormatter.formatCents(entity.getServiceCash())));
        viewHolder.mTvRealCash.setText(context.getString(R.string.wallet_047, MoneyFormatter.formatCents(entity.getRealCash())));
        // type: 0,审核中；1, 已结账；2，未通过；3，待结账
        viewHolder.mTvAuditStatus.setText(context.getString(R.string.wallet_048, mAuditStatusLabels[entity.getType()]));
        // Type 1 hides the button. Any other type shows it: greyed with no listener when the type
        // is 0 or the total is 0, and active otherwise. Example: type 3 with a total of 500 is
        // active, and type 2 with a total of 0 is greyed.
        if (entity.getType() != 1) {
            // Set to VISIBLE every time because a recycled holder may have been hidden by a type 1
            // row.
            viewHolder.mTvApply.setVisibility(View.VISIBLE);
            if (entity.getType() == 0 || entity.getTotalCash() == 0) {
                viewHolder.mTvApply.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_gray9_r4));
                viewHolder.mTvApply.setTextColor(context.getResources().getColor(R.color.text_color_999));
                // Clearing the listener matters because the holder may be reused from an active
                // row that still carries a checkout click.
                viewHolder.mTvApply.setOnClickListener(null);
            } else {
                viewHolder.mTvApply.setBackground(context.getResources().getDrawable(R.drawable.shape_stroke_blue_r4));
                viewHolder.mTvApply.setTextColor(context.getResources().getColor(R.color.main_green));
                viewHolder.mTvApply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On success the item is posted on EventBus with code CODE_INCOME_CHECKOUT_APPLIED so the income
                        // screen can react. If "datas" is missing, optJSONObject returns null and
                        // optBoolean then throws.
                        ApiRequests2.checkoutActivity(entity.getActId()).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object data) {
                                // The callback's data is cast straight to JSONObject, and the flag
                                // that is read is result inside datas.
                                JSONObject json = (JSONObject) data;
                                JSONObject datas = json.optJSONObject("datas");
                                boolean res = datas.optBoolean("result");
                                if (res) {
                                    ToastUtils.showToastRes(R.string.wallet_076);
                                    EventBus.getDefault().post(new IncomeActivity.IncomeEvent(RequestCodes.CODE_INCOME_CHECKOUT_APPLIED, entity));
                                } else {
                                    ToastUtils.showToastRes(R.string.wallet_066);
                                }
                            }
                        }).execute();
                    }
                });
            }
        } else {
            viewHolder.mTvApply.setVisibility(View.GONE);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_act_name)
        TextView mTvActName;
        @BindView(R.id.tv_total_cash)
        TextView mTvTotalCash;
        @BindView(R.id.tv_service_cash)
        TextView mTvServiceCash;
        @BindView(R.id.tv_real_cash)
        TextView mTvRealCash;
        @BindView(R.id.tv_audit_status)
        TextView mTvAuditStatus;
        @BindView(R.id.tv_apply)
        TextView mTvApply;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
