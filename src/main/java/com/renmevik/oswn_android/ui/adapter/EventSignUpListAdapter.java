/*
 * Shows one row per sign-up entry in a RecyclerView, with avatar, name, an expandable block of
 * filled-in form fields and audit controls. bindItem builds the field texts, restores the block's
 * open or closed height from the entity's extend flag and heightCache, and wires every click
 * handler. expandInfo and collapseInfo animate the block's layout height between zero and a
 * measured, cached height. Pending entries get agree and reject buttons that call the server and
 * update the row on success, and audited entries with changes open a review screen through a
 * sticky EventBus event. The file link fetches entry details, and openAttachment sends the file to
 * a viewer by type.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.EventModifySignUpInfoEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpUserInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.event.EventChangeSignUpInfoActivity;
import com.renmevik.oswn_android.ui.activity.event.FileDisplayActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import json.GsonHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * All rows share heightCache, keyed by entity id, so a block measured once keeps its height across
 * rebinds and recycled holders.
 */
public class EventSignUpListAdapter extends BaseListAdapter<EventSignUpUserInfoEntity> {
    /**
     * Duration in milliseconds of both the expand and the collapse animation.
     */
    private static final int EXPAND_ANIM_TIME = 300;
    /**
     * Read on every bind to size the field texts; while it is 0, each field TextView gets width 0.
     */
    private int itemWidth = 0;
    private boolean extendPending = false;
    /**
     * Maps an entity id to the unconstrained measured pixel height of its field block; filled by
     * expandInfo and collapseInfo and refreshed in bindItem.
     */
    private Map<String, Integer> heightCache = new HashMap<>();

    public EventSignUpListAdapter(AdapterHost host) {
        super(host, 2);
    }

    /**
     * Takes effect only for rows bound afterwards, since widths are applied in bindItem.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_event_sign_up_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holderRaw, final EventSignUpUserInfoEntity entity, int position) {
        final ViewHolder holder = (ViewHolder) holderRaw;
        // A recycled holder may still show the previous row, so the set-top icon and file link
        // start hidden and the field block is emptied before it is rebuilt.
        holder.mIvSetTop.setVisibility(View.GONE);
        holder.mTvName.setText(entity.getNickname());
        ImageLoader.load(entity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80", holder.mCivAvatar);
        holder.mLlUserInfo.removeAllViews();
        holder.tvLookFile.setVisibility(View.GONE);

        // One LayoutParams instance is shared by every field TextView of this row.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int paddingWidth = 0;
        // Example: itemWidth 1080 gives paddingWidth 228, so each field text is 852 pixels wide.
        paddingWidth = (int)(itemWidth * 0.212);

        // Entries whose value is null or empty are skipped, so the block holds one line per filled
        // field, built from name and value by event_067.
        for (int i = 0; i < entity.getEntryInfos().size(); i++) {
            TextView addTextView = new TextView(context);
            addTextView.setTextSize(12);
            addTextView.setWidth(itemWidth - paddingWidth);
            addTextView.setTextColor(context.getResources().getColor(R.color.text_color_666));
            if (!TextUtils.isEmpty(entity.getEntryInfos().get(i).getValue())) {
                addTextView.setText(context.getString(R.string.event_067
                        ,entity.getEntryInfos().get(i).getName(), entity.getEntryInfos().get(i).getValue()));
                addTextView.setLayoutParams(layoutParams);
                holder.mLlUserInfo.addView(addTextView);
            }
        }
        // Only rows whose height is already cached and positive are measured again, replacing the
        // cached value with the height of the texts just built. A zero result or an entity with no
        // entries keeps the old value.
        if (null != heightCache.get(entity.getId()) && heightCache.get(entity.getId()) > 0) {
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.mLlUserInfo.measure(width, height);
            int h = holder.mLlUserInfo.getMeasuredHeight();
            if (h > 0 && entity.getEntryInfos().size() > 0) {
                heightCache.put(entity.getId(), h);
            }
        }

        // The extend flag lives on the entity, so a row that was open comes back open after
        // scrolling; its height is pinned to the cached value when one exists.
        if (entity.isExtend()) {
            if (heightCache.get(entity.getId()) != null) {
                holder.mLlUserInfo.getLayoutParams().height = heightCache.get(entity.getId()) ;
                holder.mLlUserInfo.requestLayout();
            }

            holder.mTvMoreInfo.setText(R.string.proj_management_069);
            holder.mTvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(null,null
                    , context.getResources().getDrawable(R.mipmap.arrow_up_more),null );
            holder.mTvMoreInfo.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
        } else {
            // Height 0 hides the block while its children stay attached, so expandInfo can animate
            // it open later.
            holder.mLlUserInfo.getLayoutParams().height = 0;
            holder.mLlUserInfo.requestLayout();

            holder.mTvMoreInfo.setText(R.string.me_018);
            holder.mTvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(null,null
                    , context.getResources().getDrawable(R.mipmap.arrow_down_more),null );
            holder.mTvMoreInfo.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
        }
        // Name and avatar both open the user center for the entry's user id.
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserCenter(entity.getUserId());
            }
        });
        holder.mCivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserCenter(entity.getUserId());
            }
        });
        extendPending = false;
        holder.mTvMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read before it is flipped at the end of onClick, so a closed row
                // expands and an open one collapses.
                if (!entity.isExtend()) {
                    expandInfo(holder.mLlUserInfo, entity);
                    // Valued entries with other names hide the file link, and the first valued
                    // entry named 附件 shows it and ends the scan. The link therefore ends up
                    // visible exactly when some valued entry has that name.
                    for (int i = 0; i < entity.getEntryInfos().size(); i++) {
                        if (!TextUtils.isEmpty(entity.getEntryInfos().get(i).getValue())) {
                            if (entity.getEntryInfos().get(i).getName().equals("附件")) {
                                holder.tvLookFile.setVisibility(View.VISIBLE);
                                break;
                            }else {
                                holder.tvLookFile.setVisibility(View.GONE);
                            }
                        }
                    }

                    extendPending = false;
                    holder.mTvMoreInfo.setText(R.string.proj_management_069);
                    holder.mTvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(null,null
                            , context.getResources().getDrawable(R.mipmap.arrow_up_more),null );
                    holder.mTvMoreInfo.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
                } else {
                    collapseInfo(holder.mLlUserInfo, entity);
                    holder.tvLookFile.setVisibility(View.GONE);
                    holder.mTvMoreInfo.setText(R.string.me_018);
                    holder.mTvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(null,null
                            , context.getResources().getDrawable(R.mipmap.arrow_down_more),null );
                    holder.mTvMoreInfo.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
                }
                // Flipped even when expandInfo or collapseInfo found no height to animate, so the
                // flag and label can change while the block keeps its current height.
                entity.setExtend(!entity.isExtend());
            }
        });
        // Audit status 0 shows the agree and reject buttons; any other value shows result text
        // instead, event_061 for 1 and event_062 for the rest.
        if (entity.getAuditStatus() == 0) {
            holder.mLlOperateBt.setVisibility(View.VISIBLE);
            holder.mLlOperateTxt.setVisibility(View.GONE);
            holder.mBtDisagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the success callback updates the row. It swaps the buttons for result
                    // text and sets status 2, so a later rebind takes the else branch and shows
                    // event_062.
                    ApiRequests2.rejectEntry(entity.getId()).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest httpRequest, Object result) {
                            holder.mLlOperateBt.setVisibility(View.GONE);
                            holder.mLlOperateTxt.setVisibility(View.VISIBLE);
                            holder.mTvResult.setText(R.string.event_062);
                            entity.setAuditStatus(2);
                        }
                    }).execute();
                }
            });
            holder.mBtAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as reject, but it records status 1 and shows event_061.
                    ApiRequests2.agreeActiEntry(entity.getId()).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest httpRequest, Object result) {
                            holder.mLlOperateBt.setVisibility(View.GONE);
                            holder.mLlOperateTxt.setVisibility(View.VISIBLE);
                            holder.mTvResult.setText(R.string.event_061);
                            entity.setAuditStatus(1);
                        }
                    }).execute();
                }
            });
        } else {
            holder.mLlOperateBt.setVisibility(View.GONE);
            holder.mLlOperateTxt.setVisibility(View.VISIBLE);
            if (1 == entity.getAuditStatus()) {
                holder.mTvResult.setText(R.string.event_061);
            } else {
                holder.mTvResult.setText(R.string.event_062);
            }

            // hasModify 0 hides the change link; any other value shows it and wires the fetch
            // below.
            if (entity.getHasModify() == 0) {
                holder.mTvInfoChange.setVisibility(View.GONE);
            } else {
                holder.mTvInfoChange.setVisibility(View.VISIBLE);
                // The fetched change data is posted on EventBus after starting the activity, which
                // receives it through SignUpInfoEvent with code CODE_SIGN_UP_CHANGE_TO_REVIEW.
                holder.mTvInfoChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApiRequests2.getEntryModify(entity.getId()).setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest httpRequest, Object result) {
                                // The raw result is parsed again from its string form into a
                                // response whose datas is the modification entity, and is then
                                // cast for the event.
                                BaseResponseEntity response = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<EventModifySignUpInfoEntity>>() {
                                }.getType());
                                // 跳转报名信息变更页
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventChangeSignUpInfo");
                                // Sticky events are kept for subscribers that register later, so
                                // the activity started just above can still receive this one once
                                // it registers.
                                EventBus.getDefault().postSticky(new EventChangeSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_CHANGE_TO_REVIEW, (EventModifySignUpInfoEntity) response.getDatas()));
                            }
                        }).execute();
                    }
                });
            }
        }
        // Set on every row whatever its audit status; the link is only visible after an expand
        // finds a valued 附件 entry.
        holder.tvLookFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiRequests2.getActiEntryDetail(entity.getId()).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object response) {
                        // The response is read as a JSONObject, and a missing datas or
                        // attachmentObj ends the call with no effect. A missing attachType comes
                        // back from optString as an empty string, which no branch of
                        // openAttachment matches.
                        JSONObject datas = ((JSONObject) response).optJSONObject("datas");
                        if (datas != null) {
                           JSONObject attachmentObj = datas.optJSONObject("attachmentObj");
                          if (attachmentObj != null){
                              String attachType = attachmentObj.optString("attachType");
                              String attachUrl = attachmentObj.optString("attachUrl");
                              // 附件处理
                              openAttachment(attachType,attachUrl);
                          }
                        }
                    }
                }).execute();
            }
        });
    }


    /**
     * 展开条目,展示需补充的信息
     */
    private void expandInfo(final LinearLayout view, final EventSignUpUserInfoEntity entity) {
        // 已经计算过高度, 重新计算没有用
        if (heightCache.get(entity.getId()) != null) {
            // Animates the layout height from 0 up to the cached value over EXPAND_ANIM_TIME,
            // requesting a layout on every frame.
            ValueAnimator animator = ValueAnimator.ofInt(0, heightCache.get(entity.getId()));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.getLayoutParams().height = (int) animation.getAnimatedValue();
                    view.requestLayout();
                }
            });
            animator.setDuration(EXPAND_ANIM_TIME);
            animator.start();
        } else {
            // UNSPECIFIED specs let the block report its full content height even while its layout
            // height is 0.
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(width, height);
            int h = view.getMeasuredHeight();
            // With a zero height or no entries, nothing is cached and nothing animates, so the
            // block keeps its current height.
            if (h > 0 && entity.getEntryInfos().size() > 0) {
                heightCache.put(entity.getId(), h);
                ValueAnimator animator = ValueAnimator.ofInt(0, heightCache.get(entity.getId()));
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        view.getLayoutParams().height = (int) animation.getAnimatedValue();
                        view.requestLayout();
                    }
                });
                animator.setDuration(EXPAND_ANIM_TIME);
                animator.start();
            }
        }
    }

    /**
     * Reverse of expandInfo: animates from the cached height down to 0, measuring and caching
     * first when no height is known. Example: a cached 240 runs from 240 to 0 over 300 ms.
     */
    private void collapseInfo(final LinearLayout view, final EventSignUpUserInfoEntity entity) {
        if(null != heightCache.get(entity.getId())){
            ValueAnimator animator = ValueAnimator.ofInt(heightCache.get(entity.getId()), 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.getLayoutParams().height = (int) animation.getAnimatedValue();
                    view.requestLayout();
                }
            });
            animator.setDuration(EXPAND_ANIM_TIME);
            animator.start();
        } else {
            int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(width, height);
            int h = view.getMeasuredHeight();
            // Same guard as expandInfo: a zero measurement or an empty entry list skips both
            // caching and animation.
            if (h > 0 && entity.getEntryInfos().size() > 0){
                heightCache.put(entity.getId(), h);
                ValueAnimator animator = ValueAnimator.ofInt(heightCache.get(entity.getId()), 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        view.getLayoutParams().height = (int) animation.getAnimatedValue();
                        view.requestLayout();
                    }
                });
                animator.setDuration(EXPAND_ANIM_TIME);
                animator.start();
            }

        }
    }
    /**
     * Types match case-sensitively: document types only in lower case, images in all-lower or
     * all-upper case, and mp4 in three spellings. For example, Pdf or gif opens nothing. Every
     * branch passes the URL through normalizeImageUrl first.
     */
    private void openAttachment(String attachType,String attachUrl){
        if (attachType.equals("doc") || attachType.equals("docx")) {
            FileDisplayActivity.actionStart(context,MediaUrlUtils.normalizeImageUrl(attachUrl),"",attachType);
        }else if (attachType.equals("xlsx") || attachType.equals("xls")){
            FileDisplayActivity.actionStart(context,MediaUrlUtils.normalizeImageUrl(attachUrl),"",attachType);
        }else if (attachType.equals("pdf")){
            FileDisplayActivity.actionStart(context,MediaUrlUtils.normalizeImageUrl(attachUrl),"",attachType);
        }else if (attachType.equals("ppt") || attachType.equals("pptx")) {
            FileDisplayActivity.actionStart(context,MediaUrlUtils.normalizeImageUrl(attachUrl),"",attachType);
        }else if (attachType.equals("jpg") || attachType.equals("jpeg")|| attachType.equals("png")
                || attachType.equals("JPG") || attachType.equals("JPEG")|| attachType.equals("PNG")) {
            ImageGalleryActivity.show(context, MediaUrlUtils.normalizeImageUrl(attachUrl));
        }else if (attachType.equals("mp4") || attachType.equals("Mp4")|| attachType.equals("MP4")) {
            playVideo(MediaUrlUtils.normalizeImageUrl(attachUrl));
        }
    }

    /**
     * Starts the full-screen player with the URL and an empty title.
     */
    private void playVideo(String url) {
        Intent intent = new Intent(context, FullVideoPlayActivity.class);
        intent.putExtra(FullVideoPlayActivity.KEY_URL, url);
        intent.putExtra(FullVideoPlayActivity.KEY_TITLE, "");
        context.startActivity(intent);
    }


    /**
     * ButterKnife.bind in the constructor fills these fields through the matching binding class,
     * which assigns them directly, so they are not private.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_civ_avatar)
        CircleImageView mCivAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_more_info)
        TextView mTvMoreInfo;
        @BindView(R.id.ll_operate_bt)
        LinearLayout mLlOperateBt;
        @BindView(R.id.ll_operate_txt)
        LinearLayout mLlOperateTxt;
        @BindView(R.id.tv_result)
        TextView mTvResult;
        @BindView(R.id.tv_info_change)
        TextView mTvInfoChange;
        @BindView(R.id.bt_disagree)
        Button mBtDisagree;
        @BindView(R.id.bt_agree)
        Button mBtAgree;
        @BindView(R.id.ll_user_info)
        LinearLayout mLlUserInfo;
        @BindView(R.id.iv_set_top)
        ImageView mIvSetTop;
        @BindView(R.id.tv_look_file)
        TextView tvLookFile;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the total and passed count TextViews, bound in the same way as ViewHolder.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_total_count)
        TextView mTvCount;
        @BindView(R.id.tv_pass_count)
        TextView mTvPassCount;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Toggle listener that works like the inline one in bindItem, keeping the entity and the views
     * it changes as fields.
     */
    private class ExpandClickListener implements View.OnClickListener {
        private EventSignUpUserInfoEntity entity;
        private LinearLayout infoLayout;
        private TextView moreInfoView;
        private TextView lookFileView;
        private boolean hasAttachment;

        public ExpandClickListener(EventSignUpUserInfoEntity entity, LinearLayout infoLayout
                , TextView moreInfoView, TextView fileView, boolean hasAttachment) {
            super();
            this.entity = entity;
            this.infoLayout = infoLayout;
            this.moreInfoView = moreInfoView;
            this.lookFileView = fileView;
            this.hasAttachment =  hasAttachment;
        }

        @Override
        public void onClick(View v) {
            // The flag is read before the flip at the end, as in the inline listener.
            if (entity.isExtend()) {
                collapseInfo(infoLayout, entity);
                lookFileView.setVisibility(View.GONE);
                moreInfoView.setText(R.string.me_018);
                moreInfoView.setCompoundDrawablesWithIntrinsicBounds(null,null
                        , context.getResources().getDrawable(R.mipmap.arrow_down_more),null );
                moreInfoView.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
            } else {
                expandInfo(infoLayout, entity);
                for (int i = 0; i < entity.getEntryInfos().size(); i++) {
                    if (!TextUtils.isEmpty(entity.getEntryInfos().get(i).getValue())) {
                        if(entity.getEntryInfos().get(i).getName().equals("附件")){
                            hasAttachment = true;
                        }
                    }
                }
                if (hasAttachment){
                    lookFileView.setVisibility(View.VISIBLE);
                }
                // Reset after each expand, so a true value passed to the constructor forces the
                // file link on only the first expand.
                hasAttachment = false;
                moreInfoView.setText(R.string.proj_management_069);
                moreInfoView.setCompoundDrawablesWithIntrinsicBounds(null,null
                        , context.getResources().getDrawable(R.mipmap.arrow_up_more),null );
                moreInfoView.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
            }
            entity.setExtend(!entity.isExtend());
        }
    }

}
