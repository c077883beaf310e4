/*
 * Shows one row per MySellNextBean with avatar, nickname, join time and an optional phone number.
 * bindItem fills a holder that createItemViewHolder builds from the item_my_sell_next layout. A
 * tap on the avatar opens that person's user center through AppRouter.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.me.MySellNextBean;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.DateUtils;

public class MySellNextItemAdapter extends LoadMoreRecyclerAdapter<MySellNextBean> {


    public MySellNextItemAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final MySellNextBean bean, final int position) {
        final MyViewHolder h = (MyViewHolder) holder;
        ImageLoader.load(bean.getAvatar(), "", h.mUserHead);

        h.mName.setText(bean.getNickname());

        // The join time is the bean's audit time, formatted by DateUtils and placed after a fixed
        // label.
        h.mAddTime.setText("加入时间：" + DateUtils.formatDate(bean.getAuditTime()));
        // Both branches set visibility because holders here are reused: without the GONE branch, a
        // row with no phone could keep the visible phone of an earlier row. Null and empty numbers
        // both count as missing.
        if (!TextUtils.isEmpty(bean.getTel())) {
            h.mPhone.setVisibility(View.VISIBLE);
            h.mPhone.setText("Tel：" + bean.getTel());
        } else {
            h.mPhone.setVisibility(View.GONE);
        }

        h.mUserHead.setOnClickListener(v -> openUserProfile(bean, v));
    }


    private static void openUserProfile(MySellNextBean item, View view) {
        AppRouter.openUserCenter(item.getSalesUserId());
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_sell_next, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_head)
        ImageView mUserHead;
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_add_time)
        TextView mAddTime;
        @BindView(R.id.tv_phone)
        TextView mPhone;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
