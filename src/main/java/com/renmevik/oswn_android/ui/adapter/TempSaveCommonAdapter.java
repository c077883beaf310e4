/*
 * Adapter that shows saved entries in a list, using one row layout for several entry kinds. The
 * value passed to setType picks which entity fields fill the title, time and extra views when a
 * row is bound. The host and rows come from BaseListAdapter; this class only creates holders and
 * fills them.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.TempSaveCommonEntity;
import com.renmevik.oswn_android.utils.DateUtils;

public class TempSaveCommonAdapter extends BaseListAdapter<TempSaveCommonEntity> {

    /**
     * Selects the switch branch in bindItem; it starts at 0, which matches no case.
     */
    private int type;

    public TempSaveCommonAdapter(BaseListAdapter.AdapterHost host) {
        super(host, 2);
    }

    /**
     * Should be called before rows are bound, since bindItem reads it for every row.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_temp_save, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, TempSaveCommonEntity item, int position) {
        ViewHolder baseHolder = (ViewHolder) holder;
        // Set on every bind, not just when secret, because recycled holders keep the visibility
        // from their last item.
        baseHolder.mIvPrivate.setVisibility(item.getIsSecreted() == 1 ? View.VISIBLE : View.GONE);
        // With an unmatched type, only the privacy icon is updated and the text views keep
        // whatever they showed before.
        switch (type){
            case 20:
                baseHolder.mTvEndTime.setVisibility(View.VISIBLE);
                // Status 4 shows project_024 in red, 5 shows project_019 in grey, and any other
                // value, e.g. 0, shows the unknown string in grey.
                if(item.getStatus() == 4){
                    baseHolder.mTvEndTime.setText(context.getString(R.string.project_024));
                    baseHolder.mTvEndTime.setTextColor(context.getResources().getColor(R.color.red));
                }else if(item.getStatus() == 5){
                    baseHolder.mTvEndTime.setText(context.getString(R.string.project_019));
                    baseHolder.mTvEndTime.setTextColor(context.getResources().getColor(R.color.text_color_999));
                }else{
                    baseHolder.mTvEndTime.setText(context.getString(R.string.unknown));
                    baseHolder.mTvEndTime.setTextColor(context.getResources().getColor(R.color.text_color_999));
                }
                baseHolder.mTvBeginTime.setText(DateUtils.formatTime(context,item.getCreateTime()));
                baseHolder.mTvTitle.setText(item.getProName());
                break;
            case 17:
                baseHolder.mTvEndTime.setVisibility(View.VISIBLE);
                // The me_014 format string takes page, paragraph and version as its three
                // arguments, in that order.
                baseHolder.mTvEndTime.setText(context.getString(R.string.me_014,item.getPage(),item.getParagraph(),item.getVersion()));
                baseHolder.mTvBeginTime.setText(DateUtils.formatTime(context,item.getCreateTime()));
                baseHolder.mTvTitle.setText(item.getProjectName());
                break;
            // Types 18 and 19 share one layout: title and creation time, with the extra view
            // hidden.
            case 18:
            case 19:
                baseHolder.mTvEndTime.setVisibility(View.GONE);
                baseHolder.mTvTitle.setText(item.getTitle());
                baseHolder.mTvBeginTime.setText(DateUtils.formatTime(context,item.getCreateTime()));
                break;
            // Like type 20 it titles the row with getProName, but shows no status line.
            case 16:
                baseHolder.mTvEndTime.setVisibility(View.GONE);
                baseHolder.mTvTitle.setText(item.getProName());
                baseHolder.mTvBeginTime.setText(DateUtils.formatTime(context,item.getCreateTime()));
                break;
            default:
                break;
        }
    }

    /**
     * Its constructor binds the annotated fields at once, so they are set before bindItem runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_temp_save_title)
        TextView mTvTitle;
        @BindView(R.id.tv_temp_save_create_time)
        TextView mTvBeginTime;
        @BindView(R.id.tv_temp_save_extra)
        TextView mTvEndTime;
        @BindView(R.id.iv_private)
        ImageView mIvPrivate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
