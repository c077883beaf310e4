/*
 * Binds download-record rows into a RecyclerView, each showing a name, an optional description and
 * a check image. The first four positions are drawn as fixed rows on the background color with a
 * gray tick and ignore taps. From the fifth row on, a tap flips the bean's select flag and updates
 * the tick in place, so the chosen rows are read back from the same list the caller passed in.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.DownloadRecordDetailBean;

import java.util.List;

public class DownloadRecordAdapter extends RecyclerView.Adapter<DownloadRecordAdapter.DownloadRecordViewHolder>{
    /**
     * The beans here hold the selection state, which the adapter reads and writes directly.
     */
    private List<DownloadRecordDetailBean> items;


    /**
     * Used only to fetch the background color for the fixed rows.
     */
    private Context context;

    public interface ItemClickListener{
        void onItemClick(int position, String creatorId, String title, int creatorType);
    }

    private ItemClickListener itemClickListener;


    public DownloadRecordAdapter(Context context, List<DownloadRecordDetailBean> items){

        this.items = items;
        this.context = context;

    }

    @Override
    public DownloadRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_download_record, parent, false);
        return new DownloadRecordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DownloadRecordViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final DownloadRecordDetailBean item = items.get(position);

        holder.leftName.setText(item.getName());
        holder.description.setText(item.getDesc());
        // A row with an empty description hides it, and a row with text shows it again, so a
        // recycled holder does not keep it hidden.
        if(TextUtils.isEmpty(item.getDesc())){
            holder.description.setVisibility(View.GONE);
        }else{
            holder.description.setVisibility(View.VISIBLE);
        }
        // Rows 0 to 3 always show the gray tick, whatever their select flag says.
        if(position < 4){
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.background));
            holder.rightImage.setVisibility(View.VISIBLE);
            holder.rightImage.setImageResource(R.mipmap.duihao_gray);
        }else{
            // For other rows the tick follows the bean, and the GONE branch stops a recycled
            // holder from keeping a tick it showed for another row.
            if(item.isSelect()){
                holder.rightImage.setVisibility(View.VISIBLE);
                holder.rightImage.setImageResource(R.mipmap.duihao);
            }else{
                holder.rightImage.setVisibility(View.GONE);
            }
        }



        // The first four rows are fixed and cannot be toggled
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position >= 4){
                    // The view is changed before the flag is flipped, so this branch reads the old
                    // state: a selected row loses its tick, and an unselected row gets the dark
                    // tick.
                    if(item.isSelect()){
                        holder.rightImage.setVisibility(View.GONE);
                    }else{
                        holder.rightImage.setVisibility(View.VISIBLE);
                        holder.rightImage.setImageResource(R.mipmap.duihao);
                    }
                    item.setSelect(!item.isSelect());

                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }




    /**
     * The views are looked up once per inflated row and reused on every later bind.
     */
    static class DownloadRecordViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView leftName;
        TextView description;
        TextView rightDesc;
        ImageView rightImage;

        public DownloadRecordViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout)view.findViewById(R.id.rl_all);
            leftName = (TextView) view.findViewById(R.id.tv_left_name);
            description = (TextView)view.findViewById(R.id.tv_desc);
            rightDesc = (TextView)view.findViewById(R.id.tv_right_desc);
            rightImage = (ImageView)view.findViewById(R.id.img_right);

        }
    }

}
