/*
 * Adapter for the group file upload list. Each row wraps a GroupFileAndUpManager: its file bean
 * supplies the name, size, date and type icon, and the manager supplies the progress and reports
 * upload events. bindItem shows the stored progress and the current upType, then installs a
 * callback on the manager that updates this holder on progress, start, stop and end. The item is
 * removed on onEnd or when upType is 3. Tapping the progress area flips upType between 1 and 2,
 * and the switch back to 1 calls execute on the manager.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.utils.FileUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupFileAndUpManager;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.CompletedView;

import java.text.SimpleDateFormat;

public class GroupFileUpingAdapter extends LoadMoreRecyclerAdapter<GroupFileAndUpManager> {
    public GroupFileUpingAdapter(Context context) {
        super(context,2);
    }
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_file_up_view, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, GroupFileAndUpManager t, final int i) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        // Every display field comes from the wrapped file bean; only the progress is read from the
        // manager itself.
        final GroupFileResponseData groupFileResponseData = t.getLoadFileBean();
        holder.mFileName.setText(groupFileResponseData.getAttachName());
        holder.mFileSize.setText("（" + FileUtils.formatFileSize(groupFileResponseData.getAttachSize(),"") + "）");
        // Only the date is shown here, while the file list adapter also shows hour and minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(groupFileResponseData.getCreateTime());
        holder.mFileTime.setText(date);
        // Same icon choice as the file list: substring match, first hit wins, default image
        // otherwise.
        if (groupFileResponseData.getAttachType().contains("doc")) {
            holder.mFilePic.setImageResource(R.drawable.word);
        } else if (groupFileResponseData.getAttachType().contains("xls")) {
            holder.mFilePic.setImageResource(R.drawable.excle);
        } else if (groupFileResponseData.getAttachType().contains("ppt")) {
            holder.mFilePic.setImageResource(R.drawable.ppt);
        } else if (groupFileResponseData.getAttachType().contains("pdf")) {
            holder.mFilePic.setImageResource(R.drawable.pdf);
        }else{
            holder.mFilePic.setImageResource(R.mipmap.ic_default_image);
        }
        // Restores the progress held by the manager, because a recycled holder may still show
        // another row's value.
        holder.mProgress.setProgress(t.getProgress());

        // upType 1 shows the start icon and 2 shows the stop icon. For 3 the row is removed once
        // the layout that binds it is done (a RecyclerView refuses changes while it binds), which
        // shifts the positions of the rows after it.
        if (groupFileResponseData.getUpType() == 1){
            holder.mImProgress.setImageResource(R.drawable.ic_up_file_start);
        }else if (groupFileResponseData.getUpType() == 2){
            holder.mImProgress.setImageResource(R.drawable.ic_up_file_stop);
        }else if (groupFileResponseData.getUpType() == 3){
            holder.itemView.post(() -> removeItem(t));
        }
        // Each bind installs a fresh callback that writes straight to the holder bound at that
        // moment.
        t.setUpFileOnLisenter(new GroupFileAndUpManager.UpFileOnLisenter() {
            @Override
            public void onError() {

            }

            @Override
            public void onProgerss(int progress) {
                holder.mProgress.setProgress(progress);
            }

            // The item itself is removed, as rows before it may have gone since bind time. The full
            // refresh in finally runs even if the removal throws, so the list redraws either way.
            @Override
            public void onEnd() {
                try {
                    removeItem(t);
                }finally {
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onStart() {
                holder.mImProgress.setImageResource(R.drawable.ic_up_file_start);
            }

            @Override
            public void onStop() {
                holder.mImProgress.setImageResource(R.drawable.ic_up_file_stop);
            }
        });
        holder.mRlProgress.setOnClickListener(v -> {
            toggleUpState(groupFileResponseData, holder,t,v);
        });


    }

    /**
     * Only upType 1 and 2 react to a tap. For 1, the value becomes 2 and the stop icon is shown,
     * with no call on the manager. For 2, the value becomes 1, the start icon is shown and
     * execute() is called on t. Any other value leaves the row as it is. Example: a row bound with
     * upType 2 shows the stop icon; one tap sets 1, shows the start icon and runs t.execute().
     */
    private static void toggleUpState(GroupFileResponseData groupFileResponseData, MyViewHolder holder,GroupFileAndUpManager t, View v) {
        if (groupFileResponseData.getUpType() == 1){
            groupFileResponseData.setUpType(2);
            holder.mImProgress.setImageResource(R.drawable.ic_up_file_stop);
        }else if (groupFileResponseData.getUpType() == 2){
            groupFileResponseData.setUpType(1);
            holder.mImProgress.setImageResource(R.drawable.ic_up_file_start);
            t.execute();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_file_pic)
        ImageView mFilePic;
        @BindView(R.id.tv_file_name)
        TextView mFileName;
        @BindView(R.id.tv_file_time)
        TextView mFileTime;
        @BindView(R.id.iv_is_download)
        ImageView mIsDownloadTag;
        @BindView(R.id.tv_file_size)
        TextView mFileSize;
        @BindView(R.id.cov_progress)
        CompletedView mProgress;
        @BindView(R.id.rl_progress)
        RelativeLayout mRlProgress;
        @BindView(R.id.iv_progress_tag)
        ImageView mImProgress;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
