/*
 * Shows rows of a project list from ProjectListItemEntity items. setDataType stores a catalog
 * type, and onBindDefaultViewHolder fills a row only when that type is 1 or 2. The row gets a type
 * icon, the project name, its second-level class, a participant count, a creation time, and two
 * status badges shown according to status and secrecy.
 */
package com.renmevik.oswn_android.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectListItemEntity;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.utils.BitmapUtils;

/**
 * 项目列表
 */

public class OtherProjListAdapter extends BaseGeneralRecyclerAdapter<ProjectListItemEntity> {

    /**
     * Only the values 1 and 2 lead to a row being filled, and the value is 0 until setDataType is
     * called.
     */
    private int mCatalogType;

    public OtherProjListAdapter(Callback callback) {
        super(callback, 2);
    }

    public void setDataType(int type) {
        this.mCatalogType = type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_management_proj_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ProjectListItemEntity projectListItemEntity, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The borders are applied on every bind, before the type check, so even rows left unfilled
        // get them.
        viewHolder.mStvPrivate.applyBorder();
        viewHolder.mStvFreeze.applyBorder();
        // For any other catalog type nothing below runs, and the row keeps whatever the layout or
        // an earlier bind left in it.
        if (mCatalogType == 1 || mCatalogType == 2) {
            // Chooses the icon from the first-level class name, and shows the default avatar while
            // it loads.
            Glide.with(mContext).load(BitmapUtils.getProjectTypeIcon(projectListItemEntity.getFirstClassName()))
                    .placeholder(R.mipmap.morentouxiang).into(viewHolder.mCivIcon);
            viewHolder.mTvName.setText(projectListItemEntity.getProName());
            viewHolder.mTvTypeName.setText(projectListItemEntity.getSecondClassName());
            // Formats the participant count into the project_003 string.
            viewHolder.mTvActor.setText(mContext.getString(R.string.project_003, projectListItemEntity.getInvolverNum()));

            // Status 2 gives the normal label and any other status gives the frozen label, but the
            // status-2 case is hidden just below, so only the frozen label is ever seen.
            viewHolder.mStvFreeze.setText(projectListItemEntity.getStatus() == 2 ? R.string.project_normal_simple : R.string.project_freeze_simple);
            viewHolder.mStvPrivate.setText(projectListItemEntity.getIsSecret() == 1 ? R.string.project_private_simple : R.string.project_public_simple);
            // The badge is hidden for status 2 and shown with the pause colour otherwise; both
            // branches set visibility, so a recycled holder is always reset.
            if (projectListItemEntity.getStatus() == 2) {
                viewHolder.mStvFreeze.setVisibility(View.GONE);
            } else {
                viewHolder.mStvFreeze.setVisibility(View.VISIBLE);
                viewHolder.mStvFreeze.setColor(mContext.getResources().getColor(R.color.proj_status_pause));
            }

            // isSecret 1 shows the private badge in the normal status colour, and any other value
            // hides it.
            if (projectListItemEntity.getIsSecret() == 1) {
                viewHolder.mStvPrivate.setVisibility(View.VISIBLE);
                viewHolder.mStvPrivate.setColor(mContext.getResources().getColor(R.color.proj_status_normal));
            } else {
                viewHolder.mStvPrivate.setVisibility(View.GONE);
            }

            // The creation time is shown exactly as the entity supplies it, with no date
            // formatting.
            viewHolder.mTvCreateDate.setText(projectListItemEntity.getCreateTime());
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_proj_icon)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_proj_type)
        TextView mTvTypeName;
        @BindView(R.id.tv_proj_name)
        TextView mTvName;
        @BindView(R.id.iv_proj_img)
        ImageView mIvImage;
        @BindView(R.id.tv_proj_actor)
        TextView mTvActor;
        @BindView(R.id.tv_proj_create_date)
        TextView mTvCreateDate;
        @BindView(R.id.tv_project_private_status)
        StatueTextView mStvPrivate;
        @BindView(R.id.tv_project_freeze_status)
        StatueTextView mStvFreeze;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching ViewBinding class, and throws if the
            // item layout lacks any of these ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
