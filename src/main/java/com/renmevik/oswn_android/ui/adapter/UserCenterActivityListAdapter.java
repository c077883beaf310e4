/*
 * Turns CommonActivityEntity items into activity cards on a user's page and offers pin, unpin,
 * delete and cancel actions from each card's menu. bindItem fills the image, dates, counts, one
 * sponsor row and the title. By mode, it calls bindStatusView or bindRoleView to set a badge and
 * wire the more button. The resulting badge visibility then decides the gap view and how far the
 * title is padded. Menu clicks run through showActionMenu to setTop, cancelTop, or
 * handleMenuAction and a confirm dialog whose request removes the item on success.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.CommonActivityEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;

public class UserCenterActivityListAdapter extends BaseListAdapter<CommonActivityEntity> {

    /**
     * Owner of the listed activities, compared with the session user in bindStatusView. It must be
     * set through setUserId before rows bind in modes 1, 3 or 4, or equals is called on null and
     * throws.
     */
    private String userId;

    private boolean moreVisible = true;
    private boolean roleVisible;
    private boolean statusVisible;
    /**
     * Chooses the badge logic in bindItem: 1 and 4 give status, 2 gives role, 3 decides by
     * identityType, and any other value, including the default 0, hides both badges.
     */
    private int mode;
    private boolean editable;
    /**
     * Both widths are overwritten by measurement on every bind and feed only that bind's title
     * padding.
     */
    private int labelWidth;
    private int spacingWidth;
    private Activity activity;

    public UserCenterActivityListAdapter(BaseListAdapter.AdapterHost mAdapterHost) {
        super(mAdapterHost,2);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final CommonActivityEntity entity, int position) {

        // The cast holds because createItemViewHolder returns only ActivityViewHolder instances.
        final ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
        //是否置顶
        if(entity.getIsTop()==1){
            // Both branches set a background, so a recycled row that was pinned does not keep the
            // pinned look.
            activityViewHolder.mLlBg.setBackground(context.getResources()
                    .getDrawable(R.drawable.item_list_top_bg));
        }else {
            activityViewHolder.mLlBg.setBackground(context.getResources()
                    .getDrawable(R.drawable.item_list_bg));
        }
        // Only actStatusNew 2 shows this label; other values set text but hide it. bindStatusView
        // can hide it again for statuses 2 and 4.
        activityViewHolder.mTvActivityStatus.setText(entity.getActStatusNew()==2?context.getString(R.string.event_019):context.getString(R.string.event_020));
        activityViewHolder.mTvActivityStatus.setVisibility(entity.getActStatusNew()==2? View.VISIBLE :View.GONE);
        if(entity.getActStatusNew()==2){
            moreVisible = true;
        }
        if(entity.getActPicUrl() != null && ! TextUtils.isEmpty(entity.getActPicUrl())){
            // Images under this path load as normalized, with no processing query.
            if (entity.getActPicUrl().contains("/activity-top-img/")) {
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(entity.getActPicUrl())).apply(GlideOptions.DEFAULT_OPTIONS).into(activityViewHolder.mIvActivityBg);
            } else {
                // Other uploads get a processing query appended that auto-orients, strips metadata
                // and requests a 700 by 414 size.
                Glide.with(context).load(MediaUrlUtils.normalizeImageUrl(entity.getActPicUrl()) +"?imageMogr2/auto-orient/strip|imageView2/1/w/700/h/414").apply(GlideOptions.DEFAULT_OPTIONS).into(activityViewHolder.mIvActivityBg);
            }
        }else{
            // An absent or empty picture URL falls back to the bundled default image, which also
            // replaces any image left from a recycled row.
            Glide.with(context).load(R.mipmap.event_default).into(activityViewHolder.mIvActivityBg);
        }
        // The time row is hidden when startTime is 0 or less, but its text is still formatted.
        // SimpleDateFormat.format reads each long as epoch milliseconds.
        activityViewHolder.mLlTimeLable.setVisibility(entity.getStartTime() > 0 ? View.VISIBLE : View.GONE);
        activityViewHolder.mTvActivityTime.setText(context.getString(R.string.event_024,
                new SimpleDateFormat("yyyy/MM/dd").format(entity.getStartTime()),
                new SimpleDateFormat("yyyy/MM/dd").format(entity.getEndTime())));
        activityViewHolder.mTvActorNum.setText(String.valueOf(entity.getEntryCount()));
        activityViewHolder.mTvReadNum.setText(ChineseNumberFormatter.toWanNotation(entity.getReadNum()));
        // Previous sponsor rows are removed first, so a recycled row keeps none of its old
        // sponsors.
        activityViewHolder.mLlGroup.removeAllViews();
        // A null list leaves the group empty. With one or more sponsors, the else branch adds a
        // single trimmed row for the first one. An empty list adds nothing, because the first loop
        // runs zero times.
        if(entity.getSponsorList() != null){
            int size = entity.getSponsorList().size();
            if(size < 1){
                for(int i =0;i<size;i++){
                    // Inflated with attachToRoot false so the group's layout params apply, then
                    // attached explicitly by addView.
                    View itemView = LayoutInflater.from(context).inflate(R.layout.event_time_item, activityViewHolder.mLlGroup, false);
                    TextView tvName = itemView.findViewById(R.id.tv_activity_group);
                    ImageView imgIcon = itemView.findViewById(R.id.iv_icon);
                    tvName.setText(entity.getSponsorList().get(i).trim());
                    activityViewHolder.mLlGroup.addView(itemView);
                }
            }else{
                for(int i =0;i<1;i++){
                    View itemView = LayoutInflater.from(context).inflate(R.layout.event_time_item, activityViewHolder.mLlGroup, false);
                    TextView tvName = itemView.findViewById(R.id.tv_activity_group);
                    ImageView imgIcon = itemView.findViewById(R.id.iv_icon);
                    tvName.setText(entity.getSponsorList().get(i).trim());
                    activityViewHolder.mLlGroup.addView(itemView);
                }
            }
        }

        // Borders are applied on every bind, before the branch below sets colors and visibility.
        activityViewHolder.mStvRole.applyBorder();
        activityViewHolder.mStvStatus.applyBorder();
        switch (mode) {
            case 1:
            case 4:
                bindStatusView(entity, activityViewHolder);
                break;
            case 2://只显示角色 不显示状态
                bindRoleView(entity, activityViewHolder);
                break;
            case 3:
                // Mode 3 treats identityType 0 as the user's own activity and shows status. Any
                // other identity shows the role badge.
                if (entity.getIdentityType() == 0) {
                    bindStatusView(entity, activityViewHolder);
                } else {
                    bindRoleView(entity, activityViewHolder);
                }
                break;
            default:
                // Unknown modes hide both badges, which makes the gap and title padding below
                // collapse.
                activityViewHolder.mStvRole.setVisibility(View.GONE);
                activityViewHolder.mStvStatus.setVisibility(View.GONE);
                roleVisible = false;
                statusVisible = false;
                break;
        }
        // These ints shadow the boolean fields of the same names and read the actual view
        // visibilities after the badge methods have run.
        int statusVisible=activityViewHolder.mTvActivityStatus.getVisibility();
        int sVisible=activityViewHolder.mStvStatus.getVisibility();
        int roleVisible=activityViewHolder.mStvRole.getVisibility();
        // Traced through all four checks, the gap ends up visible only when the status label is
        // visible and at least one of the two badges is. With the label hidden, the gap is always
        // hidden.
        if(statusVisible==View.VISIBLE && sVisible!=View.VISIBLE && roleVisible!=View.VISIBLE ){
            activityViewHolder.viewGap.setVisibility(View.GONE);
        }else{
            activityViewHolder.viewGap.setVisibility(View.VISIBLE);
        }
        if((statusVisible!=View.VISIBLE) && sVisible==View.VISIBLE){
            activityViewHolder.viewGap.setVisibility(View.GONE);
        }else{
            activityViewHolder.viewGap.setVisibility(View.VISIBLE);
            if(statusVisible==View.VISIBLE && sVisible!=View.VISIBLE && roleVisible!=View.VISIBLE ){
                activityViewHolder.viewGap.setVisibility(View.GONE);
            }
        }
        if((statusVisible!=View.VISIBLE) && roleVisible==View.VISIBLE){
            activityViewHolder.viewGap.setVisibility(View.GONE);
        }else{
            activityViewHolder.viewGap.setVisibility(View.VISIBLE);
            if(statusVisible==View.VISIBLE && sVisible!=View.VISIBLE && roleVisible!=View.VISIBLE ){
                activityViewHolder.viewGap.setVisibility(View.GONE);
            }
            if((statusVisible!=View.VISIBLE) && sVisible==View.VISIBLE){
                activityViewHolder.viewGap.setVisibility(View.GONE);
            }
        }
        // With nothing visible on the label row, the gap is hidden.
        if(statusVisible!=View.VISIBLE && sVisible!=View.VISIBLE && roleVisible!=View.VISIBLE ) {
            activityViewHolder.viewGap.setVisibility(View.GONE);
        }
        // UNSPECIFIED gives each view its natural width even when the row has not been laid out
        // yet.
        int go = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        activityViewHolder.mLlLabel.measure(go,go);
        labelWidth = activityViewHolder.mLlLabel.getMeasuredWidth();
        activityViewHolder.mtvSpacing.measure(go,go);
        spacingWidth = activityViewHolder.mtvSpacing.getMeasuredWidth();
        //用空格在标题前空出标签的宽度
        int spaceCount = labelWidth/spacingWidth;
        StringBuilder sb = new StringBuilder();
        // Because the loop uses <=, it appends spaceCount + 1 spaces, so the 7 from the example
        // above becomes 8 spaces ahead of the name.
        for(int i=0;i<=spaceCount;i++){
            sb.append(" ");
        }
        // When no label is showing, the padding is cleared and the name starts flush.
        if(statusVisible!=View.VISIBLE && sVisible!=View.VISIBLE && roleVisible!=View.VISIBLE ) {
            sb.delete(0,sb.length());
        }
        sb.append(entity.getActName());
        activityViewHolder.mTvActivityName.setText(sb);

        //显示标签
        if (TextUtils.isEmpty(entity.getAppName())) {
            // The source row is hidden for a null or empty app name and shown with that name
            // otherwise.
            activityViewHolder.llSmallProgramSource.setVisibility(View.GONE);
        } else {
            activityViewHolder.llSmallProgramSource.setVisibility(View.VISIBLE);
            activityViewHolder.tvSmallProgramSource.setText(entity.getAppName());
        }
    }

    /**
     * Pins locally only after the server accepts. The entity is flagged, moved to index 0 of items
     * and the whole list redrawn, so the card jumps to the top.
     */
    private void setTop(final CommonActivityEntity activityEntity, final int type){
        ApiRequests2.setPersonActiInfoTop(activityEntity.getId(),type).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                activityEntity.setIsTop(1);
                // Removing before inserting keeps a single copy of the entity in items.
                items.remove(activityEntity);
                items.add(0,activityEntity);
                notifyDataSetChanged();
                ToastUtils.showToastRes(R.string.tip_009);
            }
        }).execute();
    }

    /**
     * Unlike setTop, this leaves items untouched and instead posts event CODE_USER_ACTIVITY_UNPINNED, so whoever handles
     * that event must refresh the order.
     */
    private void cancelTop(String id, final int type){
        // isTop is not changed here, so until the event handler reloads the list, the card's menu
        // still offers unpinning.
        ApiRequests2.setActiInfoTop(id,type).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_USER_ACTIVITY_UNPINNED));
                ToastUtils.showToastRes(R.string.tip_008);
            }
        }).execute();
    }

    private void measureLabelWidths(LinearLayout layout, TextView spacingView) {
        labelWidth = layout.getWidth();
        spacingWidth = spacingView.getWidth();
    }

    /**
     * Shows a status badge only when userId equals the session user. For anyone else both badges
     * stay hidden and mLlMore is left as it was.
     */
    private void bindStatusView(final CommonActivityEntity entity, final ActivityViewHolder holder) {
        holder.mStvRole.setVisibility(View.GONE);
        roleVisible = false;
        if (userId.equals(SessionManager.getInstance().getUserId())) {//是否是自己模块
            // Starts hidden; only statuses 2 and 4 below make it visible again.
            holder.mStvStatus.setVisibility(View.GONE);
            statusVisible = false;
            int statusRes = 0;
            int status = entity.getStatus();
            switch (status) {
                // Statuses 2 and 4 show an orange badge and hide the actStatusNew label, which in
                // turn hides the gap.
                case 2:
                    statusRes = R.string.event_034;
                    holder.mStvStatus.setColor(context.getResources().getColor(R.color.color_event_org));
                    holder.mStvStatus.setTextColor_(context.getResources().getColor(R.color.color_event_org));
                    holder.mStvStatus.setVisibility(View.VISIBLE);
                    statusVisible = true;
                    holder.mTvActivityStatus.setVisibility(View.GONE);
                    moreVisible = false;
                    break;
                // Statuses 3 and 5 receive text and color, but nothing here sets the badge
                // visible.
                case 3:
                    statusRes = R.string.event_035;
                    holder.mStvStatus.setColor(context.getResources().getColor(R.color.text_color_999));
                    holder.mStvStatus.setTextColor_(context.getResources().getColor(R.color.text_color_999));
                    break;
                case 4:
                    statusRes = R.string.event_036;
                    holder.mStvStatus.setColor(context.getResources().getColor(R.color.color_event_org));
                    holder.mStvStatus.setTextColor_(context.getResources().getColor(R.color.color_event_org));
                    holder.mStvStatus.setVisibility(View.VISIBLE);
                    statusVisible = true;
                    holder.mTvActivityStatus.setVisibility(View.GONE);
                    moreVisible = false;
                    break;
                case 5:
                    statusRes = R.string.event_039;
                    holder.mStvStatus.setColor(context.getResources().getColor(R.color.color_event_org));
                    holder.mStvStatus.setTextColor_(context.getResources().getColor(R.color.color_event_org));
                    break;
                default:
                    break;
            }
            // An unlisted status leaves statusRes at 0, so the badge is hidden and setText is
            // never called with 0.
            if (statusRes == 0) {
                holder.mStvStatus.setVisibility(View.GONE);
                statusVisible = false;
            } else {
                holder.mStvStatus.setText(statusRes);
            }
            holder.mLlMore.setVisibility(View.VISIBLE);
            holder.mLlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 routes delete to confirmDelete, and delete is offered only while
                    // status is 4.
                    showActionMenu(entity, holder.mLlMore, 0, entity.getStatus() == 4);
                }
            });
        } else {
            holder.mStvStatus.setVisibility(View.GONE);
            statusVisible = false;
        }
    }

    /**
     * Shows the role badge and the more button. The status badge is set visible and then hidden
     * again at the end, so it ends hidden.
     */
    private void bindRoleView(final CommonActivityEntity entity, final ActivityViewHolder holder) {
        holder.mStvRole.setVisibility(View.VISIBLE);
        roleVisible = true;
        holder.mStvRole.setTextColor_(context.getResources().getColor(R.color.color_event_org));
        holder.mStvRole.setColor(context.getResources().getColor(R.color.color_event_org));
        holder.mStvStatus.setVisibility(View.VISIBLE);
        statusVisible = true;
        // identityType 1 picks event_037; any other value picks event_038.
        holder.mStvRole.setText(entity.getIdentityType() == 1 ? R.string.event_037 : R.string.event_038);
        holder.mLlMore.setVisibility(View.GONE);
        // The earlier GONE is immediately overridden; the button always ends visible.
        holder.mLlMore.setVisibility(View.VISIBLE);
        holder.mLlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // identityType becomes the menu type that handleMenuAction switches on. Delete is
                // offered only when auditStatus is 2.
                showActionMenu(entity, v, entity.getIdentityType(), entity.getAuditStatus() == 2);
            }
        });
        holder.mStvStatus.setVisibility(View.GONE);
        statusVisible =false;

    }

    /**
     * Builds a pin or unpin item from the current isTop, and a delete item when hasDel is set. The
     * tags "top" and "del" passed here are the values the click switch matches.
     */
    private void showActionMenu(final CommonActivityEntity entity, View v, final int type, boolean hasDel) {
        String topName="";
        // Only isTop 0 counts as unpinned. Any other value is offered unpinning.
        if(entity.getIsTop()==0){
            topName="置顶";
        }else{
            topName="取消置顶";
        }
        final OptionPopupWindow option = OptionPopupWindow.create(context);
        option.addItem(new OptionPopupWindow.OptionItem(topName, "top", 0, 0));
        if (hasDel) {
            option.addItem(new OptionPopupWindow.OptionItem(context.getString(R.string.common_delete), "del", 0, 0));
        }
        option.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tag = (String) view.getTag();
                switch (tag) {
                    case "top":
                        // isTop is read again at click time, so the action matches the entity's
                        // state when clicked, not when the menu opened.
                        if(entity.getIsTop()==0){
                            setTop(entity,type);
                        }else{
                            cancelTop(entity.getId(),type);
                        }
                        break;
                    case "del":
                        handleMenuAction(type, entity);
                        break;
                }
                // The popup closes after any item, including tags that match neither case.
                option.dismiss();
            }
        });
        option.setAnchorView(v);
        // Anchored to the tapped view, lifted 5 dp and fixed at 100 dp wide; the dp values are
        // converted to pixels for the current screen.
        option.setVerticalOffset(-DensityUtils.dpToPx(5.0F));
        option.setWidth(DensityUtils.dpToPx(100.0F));
        option.show();
    }

    /**
     * Type 0, from status rows, asks to delete. Types 1 and 2, from role rows, ask to cancel. Any
     * other type does nothing.
     */
    private void handleMenuAction(int type, CommonActivityEntity entity) {
        switch (type) {
            case 0:
                confirmDelete(entity);
                break;
            case 1:
            case 2:
                confirmCancel(type,entity);
                break;
        }
    }

    /**
     * Confirms with the activity name in the message. Only a successful response removes the
     * entity from the list; the cancel button sends nothing.
     */
    private void confirmDelete(final CommonActivityEntity entity) {
        DialogUtils.buildAlertDialog(context, context.getString(R.string.common_tip),
                context.getString(R.string.common_confirm), context.getString(R.string.common_cancel),
                context.getString(R.string.event_095, entity.getActName()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keyed by the activity id, unlike confirmCancel, which uses the entry id.
                        ApiRequests2.getActivity(entity.getId()).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                removeItem(entity);
                            }
                        }).execute();
                    }
                }).show();
    }

    private void confirmCancel(final int type,final CommonActivityEntity entity) {
        DialogUtils.buildAlertDialog(context, context.getString(R.string.common_tip),
                context.getString(R.string.common_confirm), context.getString(R.string.common_cancel),
                context.getString(R.string.event_096, entity.getActName()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the entry id together with the role type. The item is removed only
                        // when this request succeeds.
                        ApiRequests2.getEntrys(entity.getEntryId(),type).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                removeItem(entity);
                            }
                        }).execute();
                    }
                }).show();
    }


    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Takes effect on the next bind; rows already on screen keep their badges until redrawn.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_activity_common, parent, false);
        return new ActivityViewHolder(itemView);
    }

    /**
     * Field names must stay in step with the generated binding class, which assigns and clears
     * each field directly.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_activity_bg)
        ImageView mIvActivityBg;
        @BindView(R.id.tv_activity_name)
        TextView mTvActivityName;
        @BindView(R.id.activity_time)
        TextView mTvActivityTime;
        @BindView(R.id.tv_actor_num)
        TextView mTvActorNum;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;
        @BindView(R.id.ll_group)
        LinearLayout mLlGroup;
        @BindView(R.id.tv_activity_status)
        TextView mTvActivityStatus;
        @BindView(R.id.stv_role)
        StatueTextView mStvRole;
        @BindView(R.id.stv_status)
        StatueTextView mStvStatus;
        @BindView(R.id.ll_more)
        LinearLayout mLlMore;
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;
        @BindView(R.id.ll_time_lable)
        LinearLayout mLlTimeLable;
        @BindView(R.id.ll_label)
        LinearLayout mLlLabel;
        @BindView(R.id.tv_spacing)
        TextView mtvSpacing;
        @BindView(R.id.view_gap)
        View viewGap;
        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated field through the generated binding, which throws right away
            // if the layout lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
