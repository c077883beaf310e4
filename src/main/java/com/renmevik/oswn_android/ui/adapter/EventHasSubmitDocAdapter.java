/*
 * Shows the documents already contributed to an event and offers per-row actions through a bottom
 * popup menu. bindItem fills each row from a SelectDocEntity. When the row's action area is
 * visible and the adapter is not locked, a tap opens EventDocMenuPopup. The popup calls back
 * onAction, which dismisses it and then does one of three things: re-opens the document for
 * amendment, withdraws it after a confirmation dialog, or fetches its detail to open an editor.
 * The event id, class id, editable flag and lock state are shared fields set through setters; they
 * must be in place before rows are tapped, because the requests and intents read them. Results
 * leave the adapter as EventBus events and activity starts.
 */
package com.renmevik.oswn_android.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.EventPutDocEntity;
import com.renmevik.oswn_android.bean.request.EventSubmitDocListEntity;
import com.renmevik.oswn_android.bean.request.EventWithdrawDocEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventDocListEntity;
import com.renmevik.oswn_android.bean.response.EventVoteGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;
import com.renmevik.oswn_android.http.ActivityRequests;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.event.SelectDocGroupActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.popupwindow.EventDocMenuPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import json.GsonHelper;
import listener.DocChangeListener;

/**
 * Row data is SelectDocEntity; implementing the menu listener lets the single popup created in the
 * constructor report the chosen action back to this adapter.
 */
public class EventHasSubmitDocAdapter extends BaseListAdapter<SelectDocEntity>
        implements EventDocMenuPopup.EventDocMenuListener {
    private boolean selectable;
    private boolean editable;
    /**
     * When true, tapping a row's action area only shows a toast instead of the menu.
     */
    private boolean locked;
    private String eventId;
    private String eventClassId;
    private EventDetailBarStatusEntity barStatus;
    private DocChangeListener docChangeListener;
    /**
     * Indexed directly by a document's audit status: 0 is pending review, 1 approved and 2 not
     * passed. Any other status throws ArrayIndexOutOfBoundsException in bindItem.
     */
    private String[] statusTexts = {"待审核", "审核通过", "未通过"};
    private Activity activity;
    /**
     * One popup is reused for every row; each tap reconfigures it with that row's entity and
     * position before showing it.
     */
    private EventDocMenuPopup popupWindow;
    private long lockTimeout;
    private boolean submitCostRequired;
    private long submitCost;
    private Boolean create;

    /**
     * The activity is kept for its window, which the popup is shown over and which is dimmed while
     * the menu is open.
     */
    public EventHasSubmitDocAdapter(AdapterHost opt, Activity activity) {
        super(opt, 2);
        this.activity = activity;
        popupWindow = new EventDocMenuPopup(activity, this);
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields from itemView in the
     * constructor, so every bound id must exist in has_submit_doc_item.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.rl_check)
        RelativeLayout mRlCheck;

        @BindView(R.id.tv_doc_status)
        TextView mTvDocStatus;

        @BindView(R.id.tv_doc_group_tag)
        TextView mTvGroupTag;

        @BindView(R.id.tv_project_private_status)
        StatueTextView mStvPrivate;

        @BindView(R.id.tv_doc_tag_remark)
        TextView mRemarkTag;

        @BindView(R.id.tv_group_title)
        TextView mGroupTitle;

        @BindView(R.id.tv_remark_title)
        TextView mRemarkTitle;

        @BindView(R.id.img_private)
        ImageView imgPrivate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.has_submit_doc_item, parent, false));
    }

    @SuppressLint("ResourceType")
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final SelectDocEntity entity, final int position) {
        // The cast holds because createItemViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.mTvName.setText(entity.getName());
        viewHolder.mTvDocStatus.setText(statusTexts[entity.getAuditStatus()]);
        // The group and remark labels are hidden on every bind, so a recycled row never shows
        // values left over from an earlier item.
        viewHolder.mTvGroupTag.setVisibility(View.GONE);
        viewHolder.mGroupTitle.setVisibility(View.GONE);
        viewHolder.mRemarkTitle.setVisibility(View.GONE);
        viewHolder.mRemarkTag.setVisibility(View.GONE);

        //私密
        if ((entity.getType() == 1 || entity.getType() == 2) && entity.getIsSecreted() == 1) {
            viewHolder.imgPrivate.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgPrivate.setVisibility(View.GONE);
        }


        // The action area is visible when the adapter is editable or the entity's canEdit is 1.
        // For example, editable false with canEdit 0 gives GONE, and editable false with canEdit 1
        // gives VISIBLE.
        if (!editable && entity.getCanEdit() == 1) {
            viewHolder.mRlCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mRlCheck.setVisibility(editable ? View.VISIBLE : View.GONE);
        }


        viewHolder.mRlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock flag is read at tap time, so a later setLockState affects rows already
                // on screen without a rebind.
                if (locked) {
                    ToastUtils.showToast(context.getString(R.string.event_029_1));
                } else {
                    // The popup receives this row's canEdit, the editable flag, the entity and the
                    // position, and later passes the entity and position back to onAction.
                    popupWindow.setGroupType(entity.getCanEdit());
                    popupWindow.setContributed(editable);
                    popupWindow.applyMode(5);
                    popupWindow.setPosition(position);
                    popupWindow.setSelectedDoc(entity);
                    // Lowering the window alpha to 0.4 makes the whole activity translucent behind
                    // the popup.
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 0.4f;
                    activity.getWindow().setAttributes(lp);
                    popupWindow.setDismissable(true);
                    // Anchored to the decor view with bottom gravity and no offset, so the menu
                    // sits at the bottom edge of the screen.
                    popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    //锁定状态
    public void setLockState(boolean locked, long lockTimeout) {
        // Both lock values are replaced together on each call.
        this.locked = locked;
        this.lockTimeout = lockTimeout;
    }

    public void setBarStatus(EventDetailBarStatusEntity barStatus) {
        this.barStatus = barStatus;
        // A null argument is replaced with a fresh EventDetailBarStatusEntity, so barStatus is
        // non-null after any call.
        if (barStatus == null) {
            this.barStatus = new EventDetailBarStatusEntity();
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    //投稿是否收费及费用
    public void setSubmitCost(boolean submitCostRequired, long submitCost) {
        this.submitCostRequired = submitCostRequired;
        this.submitCost = submitCost;
    }

    public void setCreate(Boolean create) {
        this.create = create;
    }

    public void setDocChangeListener(DocChangeListener docChangeListener) {
        this.docChangeListener = docChangeListener;
    }


    public void setEventClassId(String eventClassId) {
        this.eventClassId = eventClassId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    //重新编辑稿件
    private void startAmendDoc(final String firstArticleId,
                               final String firstArticleName,
                               final String preferentialType,
                               final String firstCascadeCode,
                               final String firstCascadeName,
                               final SelectDocEntity entity) {
        // Amendment starts from a single type-2 entry holding the document's id and its cascade
        // code and name; this is the entry handed to SelectDocGroupActivity.
        final ArrayList<EventPutDocEntity> putDocUpList = new ArrayList<EventPutDocEntity>();
        final EventPutDocEntity putDocPrimary = new EventPutDocEntity();
        putDocPrimary.setType(2);
        putDocPrimary.setItemId(firstArticleId);
        putDocPrimary.setCascadeCode(firstCascadeCode);
        putDocPrimary.setCascadeName(firstCascadeName);
        putDocUpList.add(putDocPrimary);

        EventSubmitDocListEntity actiProjectsFirst = new EventSubmitDocListEntity();
        actiProjectsFirst.setActiProjects(putDocUpList);

        // The event's group list is fetched first, and the activity is opened only from the
        // success callback, so nothing is posted or started unless this request succeeds.
        ApiRequests2.getActiProjectTypes(eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // The response is parsed into group info entities. postSticky then keeps a
                // ChangeInfoEvent in EventBus holding the primary entry, those groups and a
                // converted copy of the document, so SelectDocGroupActivity can still receive it
                // when it registers after the start below.
                BaseResponseListEntity<EventVoteGroupInfoEntity> listResponse = GsonHelper.getGson().fromJson(data.toString(),
                        new TypeToken<BaseResponseListEntity<EventVoteGroupInfoEntity>>() {
                        }.getType());

                //拿到预加载的数据，通过eventbus发送过去
                EventBus.getDefault().postSticky(new SelectDocGroupActivity.ChangeInfoEvent(RequestCodes.CODE_DOC_GROUP_PUT_DOC_DATA,
                        putDocPrimary, listResponse.getDatas(), null, null, 0, convertToDocListEntity(entity)));
                // The extras mark this as an amendment and carry the document's type tag as the
                // amend type and its previous remark.
                Intent intent = new Intent();
                intent.putExtra("intent_key_article_id", firstArticleId);
                intent.putExtra("intent_key_event_id", eventId);
                intent.putExtra("intent_key_article_name", firstArticleName);
                intent.putExtra("eventClassId", eventClassId);
                intent.putExtra("sourceType", "fastCreate");
                intent.putExtra(SelectDocGroupActivity.KEY_IS_AMEND, true);
                intent.putExtra(SelectDocGroupActivity.KEY_AMEND_TYPE, preferentialType);
                intent.putExtra(SelectDocGroupActivity.KEY_OLD_REMARK,entity.getRemark());
                ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectDocGroup", intent);
            }
        }).execute();
    }

    //转换成普通稿件实体
    private EventDocListEntity convertToDocListEntity(SelectDocEntity entity) {
        // Copies the name, ids, cascade, remark and all twenty custom type values into the
        // EventDocListEntity that ChangeInfoEvent carries; any field not set here keeps its
        // default.
        EventDocListEntity convertEntity = new EventDocListEntity();
        convertEntity.setTypeTag(entity.getTypeTag());
        convertEntity.setActProId(entity.getActProId());
        convertEntity.setName(entity.getName());
        convertEntity.setCascadeCode(entity.getCascadeCode());
        convertEntity.setCascadeName(entity.getCascadeName());
        convertEntity.setRemark(entity.getRemark());
        convertEntity.setActProName(entity.getActProName());
        convertEntity.setCustomType1(entity.getCustomType1());
        convertEntity.setCustomType2(entity.getCustomType2());
        convertEntity.setCustomType3(entity.getCustomType3());
        convertEntity.setCustomType4(entity.getCustomType4());
        convertEntity.setCustomType5(entity.getCustomType5());
        convertEntity.setCustomType6(entity.getCustomType6());
        convertEntity.setCustomType7(entity.getCustomType7());
        convertEntity.setCustomType8(entity.getCustomType8());
        convertEntity.setCustomType9(entity.getCustomType9());
        convertEntity.setCustomType10(entity.getCustomType10());
        convertEntity.setCustomType11(entity.getCustomType11());
        convertEntity.setCustomType12(entity.getCustomType12());
        convertEntity.setCustomType13(entity.getCustomType13());
        convertEntity.setCustomType14(entity.getCustomType14());
        convertEntity.setCustomType15(entity.getCustomType15());
        convertEntity.setCustomType16(entity.getCustomType16());
        convertEntity.setCustomType17(entity.getCustomType17());
        convertEntity.setCustomType18(entity.getCustomType18());
        convertEntity.setCustomType19(entity.getCustomType19());
        convertEntity.setCustomType20(entity.getCustomType20());
        return convertEntity;
    }

    //撤回稿件，code:CODE_EVENT_DOC_WITHDRAWN
    private void withdrawDoc(final SelectDocEntity entity, final int position) {
        // The withdraw request identifies the document by event id, document id and document type.
        EventWithdrawDocEntity withdrawDocEntity = new EventWithdrawDocEntity();
        withdrawDocEntity.setActId(eventId);
        withdrawDocEntity.setItemId(entity.getId());
        withdrawDocEntity.setType(entity.getType());

        ApiRequests2.cancelContribute(withdrawDocEntity).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // The listener is notified only when the adapter's item list is already empty at
                // this moment, and it receives the tapped position.
                if (getItems().size() == 0 && docChangeListener != null) {
                    docChangeListener.onClick(position);
                }
                // Each successful withdrawal is posted as a non-sticky DocEvent with
                // CODE_EVENT_DOC_WITHDRAWN and the withdrawn entity.
                EventBus.getDefault().post(new DocEvent(RequestCodes.CODE_EVENT_DOC_WITHDRAWN, entity));
            }
        }).execute();
    }

    //弹框菜单的点击事件
    @Override
    public void onAction(int action, EventDocListEntity entity, final int position, final SelectDocEntity selected) {
        // The popup is dismissed first for every action; codes other than 5, 6 and 7 do nothing
        // further.
        popupWindow.dismiss();
        if (action == 5) {
            // The document's type tag is passed as the amendment type, alongside its id, name and
            // cascade values.
            startAmendDoc(selected.getActProId(), selected.getName(), selected.getTypeTag(), selected.getCascadeCode(), selected.getCascadeName(), selected);
        } else if (action == 6) {
            // Withdrawal runs only if the user confirms the dialog; cancelling leaves the document
            // as it is.
            DialogUtils.buildAlertDialog(context,
                    context.getString(R.string.warning),
                    context.getString(R.string.common_confirm),
                    context.getString(R.string.common_cancel),
                    context.getString(R.string.event_029),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            withdrawDoc(selected, position);
                        }
                    }).show();
        } else if (action == 7) {
            loadArticleAndOpen(selected);
        }
    }

    //获取稿件内容，决定打开视频编辑或快速编辑
    private void loadArticleAndOpen(final SelectDocEntity entity) {
        // The detail request shows a loading indicator and, on success, hands the raw response to
        // openCreateDocActivity.
        ActivityRequests.getProjectDetail(entity.getId()).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                openCreateDocActivity(entity, data);
            }
        }).execute();
    }

    //编辑稿件，分视频编辑和快速编辑两种
    private void openCreateDocActivity(final SelectDocEntity entity, Object data) {
        final String docId = entity.getId();
        // The response is cast to JSONObject and read at datas.article.isVideo. A value of 1 opens
        // the video editor and any other value opens the quick editor, both with the same three
        // extras.
        JSONObject js = (JSONObject) data;
        JSONObject datas;
        try {
            datas = js.getJSONObject("datas");
            JSONObject article = datas.getJSONObject("article");
            int isVideo = article.getInt("isVideo");
            Intent intent = new Intent();
            intent.putExtra("isSelectDocuments", true);
            intent.putExtra("documentId", docId);
            intent.putExtra("isContribution", true);
            if (isVideo == 1) {
                ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateVideoDoc", intent);
            } else {
                ActivityRouter.getInstance().startActivity(".ui.activity.event.FastCreateDoc", intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus payload. One constructor sets text and the other sets doc, leaving the other field
     * null, so receivers must go by the code to know which one to read.
     */
    public static class DocEvent extends Message2 {
        private SelectDocEntity doc;
        private String text;

        public DocEvent(int code, String text) {
            super(code);
            this.text = text;
        }

        public DocEvent(int code, SelectDocEntity doc) {
            super(code);
            this.doc = doc;
        }

        public String getText() {
            return text;
        }

        public SelectDocEntity getDoc() {
            return doc;
        }

    }

}
