/*
 * Lists system messages, each with its content and a formatted creation time. Every URLSpan in the
 * shown content is replaced by an AutolinkSpan that covers the text the link actually occupies.
 * The span keeps the full URL even when the text shows the address without its scheme.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.text.Spannable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjDetailCommonEntity;
import com.renmevik.oswn_android.ui.widget.autoLinkTextView.AutolinkSpan;
import com.renmevik.oswn_android.utils.DateUtils;

/**
 * description: 系统信息列表
 */

public class SystemMsgAdapter extends BaseListAdapter<ProjDetailCommonEntity> {
    public SystemMsgAdapter(AdapterHost host) {
        super(host, 2);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ProjDetailCommonEntity item, int position) {
        ViewHolder vHolder = (ViewHolder) holder;
        // The SPANNABLE buffer type lets the text be read back below as a Spannable, so its spans
        // can be replaced in place.
        vHolder.mTvContent.setText(item.getContent(), TextView.BufferType.SPANNABLE);
        vHolder.mTvTime.setText(DateUtils.formatTime(context, item.getCreateTime()));

        //解析地址
        Spannable spx = (Spannable) vHolder.mTvContent.getText();
        URLSpan[] urls = spx.getSpans(0, spx.length(), URLSpan.class);
        for (int i = 0; i < urls.length; i++) {
            String mTempUrl = urls[i].getURL();
            int index = spx.toString().indexOf(mTempUrl);
            int end = index + mTempUrl.length();
            if (index == -1) {
                if (mTempUrl.contains("http://")) {
                    mTempUrl = mTempUrl.replace("http://", "");
                } else if (mTempUrl.contains("https://")) {
                    mTempUrl = mTempUrl.replace("https://", "");
                } else if (mTempUrl.contains("rtsp://")) {
                    mTempUrl = mTempUrl.replace("rtsp://", "");
                }
                index = spx.toString().indexOf(mTempUrl);
                end = index + mTempUrl.length();

            }
            // If neither search finds the text, the original URLSpan stays. Otherwise it is
            // swapped for an AutolinkSpan that keeps the full URL and is inclusive at both ends.
            if (index != -1) {
                spx.removeSpan(urls[i]);
                spx.setSpan(new AutolinkSpan(urls[i].getURL()), index,
                        end,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_system_msg without attaching it, leaving the RecyclerView to add the row.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_system_msg, parent, false));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sys_msg_content)
        TextView mTvContent;

        @BindView(R.id.tv_sys_msg_time)
        TextView mTvTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
