/*
 * Adapter for a paged list of group files. Each row shows the file's name, its formatted size, its
 * creation time and an icon chosen from its type. When the adapter is built in select mode, a
 * check mark lets the user mark files. The mark is stored on the GroupFileResponseData item
 * itself, so it survives view recycling, and bindItem reads it back each time a row is shown.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.utils.FileUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import java.text.SimpleDateFormat;

public class GroupFileAdapter extends LoadMoreRecyclerAdapter<GroupFileResponseData> {
    /**
     * Fixed for the adapter's life; false hides the check mark on every row.
     */
    private boolean selectMode;
    public GroupFileAdapter(Context context) {
        super(context, 2);
        selectMode=false;
    }
    public GroupFileAdapter(Context context,boolean selectMode) {
        super(context, 2);
        this.selectMode=selectMode;
    }
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_file_view, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, GroupFileResponseData t, final int i) {
        final MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.mFileName.setText(t.getAttachName());
        // FileUtils formats the size, and the result is wrapped in full-width parentheses.
        holder.mFileSize.setText("（" + FileUtils.formatFileSize(t.getAttachSize(),"") + "）");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = format.format(t.getCreateTime());
        holder.mFileTime.setText(date);
        // Visibility is set on every bind because a recycled holder keeps the state of the row it
        // last showed.
        holder.mCheck.setVisibility(selectMode?View.VISIBLE:View.GONE);
        if (selectMode){
            holder.mCheck.setSelected(t.isSelect());
        }
        // Matching is by substring and the first hit wins, so "docx" gets the Word icon and "xlsx"
        // the spreadsheet icon. Any other type falls back to the default image.
        if (t.getAttachType().contains("doc")) {
            holder.mFilePic.setImageResource(R.drawable.word);
        } else if (t.getAttachType().contains("xls")) {
            holder.mFilePic.setImageResource(R.drawable.excle);
        } else if (t.getAttachType().contains("ppt")) {
            holder.mFilePic.setImageResource(R.drawable.ppt);
        } else if (t.getAttachType().contains("pdf")) {
            holder.mFilePic.setImageResource(R.drawable.pdf);
        }else{
            holder.mFilePic.setImageResource(R.mipmap.ic_default_image);
        }
        // The listener is attached even while the mark is hidden. It captures this item and
        // holder, and the next bind of the holder replaces it.
        holder.mCheck.setOnClickListener(v -> {
            toggleSelect(t,holder,v);
        });


    }

    /**
     * Flips the model flag first and then copies it to the view's selected state, so the drawn
     * mark matches the item.
     */
    private static void toggleSelect(GroupFileResponseData t,MyViewHolder holder, View v) {
        t.setSelect(!t.isSelect());
        holder.mCheck.setSelected(t.isSelect());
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
        @BindView(R.id.iv_check)
        ImageView mCheck;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
