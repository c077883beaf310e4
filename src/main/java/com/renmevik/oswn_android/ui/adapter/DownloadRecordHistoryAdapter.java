/*
 * Shows download history records, each with its content, phone, email and a creation time
 * formatted to the minute. Every view type is inflated from the same row layout. bindItem copies
 * the four fields of a SetDownloadRecordHistoryBean into the holder and puts a label before the
 * phone, email and time.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.SetDownloadRecordHistoryBean;

import java.text.SimpleDateFormat;

/**
 * 下载记录-历史
 */
public class DownloadRecordHistoryAdapter extends BaseListAdapter<SetDownloadRecordHistoryBean> {


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_phone)
        TextView tv_phone;

        @BindView(R.id.tv_email)
        TextView tv_email;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public DownloadRecordHistoryAdapter(BaseListAdapter.AdapterHost host, boolean needLoadMore) {
        super(host, 2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.itme_download_record_history, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder1, SetDownloadRecordHistoryBean entity, int position) {

        final ViewHolder holder = (ViewHolder) holder1;


        String content = entity.getContent();
        String mail = entity.getMail();
        long createTime = entity.getCreateTime();
        String tel = entity.getTel();

        holder.tv_content.setText(content);
        // The labels are joined by string concatenation, so a null tel or mail shows as the word
        // null after its label.
        holder.tv_phone.setText("电话：" + tel);
        holder.tv_email.setText("邮箱：" + mail);


        // The formatter uses the device's default time zone, so the same createTime shows a
        // different clock time on devices set to different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // Long.valueOf boxes the millisecond count, which DateFormat.format(Object) accepts as a
        // Number and reads as epoch milliseconds.
        String time = sdf.format(Long.valueOf(createTime));
        holder.tv_time.setText("时间：" + time);

    }
}
