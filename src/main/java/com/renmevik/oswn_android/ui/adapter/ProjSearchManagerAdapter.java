package com.renmevik.oswn_android.ui.adapter;

import android.text.TextUtils;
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
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.bean.request.InviteManagerEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjSearchManagerAdapter extends BaseListAdapter<ProjectMembersInfo> {

    /**
     * Only "manager" and "actor" lead to a request, and the comparison is case-sensitive.
     */
    private String roleType;
    /**
     * Id of the item that members are invited into; it is copied into every invite entity.
     */
    private String itemId;

    public ProjSearchManagerAdapter(AdapterHost host) {
        super(host, 2);
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_proj_invite_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ProjectMembersInfo item, int position) {
        ViewHolder h = (ViewHolder) holder;
        ImageLoader.load(item.getAvatar(), "", h.mCivIcon);
        h.mTvName.setText(item.getNickname());
        // Covers both a null and an empty intro. The VISIBLE branch is needed because a reused
        // holder may still have the intro hidden.
        if(TextUtils.isEmpty(item.getIntro())){
            h.mTvIntro.setVisibility(View.GONE);
        }else{
            h.mTvIntro.setVisibility(View.VISIBLE);
            h.mTvIntro.setText(item.getIntro());
        }
        // A fresh listener on each bind carries this row's member id.
        h.mBtInvite.setOnClickListener(new InviteClickListener(item.getId()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_member_header)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_member_name)
        TextView mTvName;
        @BindView(R.id.bt_invite_manager)
        Button mBtInvite;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads the adapter's roleType and itemId at tap time, so setter changes made after binding
     * still apply.
     */
    private class InviteClickListener implements View.OnClickListener {
        private String targetId;

        public InviteClickListener(String id) {
            targetId = id;
        }

        @Override
        public void onClick(View v) {
            HttpRequest request = null;
            InviteManagerEntity entity = new InviteManagerEntity();
            // The item type is always "1" and the data JSON is empty for both roles.
            entity.setItemType("1");
            entity.setItemId(itemId);
            entity.setDataJson("");
            if (roleType.equals("manager")) {
                entity.setTodoType("16");
                request = ApiRequests2.inviteMembers(entity, targetId);
            } else if (roleType.equals("actor")) {
                entity.setTodoType("18");
                request = ApiRequests2.inviteActors(entity, targetId);
            }

            // The request is still null only when the role matched neither branch.
            if (request != null) {
                request.setListener(new HttpCallback() {
                    @Override
                    public void onStart(HttpRequest request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(HttpRequest request, Object object) {
                        // The success payload is cast to JSONObject. If it has no "message" key,
                        // the JSONException is printed and no toast appears.
                        JSONObject obj = (JSONObject) object;
                        try {
                            ToastUtils.showToast(obj.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                request.execute();
            } else {
                ToastUtils.showToastRes(R.string.error_tip_002);
            }
        }
    }
}
