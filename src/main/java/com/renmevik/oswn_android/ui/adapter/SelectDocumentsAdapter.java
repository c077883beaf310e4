/*
 * Lists one event's selectable documents and lets the user contribute or withdraw each one.
 * Contribution starts in startContribute, which asks the server for group data and either opens
 * the group-selection screen or loads cascade categories in navigateAfterCascadeLoad to choose a
 * creation screen. Withdrawal is confirmed by ConfirmWithdrawListener and sent by withdrawDoc.
 * Every launched Intent is filled from fields set by setDocumentParams and setCustomTypes, so both
 * should run before rows are clicked, or the extras carry nulls, zeros and false. Results change
 * the row entity in place, re-bind rows and are broadcast on EventBus.
 */
package com.renmevik.oswn_android.ui.adapter;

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
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.AudioInformationBean;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.EventPutDocEntity;
import com.renmevik.oswn_android.bean.request.EventSubmitDocListEntity;
import com.renmevik.oswn_android.bean.request.EventWithdrawDocEntity;
import com.renmevik.oswn_android.bean.response.EventVoteDocsResultEntity;
import com.renmevik.oswn_android.bean.response.EventVoteGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBaseBean;
import com.renmevik.oswn_android.bean.response.event.ThreeDataBean;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class SelectDocumentsAdapter extends BaseListAdapter<SelectDocEntity> {

    /**
     * 审核状态文案，下标为 auditStatus
     */
    private String[] auditStatusArr = {"待审核","审核通过","未通过"};
    /**
     * Sent as the activity id in every request and Intent this adapter builds.
     */
    private String eventId;

    //立即投稿的接口,用到以下参数
    private String eventClassId;
    /**
     * Package-visible so SelectDocumentClickListener can read it at click time: when true, a
     * contributed row cannot be withdrawn and only a toast is shown. It is also passed on as
     * key_is_event_submit_cost.
     */
    boolean isEventSubmitCash;
    private boolean isCreate;
    private String videoOpen;
    private AudioInformationBean audioInformationBean;
    private long signUpCash;
    private String mThreeCode;
    private String mThreeName;
    private String eventTypeTag;
    private boolean signIsEnd;
    private String extraText;
    private String customType1;
    private String customType2;
    private int videoDuration;
    private int videoRequired;
    private int nature;
    private String audioOpen;
    private String introContent;
    private String introOpen;
    /**
     * Together with entityBaseResponseStr and position, this is the input that
     * handleSavedVoteResult replays; it is separate from the parameters of the same name in the
     * other methods.
     */
    private SelectDocEntity entity;
    private BaseResponseEntity<EventVoteDocsResultEntity> entityBaseResponseStr;
    private int position;

    public SelectDocumentsAdapter(AdapterHost options, String eventId) {
        super(options, 2);
        this.eventId = eventId;
    }

    /**
     * Stores the event options that are later copied into Intent extras. submitCost becomes
     * isEventSubmitCash, which also picks the withdraw branch in SelectDocumentClickListener.
     * Values are only stored, so rows already bound read the new values on their next click.
     */
    public void setDocumentParams(boolean submitCost,long signUpCash,String eventTypeTag,String videoOpen,
                                  int videoRequired, AudioInformationBean audioInformationBean, boolean signIsEnd,
                                  String eventClassId, String extraText, int videoDuration, int nature,
                                  boolean isCreate, String audioOpen, String introOpen, String introContent){
        this.isEventSubmitCash = submitCost;
        this.signUpCash = signUpCash;
        this.eventTypeTag = eventTypeTag;
        this.videoOpen = videoOpen;
        this.videoRequired = videoRequired;
        this.audioInformationBean = audioInformationBean;
        this.signIsEnd = signIsEnd;
        this.eventClassId = eventClassId;
        this.extraText = extraText;
        this.videoDuration = videoDuration;
        this.nature = nature;
        this.isCreate = isCreate;
        this.audioOpen = audioOpen;
        this.introContent = introContent;
        this.introOpen = introOpen;
    }

    /**
     * The four values are forwarded unchanged as the customType1, customType2, mThreeCode and
     * mThreeName extras.
     */
    public void setCustomTypes(String customType1, String customType2, String mThreeCode, String mThreeName){
        this.customType1 = customType1;
        this.customType2 = customType2;
        this.mThreeCode = mThreeCode;
        this.mThreeName = mThreeName;
    }

    /**
     * Reuses the saved response, entity and position. If they were never set, nothing is
     * replayed.
     */
    public void handleSavedVoteResult() {
        // Both must be present because handleVoteResult reads the response data and mutates the
        // entity.
        if (entityBaseResponseStr == null || entity == null) {
            return;
        }
        handleVoteResult(entityBaseResponseStr, entity, position);
    }

    /**
     * 立即投稿
     */
    void startContribute(final SelectDocEntity entity,final int position) {
        // The request body holds exactly one project, built from this row's type and id.
        ArrayList<EventPutDocEntity> items = new ArrayList<>();
        EventPutDocEntity item = new EventPutDocEntity();
        item.setType(entity.getType());
        item.setItemId(entity.getId());
        items.add(item);
        EventSubmitDocListEntity docEntity = new EventSubmitDocListEntity();
        docEntity.setActiProjects(items);
        // The group lookup shows a loading indicator; the follow-up cascade lookup hides it.
        ApiRequests2.getActiProjectTypes(eventId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {//有分组数据时进入 SelectPacketPreposition,否则查询三级分类
                BaseResponseListEntity<EventVoteGroupInfoEntity> result = GsonHelper.getGson().fromJson(
                        response.toString(), new TypeToken<BaseResponseListEntity<EventVoteGroupInfoEntity>>() {}.getType());
                // A null parse result, a null list or an empty list all count as no groups, so the
                // cascade categories decide the next screen instead.
                if (result == null || result.getDatas() == null || result.getDatas().size() <= 0) {
                    navigateAfterCascadeLoad(entity,position,docEntity);
                } else {
                    // This Intent carries the same extras as the two built in
                    // navigateAfterCascadeLoad, so a new extra must be added in all three places
                    // to reach every target screen.
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_event_id", eventId);
                    intent.putExtra("eventClassId", eventClassId);
                    intent.putExtra("isVideoOpen", videoOpen);
                    intent.putExtra("videoDuration", videoDuration);
                    intent.putExtra("is_create", isCreate);
                    intent.putExtra("key_is_event_submit_cost",isEventSubmitCash);
                    intent.putExtra("signUpCash",signUpCash);
                    intent.putExtra("videoRequired", videoRequired);
                    intent.putExtra("audio_information", audioInformationBean);
                    intent.putExtra("nature", nature);
                    // Only the exact string "Y" selects CreateVideoDoc; null or any other value
                    // gives FastCreateDoc.
                    if ("Y".equals(videoOpen)){
                        intent.putExtra("docType","CreateVideoDoc");
                    }else {
                        intent.putExtra("docType","FastCreateDoc");
                    }
                    intent.putExtra("customType1",customType1);
                    intent.putExtra("customType2",customType2);
                    intent.putExtra("mThreeCode",mThreeCode);
                    intent.putExtra("mThreeName",mThreeName);
                    intent.putExtra("nature", nature);
                    intent.putExtra("isSelectDocuments",true);
                    intent.putExtra("documentId",entity.getId());
                    intent.putExtra("isAudioOpen",audioOpen);
                    intent.putExtra("isVideoOpen",videoOpen);
                    intent.putExtra("introContent",introContent);
                    intent.putExtra("introOpen",introOpen);
                    // Launching does not wait for a result; in this adapter the row entity changes
                    // only in handleVoteResult and withdrawDoc.
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectPacketPreposition", intent);
                }
            }
        }).execute();
    }

    /**
     * Loads the event's cascade categories and picks the next screen from them. With no categories
     * the user goes straight to a creation screen chosen by videoOpen; otherwise
     * SelectPacketPreposition opens.
     */
    private void navigateAfterCascadeLoad(SelectDocEntity entity,int position,EventSubmitDocListEntity docEntity){
        ActivityRequests.getActivityCascade(eventId).setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                BaseResponseEntity<ThreeDataBaseBean> baseResponseEntity = GsonHelper.getGson().fromJson(response.toString(),new TypeToken<BaseResponseEntity<ThreeDataBaseBean>>(){}.getType());
                // The categories arrive as a JSON string inside the response data, so that string
                // is parsed a second time into ThreeDataBean.
                ThreeDataBean threeDataBean = GsonHelper.getGson().fromJson(baseResponseEntity.getDatas().getCascadeJson(),new TypeToken<ThreeDataBean>(){}.getType());
                // Gson returns null for a null or empty cascade string, and that case counts as no
                // categories, the same as an empty list.
                if (threeDataBean ==null || threeDataBean.getData().size() <=0) {//没有三级
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_event_id", eventId);
                    intent.putExtra("eventClassId", eventClassId);
                    intent.putExtra("isVideoOpen", videoOpen);
                    intent.putExtra("videoDuration", videoDuration);
                    intent.putExtra("is_create", isCreate);
                    intent.putExtra("key_is_event_submit_cost",isEventSubmitCash);
                    intent.putExtra("signUpCash",signUpCash);
                    intent.putExtra("videoRequired", videoRequired);
                    intent.putExtra("audio_information", audioInformationBean);
                    intent.putExtra("nature", nature);
                    if ("Y".equals(videoOpen)){
                        intent.putExtra("docType","CreateVideoDoc");
                    }else {
                        intent.putExtra("docType","FastCreateDoc");
                    }
                    intent.putExtra("customType1",customType1);
                    intent.putExtra("customType2",customType2);
                    intent.putExtra("mThreeCode",mThreeCode);
                    intent.putExtra("mThreeName",mThreeName);
                    intent.putExtra("nature", nature);
                    intent.putExtra("isSelectDocuments",true);
                    intent.putExtra("documentId",entity.getId());
                    intent.putExtra("isAudioOpen",audioOpen);
                    intent.putExtra("isVideoOpen",videoOpen);
                    intent.putExtra("introContent",introContent);
                    intent.putExtra("introOpen",introOpen);
                    // Unlike the docType extra, this launch checks for both "Y" and "N", so any
                    // other videoOpen value, including null, starts no screen at all.
                    if ("Y".equals(videoOpen)) {
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateVideoDoc", intent);
                    } else if ("N".equals(videoOpen)) {
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.FastCreateDoc", intent);
                    }
                } else {
                    // With categories present, the same SelectPacketPreposition screen opens that
                    // startContribute uses when group data exists.
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_event_id", eventId);
                    intent.putExtra("eventClassId", eventClassId);
                    intent.putExtra("isVideoOpen", videoOpen);
                    intent.putExtra("videoDuration", videoDuration);
                    intent.putExtra("is_create", isCreate);
                    intent.putExtra("key_is_event_submit_cost",isEventSubmitCash);
                    intent.putExtra("signUpCash",signUpCash);
                    intent.putExtra("videoRequired", videoRequired);
                    intent.putExtra("audio_information", audioInformationBean);
                    intent.putExtra("nature", nature);
                    if ("Y".equals(videoOpen)){
                        intent.putExtra("docType","CreateVideoDoc");
                    }else {
                        intent.putExtra("docType","FastCreateDoc");
                    }
                    intent.putExtra("customType1",customType1);
                    intent.putExtra("customType2",customType2);
                    intent.putExtra("mThreeCode",mThreeCode);
                    intent.putExtra("mThreeName",mThreeName);
                    intent.putExtra("nature", nature);
                    intent.putExtra("isSelectDocuments",true);
                    intent.putExtra("documentId",entity.getId());
                    intent.putExtra("isAudioOpen",audioOpen);
                    intent.putExtra("isVideoOpen",videoOpen);
                    intent.putExtra("introContent",introContent);
                    intent.putExtra("introOpen",introOpen);
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectPacketPreposition", intent);
                }
            }
        }).execute();
    }

    /**
     * Submits docEntity for this event and passes the parsed response to handleVoteResult; no
     * loading indicator is shown and only success is handled.
     */
    private void submitVote(final SelectDocEntity entity, final int position, final EventSubmitDocListEntity docEntity) {
        OswnRequest request = ApiRequests2.submitDocListV3(eventId, docEntity);
        request.setShowLoading(false);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseEntity<EventVoteDocsResultEntity> entityBaseResponseStr = GsonHelper.getGson().fromJson(
                        response.toString(), new TypeToken<BaseResponseEntity<EventVoteDocsResultEntity>>() {}.getType());
                handleVoteResult(entityBaseResponseStr,entity,position);
            }
        }).execute();
    }

    /**
     * When contributeAudit is true the row becomes 0, "待审核" (pending review). Otherwise it becomes
     * 1, "审核通过" (approved), immediately. Either way the row is marked contributed and the activity
     * is told through event code CODE_EVENT_DOC_SUBMITTED.
     */
    private void handleVoteResult(BaseResponseEntity<EventVoteDocsResultEntity> entityBaseResponseStr,SelectDocEntity entity,int position){
        if (entityBaseResponseStr.getDatas().isContributeAudit()) {
            ToastUtils.showToastRes(R.string.event_084);
            entity.setAuditStatus(0);
        } else {
            ToastUtils.showToastRes(R.string.event_085);
            entity.setAuditStatus(1);
        }
        // Setting ifContributed to 1 makes bindItem draw the row as contributed and sends the next
        // button click down the withdraw branch.
        entity.setIfContributed(1);
        // The entity is changed in place, so re-binding from position onward is what shows the new
        // state; the count passed is the whole list size.
        notifyItemRangeChanged(position, getItems().size());
        // Only the result code is posted, while withdrawDoc's event also carries the entity.
        EventBus.getDefault().post(new SelectDocumentsActivity.DocumentSelectEvent(RequestCodes.CODE_EVENT_DOC_SUBMITTED));
    }

    /**
     * Package-visible so ConfirmWithdrawListener can call it. The row is reset to not-contributed
     * only after the server confirms, and the change is broadcast with code CODE_EVENT_DOC_WITHDRAWN.
     */
    final void withdrawDoc(final SelectDocEntity entity,final int position) {
        // The document is identified by event id, item id and type, the same id and type that
        // startContribute puts in its request.
        EventWithdrawDocEntity withdrawEntity = new EventWithdrawDocEntity();
        withdrawEntity.setActId(eventId);
        withdrawEntity.setItemId(entity.getId());
        withdrawEntity.setType(entity.getType());
        // setShowLoading is not called on this request, so its default loading behavior applies.
        ApiRequests2.cancelContribute(withdrawEntity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // Resetting ifContributed to 0 makes the next click start contribution again;
                // auditStatus keeps its old value but bindItem hides the status for uncontributed
                // rows.
                entity.setIfContributed(0);
                notifyItemRangeChanged(position, getItems().size());
                // The event is an EventHasSubmitDocAdapter.DocEvent and carries the withdrawn
                // entity along with the code.
                EventBus.getDefault().post(new EventHasSubmitDocAdapter.DocEvent(RequestCodes.CODE_EVENT_DOC_WITHDRAWN, entity));
            }
        }).execute();
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.select_doc_item, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, SelectDocEntity d, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.mTvName.setText(d.getName());
        // Only the value 1 draws the contributed style here.
        if(d.getIfContributed()==1){
            vh.mBtVote.setBackground(context.getResources().getDrawable(R.drawable.bg_387eff_r5_hollow));
            vh.mBtVote.setText(R.string.event_028);
            vh.mBtVote.setTextColor(context.getResources().getColor(R.color.color_387eff));
            vh.mTvStatus.setVisibility(View.VISIBLE);
            // auditStatus indexes auditStatusArr directly, so it must be 0, 1 or 2; for example 1
            // shows "审核通过", and any other value throws ArrayIndexOutOfBoundsException.
            vh.mTvStatus.setText(auditStatusArr[d.getAuditStatus()]);
        }else {
            vh.mBtVote.setText(R.string.select);
            vh.mTvStatus.setVisibility(View.GONE);
        }
        //组别
        if (TextUtils.isEmpty(d.getTypeTag())) {
            vh.mTvGroupTag.setVisibility(View.GONE);
        } else {
            // The tag follows a padded bar, so a tag A is shown as "  |  A".
            vh.mTvGroupTag.setText("  |  " + d.getTypeTag());
            vh.mTvGroupTag.setVisibility(View.VISIBLE);
        }
        // The private icon needs both a type of 1 or 2 and isSecreted equal to 1; every other
        // combination hides it.
        if ((d.getType() == 1 || d.getType() == 2) && d.getIsSecreted() == 1) {
            vh.imgPrivate.setVisibility(View.VISIBLE);
        } else {
            vh.imgPrivate.setVisibility(View.GONE);
        }
        // A new listener is made on every bind and keeps the position from this bind; withdrawDoc
        // and handleVoteResult later use that position to re-bind the row.
        vh.mBtVote.setOnClickListener(new SelectDocumentClickListener(this,d,position));
        // The source row is shown only when appName is non-empty, and its text is the app name
        // itself.
        if (!TextUtils.isEmpty(d.getAppName())) {
            vh.llSmallProgramSource.setVisibility(View.VISIBLE);
            vh.tvSmallProgramSource.setText(d.getAppName());
        } else {
            vh.llSmallProgramSource.setVisibility(View.GONE);
        }
    }

    /**
     * Holds one row's views; the fields are package-visible so the binding class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_member_name)
        TextView mTvName;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.bt_vote)
        Button mBtVote;
        @BindView(R.id.tv_group_tag)
        TextView mTvGroupTag;
        @BindView(R.id.img_private)
        ImageView imgPrivate;
        @BindView(R.id.ll_small_program_source)
        LinearLayout llSmallProgramSource;
        @BindView(R.id.tv_small_program_source)
        TextView tvSmallProgramSource;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // SelectDocumentsAdapter$ViewHolder_ViewBinding, which throws if a required view is
            // missing.
            ButterKnife.bind(this, view);
        }
    }

}
