/*
 * Fills a RecyclerView of group participants on top of LoadMoreRecyclerAdapter. Each item is
 * either a bound-student row (type 1) with its own nested member list or a single-member row.
 * getItemViewType returns the item's type, createItemViewHolder picks the layout from it, and
 * bindItem dispatches on that same type, so the holder casts match. The mode set by setMode
 * decides at bind time which controls appear: mode 1 adds checkboxes whose toggles report the
 * all-selected state to an AllSelectListener, and mode 2 shows each member's operation time and
 * status. setGroupInfo supplies the group id and permissions that the child adapters and status
 * lookups read.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.group.GroupActorInfoItemBean;
import com.renmevik.oswn_android.bean.response.group.GroupNoticeUserItemBean;
import com.renmevik.oswn_android.ui.activity.group.GroupClassApplyActivity;
import com.renmevik.oswn_android.utils.DateUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GroupActorUserListAdapter extends LoadMoreRecyclerAdapter<GroupActorInfoItemBean> implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory {

    /**
     * Display mode, read on every bind: 1 means selection with checkboxes and 2 means operation
     * status. It defaults to 0, and values other than 0, 1 and 2 skip the mode-specific setup.
     */
    private int mode3;
    private String groupId;
    /**
     * isAdmin and role are passed to each child adapter and to getStatusFrom in mode 2.
     */
    private boolean isAdmin;
    private int role;
    /**
     * Created only by setMode(1); otherwise it stays null.
     */
    private List<GroupActorInfoItemBean> checkedBeans;
    /**
     * Optional; every selection toggle checks it for null before notifying.
     */
    private AllSelectListener allSelectListener;
    private SearchListener searchListener;
    /**
     * Set from the constructor's type argument and passed unchanged to GroupClassApplyActivity
     * when the header is tapped.
     */
    private String classId;

    /**
     * Registering itself as the extra view factory makes the base class call createExtraViewHolder
     * and bindExtraViewHolder for the header.
     */
    public GroupActorUserListAdapter(Context context, int status ,String type) {
        super(context, status);
        this.setExtraViewCreator(this);
        this.classId=type;
    }

    @Override
    public int getItemViewType(int position) {
        // The base class's -1 and -2 types are returned before any items lookup, so those
        // positions never index the list.
        int type = super.getItemViewType(position);
        if (type == -2 || type == -1) {
            return type;
        }
        if (mode == 3) {
            // 模式3时列表前面多了一个头部位置
            position -= 1;
        }
        // For example, with the header shift, adapter position 1 reads items.get(0) and returns
        // that item's type.
        return items.get(position).getType();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the bound-student layout; every other type, including 0 or unknown values,
        // gets the single-member layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_group_actor_user_list, parent, false);
            return new ContentBindViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_group_actor_single, parent, false);
            return new ContentViewHolder(v);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, GroupActorInfoItemBean item, int position) {
        // This is the same type getItemViewType returned for the position, so the cast matches the
        // holder that createItemViewHolder built.
        if (item.getType() == 1) {//绑定关系
            bindBindItem((ContentBindViewHolder) viewHolder, item, position);
        } else {
            bindSingleItem((ContentViewHolder) viewHolder, item, position);
        }
    }

    /**
     * Every header row opens the class application screen for classId when tapped.
     */
    @Override
    public void bindExtraViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((HeaderViewHolder) viewHolder).mHeader.setOnClickListener(this::openClassApply);
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.header_fragment_bind_item, parent, false);
        return new HeaderViewHolder(v);
    }

    /**
     * Holders are recycled, so each mode branch sets visibility and the name's left margin
     * explicitly rather than relying on an earlier binding.
     */
    private void bindBindItem(ContentBindViewHolder bindHolder, GroupActorInfoItemBean item, int position) {
        if (mode3 == 0) {
            bindHolder.mIvArrow.setVisibility(View.GONE);
            bindHolder.mIvCheck.setVisibility(View.GONE);
            bindHolder.mStatus.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) bindHolder.studentName.getLayoutParams()).leftMargin = DensityUtils.dpToPx(16.0F);
            // Changing the LayoutParams field in place does not schedule a layout, hence
            // requestLayout. The cast above requires the name's parent to be a RelativeLayout.
            bindHolder.studentName.requestLayout();
        } else if (mode3 == 1) {
            bindHolder.mStatus.setVisibility(View.GONE);
            bindHolder.mIvArrow.setVisibility(View.VISIBLE);
            bindHolder.mIvCheck.setVisibility(View.VISIBLE);
            bindHolder.mIvCheck.setBackgroundResource(R.drawable.invite_member_checkbox);
            ((RelativeLayout.LayoutParams) bindHolder.studentName.getLayoutParams()).leftMargin = DensityUtils.dpToPx(0.0F);
            bindHolder.studentName.requestLayout();
            bindHolder.mIvCheck.setSelected(item.isSelect());
            // Tapping the title row flips this item's selection and reports the all-selected
            // state.
            bindHolder.mBindMainName.setOnClickListener(v -> onBindMainClick(bindHolder, item, position, v));
            // Each mode-1 bind starts with the child list collapsed; the arrow expands it.
            bindHolder.studentChildItem.setVisibility(View.GONE);
            bindHolder.mIvArrow.setOnClickListener(v -> toggleChildList(bindHolder, v));
        } else if (mode3 == 2) {
            bindHolder.mIvArrow.setVisibility(View.GONE);
            bindHolder.mIvCheck.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) bindHolder.studentName.getLayoutParams()).leftMargin = DensityUtils.dpToPx(16.0F);
            bindHolder.studentName.requestLayout();
            bindHolder.mStatus.setVisibility(View.GONE);
        }
        bindHolder.studentName.setText(item.getStudentName());
        // A new layout manager and child adapter are built on every bind, so the nested list shows
        // this item's members with the current mode and group info.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bindHolder.studentChildItem.setLayoutManager(linearLayoutManager);
        GroupActorUserItemChildAdapter childAdapter = new GroupActorUserItemChildAdapter(item.getMembers());
        childAdapter.setDisplayMode(mode3);
        childAdapter.setGroupInfo(groupId, isAdmin, role);
        bindHolder.studentChildItem.setAdapter(childAdapter);
    }

    private void bindSingleItem(ContentViewHolder singleHolder, GroupActorInfoItemBean item, int position) {
        // Only the first member is shown, so an empty members list throws
        // IndexOutOfBoundsException at the first get(0).
        List<GroupActorInfoItemBean.MembersBean> members = item.getMembers();
        ImageLoader.load(members.get(0).getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/68/h/68" ,
                singleHolder.mCivIcon);
        singleHolder.mTvName.setText(item.getMembers().get(0).getNickname());
        // Time, look-from link and admin tip are hidden first so a recycled row does not keep them
        // from another mode; the branches below show again what they need.
        singleHolder.mTime.setVisibility(View.GONE);
        singleHolder.mLookFrom.setVisibility(View.GONE);
        singleHolder.mAdminTip.setVisibility(View.GONE);
        if (mode3 == 1) {
            singleHolder.mIvArrowAndCheck.setSelected(item.isSelect());
            singleHolder.mIvArrowAndCheck.setBackgroundResource(R.drawable.invite_member_checkbox);
            // The row is fixed at 50dp and the icon container at 49dp; the params are set back and
            // a layout is requested so the heights take effect.
            ViewGroup.LayoutParams params = singleHolder.mllItem.getLayoutParams();
            params.height = DensityUtils.dpToPx(50.0F);
            singleHolder.mllItem.setLayoutParams(params);
            singleHolder.mllItem.requestLayout();
            ViewGroup.LayoutParams layoutParams = singleHolder.mUserIc.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(49.0F);
            singleHolder.mUserIc.setLayoutParams(layoutParams);
            singleHolder.mUserIc.requestLayout();
            singleHolder.mllItem.setOnClickListener(v -> onSingleItemClick(singleHolder, item, position, v));
        } else if (mode3 == 0) {
            // The admin tip appears only for identityType 2.
            singleHolder.mAdminTip.setVisibility(members.get(0).getIdentityType() == 2 ? View.VISIBLE : View.GONE);
            singleHolder.mIvArrowAndCheck.setVisibility(View.GONE);
        } else if (mode3 == 2) {
            // An isOper of 0 hides time and link; any other value shows the formatted operTime and
            // a status built from isAdmin and role.
            if (item.getMembers().get(0).getIsOper() == 0) {
                singleHolder.mTime.setVisibility(View.GONE);
                singleHolder.mLookFrom.setVisibility(View.GONE);
            } else {
                singleHolder.mTime.setVisibility(View.VISIBLE);
                singleHolder.mTime.setText(DateUtils.formatTime(item.getMembers().get(0).getOperTime()));
                singleHolder.mLookFrom.setVisibility(View.VISIBLE);
                GroupNoticeUserItemBean.IsLookFrom statusFrom = item.getMembers().get(0).getStatusFrom(isAdmin, role);
                singleHolder.mStatus.setVisibility(View.VISIBLE);

                singleHolder.mStatus.setText(statusFrom.getValue());
                singleHolder.mStatus.setTextColor(context.getResources().getColor(statusFrom.getTextColor()));
                // The arrow and the click target appear only together, when the status allows
                // viewing. Otherwise the listener is removed so that a recycled row cannot open
                // another member's form.
                singleHolder.mArrows.setVisibility(statusFrom.isLook() ? View.VISIBLE : View.GONE);
                if (statusFrom.isLook()) {
                    singleHolder.mLookFrom.setOnClickListener(v -> openUserNoticeForm(item, v));
                } else {
                    singleHolder.mLookFrom.setOnClickListener(null);
                }
            }
            // Avatar taps in mode 2 open the first member's user center.
            singleHolder.mCivIcon.setOnClickListener(v -> openUserProfile(item, v));
            singleHolder.mCivIcon.setOnClickListener(v -> openUserProfile(item, v));
        }
    }

    /**
     * Pivots go to the arrow's centre so it rotates in place: 90 degrees when expanded, 0 when
     * collapsed. Integer division rounds odd sizes down, so a 25px width gives a pivot of 12.
     */
    private static void toggleChildList(ContentBindViewHolder bindHolder, View v) {
        if (bindHolder.studentChildItem.getVisibility() == View.VISIBLE) {
            bindHolder.studentChildItem.setVisibility(View.GONE);
            bindHolder.mIvArrow.setPivotX(bindHolder.mIvArrow.getWidth() / 2);
            bindHolder.mIvArrow.setPivotY(bindHolder.mIvArrow.getHeight() / 2);
            bindHolder.mIvArrow.setRotation(0f);
        } else {
            bindHolder.studentChildItem.setVisibility(View.VISIBLE);
            bindHolder.mIvArrow.setPivotX(bindHolder.mIvArrow.getWidth() / 2);
            bindHolder.mIvArrow.setPivotY(bindHolder.mIvArrow.getHeight() / 2);
            bindHolder.mIvArrow.setRotation(90f);
        }
    }

    /**
     * The flag is flipped on the item itself, so the next bind restores it through isSelect after
     * recycling.
     */
    private void toggleBindSelect(ContentBindViewHolder bindHolder, GroupActorInfoItemBean item, int position) {
        boolean isSelect = item.isSelect();
        item.setSelect(!isSelect);
        bindHolder.mIvCheck.setSelected(item.isSelect());
        if (item.isSelect()) {
            // Scans every item of both types and does not stop early; with three items of which
            // two were selected, selecting the third reports true.
            boolean isAllSelect = true;
            for (GroupActorInfoItemBean bean : items) {
                if (!bean.isSelect()) {
                    isAllSelect = false;
                }
            }
            if (allSelectListener != null) {
                allSelectListener.onAllSelect(isAllSelect);
            }
        } else {
            // Deselecting always reports false without scanning, since this item is now
            // unselected.
            if (allSelectListener != null) {
                allSelectListener.onAllSelect(false);
            }
        }
    }

    /**
     * Same flow as toggleBindSelect, but it updates the single row's checkbox.
     */
    private void toggleSingleSelect(ContentViewHolder singleHolder, GroupActorInfoItemBean item, int position) {
        boolean isSelect = item.isSelect();
        item.setSelect(!isSelect);
        singleHolder.mIvArrowAndCheck.setSelected(item.isSelect());
        if (item.isSelect()) {
            boolean isAllSelect = true;
            for (GroupActorInfoItemBean bean : items) {
                if (!bean.isSelect()) {
                    isAllSelect = false;
                }
            }
            if (allSelectListener != null) {
                allSelectListener.onAllSelect(isAllSelect);
            }
        } else {
            if (allSelectListener != null) {
                allSelectListener.onAllSelect(false);
            }
        }
    }

    private void onBindMainClick(ContentBindViewHolder bindHolder, GroupActorInfoItemBean item, int position, View v) {
        toggleBindSelect(bindHolder, item, position);
    }

    private void onSingleItemClick(ContentViewHolder singleHolder, GroupActorInfoItemBean item, int position, View v) {
        toggleSingleSelect(singleHolder, item, position);
    }

    /**
     * Passes the group id and the first member's nickname and user id to a screen that
     * ActivityRouter starts by its relative class name.
     */
    private void openUserNoticeForm(GroupActorInfoItemBean item, View v) {
        Intent intent = new Intent();
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_user_old_name", item.getMembers().get(0).getNickname());
        intent.putExtra("group_user_old_id", item.getMembers().get(0).getUserId());
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeUserSingleForm", intent);
    }

    /**
     * Needs only the item, so it is static; it opens the first member's user center.
     */
    private static void openUserProfile(GroupActorInfoItemBean item, View v) {
        AppRouter.openUserCenter(item.getMembers().get(0).getUserId());
    }

    private void openClassApply(View v) {
        GroupClassApplyActivity.startClassApplyActivity(classId);
    }

    /**
     * Only stores the mode; rows already on screen keep their old layout until they are bound
     * again.
     */
    public void setMode(int mode) {
        this.mode3 = mode;
        if (mode == 1) {
            checkedBeans = new ArrayList<>();
        }
    }

    /**
     * These values are read at bind time, by each new child adapter and by mode-2 status lookups,
     * so rows bound earlier keep the old ones.
     */
    public void setGroupInfo(String groupId, boolean isAdmin, int role) {
        this.groupId = groupId;
        this.isAdmin = isAdmin;
        this.role = role;
    }

    public void setAllSelectListener(AllSelectListener allSelectListener) {
        this.allSelectListener = allSelectListener;
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Holder for type-1 rows; ButterKnife.bind fills the fields below through the matching binder
     * class.
     */
    public static class ContentBindViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_student_name)
        TextView studentName;
        @BindView(R.id.rl_item_child_item)
        RecyclerView studentChildItem;
        @BindView(R.id.iv_item_arrow)
        ImageView mIvArrow;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;
        @BindView(R.id.tv_status)
        TextView mStatus;
        @BindView(R.id.rl_bind_main_title)
        RelativeLayout mBindMainName;

        public ContentBindViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for single-member rows; mIvArrowAndCheck serves as the checkbox in mode 1.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_member_header)
        CircleImageView mCivIcon;
        @BindView(R.id.tv_member_name)
        TextView mTvName;
        @BindView(R.id.tv_member_date)
        TextView mTvData;
        @BindView(R.id.iv_arrow)
        ImageView mIvArrowAndCheck;
        @BindView(R.id.tv_item_admin_tip)
        TextView mAdminTip;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_status)
        TextView mStatus;
        @BindView(R.id.im_back_arrows)
        ImageView mArrows;
        @BindView(R.id.ll_onclick_from_data)
        LinearLayout mLookFrom;
        @BindView(R.id.ll_single_item)
        LinearLayout mllItem;
        @BindView(R.id.rl_user_ic)
        RelativeLayout mUserIc;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the header row that createExtraViewHolder inflates.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_header)
        RelativeLayout mHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a search header row; construction fills mEdSearch.
     */
    public static class HeaderNoticeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.et_search)
        EditText mEdSearch;

        public HeaderNoticeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //全选
    public interface AllSelectListener {
        /**
         * Receives true only when every item is selected after a toggle, and false otherwise.
         */
        void onAllSelect(boolean b);
    }

    //搜索
    public interface SearchListener {
        void onSearchName(List<GroupActorInfoItemBean> list);

        void onALLSearch();
    }
}
