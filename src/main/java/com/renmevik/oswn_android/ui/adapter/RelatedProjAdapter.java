/*
 * Lists RelatedProjEntity rows and picks each row's controls from mode. Mode 0 shows the creation
 * time. Mode 1 shows a delete control that opens a dialog before calling
 * ApiRequests2.deleteProjectRelate. Mode 2 shows a relate button that calls
 * ApiRequests2.addProjectRelate at once. Both requests pair sourceProjectId with the row's id, and
 * it is read only when a click fires. On a successful response the server's message is toasted and
 * the row is removed; a relate also posts a RelatedRefreshEvent on the default EventBus.
 */
package com.renmevik.oswn_android.ui.adapter;

import com.renmevik.oswn_android.utils.DateUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.RelatedProjEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.fragment.project.RelatedProjFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/** 关联项目列表adapter
 */

public class RelatedProjAdapter extends BaseListAdapter<RelatedProjEntity> {

    /**
     * Read on every bind. Values other than 0, 1 and 2 leave the action views as the layout or an
     * earlier bind set them.
     */
    private int mode;
    /**
     * Source side of every relate and delete request. It stays null until setSourceProjectId is
     * called.
     */
    private String sourceProjectId;

    public void setSourceProjectId(String sourceProjectId) {
        this.sourceProjectId = sourceProjectId;
    }

    public RelatedProjAdapter(AdapterHost host) {
        super(host, 2);
    }

    /**
     * Rows already shown are not rebound; the new mode takes effect when a row is next bound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_relate_proj,
                parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, RelatedProjEntity item, int pos) {

        ViewHolder vh = (ViewHolder) holder;
        vh.mTvProjName.setText(item.getProjectName());
        vh.mTvManagerName.setText(item.getManagersName());

        // Each branch sets only some of the action views, so views a branch skips keep whatever
        // state the layout or a previous bind of this recycled holder left.
        if (mode == 0) {
            vh.mBtRelate.setVisibility(View.GONE);
            vh.mTvTime.setVisibility(View.VISIBLE);
            // The creation time is formatted by DateUtils.formatTime with the adapter's context.
            vh.mTvTime.setText(DateUtils.formatTime(context, item.getCreateTime()));

        } else if (mode == 1) {
            vh.mTvDeleteRelate.setVisibility(View.VISIBLE);
            vh.mTvDeleteRelate.applyBorder();
            vh.mTvDeleteRelate.setTextColor_(0xff666666);
            vh.mBtRelate.setVisibility(View.GONE);
            // A new listener is made on every bind, capturing this row's entity and replacing the
            // one tied to the holder's previous item.
            vh.mTvDeleteRelate.setOnClickListener(new DeleteClickListener(item));
        } else if (mode == 2) {
            vh.mBtRelate.setVisibility(View.VISIBLE);

            // The listener captures this row's entity, so the request targets the row that was
            // clicked even after recycling.
            vh.mBtRelate.setOnClickListener(new RelateClickListener(item));

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_proj_name)
        TextView mTvProjName;
        @BindView(R.id.tv_proj_manager_name)
        TextView mTvManagerName;
        @BindView(R.id.bt_relate)
        Button mBtRelate;
        @BindView(R.id.tv_delete_relate)
        StatueTextView mTvDeleteRelate;
        @BindView(R.id.tv_create_time)
        TextView mTvTime;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the clicked row's entity so the dialog callback and the request act on that row.
     */
    private class DeleteClickListener implements View.OnClickListener {

        private RelatedProjEntity entity;

        public DeleteClickListener(RelatedProjEntity relatedProjEntity) {
            this.entity = relatedProjEntity;
        }

        @Override
        public void onClick(View v) {
            Context context = RelatedProjAdapter.this.context;
            // The request is built only inside the listener passed to the dialog, so the click
            // itself sends nothing.
            DialogUtils.buildAlertDialog(context, context.getString(R.string.warning),
                context.getString(R.string.common_confirm), context.getString(R.string.common_cancel),
                context.getString(R.string.proj_management_034), new DialogInterface
                        .OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // sourceProjectId is read at this moment, not when the row was
                                // bound.
                                HttpRequest request = ApiRequests2.deleteProjectRelate(sourceProjectId, entity.getId());

                                // Only success is handled here, so the row stays in the list
                                // unless the server answers successfully.
                                request.setListener(new HttpCallback() {

                                    @Override
                                    public void onSuccess(HttpRequest request, Object data) {
                                        // The success payload is cast to JSONObject. optString
                                        // returns an empty string when message is absent, so the
                                        // toast can be blank.
                                        JSONObject object = (JSONObject) data;
                                        ToastUtils.showToast(object.optString("message"));
                                        // Removal waits for the response, so the row stays visible
                                        // while the request is in flight.
                                        getOuter().removeItem(entity);
                                    }
                                });


                                // The listener is attached before execute, so the response already
                                // has a handler when it arrives.
                                request.execute();
                            }
                        }).show();

        }

        /**
         * Gives the anonymous HTTP callback a handle on the enclosing adapter so it can call
         * removeItem.
         */
        private RelatedProjAdapter getOuter() {
            return RelatedProjAdapter.this;
        }
    }

    private class RelateClickListener implements View.OnClickListener {
        private RelatedProjEntity entity;

        public RelateClickListener(RelatedProjEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // Unlike delete, relating sends the request straight from the click, with no
            // confirmation step.
            HttpRequest request = ApiRequests2.addProjectRelate(sourceProjectId, entity.getId());

            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object data) {
                    JSONObject object = (JSONObject) data;
                    ToastUtils.showToast(object.optString("message"));
                    // Posted on the default EventBus so RelatedProjFragment subscribers can
                    // refresh; the row is then removed from this list.
                    EventBus.getDefault().post(new RelatedProjFragment.RelatedRefreshEvent(1));
                    getOuter().removeItem(entity);
                }
            });

            request.execute();
        }

        private RelatedProjAdapter getOuter() {
            return RelatedProjAdapter.this;
        }
    }
}
