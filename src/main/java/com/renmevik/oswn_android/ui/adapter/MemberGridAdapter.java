/*
 * Shows project members as avatar-and-name cells; when role is 0 it also appends an invite tile
 * and a manage tile. getCount adds the two extra cells and getView recognises them by their
 * distance from the end. The click listener uses the same positions either to call the
 * ManagerActionListener or to open a member's user page. Member cells load the normalised avatar
 * url with a fixed suffix and the shared avatar options.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import listener.ManagerActionListener;

import java.util.List;

/**
 * 成员Adapter
 *
 */
public class MemberGridAdapter extends BaseAdapter {

    private Context context;
    private List<ProjectMembersInfo> members;
    private int role;
    /**
     * A value of 0 picks one invite label; any other value picks the other.
     */
    private int inviteType;
    LayoutInflater inflater;
    private ManagerActionListener memberActionListener;

    /**
     * 成员Adapter
     *
     * @param context 上下文
     * @param members 成员信息
     * @param role    角色，为0时末尾追加邀请和管理两项
     * @param type    决定邀请项显示的文字
     */
    public MemberGridAdapter(Context context, List<ProjectMembersInfo> members, int role, int type) {
        this.context = context;
        this.members = members;
        this.role = role;
        this.inviteType = type;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // With 3 members and role 0 this returns 5: positions 0 to 2 are members, 3 is invite and
        // 4 is manage. A null list gives only the two tiles for role 0 and no cells for other
        // roles.
        int startEndNum = 2;
        int defaultNum = 0;
        if (members == null) {
            return role == 0 ? startEndNum : defaultNum;
        } else {
            int nums = members.size();
            return role == 0 ? nums + startEndNum : nums;
        }
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder holder;
        if (convertView == null) {
            holder = new MemberViewHolder();
            convertView = inflater.inflate(R.layout.item_group_data, parent, false);
            holder.avatarView = convertView.findViewById(R.id.civ_grouplist_img);
            holder.nameView = convertView.findViewById(R.id.tv_groupmember_name);
            convertView.setTag(holder);
        } else {
            holder = (MemberViewHolder) convertView.getTag();
        }
        // Set on every bind so reused cells also keep names on one line.
        holder.nameView.setSingleLine();

        // The tiles are matched from the end, so their positions follow the member count.
        if (role == 0 && position == getCount() - 1) {
            Glide.with(OSWNApplication.getContext())
                    .load(R.mipmap.group_member_manage)
                    .into(holder.avatarView);
            holder.nameView.setText(context.getString(R.string.proj_management_083));
        } else if (role == 0 && position == getCount() - 2) {
            Glide.with(OSWNApplication.getContext())
                    .load(R.mipmap.group_member_invite)
                    .into(holder.avatarView);
            holder.nameView.setText(inviteType == 0 ? context.getString(R.string.proj_management_045)
                    : context.getString(R.string.proj_management_047));
        } else {
            // The suffix string is appended after the avatar url is normalised.
            Glide.with(OSWNApplication.getContext())
                    .load(MediaUrlUtils.normalizeImageUrl(members.get(position).getAvatar())
                            + "?imageMogr2/auto-orient/strip|imageView2/1/w/90/h/90")
                    .apply(GlideOptions.AVATAR_OPTIONS)
                    .into(holder.avatarView);
            holder.nameView.setText(members.get(position).getNickname());
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the two tiles do nothing until setActionListener is called; member cells
                // always open that member's page.
                if (role == 0) {
                    if (position == getCount() - 1) {
                        if (memberActionListener != null) {
                            memberActionListener.onManageClick();
                        }
                    } else if (position == getCount() - 2) {
                        if (memberActionListener != null) {
                            memberActionListener.onInviteClick();
                        }
                    } else {
                        AppRouter.openUserCenter(members.get(position).getUserId());
                    }
                } else {
                    AppRouter.openUserCenter(members.get(position).getUserId());
                }
            }
        });
        return convertView;
    }

    /**
     * Can be set after the grid is shown, because clicks read the field when they happen.
     */
    public void setActionListener(ManagerActionListener listener) {
        this.memberActionListener = listener;
    }

    private static class MemberViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
    }

}
