/*
 * Lists second-level profession types as single-selection rows, each showing its name with the
 * icon hidden and a fixed text colour. The adapter keeps one selected index. Binding marks the row
 * at that index as selected, and a click moves the selection, redraws the list, then reports the
 * position to the optional listener. The data list and the selection can also be replaced from
 * outside through the setters.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;

import java.util.List;

/***
 * 首页二级专业分类/专业数据适配
 */

public class ProfessionDetailTypeAdapter extends RecyclerView.Adapter<ProfessionDetailTypeAdapter.ProfessionDetailTypeHolder> {

    private Context mContext;
    private List<ProfessionTypeEntity> mDatas;
    /**
     * Starts at 0, so the first row is selected until it is changed; an index outside the list
     * selects no row.
     */
    private int mSelectedPosition;

    /**
     * Only stores the index; rows change their look on their next bind, so callers refresh the
     * adapter afterwards.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }

    private OnItemClickProfessionDetailTypeListener detailTypeListener;

    public ProfessionDetailTypeAdapter(Context context, List<ProfessionTypeEntity> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public OnItemClickProfessionDetailTypeListener getDetailTypeListener() {
        return detailTypeListener;
    }

    public void setDetailTypeListener(OnItemClickProfessionDetailTypeListener detailTypeListener) {
        this.detailTypeListener = detailTypeListener;
    }

    @Override
    public ProfessionDetailTypeHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_second_profession_type, parent, false);

        return new ProfessionDetailTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(ProfessionDetailTypeHolder holder, final int position) {

        ProfessionTypeEntity typeEntity = mDatas.get(position);

        holder.mTvProfessionType.setText(typeEntity.getName());
        // The selected flag is set on every bind, true or false, so a recycled row that was
        // selected before is reset.
        holder.itemView.setSelected(position == mSelectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if ( mSelectedPosition != position ) {
                    mSelectedPosition = position;
                    // A full refresh is used because both the old and the new selected rows must
                    // rebind. Clicking the already selected row skips the refresh but still
                    // notifies the listener.
                    notifyDataSetChanged();
                }

                if ( detailTypeListener != null ) {
                    detailTypeListener.OnItemClickProfessionDetailType(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<ProfessionTypeEntity> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list without notifying the adapter and keeps mSelectedPosition as it was.
     */
    public void setDatas(List<ProfessionTypeEntity> datas) {
        this.mDatas = datas;
    }

    /**
     * 二级/专业分类item点击事件
     */
    public interface OnItemClickProfessionDetailTypeListener {
        void OnItemClickProfessionDetailType(int position);
    }

    class ProfessionDetailTypeHolder extends RecyclerView.ViewHolder {
        TextView mTvProfessionType;

        ProfessionDetailTypeHolder( View itemView ) {
            super(itemView);
            itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            mTvProfessionType = (TextView) itemView.findViewById(R.id.tv_profession_type);
            ((TextView) itemView.findViewById(R.id.tv_profession_type)).setTextColor(mContext.getResources().getColor(R.color.text_color_333));
        }
    }
}
