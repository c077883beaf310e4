/*
 * Shows the rater sign-ups of an event as a RecyclerView list with one header row, and lets the
 * user approve, reject, pin, unpin or revoke entries and open the change-review or info-completion
 * screens. bindItem fills each row from an EventSignUpUserInfoEntity and picks its controls from
 * the entry's audit status. The click handlers call ApiRequests2, update the same entity object
 * and rebind through notifyDataSetChanged. Each row has an info block that folds open and shut
 * through ExpandClickListener and the animate methods. These share the entity's extend flag and
 * heightCache. setManuscriptAuditIndex should be called before rows bind, because it sets the
 * width of each info line.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.SetRaterTopEntity;
import com.renmevik.oswn_android.bean.response.EventModifySignUpInfoEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpUserInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.event.CompleteRaterInfoActivity;
import com.renmevik.oswn_android.ui.activity.event.EventChangeSignUpInfoActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.TextOptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Also acts as the ExtraViewHolderFactory for its base class. The extra holder it creates and
 * binds is the header with the total and approved counts.
 */
public class EventRaterSignUpListAdapter extends BaseListAdapter<EventSignUpUserInfoEntity> implements LoadMoreRecyclerAdapter.ExtraViewHolderFactory {
    /**
     * This is the base width in pixels for each info line in a row. Each line is given this value
     * less 21.2 percent, so 1000 gives 1000 - (int) 212.0 = 788.
     */
    private int manuscriptAuditIndex = 0;
    /**
     * Maps an entry id to the last measured natural height of its info block. It is filled on the
     * first animated expand, and bindItem refreshes it for ids already present. Expanding and
     * collapsing then animate between 0 and this height without measuring again.
     */
    private Map<String, Integer> heightCache = new HashMap<>();

    public EventRaterSignUpListAdapter(AdapterHost adapterHost) {
        super(adapterHost, 3);
        // Registers this adapter as the factory for the extra view, so the base class calls
        // createExtraViewHolder and bindExtraViewHolder here.
        setExtraViewCreator(this);
    }


    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView attaches the item view itself.
        // Attaching it here as well would add it to the parent twice.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_event_sign_up_list, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final EventSignUpUserInfoEntity data, int position) {
        final ViewHolder holder1 = (ViewHolder) holder;
        holder1.mTvName.setText(data.getNickname());
        ImageLoader.load(data.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/80/h/80", holder1.mCivAvatar);
        // Holders are recycled, so the info block may still hold TextViews from the entry it last
        // showed. Without this clear, lines would pile up across binds.
        holder1.mLlUserInfo.removeAllViews();
        // Pinned entries (isTop 1) get the top background. Every other value gets the normal one,
        // so a recycled holder never keeps the wrong background.
        if (data.getIsTop() == 1) {
            holder1.mLlBg.setBackground(context.getResources().getDrawable(R.drawable.item_list_top_bg));
        } else {
            holder1.mLlBg.setBackground(context.getResources().getDrawable(R.drawable.item_list_bg));
        }
        // Makes one TextView per entry info item. Items whose value is null or empty are skipped,
        // so a row with three items of which one is blank shows two lines.
        for (int i = 0; i < data.getEntryInfos().size(); i++) {
            TextView tvInfo = new TextView(context);
            tvInfo.setTextSize(12);
            tvInfo.setWidth(manuscriptAuditIndex - (int) (manuscriptAuditIndex * 0.212));
            tvInfo.setTextColor(context.getResources().getColor(R.color.text_color_666));
            if (!TextUtils.isEmpty(data.getEntryInfos().get(i).getValue())) {
                // Each line is formatted from the event_067 string with the item's name and value
                // as its two arguments.
                tvInfo.setText(context.getString(R.string.event_067,
                        data.getEntryInfos().get(i).getName(),
                        data.getEntryInfos().get(i).getValue()));
                holder1.mLlUserInfo.addView(tvInfo);
            }
        }
        // This only runs for ids that already have a positive cached height. It re-measures the
        // rebuilt block with no size limits and keeps the new height when it is positive and the
        // entry has info items. An entry that has never been expanded is not measured here.
        if (heightCache.get(data.getId()) != null) {
            if (heightCache.get(data.getId()) > 0) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                // 测量View的高度
                holder1.mLlUserInfo.measure(widthMeasureSpec, heightMeasureSpec);
                int height = holder1.mLlUserInfo.getMeasuredHeight();
                if (height > 0 && data.getEntryInfos().size() > 0) {
                    heightCache.put(data.getId(), height);
                }
            }
        }
        // For an expanded entry, the cached height is applied directly without animation. If no
        // height is cached yet, the layout height is left as the recycled view had it.
        if (data.isExtend()) {
            if (heightCache.get(data.getId()) != null) {
                holder1.mLlUserInfo.getLayoutParams().height = heightCache.get(data.getId());
                holder1.mLlUserInfo.requestLayout();
            }
            holder1.mTvMoreInfo.setText(R.string.proj_management_069);
            holder1.mTvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.arrow_up_more), null);
            holder1.mTvMoreInfo.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
        } else {
            // A collapsed entry is forced to height 0 on every bind, so a recycled holder that was
            // open for another entry shows closed.
            holder1.mLlUserInfo.getLayoutParams().height = 0;
            holder1.mLlUserInfo.requestLayout();
            holder1.mTvMoreInfo.setText(R.string.me_018);
            holder1.mTvMoreInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.arrow_down_more), null);
            holder1.mTvMoreInfo.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
        }
        // The name and avatar listeners are replaced on every bind. They open the user centre of
        // the entry bound last, never that of a row this holder showed earlier.
        holder1.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserCenter(data.getUserId());
            }
        });
        holder1.mCivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.openUserCenter(data.getUserId());
            }
        });
        // A new listener each bind captures this holder's info block and toggle text, together
        // with the current entity. Expanding the row therefore acts on the views now showing that
        // entity.
        holder1.mTvMoreInfo.setOnClickListener(new ExpandClickListener(data, holder1.mLlUserInfo, holder1.mTvMoreInfo));
        // Hidden by default on every bind. Only the status 1 branch below shows it again, so
        // recycled rows don't keep a stale label.
        holder1.mTvInfoChange.setVisibility(View.GONE);

        // An audit status of 0 means not yet decided, so both agree and disagree buttons show. The
        // disagree callback updates the holder it captured, and that holder may have been rebound
        // to another entry by then; the agree callback sets the status and rebinds the list.
        if (data.getAuditStatus() == 0) {
            holder1.mLlOperateBt.setVisibility(View.VISIBLE);
            holder1.mLlOperateTxt.setVisibility(View.GONE);
            holder1.mBtDisagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiRequests2.rejectRater(data.getId()).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            holder1.mLlOperateBt.setVisibility(View.GONE);
                            holder1.mLlOperateTxt.setVisibility(View.VISIBLE);
                            holder1.mTvResult.setText(R.string.event_062);
                            data.setAuditStatus(2);
                        }
                    }).execute();
                }
            });
            holder1.mBtAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiRequests2.agreeRater(data.getId()).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            data.setAuditStatus(1);
                            notifyDataSetChanged();
                        }
                    }).execute();
                }
            });
            // Undecided entries can't be pinned, so the pin control is removed from the layout.
            holder1.mIvSetTop.setVisibility(View.GONE);
        } else {
            // Any status other than 0 shows the result text in place of the agree and disagree
            // buttons.
            holder1.mLlOperateBt.setVisibility(View.GONE);
            holder1.mLlOperateTxt.setVisibility(View.VISIBLE);
            if (1 == data.getAuditStatus()) {
                holder1.mTvResult.setText(R.string.event_061);
                // These four checks match the ones that add the completion item to the pop-up
                // below. The label and the menu item therefore appear for the same entries. When
                // both this case and hasModify apply, only the event_120 label shows.
                if (data.getStatus() == 2
                        && data.getIdentityType() == 2
                        && "Y".equals(data.getInviteFeedback()) && "Y".equals(data.getIfComplete())) {
                    holder1.mTvInfoChange.setVisibility(View.VISIBLE);
                    holder1.mTvInfoChange.setText(R.string.event_120);
                } else if (1 == data.getHasModify()) {
                    holder1.mTvInfoChange.setVisibility(View.VISIBLE);
                    holder1.mTvInfoChange.setText(R.string.event_121);
                }
                holder1.mIvSetTop.setVisibility(View.VISIBLE);

                holder1.mIvSetTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        String topText;
                        // The first menu item switches between pin and unpin according to the
                        // entry's current isTop. The tag "top" then selects one action whatever
                        // the label says.
                        if (data.getIsTop() == 0) {
                            topText = "置顶";
                        } else {
                            topText = "取消置顶";
                        }
                        TextOptionPopupWindow popupWindow = TextOptionPopupWindow.create(context);
                        popupWindow.addItem(new TextOptionPopupWindow.TextOptionItem(topText, "top"));
                        // Revoking is offered only while the entry's assigned project count is
                        // exactly 0.
                        if (data.getAssignProjectNum() == 0) {
                            popupWindow.addItem(new TextOptionPopupWindow.TextOptionItem("撤销", "revoke"));
                        }
                        if (data.getStatus() == 2
                                && data.getIdentityType() == 2
                                && "Y".equals(data.getInviteFeedback()) && "Y".equals(data.getIfComplete())) {
                            popupWindow.addItem(new TextOptionPopupWindow.TextOptionItem("补全信息", "completion"));
                        }
                        if (1 == data.getHasModify()) {
                            popupWindow.addItem(new TextOptionPopupWindow.TextOptionItem("信息变更", "change"));
                        }
                        // Items are told apart by the tag string given when each item was added,
                        // not by position, because the set and order of items differ from entry to
                        // entry.
                        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                String itemViewTag = (String) view.getTag();
                                switch (itemViewTag) {
                                    case "top":
                                        // isTop is read again at click time, so this picks the
                                        // action that matches the state when the item is tapped.
                                        if (data.getIsTop() == 0) {
                                            setTop(data);
                                        } else {
                                            cancelTop(data);
                                        }
                                        break;
                                    case "revoke":
                                        // Revoking first asks for confirmation with event_122 as
                                        // the message. repealEntry runs only from the dialog's
                                        // confirm callback.
                                        DialogUtils.buildAlertDialog(context, context.getString(R.string.warning), context.getString(R.string.common_confirm), context.getString(R.string.common_cancel), context.getString(R.string.event_122), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                repealEntry(data);
                                            }
                                        }).show();
                                        break;
                                    case "change":
                                        // Loads the entry's pending changes and opens the change
                                        // screen. Nothing happens when the request does not
                                        // succeed.
                                        ApiRequests2.getEntryModify(data.getId()).setListener(new HttpCallback() {
                                            @Override
                                            public void onSuccess(HttpRequest request, Object result) {
                                                BaseResponseEntity<EventModifySignUpInfoEntity> responseEntities = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<EventModifySignUpInfoEntity>>() {
                                                }.getType());
                                                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventChangeSignUpInfo");
                                                // The event is posted as sticky after the activity
                                                // has started. EventBus gives sticky events to
                                                // subscribers that register later, so the new screen
                                                // still gets the change data once it registers.
                                                EventBus.getDefault().postSticky(new EventChangeSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_CHANGE_TO_REVIEW, responseEntities.getDatas()));
                                            }
                                        }).execute();
                                        break;
                                    case "completion":
                                        // Two requests run in a chain. First the event's form
                                        // fields are loaded with a loading indicator shown. Then
                                        // the entry's details are loaded, and the screen opens
                                        // only after both have succeeded.
                                        ApiRequests2.getActiEntryRaters(data.getActId()).setShowLoading(true).setListener(new HttpCallback() {
                                            @Override
                                            public void onSuccess(HttpRequest request, Object result) {
                                                final BaseResponseListEntity<EventSignUpInfoEntity> responseEntity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<EventSignUpInfoEntity>>() {
                                                }.getType());
                                                ApiRequests2.getActiEntryDetail(data.getId()).setListener(new HttpCallback() {
                                                    @Override
                                                    public void onSuccess(HttpRequest request, Object object) {
                                                        // optJSONObject gives null when "datas" is missing
                                                        // or is not an object. In that case the event
                                                        // carries null for the details.
                                                        JSONObject jsonObject = ((JSONObject) object).optJSONObject("datas");

                                                        final Intent intent = new Intent();
                                                        intent.putExtra("nickName", data.getNickname());
                                                        intent.putExtra("phone", data.getPhone());
                                                        intent.putExtra("mail", data.getMail());
                                                        intent.putExtra("intent_key_event_id", data.getActId());
                                                        intent.putExtra("userInfoId", data.getId());
                                                        // The Intent carries the entry's contact fields and
                                                        // ids as extras. The form fields and details go
                                                        // separately, in the sticky event posted next.
                                                        ActivityRouter.getInstance().startActivity(".ui.activity.event.CompleteRaterInfo", intent);
                                                        EventBus.getDefault().postSticky(new CompleteRaterInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_FIELDS, responseEntity.getDatas(), jsonObject));
                                                    }
                                                }).execute();
                                            }
                                        }).execute();
                                        break;
                                }
                                // Dismissed after every item click, whether or not its tag matched
                                // a case.
                                popupWindow.dismiss();
                            }
                        });
                        popupWindow.setAnchorView(view);
                        popupWindow.show();
                    }
                });
            } else if (3 == data.getAuditStatus()) {
                holder1.mTvResult.setText(R.string.event_118);
                holder1.mIvSetTop.setVisibility(View.INVISIBLE);
                holder1.mIvSetTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        String topText;
                        if (data.getIsTop() == 0) {
                            topText = "置顶";
                        } else {
                            topText = "取消置顶";
                        }
                        TextOptionPopupWindow popupWindow = TextOptionPopupWindow.create(context);
                        popupWindow.addItem(new TextOptionPopupWindow.TextOptionItem(topText, "top"));
                        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                String itemViewTag = (String) view.getTag();
                                switch (itemViewTag) {
                                    case "top":
                                        if (data.getIsTop() == 0) {
                                            setTop(data);
                                        } else {
                                            cancelTop(data);
                                        }
                                        break;
                                }
                                popupWindow.dismiss();
                            }
                        });
                        popupWindow.setAnchorView(view);
                        popupWindow.show();
                    }
                });
            } else {
                // Every other status, including the 2 that a successful reject sets, shows the
                // event_062 result and has no pin control.
                holder1.mTvResult.setText(R.string.event_062);
                holder1.mIvSetTop.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Unpinning updates the entity, the list and the toast before the request is even sent. No
     * listener is attached, so a failed request leaves the local state unpinned anyway.
     */
    final void cancelTop(EventSignUpUserInfoEntity entity) {
        entity.setIsTop(0);
        notifyDataSetChanged();
        ToastUtils.showToastRes(R.string.tip_008);
        SetRaterTopEntity setRaterTopEntity = new SetRaterTopEntity();
        setRaterTopEntity.setId(entity.getId());
        setRaterTopEntity.setIsTop(0);
        ApiRequests2.setActiEntryTop(setRaterTopEntity).execute();
    }

    /**
     * The status is set to 3 (revoked) locally before the server answers. Only on success is the
     * CODE_RATER_ENTRY_REVOKED event posted for listeners outside the adapter.
     */
    final void repealEntry(EventSignUpUserInfoEntity entity) {
        entity.setAuditStatus(3);
        notifyDataSetChanged();
        ApiRequests2.repealEntry(entity.getId()).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_RATER_ENTRY_REVOKED));
            }
        }).execute();
    }

    /**
     * Pinning, unlike cancelTop, changes the entity and the list only after the server reports
     * success. A failed request leaves the row unpinned.
     */
    final void setTop(final EventSignUpUserInfoEntity entity) {
        SetRaterTopEntity setRaterTopEntity = new SetRaterTopEntity();
        setRaterTopEntity.setId(entity.getId());
        setRaterTopEntity.setIsTop(1);
        ApiRequests2.setActiEntryTop(setRaterTopEntity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                entity.setIsTop(1);
                notifyDataSetChanged();
                ToastUtils.showToastRes(R.string.tip_009);
            }
        }).execute();
    }

    /**
     * Starts the open animation and then switches the toggle text to event proj_management_069
     * with the up arrow and 4 dp padding. These are the same values bindItem uses for an expanded
     * row.
     */
    private void expandInfo(final LinearLayout layout, TextView moreTv, EventSignUpUserInfoEntity data) {
        animateHeightToContent(layout, data);
        moreTv.setText(R.string.proj_management_069);
        moreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.arrow_up_more), null);
        moreTv.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
    }

    /**
     * The mirror of expandInfo. It animates to zero and shows me_018 with the down arrow, matching
     * bindItem's collapsed state.
     */
    private void collapseInfo(final LinearLayout layout, TextView moreTv, EventSignUpUserInfoEntity data) {
        animateHeightToZero(layout, data);
        moreTv.setText(R.string.me_018);
        moreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.arrow_down_more), null);
        moreTv.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
    }

    /**
     * A cached height animates straight from 0 to it over 300 ms. Otherwise the block is measured
     * once with no size limits, and a positive result is both animated and cached. A block that
     * measures 0 stays closed and is not cached.
     */
    private void animateHeightToContent(final LinearLayout layout, EventSignUpUserInfoEntity data) {
        if (heightCache.get(data.getId()) != null) {
            ValueAnimator animator = ValueAnimator.ofInt(0, heightCache.get(data.getId()));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the animated value into the layout params and asks for a
                    // new layout. With a target of 120 the height steps from 0 up to 120 over the
                    // 300 ms.
                    layout.getLayoutParams().height = (int) animation.getAnimatedValue();
                    layout.requestLayout();
                }
            });
            animator.setDuration(300);
            animator.start();
        } else {
            // UNSPECIFIED lets the block report its natural height from its child lines, whatever
            // height 0 the collapsed params hold.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            // 测量View的高度
            layout.measure(widthMeasureSpec, heightMeasureSpec);
            // 获取View的高度
            int height = layout.getMeasuredHeight();
            if (height > 0) {
                ValueAnimator animator = ValueAnimator.ofInt(0, height);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        layout.getLayoutParams().height = (int) animation.getAnimatedValue();
                        layout.requestLayout();
                    }
                });
                animator.setDuration(300);
                animator.start();
                // Caching on the first expand lets later collapses and rebinds reuse this height
                // instead of measuring again.
                heightCache.put(data.getId(), height);
            }
        }
    }

    /**
     * Animates from the cached height down to 0. With no cache, it uses a fresh measurement only
     * when it is positive and the entry has info items. This path never writes to heightCache.
     */
    private void animateHeightToZero(final LinearLayout layout, EventSignUpUserInfoEntity data) {
        if (heightCache.get(data.getId()) != null) {
            ValueAnimator animator = ValueAnimator.ofInt(heightCache.get(data.getId()), 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layout.getLayoutParams().height = (int) animation.getAnimatedValue();
                    layout.requestLayout();
                }
            });
            animator.setDuration(300);
            animator.start();
        } else {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            // 测量View的高度
            layout.measure(widthMeasureSpec, heightMeasureSpec);
            // 获取View的高度
            int height = layout.getMeasuredHeight();
            if (height > 0 && data.getEntryInfos().size() > 0) {
                layout.measure(widthMeasureSpec, heightMeasureSpec);
                ValueAnimator animator = ValueAnimator.ofInt(height, 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        layout.getLayoutParams().height = (int) animation.getAnimatedValue();
                        layout.requestLayout();
                    }
                });
                animator.setDuration(300);
                animator.start();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createExtraViewHolder(ViewGroup parent) {
        // Inflates the header row that holds the total and approved counts. It is not attached to
        // the parent, for the same reason as the item rows.
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.header_event_sign_up_list, parent, false));
    }

    @Override
    public void bindExtraViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        // When the base class has no extend map, the counts are not set, and the header keeps
        // whatever text it already shows.
        if (getExtendMap() != null) {
            headerHolder.mTvCount.setText(context.getString(R.string.event_068, getExtendMap().getRaterCount()));
            headerHolder.mTvPassCount.setText(context.getString(R.string.event_065, getExtendMap().getRaterAuditCount()));
        }
    }

    /**
     * Sets the base width for info lines. Rows that have already bound keep the widths they were
     * given until they bind again.
     */
    public void setManuscriptAuditIndex(int manuscriptAuditIndex) {
        this.manuscriptAuditIndex = manuscriptAuditIndex;
    }

    /**
     * Holds the views of one sign-up row. bindItem rewrites its contents and listeners on each
     * bind.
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
        @BindView(R.id.ll_bg)
        LinearLayout mLlBg;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView once, when the holder is created. bindItem
            // relies on none of them being null.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header's two count views, which bindExtraViewHolder fills.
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
     * Toggles one row's info block. The entity's extend flag is what keeps the state, so the
     * choice outlasts the recycling of the holder.
     */
    private class ExpandClickListener implements View.OnClickListener {
        private EventSignUpUserInfoEntity signupEntity;
        private LinearLayout infoLayout;
        private TextView moreText;

        public ExpandClickListener(EventSignUpUserInfoEntity signUpEntity, LinearLayout infoLayout,
                                   TextView moreText) {
            this.signupEntity = signUpEntity;
            this.infoLayout = infoLayout;
            this.moreText = moreText;
        }

        @Override
        public void onClick(View v) {
            // The direction comes from the flag as it stood before the click. The flag is flipped
            // only after the animation has been started.
            if (signupEntity.isExtend()) {
                collapseInfo(infoLayout, moreText, signupEntity);
            } else {
                expandInfo(infoLayout, moreText, signupEntity);
            }
            // Flipping the flag here makes the next bind draw the row in its new state without
            // animating it.
            signupEntity.setExtend(!signupEntity.isExtend());
        }
    }
}
