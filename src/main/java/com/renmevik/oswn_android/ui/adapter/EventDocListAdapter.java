/*
 * Binds an event's list of submitted entries for review, rendering each row as an image-and-text
 * card or a video card depending on whether the entry has a video URL. Review controls follow
 * auditStatus: pending rows get reject and approve buttons, other rows show a status label and
 * sometimes a send-back action. Pending and approved rows open one shared EventDocMenuPopup, whose
 * choices come back through onAction and are applied with HTTP requests. All rows share one
 * MediaPlayer tracked by playingPosition, plus the voiceEnabled and fullscreenVoiceOn flags for
 * video sound. setBarStatus and setFragmentManager are expected to run before rows bind, since
 * binding reads barStatus and the dialogs show on fragmentManager.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import callback.AffirmCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.EventPutDocEntity;
import com.renmevik.oswn_android.bean.request.SendBackDocEntity;
import com.renmevik.oswn_android.bean.request.SetEventDocNatureEntity;
import com.renmevik.oswn_android.bean.request.SetRaterTopEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventDocListEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;
import com.renmevik.oswn_android.bean.response.EventVoteGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ContributeRequests;
import com.renmevik.oswn_android.ui.activity.event.SelectDocGroupActivity;
import com.renmevik.oswn_android.ui.activity.event.SetEventDocTitleActivity;
import com.renmevik.oswn_android.ui.activity.event.ShowAndEditSignUpInfoActivity;
import com.renmevik.oswn_android.ui.dialog.StoryInputDialog;
import com.renmevik.oswn_android.ui.widget.MostHWImageView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.player.SampleCoverVideo;
import com.renmevik.oswn_android.ui.widget.popupwindow.EventDocMenuPopup;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.ImageLoader;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.MoneyFormatter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.renmevik.oswn_android.utils.ScreenUtils;

/**
 * 活动详情作品列表adapter
 */
public class EventDocListAdapter extends BaseListAdapter<EventDocListEntity> implements EventDocMenuPopup.EventDocMenuListener {

    /**
     * Passed to every video option builder as its play tag, together with the row position.
     */
    private static final String TAG = "EventDocListAdapter";

    //播放音乐用到的
    public MediaPlayer mediaPlayer = null;
    /**
     * Set by playAudio to the play icon of the row that was last tapped.
     */
    public ImageView playingIcon;
    /**
     * Adapter position of the row whose audio is loaded into mediaPlayer, or -1 when there is
     * none. updateAudioStatus compares it with each holder's position to decide which play icon
     * shows as selected. It is reset to -1 when a source fails to load, when the player reports an
     * error, and when the player is released.
     */
    private int playingPosition = -1;//当前正在播放的位置


    /**
     * Event id sent with every request and intent built in this adapter.
     */
    String actId;
    private Activity activity;
    /**
     * View that the more-menu popup is shown against, at the bottom of the screen.
     */
    private LinearLayout popupAnchor;
    /**
     * One popup shared by all rows. The tapping row's entity and position are stored into it just
     * before it is shown, so onAction receives the row that opened it.
     */
    private EventDocMenuPopup moreMenu;

    /**
     * Labels indexed directly by auditStatus: 0 pending, 1 approved, 2 eliminated, 3 returned.
     * auditStatus must stay within 0 to 3 wherever this array is read.
     */
    private String[] auditStatusLabels =  new String[] {"待审核","已通过","已淘汰","已退稿"};

    /**
     * Host for the StoryInputDialog prompts. It must be set through setFragmentManager before any
     * reject or send-back button is tapped.
     */
    FragmentManager fragmentManager;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Event-level settings read while binding. entryStage decides the sign-up info link and
     * enterAmount decides the fee line. showSignUpInfo also reads the cost type, the enter-cost
     * flag and firstClassId.
     */
    private EventDetailBarStatusEntity barStatus;



    /**
     * Keeps the event id, the host activity and the popup anchor, then builds the single more-menu
     * with this adapter as its listener.
     */
    public EventDocListAdapter(AdapterHost options, String actId, Activity activity, LinearLayout popupAnchor) {
        super(options, 2);
        this.actId = actId;
        this.activity = activity;
        this.popupAnchor = popupAnchor;

        moreMenu = new EventDocMenuPopup(activity, this);
    }


    /**
     * Handles a choice from the more-menu, dismissing the popup first so it is gone before any
     * request or new screen starts. Codes: 1 pins the entry and 0 unpins it; 3 and 4 change its
     * visibility. 2 opens the title editor with the current name, intro, item id and row position.
     * 5 reopens group selection. Any other code only closes the menu.
     */
    @Override
    public void onAction(int action, EventDocListEntity doc, int position, SelectDocEntity saveSelectGrp) {

        moreMenu.dismissPopup();

        switch (action) {
            case 1:
                setTop(doc);
                break;
            case 0:
               cancelTop(doc);
                break;
            case 3:
            case 4:
                setSecretState(action, doc);
                break;
            case 2:
                Intent intent = new Intent(context, SetEventDocTitleActivity.class);
                intent.putExtra("eventId", actId);
                intent.putExtra("title", doc.getName());
                intent.putExtra("intro", doc.getIntro());
                intent.putExtra("articleId",doc.getItemId());
                intent.putExtra("position", position);
                context.startActivity(intent);

                break;
            case 5:
                openSelectGroup(doc.getId(),doc.getName(),doc.getTypeTag(), doc.getCascadeCode(),doc.getCascadeName(),doc);
                break;
        }
    }


    //设置作品置顶
    private void setTop(EventDocListEntity doc) {
        // Sends isTop 1 for the entry's list id. Only on success is the local entity marked as
        // pinned and the whole list redrawn, so the pin badge and the menu text follow the
        // server's state.
        SetRaterTopEntity entity = new SetRaterTopEntity();
        entity.setId(doc.getId());
        entity.setIsTop(1);
        ApiRequests2.setActiProjectTop(entity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object object) {
                doc.setIsTop(1);
                notifyDataSetChanged();
                ToastUtils.showToastRes(R.string.tip_009);
            }
        }).execute();
    }

    //取消置顶
    private void cancelTop(EventDocListEntity doc){
        // Mirror of setTop with isTop 0. On success the pin badge hides, and the menu offers
        // pinning again the next time it opens.
        SetRaterTopEntity entity = new SetRaterTopEntity();
        entity.setId(doc.getId());
        entity.setIsTop(0);
        ApiRequests2.setActiProjectTop(entity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object object) {
                super.onSuccess(request, object);
                doc.setIsTop(0);
                notifyDataSetChanged();
                ToastUtils.showToastRes(R.string.tip_008);
            }
        }).execute();
    }

    //设置作品是否公开
    private void setSecretState(int state, EventDocListEntity doc){
        // Maps the menu action onto the stored visibility value. Action 3 sends isSecreted 2,
        // which rows label as public; action 4 sends 1, which rows label as private. The request
        // carries the event id and the entry's item id, not its list id.
        SetEventDocNatureEntity entity = new SetEventDocNatureEntity();
        entity.setActId(actId);

        SetEventDocNatureEntity.ArticleBean bean = new SetEventDocNatureEntity.ArticleBean();
        bean.setId(doc.getItemId());
        if(state==3) {
            bean.setIsSecreted(2);
        } else if(state==4) {
            bean.setIsSecreted(1);
        }
        entity.setArticle(bean);

        ApiRequests2.setActiProjectSecreted(entity).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object object) {
                // Unlike the pin requests, this response body is parsed and its code checked. Only
                // when the code equals the success constant is the same 3→2 / 4→1 mapping copied
                // onto the local entity and the list redrawn. Any other code toasts the server's
                // message, and a null body or a null parse result changes nothing.
                if (object != null) {
                    final Gson gson = GsonHelper.getGson();
                    BaseResponseEntity result = gson.fromJson(object.toString(),
                            new TypeToken<BaseResponseEntity>() {
                            }.getType());
                    if (result != null) {
                        String code = result.getCode();
                        String msg = result.getMessage();
                        if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                            ToastUtils.showToast("更改成功");
                            if(state==3) {
                                doc.setIsSecreted(2);
                            } else if(state==4) {
                                doc.setIsSecreted(1);
                            }
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object data) {
                super.onFailure(request, e, data);
            }
        }).execute();
    }

    /**
     * Loads the event's vote groups, then passes them to the group picker together with the entity
     * and a type-2 put request holding the entry id and its current cascade code and name. The
     * data goes through a sticky EventBus post made before the screen starts, so the picker still
     * receives it when it subscribes later. The intent marks the visit as an admin amendment and
     * carries the entry's type tag and old remark.
     */
    private void openSelectGroup(String id, String name, String type, String cascadeCode,String cascadeName,EventDocListEntity doc){
        EventPutDocEntity putDocEntity = new EventPutDocEntity();
        putDocEntity.setType(2);
        putDocEntity.setItemId(id);
        putDocEntity.setCascadeCode(cascadeCode);
        putDocEntity.setCascadeName(cascadeName);
        ApiRequests2.getEventVoteGroups(actId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object object) {
                BaseResponseListEntity<EventVoteGroupInfoEntity> result = GsonHelper.getGson().fromJson(object.toString(),
                        new TypeToken<BaseResponseListEntity<EventVoteGroupInfoEntity>>() {
                        }.getType());

                EventBus.getDefault().postSticky(new SelectDocGroupActivity.ChangeInfoEvent(
                        RequestCodes.CODE_DOC_GROUP_PUT_DOC_DATA,
                        putDocEntity,
                        result.getDatas(), null, null, 0,doc));
                Intent intent = new Intent();
                intent.putExtra("intent_key_article_id", id);
                intent.putExtra("intent_key_event_id", actId);
                intent.putExtra("intent_key_article_name", name);

                intent.putExtra("sourceType","fastCreate");
                intent.putExtra(SelectDocGroupActivity.KEY_IS_AMEND,true);
                intent.putExtra(SelectDocGroupActivity.KEY_AMEND_TYPE,type);
                intent.putExtra(SelectDocGroupActivity.KEY_OLD_REMARK,doc.getRemark());

                intent.putExtra(SelectDocGroupActivity.KEY_EVENT_IS_ADMIN_AMEND, true);

                ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectDocGroup", intent);
            }
        }).execute();
    }

    /**
     * Same flow as openSelectGroup. The differences are that the extras use literal key strings
     * and the router opens the group-info edit screen instead of the picker.
     */
    private void openModifyActGroup(String id, String name, String type, String cascadeCode,String cascadeName,EventDocListEntity doc){
        EventPutDocEntity putDocEntity = new EventPutDocEntity();
        putDocEntity.setType(2);
        putDocEntity.setItemId(id);
        putDocEntity.setCascadeCode(cascadeCode);
        putDocEntity.setCascadeName(cascadeName);
        ApiRequests2.getEventVoteGroups(actId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object object) {
                BaseResponseListEntity<EventVoteGroupInfoEntity> result = GsonHelper.getGson().fromJson(object.toString(),
                        new TypeToken<BaseResponseListEntity<EventVoteGroupInfoEntity>>() {
                        }.getType());

                EventBus.getDefault().postSticky(new SelectDocGroupActivity.ChangeInfoEvent(
                        RequestCodes.CODE_DOC_GROUP_PUT_DOC_DATA,
                        putDocEntity,
                        result.getDatas(), null, null, 0,doc));
                Intent intent = new Intent();
                intent.putExtra("intent_key_article_id", id);
                intent.putExtra("intent_key_event_id", actId);
                intent.putExtra("intent_key_article_name", name);

                intent.putExtra("sourceType","fastCreate");
                intent.putExtra("is_amend",true);
                intent.putExtra("amend_type",type);
                intent.putExtra("old_remark",doc.getRemark());

                intent.putExtra("event_is_admin_amend", true);

                ActivityRouter.getInstance().startActivity(".ui.activity.event.ModifyActGroupInfo", intent);
            }
        }).execute();
    }

    /**
     * Stored by setListType, which also redraws every row.
     */
    private int listType;
    /**
     * Last status reported by any player's UiStatusListener. onQuitFullscreen uses it to decide
     * whether the voice switch stays visible.
     */
    private boolean fullscreenVoiceOn;

    public void setListType(int listType) {
        this.listType = listType;
        notifyDataSetChanged();
    }

    /**
     * Picks the row layout. The values -1 and -2 from the base class are kept as they are. Every
     * other row becomes 1 (image and text) when the entry's video URL is empty, and 2 (video)
     * otherwise. In mode 3 the adapter position is one ahead of the item index, so position 4
     * reads items.get(3).
     */
    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);

        if(type!=-2&&type!=-1){
            int itemPos;
            if(mode==3){
                itemPos = position -1;
            }else{
                itemPos = position;
            }
            if(TextUtils.isEmpty(items.get(itemPos).getVideoUrl())) {
                type = 1;
            }else {
                type = 2;
            }
        }

        return type;
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Inflates the layout for the two item types produced by getItemViewType; any other type
        // returns null from this method.
        if (viewType == 1) {
            //图文
            holder = new SchemaViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_doc_img_list, parent, false));
        } else if(viewType == 2){
            holder = new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_doc_video_list, parent, false));
        }

        return holder;
    }

    /**
     * A null argument is replaced by a default entity, so later reads of its fields have an object
     * to call.
     */
    public void setBarStatus(EventDetailBarStatusEntity entity){
        this.barStatus = entity;
        if(barStatus==null){
            barStatus = new EventDetailBarStatusEntity();
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, EventDocListEntity listEntity, int position) {

        // Dispatches on the holder's own view type, which was fixed when the holder was created,
        // so the cast in each bind method always matches the holder.
        int type = viewHolder.getItemViewType();
        if(type==1){
            bindSchemaItem(viewHolder, listEntity, position);
        }else if(type==2){
            bindVideoItem(viewHolder, listEntity, position);
        }
    }

    /**
     * Fills an image-and-text row. Each visibility and listener is set on every path because
     * holders are reused across rows and would otherwise keep an earlier entry's state. The audio
     * bar, thumbnail, fee line, review controls and more button each depend on separate fields.
     */
    private void bindSchemaItem(RecyclerView.ViewHolder viewHolder, EventDocListEntity listEntity, int position) {
        SchemaViewHolder holder = (SchemaViewHolder) viewHolder;

        // Adds a query to the avatar URL that asks for a 64 by 64 rendition.
        ImageLoader.load(listEntity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/64/h/64", holder.mCivAvatar);
        bindAudio(1, holder, listEntity);
        holder.mTvName.setText(listEntity.getNickName());
        // An isSecreted value of 1 shows as private; any other value, including 2 and 0, shows as
        // public.
        holder.mTvDocProperty.setText(listEntity.getIsSecreted() == 1 ? context.getString(R.string.event_076, "私密") : context.getString(R.string.event_076, "公开"));
        // createTime is formatted with the device's default locale and time zone.
        holder.mTvDocTime.setText(context.getString(R.string.event_078, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(listEntity.getCreateTime())));
        // The entry number is shown only when the entry is approved (status 1) and has a non-empty
        // number.
        if (!TextUtils.isEmpty(listEntity.getItemNo()) && listEntity.getAuditStatus() == 1) {

            holder.mTvDocNum.setVisibility(View.VISIBLE);
            holder.mTvDocNum.setText(context.getString(R.string.event_077, listEntity.getItemNo()));
        } else {
            holder.mTvDocNum.setVisibility(View.GONE);
        }
        holder.mTvDocName.setText(listEntity.getName());
        holder.mCivAvatar.setOnClickListener(new UserClickListener(listEntity.getUserId()));
        holder.mTvName.setOnClickListener(new UserClickListener(listEntity.getUserId()));

        holder.mTvDocIntro.setText(listEntity.getIntro());


        // A thumbnail is drawn only for entries that have a first image and no audio. An entry
        // with audio shows the audio bar instead, so the long-picture label is hidden along with
        // the thumbnail.
        if (!TextUtils.isEmpty(listEntity.getFirstImage()) && TextUtils.isEmpty(listEntity.getAudioUrl())) {
            holder.mIvThumb.setVisibility(View.VISIBLE);
            bindThumbnail(listEntity, holder.mIvThumb, holder.mTvLongPic);
        } else {
            holder.mIvThumb.setVisibility(View.GONE);
            holder.mTvLongPic.setVisibility(View.GONE);
        }

        holder.imgTop.setVisibility(listEntity.getIsTop() == 1 ? View.VISIBLE : View.GONE);

        // At entry stage 1 the sign-up info link is hidden; at any other stage it opens the
        // entrant's sign-up answers.
        if(barStatus.getEntryStage()==1){
            holder.mInfoApply.setVisibility(View.GONE);
        }else{
            holder.mInfoApply.setVisibility(View.VISIBLE);
            holder.mInfoApply.setOnClickListener(v -> onInfoApplyClick(listEntity, v));
        }
        // enterAmount is in cents and goes to formatCents unchanged; a value of zero or below
        // hides the fee line.
        if(barStatus.getEnterAmount()<=0){
            holder.mInfoCost.setVisibility(View.GONE);
        }else{
            holder.mInfoCost.setVisibility(View.VISIBLE);
            holder.mInfoCost.setText("缴费："+ MoneyFormatter.formatCents(barStatus.getEnterAmount()));
        }
        View.OnClickListener link;
        if(listEntity.getAuditStatus() == 0 || listEntity.getAuditStatus() == 1){
            link = v->onOperateClick(listEntity, v);
        }else{
            link = null;
        }

        // The classification and remark views are hidden for every row in this method.
        holder.mClassifyTitle.setVisibility(View.GONE);
        holder.mClassifyEdit.setVisibility(View.GONE);
        holder.mInfoClassify.setVisibility(View.GONE);

        holder.mRemarkTitle.setVisibility(View.GONE);
        holder.mRemarkEdit.setVisibility(View.GONE);
        holder.mDocRemark.setVisibility(View.GONE);

        //操作
        if (listEntity.getAuditStatus() == 0) {
            // Pending entries show the reject and approve buttons. Rejecting first asks for a
            // reason in a StoryInputDialog.
            holder.mLlOperateBt.setVisibility(View.VISIBLE);
            holder.mLlOperateTxt.setVisibility(View.GONE);
            holder.mBtDisagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryInputDialog.newInstance().setCallback(new AffirmCallback<String>() {
                        @Override
                        public void onAffirm(String s) {
                            // Sends status 2 with the typed reason. On success this captured
                            // holder switches straight to the result text, and the entity becomes
                            // status 2 with send-back set to N. This happens without a list
                            // refresh.
                            ApiRequests2.auditActiProject(listEntity.getId(), 2, s)
                                    .setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest request, Object object) {
                                            holder.mLlOperateBt.setVisibility(View.GONE);
                                            holder.mLlOperateTxt.setVisibility(View.VISIBLE);
                                            holder.mTvResult.setText(R.string.event_074);
                                            listEntity.setAuditStatus(2);
                                            listEntity.setIsCanSendBack("N");
                                            holder.mTvSendBackDoc.setVisibility(View.GONE);
                                        }
                                    })
                                    .execute();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(fragmentManager, "123");
                }
            });

            holder.mBtAgree.setOnClickListener(new DocAuditClickListener(this, listEntity, holder));
        } else {
            // Rows that are not pending show the label for their status and hide the review
            // buttons.
            holder.mTvResult.setText(auditStatusLabels[listEntity.getAuditStatus()]);
            holder.mLlOperateBt.setVisibility(View.GONE);
            holder.mLlOperateTxt.setVisibility(View.VISIBLE);
            // Send-back is offered only when the server flag is exactly Y. A null value or any
            // other value hides the button.
            if("Y".equals(listEntity.isCanSendBack())){
                holder.mTvSendBackDoc.setVisibility(View.VISIBLE);
                holder.mTvSendBackDoc.setText(context.getString(R.string.event_091));
                holder.mTvSendBackDoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        StoryInputDialog.newInstance().setCallback(new AffirmCallback<String>() {
                            @Override
                            public void onAffirm(String s) {

                                // A remark is attached only when the typed text is non-empty, so a
                                // blank dialog sends the request without one.
                                SendBackDocEntity entity = new SendBackDocEntity();
                                entity.setActId(actId);
                                entity.setId(listEntity.getId());
                                entity.setType(listEntity.getType());
                                entity.setItemId(listEntity.getItemId());
                                if(!TextUtils.isEmpty(s)) {
                                    entity.setRemark(s);
                                }
                                ApiRequests2.sendBackContribute(entity).setListener(
                                        new HttpCallback(){
                                            @Override
                                            public void onSuccess(HttpRequest request, Object object) {
                                                // On success the row shows the returned label, and
                                                // the entity becomes status 3, which maps to the
                                                // last auditStatusLabels entry on the next bind.
                                                holder.mTvResult.setText(R.string.event_090);
                                                listEntity.setAuditStatus(3);
                                                holder.mTvSendBackDoc.setVisibility(View.GONE);
                                            }
                                        }
                                ).execute();

                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(fragmentManager, "123");
                    }
                });
            }else{
                holder.mTvSendBackDoc.setVisibility(View.GONE);
                // Clearing the listener stops a reused holder from firing an earlier row's
                // send-back.
                holder.mTvSendBackDoc.setOnClickListener(null);
            }

        }

        // Approved entries open the menu in mode 2 when public (isSecreted 2) and in mode 3
        // otherwise. Pending entries use mode 1. Other statuses hide the more button. The menu
        // texts offer the opposite of the current pin and visibility state.
        if (listEntity.getAuditStatus() == 1) {
            holder.llMore.setVisibility(View.VISIBLE);
            holder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String topText = listEntity.getIsTop() == 0 ? "置顶" : "取消置顶";
                    String publicText = listEntity.getIsSecreted() == 2 ? "设为私密" : "设为公开";
                    moreMenu.setPublicText(publicText);
                    moreMenu.setTopText(topText);
                    if(listEntity.getIsSecreted() == 2) {
                        moreMenu.applyMode(2);
                    } else {
                        moreMenu.applyMode(3);
                    }
                    // The entity and the bound position are stored in the shared menu, which
                    // passes them back to onAction.
                    moreMenu.setEventDoc(listEntity);
                    moreMenu.setPosition(position);
                    // Dims the whole window to 40% opacity before the popup is shown.
                    WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
                    wl.alpha = 0.4f;
                    activity.getWindow().setAttributes(wl);
                    moreMenu.setDismissable(true);
                    moreMenu.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);

                }
            });
        }else if(listEntity.getAuditStatus() == 0){
            holder.llMore.setVisibility(View.VISIBLE);
            holder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String topText = listEntity.getIsTop() == 0 ? "置顶" : "取消置顶";
                    String publicText = listEntity.getIsSecreted() == 2 ? "设为私密" : "设为公开";
                    moreMenu.setPublicText(publicText);
                    moreMenu.setTopText(topText);
                    moreMenu.applyMode(1);
                    moreMenu.setEventDoc(listEntity);
                    moreMenu.setPosition(position);
                    WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
                    wl.alpha = 0.4f;
                    activity.getWindow().setAttributes(wl);
                    moreMenu.setDismissable(true);
                    moreMenu.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);

                }
            });
        }else {
            holder.llMore.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a video row. It has the same header, fee and review sections as bindSchemaItem, plus a
     * player sized to the video's aspect ratio whose sound follows the shared voiceEnabled flag.
     */
    private void bindVideoItem(RecyclerView.ViewHolder viewHolder, EventDocListEntity listEntity, int position) {

        VideoViewHolder holder = (VideoViewHolder) viewHolder;

        ImageLoader.load(listEntity.getAvatar(), "?imageMogr2/auto-orient/strip|imageView2/1/w/64/h/64", holder.mCivAvatar);
        bindAudio(2, holder, listEntity);
        holder.mTvName.setText(listEntity.getNickName());

        // An empty intro hides its text view rather than leaving a blank gap.
        if(TextUtils.isEmpty(listEntity.getIntro())){
            holder.mTvDocIntro.setVisibility(View.GONE);
        }else{
            holder.mTvDocIntro.setVisibility(View.VISIBLE);
            holder.mTvDocIntro.setText(listEntity.getIntro());
        }
        holder.mCivAvatar.setOnClickListener(new UserClickListener(listEntity.getUserId()));
        holder.mTvName.setOnClickListener(new UserClickListener(listEntity.getUserId()));

        holder.mTvDocProperty.setText(listEntity.getIsSecreted() == 1 ? context.getString(R.string.event_076, "私密") : context.getString(R.string.event_076, "公开"));
        holder.mTvDocTime.setText(context.getString(R.string.event_078, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(listEntity.getCreateTime())));
        if (!TextUtils.isEmpty(listEntity.getItemNo()) && listEntity.getAuditStatus() == 1) {
            holder.mTvDocNumber.setVisibility(View.VISIBLE);
            holder.mTvDocNumber.setText(context.getString(R.string.event_077, listEntity.getItemNo()));
        } else {
            holder.mTvDocNumber.setVisibility(View.GONE);
        }

        if(barStatus!=null) {
            if (barStatus.getEntryStage() == 1) {
                holder.mInfoApply.setVisibility(View.GONE);
            } else {
                holder.mInfoApply.setVisibility(View.VISIBLE);
                holder.mInfoApply.setOnClickListener(v -> onVideoInfoApplyClick(listEntity, v));
            }
        }
        if(barStatus.getEnterAmount()<=0){
            holder.mInfoCost.setVisibility(View.GONE);
        }else{
            holder.mInfoCost.setVisibility(View.VISIBLE);
            holder.mInfoCost.setText("缴费："+ MoneyFormatter.formatCents(barStatus.getEnterAmount()));
        }
        View.OnClickListener link;
        if(listEntity.getAuditStatus() == 0 || listEntity.getAuditStatus() == 1){
            link = v->onVideoOperateClick(listEntity, v);
        }else{
            link = null;
        }

        holder.mClassifyTitle.setVisibility(View.GONE);
        holder.mClassifyEdit.setVisibility(View.GONE);
        holder.mInfoClassify.setVisibility(View.GONE);

        holder.mRemarkTitle.setVisibility(View.GONE);
        holder.mRemarkEdit.setVisibility(View.GONE);
        holder.mDocRemark.setVisibility(View.GONE);

        // 设置宽高比
        int heightPx;
        int widthPx;
        // Box size comes from the video's stored dimensions. If either dimension is 0, the box is
        // full width minus 32dp by 210dp. A portrait video is 220dp wide with its height scaled by
        // the ratio; for example, 720x1080 gives a ratio of 1.5 and a box 330dp tall.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.mRlVideoContainer.getLayoutParams();

        // The height/width ratio is rounded to three decimals with US symbols, so that
        // Float.valueOf can parse it back in any device locale.
        DecimalFormat df1 = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
        // a zero width would format as infinity, which cannot be parsed back
        float multiple = listEntity.getVideoWidth() == 0 ? 0f : Float.valueOf(df1.format((double) listEntity.getVideoHeight() / (double) listEntity.getVideoWidth()));
        if (listEntity.getVideoHeight()==0||listEntity.getVideoWidth()==0) {
            heightPx = DensityUtils.dpToPx(210);
            widthPx = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
        }else if (listEntity.getVideoHeight() > listEntity.getVideoWidth()) { // 720x1080
            widthPx = DensityUtils.dpToPx(context.getResources(), 220);
            heightPx = (int) (DensityUtils.dpToPx(context.getResources(), 220) * multiple);
        }else {
            widthPx = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
            // Landscape and square videos take the full width minus 32dp, with height scaled by
            // the ratio. For example, on a 1080px screen where 32dp is 96px, a 1920x1200 video
            // gives width 984 and height 984 × 0.625 = 615.
            heightPx = (int) (widthPx * multiple);
        }

        params.height = heightPx;
        params.width = widthPx;

        holder.mRlVideoContainer.setLayoutParams(params);
        // The total time stays visible until playback is prepared inline.
        holder.mTvTotalTime.setVisibility(View.VISIBLE);

        // The holder's builder is reconfigured on every bind, so each setting below overrides what
        // the previous entry left. It is tagged with TAG and this row's position, then applied to
        // the player by build.
        holder.optionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(holder.mJv.coverImage)
                .setUrl(MediaUrlUtils.normalizeImageUrl(listEntity.getVideoUrl()))
                .setVideoTitle(listEntity.getName())
                .setAutoFullWithSize(true)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setReleaseWhenLossAudio(false)
                .setPlayTag(TAG)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        // When a clip ends, fullscreen is left first if it is active. The player
                        // is then reset, so the row returns to its cover with the total time and
                        // voice switch visible.
                        super.onAutoComplete(url, objects);
                        if (GSYVideoManager.isFullState((Activity) context)) {
                            holder.mJv.onBackFullscreen();
                        }
                        holder.mJv.resetPlayer();
                        holder.mTvTotalTime.setVisibility(View.VISIBLE);
                        holder.mIvVoiceSwitch.setVisibility(View.VISIBLE);
                    }

                    // Resuming or starting a video pauses any list audio, so audio and video do
                    // not play together.
                    @Override
                    public void onClickResume(String url, Object... objects) {
                        super.onClickResume(url, objects);
                        pauseAudio();
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        pauseAudio();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Fullscreen always plays with sound, whatever voiceEnabled says. The
                        // title is taken from the first callback argument.
                        GSYVideoManager.instance().setNeedMute(false);
                        holder.mJv.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        pauseAudio();
                        // Inline playback hides the total time, shows the voice switch and mutes
                        // unless voiceEnabled is on. Because voiceEnabled starts as false, the
                        // first inline play is muted.
                        if (!holder.mJv.isIfCurrentIsFullscreen()) {//静音
                            holder.mTvTotalTime.setVisibility(View.GONE);
                            holder.mIvVoiceSwitch.setVisibility(View.VISIBLE);
                            GSYVideoManager.instance().setNeedMute(!voiceEnabled);
                        }
                    }

                    // On leaving fullscreen, the mute state goes back to voiceEnabled. The
                    // switch's visibility follows the last UI status stored in fullscreenVoiceOn.
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //退出全屏静音
                        GSYVideoManager.instance().setNeedMute(!voiceEnabled);
                        holder.mIvVoiceSwitch.setVisibility(fullscreenVoiceOn ? View.VISIBLE : View.GONE);
                        holder.mIvVoiceSwitch.setImageResource(voiceEnabled ? R.mipmap.voice_open : R.mipmap.voice_close);
                    }
                }).build(holder.mJv);

        holder.mJv.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mJv.startWindowFullscreen(context, false, true);
            }
        });

        // The cover image gets the same box as the container, so the cover fills exactly the area
        // the video will occupy.
        ViewGroup.LayoutParams coverParams = holder.mJv.coverImage.getLayoutParams();
        coverParams.height = heightPx;
        coverParams.width = widthPx;
        holder.mJv.coverImage.setLayoutParams(coverParams);

        // The cover source is the entry's own cover image when one is set. Otherwise it is the
        // video URL with a query for the frame at offset 0, scaled to the computed box (for
        // example /w/984/h/615).
        Glide.with(context)
                .load(TextUtils.isEmpty(listEntity.getVideoImg()) ?  MediaUrlUtils.normalizeImageUrl(listEntity.getVideoUrl()) +"?vframe/jpg/offset/0" + "|imageView2/1/w/" + widthPx + "/h/" + heightPx: MediaUrlUtils.normalizeImageUrl(listEntity.getVideoImg())).into(holder.mJv.coverImage);
        holder.mJv.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Reports are written to the shared fullscreenVoiceOn, so the latest report from any row
        // decides the switch after fullscreen ends.
        holder.mJv.setUiStatusListener(new SampleCoverVideo.UiStatusListener() {
            @Override
            public void onUiStatusChanged(boolean status) {
                fullscreenVoiceOn = status;
                holder.mIvVoiceSwitch.setVisibility(status? View.VISIBLE : View.GONE);
            }
        });

        // The icon reflects the shared flag on each bind, so rows that are rebound after a toggle
        // show the new state.
        if(voiceEnabled){
            holder.mIvVoiceSwitch.setImageResource(R.mipmap.voice_open);
        }else{
            holder.mIvVoiceSwitch.setImageResource(R.mipmap.voice_close);
        }
        //设置声音开关
        holder.mIvVoiceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless this player is playing, so the flag only changes while
                // there is sound for it to affect.
                if (!holder.mJv.isInPlayingState()) {
                    return;
                }
                voiceEnabled = !voiceEnabled;
                GSYVideoManager.instance().setNeedMute(!voiceEnabled);
                if (voiceEnabled) {
                    holder.mIvVoiceSwitch.setImageResource(R.mipmap.voice_open);
                } else {
                    holder.mIvVoiceSwitch.setImageResource(R.mipmap.voice_close);
                }
                // Neighbours up to two rows away on either side are rebound so their switch icons
                // pick up the new shared state. Rows further away update when they are next bound.
                notifyItemChanged(position + 1);
                notifyItemChanged(position - 1);
                notifyItemChanged(position + 2);
                notifyItemChanged(position - 2);

            }

        });



        // A duration of 0 hides the time badge. Otherwise seconds are converted to milliseconds
        // for formatting, so 75 becomes 75000.
        if (0 == listEntity.getVideoDuration()) {
            holder.mRlTotalTime.setVisibility(View.GONE);
        } else {
            holder.mRlTotalTime.setVisibility(View.VISIBLE);
            holder.mTvTotalTime.setText(com.luck.picture.lib.tools.DateUtils.formatDurationTime(listEntity.getVideoDuration() * 1000));
        }

        holder.imgTop.setVisibility(listEntity.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        // The review controls below follow the same rules as bindSchemaItem; only the approve
        // listener differs.
        if (listEntity.getAuditStatus() == 0) {
            holder.mLlOperateBt.setVisibility(View.VISIBLE);
            holder.mLlOperateTxt.setVisibility(View.GONE);
            holder.mBtDisagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StoryInputDialog.newInstance().setCallback(new AffirmCallback<String>() {
                        @Override
                        public void onAffirm(String s) {
                            ApiRequests2.auditActiProject(listEntity.getId(), 2, s)
                                    .setListener(new HttpCallback() {
                                        @Override
                                        public void onSuccess(HttpRequest request, Object object) {
                                            holder.mLlOperateBt.setVisibility(View.GONE);
                                            holder.mLlOperateTxt.setVisibility(View.VISIBLE);
                                            holder.mTvResult.setText(R.string.event_074);
                                            listEntity.setAuditStatus(2);
                                            listEntity.setIsCanSendBack("N");
                                            holder.mTvSendBackDoc.setVisibility(View.GONE);
                                        }
                                    })
                                    .execute();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(fragmentManager, "123");
                }
            });
            holder.mBtAgree.setOnClickListener(new VideoAuditClickListener(this, listEntity, holder));
        } else {
            holder.mTvResult.setText(auditStatusLabels[listEntity.getAuditStatus()]);
            holder.mLlOperateBt.setVisibility(View.GONE);
            holder.mLlOperateTxt.setVisibility(View.VISIBLE);
            if("Y".equals(listEntity.isCanSendBack())){
                holder.mTvSendBackDoc.setVisibility(View.VISIBLE);
                holder.mTvSendBackDoc.setText(context.getString(com.renmevik.oswn_android.R.string.event_091));
                holder.mTvSendBackDoc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoryInputDialog.newInstance().setCallback(new AffirmCallback<String>() {
                            @Override
                            public void onAffirm(String s) {
                                SendBackDocEntity entity = new SendBackDocEntity();
                                entity.setActId(actId);
                                entity.setId(listEntity.getId());
                                entity.setType(listEntity.getType());
                                entity.setItemId(listEntity.getItemId());
                                if(!TextUtils.isEmpty(s)) {
                                    entity.setRemark(s);
                                }
                                ApiRequests2.sendBackContribute(entity).setListener(
                                        new HttpCallback(){
                                            @Override
                                            public void onSuccess(HttpRequest request, Object object) {
                                                holder.mTvResult.setText(R.string.event_090);
                                                listEntity.setAuditStatus(3);
                                                holder.mTvSendBackDoc.setVisibility(View.GONE);
                                            }
                                        }
                                ).execute();
                            }

                            @Override
                            public void onCancel() {

                            }

                        }).show(fragmentManager, "123");
                    }
                });
            }else{
                holder.mTvSendBackDoc.setVisibility(View.GONE);
                holder.mTvSendBackDoc.setOnClickListener(null);
            }

        }

        if (listEntity.getAuditStatus() == 1) {
            holder.llMore.setVisibility(View.VISIBLE);
            holder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String topText = listEntity.getIsTop() == 0 ? "置顶" : "取消置顶";
                    String publicText = listEntity.getIsSecreted() == 2 ? "设为私密" : "设为公开";
                    moreMenu.setPublicText(publicText);
                    moreMenu.setTopText(topText);
                    if(listEntity.getIsSecreted() == 2) {
                        moreMenu.applyMode(2);
                    } else {
                        moreMenu.applyMode(3);
                    }
                    moreMenu.setEventDoc(listEntity);
                    moreMenu.setPosition(position);

                    WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
                    wl.alpha = 0.4f;
                    activity.getWindow().setAttributes(wl);
                    moreMenu.setDismissable(true);
                    moreMenu.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);

                }
            });
        }else if(listEntity.getAuditStatus() == 0){
            holder.llMore.setVisibility(View.VISIBLE);
            holder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String topText = listEntity.getIsTop() == 0 ? "置顶" : "取消置顶";
                    String publicText = listEntity.getIsSecreted() == 2 ? "设为私密" : "设为公开";
                    moreMenu.setPublicText(publicText);
                    moreMenu.setTopText(topText);
                    moreMenu.applyMode(1);
                    moreMenu.setEventDoc(listEntity);
                    moreMenu.setPosition(position);

                    WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
                    wl.alpha = 0.4f;
                    activity.getWindow().setAttributes(wl);
                    moreMenu.setDismissable(true);
                    moreMenu.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);

                }
            });
        }else {
            holder.llMore.setVisibility(View.GONE);
        }

    }

    /**
     * Shows or hides a row's audio bar. Type 1 casts to SchemaViewHolder and, when the entry has
     * audio, swaps the plain title for the title inside the bar. Type 2 casts to VideoViewHolder
     * and leaves its plain title view untouched. With audio, the play icon is refreshed from the
     * shared player and the duration text comes from timeParse on the stored duration.
     */
    private void bindAudio(int type, RecyclerView.ViewHolder viewHolder, EventDocListEntity listEntity ){

        if(type==1){

            SchemaViewHolder holder = (SchemaViewHolder)viewHolder;
            if(TextUtils.isEmpty(listEntity.getAudioUrl())){ //隐藏 音频
                holder.mLLAudio.setVisibility(View.GONE);
                holder.mTvDocName.setVisibility(View.VISIBLE);
            }else{
                updateAudioStatus(1,holder);
                holder.mTvDocName.setVisibility(View.GONE);
                holder.mAudioTitleName.setVisibility(View.VISIBLE);
                holder.mAudioTitleName.setText(listEntity.getName());
                String strTime = com.luck.picture.lib.tools.DateUtils.timeParse(listEntity.getAudioDuration());
                holder.mLLAudio.setVisibility(View.VISIBLE);
                holder.mAudioEndTime.setText(strTime);
                // The click reads the holder's current adapter position at tap time, not the
                // position it was bound at.
                holder.mPayStatus.setOnClickListener(v -> onSchemaAudioClick(viewHolder, listEntity, holder, v));
            }
        }else{
            VideoViewHolder holder = (VideoViewHolder)viewHolder;
            if(TextUtils.isEmpty(listEntity.getAudioUrl())){
                holder.mLLAudio.setVisibility(View.GONE);
            }else{
                updateAudioStatus(2,holder);
                String strTime = com.luck.picture.lib.tools.DateUtils.timeParse(listEntity.getAudioDuration());
                holder.mAudioTitleName.setVisibility(View.VISIBLE);
                holder.mAudioTitleName.setText(listEntity.getName());
                holder.mLLAudio.setVisibility(View.VISIBLE);
                holder.mAudioEndTime.setText(strTime);
                holder.mPayStatus.setOnClickListener(v -> onVideoAudioClick(holder, viewHolder, listEntity, v));
            }
        }
    }

    /**
     * Creates the shared player on first use, and again after releaseMediaPlayer has cleared it.
     * The icon is selected only while audio is playing and this holder sits at playingPosition. A
     * paused or idle player leaves every row deselected.
     */
    private void updateAudioStatus(int type, RecyclerView.ViewHolder viewHolder){

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        boolean isPlay = mediaPlayer.isPlaying();
        if(type==1){
            SchemaViewHolder holder = (SchemaViewHolder)viewHolder;
            if(isPlay){
                if (playingPosition == viewHolder.getAdapterPosition()) {
                    holder.mPayStatus.setSelected(true);
                }else{
                    holder.mPayStatus.setSelected(false);
                }
            }else{
                holder.mPayStatus.setSelected(false);
            }
        }else{
            VideoViewHolder holder = (VideoViewHolder)viewHolder;
            if(isPlay){
                if (playingPosition == viewHolder.getAdapterPosition()) {
                    holder.mPayStatus.setSelected(true);
                }else{
                    holder.mPayStatus.setSelected(false);
                }
            }else{
                holder.mPayStatus.setSelected(false);
            }
        }

    }

    /**
     * Image rows have no video to stop, so they go straight to playAudio.
     */
    private void onSchemaAudioClick(RecyclerView.ViewHolder viewHolder, EventDocListEntity entity, SchemaViewHolder holder, View v){

        playAudio(viewHolder.getAdapterPosition(), entity.getAudioUrl(), holder.mPayStatus);
    }

    /**
     * Any playing video is released and its voice switch hidden before audio starts, so only one
     * source is heard.
     */
    private void onVideoAudioClick(VideoViewHolder holder, RecyclerView.ViewHolder viewHolder, EventDocListEntity entity, View v){

        if (GSYVideoManager.instance().isPlaying()) {
            holder.mIvVoiceSwitch.setVisibility(View.GONE);
            GSYVideoManager.releaseAllVideos();
        }

        playAudio(viewHolder.getAdapterPosition(), entity.getAudioUrl(), holder.mPayStatus);

    }

    /**
     * Toggles audio for one row, in three cases. If the same row is playing, it pauses. If a
     * different row is tapped, the old row is rebound with a payload; by the time that happens
     * playingPosition already names the new row, so the old icon clears. The player is then reset
     * and loaded, and prepareAsync leads to onAudioPrepared. If the same row is paused or
     * finished, start resumes it. Nothing happens while the player is null.
     */
    private void playAudio(int pos, String audioUrl, ImageView v){

        playingIcon = v;

        if(mediaPlayer!=null){

            if (mediaPlayer.isPlaying() && playingPosition == pos) {//正在播放就暂停
                mediaPlayer.pause();
                v.setSelected(false);
            } else {

                if (playingPosition != pos) {
                    //更改正在播放的条目
                    notifyItemChanged(playingPosition, 1);
                    playingPosition = pos;
                    String url = MediaUrlUtils.normalizeImageUrl(audioUrl);
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource(url);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("播放资源异常");
                        playingPosition = -1;
                        return;
                    }
                    mediaPlayer.setLooping(false);
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(mediaPlayer -> onAudioPrepared(v, mediaPlayer));
                    mediaPlayer.setOnCompletionListener(mediaPlayer -> onAudioCompletion(v, mediaPlayer));
                    // Any player error also clears playingPosition before the icon is handled.
                    mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                        playingPosition = -1;
                        return onAudioError(v, mediaPlayer, what, extra);
                    });
                } else {//再次点击同一首，继续播放
                    mediaPlayer.start();
                    v.setSelected(true);
                }
            }
        }

    }

    /**
     * Runs when asynchronous preparation finishes. It marks the tapped icon as selected and starts
     * the shared player.
     */
    private void onAudioPrepared(ImageView v, MediaPlayer player) {

        v.setSelected(true);
        mediaPlayer.start();
    }

    /**
     * When playback finishes, only the icon is deselected. playingPosition is kept, so tapping the
     * same row again takes the start branch in playAudio.
     */
    private static void onAudioCompletion(ImageView v, MediaPlayer mediaPlayer) {
        v.setSelected(false);
    }

    /**
     * Returns true, so the player treats the error as handled and does not also call the
     * completion listener. Error code -38 passes silently; any other code shows a toast and clears
     * the icon.
     */
    private static boolean onAudioError(ImageView v, MediaPlayer mediaPlayer, int what, int extra) {
        if(what!=-38){
            ToastUtils.showToast("缓存失败");
            v.setSelected(false);
        }
        return true;
    }

    /**
     * Sizes the thumbnail from the stored image dimensions and requests a matching rendition. When
     * both dimensions are positive it picks one of three shapes. Otherwise it shows a 375dp
     * placeholder box that switches to wrap-content once the image arrives.
     */
    private void bindThumbnail(EventDocListEntity listEntity, MostHWImageView ivThumb, TextView tvLongPic) {
        int width;
        int height;
        if (listEntity.getImgWidth() > 0 && listEntity.getImgHeight() > 0) {
            int flag;
            // Square images get a box that is full width minus 32dp on each side.
            if (listEntity.getImgHeight() == listEntity.getImgWidth()) {
                flag = 1;
                tvLongPic.setVisibility(View.GONE);
                width = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
                height = width;

                tvLongPic.setVisibility(View.GONE);
                ivThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);

            } else if (listEntity.getImgHeight() > listEntity.getImgWidth()) {
                // For portrait images, the long-picture label shows when height divided by width
                // in integer arithmetic exceeds 2. So 1000x3000 shows it, but 1000x2500 (quotient
                // 2) does not.
                flag = 0;
                if (listEntity.getImgHeight() / listEntity.getImgWidth() > 2) {
                    tvLongPic.setVisibility(View.VISIBLE);
                } else {
                    tvLongPic.setVisibility(View.GONE);
                }
                DecimalFormat df1 = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                float multiple = Float.valueOf(df1.format((double) 16 / 9));
                // Width is 66% of the screen minus 32dp, and height is capped at 16:9 of that
                // width. On a 1080px screen where 32dp is 96px, the width is 616 and the cap about
                // 1095. A 1000x1500 image gives 616 × 1.5 = 924, which is kept; 1000x3000 gives
                // 1848, which is cut to the cap.
                width = (int) ((double) ScreenUtils.getScreenWidth() * 0.66 - DensityUtils.dpToPx(context.getResources(), 32));
                height = (int) (width * multiple);
                int w = (int) (((float) width) * Float.valueOf(df1.format((double) listEntity.getImgHeight() / (double) listEntity.getImgWidth())));
                if (w > height) {

                } else {
                    height = w;
                }

                ivThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (listEntity.getImgWidth() > listEntity.getImgHeight()) { // 16/9
                flag = 1;
                tvLongPic.setVisibility(View.GONE);
                DecimalFormat df1 = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                float multiple = Float.valueOf(df1.format((double) 9 / 16));
                width = (int) (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context.getResources(), 32));
                height = (int) (width * multiple);

                tvLongPic.setVisibility(View.GONE);
                ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                flag = 0;
                width = 0;
                height = 0;
            }
            RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
            ivLp.height = height;
            ivLp.width = width;
            ivThumb.setLayoutParams(ivLp);
            // Flag 0 (portrait) asks for a thumbnail at the box width, cropped to the box height.
            // Flag 1 asks for a rendition fitted to width by height.
            Glide.with(context)
                    .load(MediaUrlUtils.normalizeImageUrl(listEntity.getFirstImage()) + "?" +
                            (flag == 0 ? "imageMogr2/auto-orient/thumbnail/" + width + "/strip/crop/x" + height + "/interlace/1/sharpen/1" :
                                    "imageMogr2/auto-orient/strip|imageView2/1/w/" + width + "/h/" + height))
                    .into(ivThumb);
        } else {
            // Without stored dimensions the view starts as a 375dp square, so the row has height
            // while the image loads.
            RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
            ivLp.height = DensityUtils.dpToPx(375);
            ivLp.width = DensityUtils.dpToPx(375);
            ivThumb.setLayoutParams(ivLp);
            ivThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context)
                    .load(MediaUrlUtils.normalizeImageUrl(listEntity.getFirstImage()) + "?imageMogr2/auto-orient/strip|imageView2/2/w/660/h/660")
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide, so the placeholder
                            // size stays.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Once the drawable is ready, the box is released to wrap its content.
                            // Returning false lets Glide still set the image on the view.
                            RelativeLayout.LayoutParams ivLp = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
                            ivLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            ivLp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            ivThumb.setLayoutParams(ivLp);
                            return false;
                        }
                    })
                    .into(ivThumb);
        }
    }

    /**
     * Called when a video starts. It pauses list audio and rebinds the playing row with a payload
     * so its icon deselects. playingPosition is kept, so tapping that row again resumes.
     */
    public void pauseAudio() {
        if (isAudioPlaying()) {
            mediaPlayer.pause();
            notifyItemChanged(playingPosition, "1");
        }
    }

    /**
     * Frees the shared player and forgets the playing row. The next bind creates a fresh player in
     * updateAudioStatus, and a second call to this method does nothing.
     */
    public void releaseMediaPlayer() {
        if(mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            playingPosition = -1;
        }
    }

    public boolean isAudioPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Holds two count views, bound by ButterKnife.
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
     * Views for image-and-text rows, bound by ButterKnife. Many of its ids match VideoViewHolder,
     * so both bind paths set fields with the same meaning.
     */
    public static class SchemaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_doc_creator_avatar)
        CircleImageView mCivAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_doc_number)
        TextView mTvDocNum;
        @BindView(R.id.tv_doc_property)
        TextView mTvDocProperty;
        @BindView(R.id.tv_doc_time)
        TextView mTvDocTime;
        @BindView(R.id.im_pay_status)
        ImageView mPayStatus;
        @BindView(R.id.tv_doc_name)
        TextView mTvDocName;
        @BindView(R.id.tv_audio_end_time)
        TextView mAudioEndTime;
        @BindView(R.id.tv_doc_in_audio_name)
        TextView mAudioTitleName;
        @BindView(R.id.tv_doc_intro)
        TextView mTvDocIntro;
        @BindView(R.id.iv_thumb)
        MostHWImageView mIvThumb;
        @BindView(R.id.tv_long_pic)
        TextView mTvLongPic;
        @BindView(R.id.ic_ll_audio)
        LinearLayout mLLAudio;
        @BindView(R.id.tv_info_apply_open)
        TextView mInfoApply;
        @BindView(R.id.tv_user_info_cost)
        TextView mInfoCost;
        @BindView(R.id.tv_info_classify_title)
        TextView mClassifyTitle;
        @BindView(R.id.tv_classify_edit)
        TextView mClassifyEdit;
        @BindView(R.id.tv_user_info_classify)
        TextView mInfoClassify;
        @BindView(R.id.tv_info_remark_title)
        TextView mRemarkTitle;
        @BindView(R.id.tv_remark_edit)
        TextView mRemarkEdit;
        @BindView(R.id.tv_doc_remark)
        TextView mDocRemark;

        @BindView(R.id.ll_operate_bt)
        LinearLayout mLlOperateBt;
        @BindView(R.id.bt_disagree)
        Button mBtDisagree;
        @BindView(R.id.bt_agree)
        Button mBtAgree;
        @BindView(R.id.ll_operate_txt)
        LinearLayout mLlOperateTxt;
        @BindView(R.id.tv_result)
        TextView mTvResult;
        /**
         * The tv_info_change view serves as the send-back button.
         */
        @BindView(R.id.tv_info_change)
        TextView mTvSendBackDoc;

        @BindView(R.id.img_top)
        ImageView imgTop;

        @BindView(R.id.ll_more)
        LinearLayout llMore;

        public SchemaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views for video rows; the player and its option builder are kept alongside the shared review
     * views.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_doc_creator_avatar)
        CircleImageView mCivAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_doc_number)
        TextView mTvDocNumber;
        @BindView(R.id.tv_doc_property)
        TextView mTvDocProperty;
        @BindView(R.id.tv_doc_time)
        TextView mTvDocTime;
        @BindView(R.id.ic_ll_audio)
        LinearLayout mLLAudio;
        @BindView(R.id.im_pay_status)
        ImageView mPayStatus;
        @BindView(R.id.tv_doc_name)
        TextView mTvDocName;
        @BindView(R.id.tv_audio_end_time)
        TextView mAudioEndTime;
        @BindView(R.id.tv_doc_in_audio_name)
        TextView mAudioTitleName;
        @BindView(R.id.tv_doc_intro)
        TextView mTvDocIntro;
        @BindView(R.id.rl_video_container)
        RelativeLayout mRlVideoContainer;
        @BindView(R.id.videoplayer)
        SampleCoverVideo mJv;
        /**
         * Built once per holder and reconfigured on each bind in bindVideoItem.
         */
        GSYVideoOptionBuilder optionBuilder;
        @BindView(R.id.tv_total_time)
        TextView mTvTotalTime;
        @BindView(R.id.iv_voice_switch)
        ImageView mIvVoiceSwitch;
        @BindView(R.id.tv_info_apply_open)
        TextView mInfoApply;
        @BindView(R.id.tv_user_info_cost)
        TextView mInfoCost;
        @BindView(R.id.tv_info_classify_title)
        TextView mClassifyTitle;
        @BindView(R.id.tv_classify_edit)
        TextView mClassifyEdit;
        @BindView(R.id.tv_user_info_classify)
        TextView mInfoClassify;
        @BindView(R.id.tv_info_remark_title)
        TextView mRemarkTitle;
        @BindView(R.id.tv_remark_edit)
        TextView mRemarkEdit;
        @BindView(R.id.tv_doc_remark)
        TextView mDocRemark;
        @BindView(R.id.ll_operate_bt)
        LinearLayout mLlOperateBt;
        @BindView(R.id.bt_disagree)
        Button mBtDisagree;
        @BindView(R.id.bt_agree)
        Button mBtAgree;
        @BindView(R.id.ll_operate_txt)
        LinearLayout mLlOperateTxt;
        @BindView(R.id.tv_result)
        TextView mTvResult;
        @BindView(R.id.tv_info_change)
        TextView mTvSendBackDoc;

        @BindView(R.id.img_top)
        ImageView imgTop;

        @BindView(R.id.ll_more)
        LinearLayout llMore;

        @BindView(R.id.rl_total_time)
        RelativeLayout mRlTotalTime;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            optionBuilder = new GSYVideoOptionBuilder();
        }
    }

    /**
     * Opens the user center for the user id captured at bind time. A new instance is created on
     * each bind, so the id always belongs to the current entry.
     */
    private class UserClickListener implements View.OnClickListener {

        private String userId;

        public UserClickListener(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            AppRouter.openUserCenter(userId);
        }
    }

    /**
     * Shared sound flag for every video row. It starts as false, so inline playback is muted until
     * the voice switch is tapped.
     */
    private boolean voiceEnabled;

    private void onInfoApplyClick(EventDocListEntity listEntity, View v){
        showSignUpInfo(listEntity);
    }
    /**
     * Reopens group selection for the entry, passing its current type tag and cascade values.
     */
    private void onOperateClick(EventDocListEntity listEntity, View v){
        openSelectGroup(listEntity.getId(), listEntity.getName(), listEntity.getTypeTag(), listEntity.getCascadeCode(), listEntity.getCascadeName(), listEntity);
    }
    private void onVideoInfoApplyClick(EventDocListEntity listEntity, View v){
        showSignUpInfo(listEntity);
    }

    private void onVideoOperateClick(EventDocListEntity listEntity,View v){
        openSelectGroup(listEntity.getId(), listEntity.getName(), listEntity.getTypeTag(), listEntity.getCascadeCode(), listEntity.getCascadeName(), listEntity);
    }

    /**
     * Chains two requests: first the event's sign-up form, then this entry's contribution detail.
     * Only after both succeed does it open the sign-up screen for actId. It then posts a sticky
     * event holding the form list and the detail's datas object, which the screen can still pick
     * up after it starts.
     */
    private void showSignUpInfo(EventDocListEntity listEntity) {
        ApiRequests2.getActiEntryUsers( actId)
                .setShowLoading(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object object) {
                        BaseResponseListEntity<EventSignUpInfoEntity> result = GsonHelper.getGson().fromJson(object.toString(),
                                new TypeToken<BaseResponseListEntity<EventSignUpInfoEntity>>() {
                                }.getType());

                                ContributeRequests.getContributeDetail(listEntity.getId(),actId)
                                    .setShowLoading(true)
                                    .setListener(new HttpCallback(){
                                        @Override
                                        public void onSuccess(HttpRequest request, Object object) {
                                            super.onSuccess(request, object);

                                            JSONObject infoObj = ((JSONObject) object).optJSONObject("datas");
                                            long enterAmount = barStatus.getEnterAmount();
                                            // Cost type 2 forces the enter-cost flag to N;
                                            // otherwise the bar status's own flag is passed on.
                                            String isEnterCost = barStatus!=null&&barStatus.getCostType()!=2? barStatus.getIsEnterCost() :"N";
                                            String firstClassId =barStatus.getFirstClassId();
                                            ShowAndEditSignUpInfoActivity.startShowAndEditSignUpInfo(actId,1,enterAmount,isEnterCost,firstClassId,false);
                                            EventBus.getDefault().postSticky(new ShowAndEditSignUpInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS,result.getDatas(),infoObj));
                                        }
                                    }).execute();

                    }
                })
                .execute();
    }
}
