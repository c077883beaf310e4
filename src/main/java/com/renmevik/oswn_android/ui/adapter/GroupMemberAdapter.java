/*
 * Fills an adapter view with group members, each shown as a round avatar with a name, plus one
 * extra last cell that shows a down-arrow drawable. getCount reports one more than the member
 * list, and getView treats the final position as the arrow cell. Every other position has its
 * avatar loaded from the member's icon through Glide.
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
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;

import java.util.List;

/**
 * 群内的成员adapter
 */
public class GroupMemberAdapter extends BaseAdapter {
    private Context context;
    private List<ProfessionTypeEntity> groups;
    /**
     * Obtained from the context's system service in the constructor.
     */
    LayoutInflater inflater;

    public GroupMemberAdapter(Context context, List<ProfessionTypeEntity> groups) {
        this.context = context;
        this.groups = groups;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // One extra trailing item shows the expand arrow
    @Override
    public int getCount() {
        // For example, 3 members give a count of 4: positions 0 to 2 are members and position 3 is
        // the arrow.
        return groups.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new GroupViewHolder();
            view = inflater.inflate(R.layout.item_group_data, parent, false);
            holder.avatar = (CircleImageView) view.findViewById(R.id.civ_grouplist_img);
            holder.nameText = (TextView) view.findViewById(R.id.tv_groupmember_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) convertView.getTag();
        }
        // Single-line mode is set again on each bind, whether the view is new or recycled.
        holder.nameText.setSingleLine();

        // getCount() - 1 equals groups.size(), which is the one index with no member behind it.
        if (position == getCount() - 1) {
            Glide.with(OSWNApplication.getContext()).load(R.drawable.arrow_down)
                    .into(holder.avatar);
        } else {
            Glide.with(OSWNApplication.getContext()).load(groups.get(position).getIcon())
                    .into(holder.avatar);
            // Every member cell gets the same fixed text; the entity supplies only the icon.
            holder.nameText.setText("名字");
        }
        return view;
    }

    private static class GroupViewHolder {
        private CircleImageView avatar;
        private TextView nameText;
    }

}
