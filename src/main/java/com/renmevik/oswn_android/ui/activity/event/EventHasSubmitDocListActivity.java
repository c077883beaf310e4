/*
 * Shows the documents already submitted to one event as a paged list, and lets the user add more
 * either by picking existing documents or by creating a new one. Event settings arrive as intent
 * extras in initData, which then fetches the event's bar status and only afterwards lets the base
 * class start loading. Each page load first asks whether submissions may be withdrawn, which
 * toggles the bottom bar and the adapter's edit mode, and then fetches the page. Both submit
 * buttons run the same server check before routing on, and EventBus messages close, reload or trim
 * the list.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.AudioInformationBean;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventVoteGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.SelectDocEntity;
import com.renmevik.oswn_android.bean.response.event.EventCheckSubDocBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.EventHasSubmitDocAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import listener.DocChangeListener;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import json.GsonHelper;

/**
 * 活动已投稿列表
 */
public class EventHasSubmitDocListActivity extends BaseRecyclerViewActivity<SelectDocEntity>  implements DocChangeListener {
    /**
     * Event id read from the intent_key_event_id extra; every server call here and the adapter use
     * it.
     */
    private String eventId;
    /**
     * Created in initData and returned by getRecyclerAdapter; the bar status, cost, create and
     * edit flags are pushed into it from this screen.
     */
    private EventHasSubmitDocAdapter docAdapter;
    /**
     * Hidden in initData whether isCreate is true or false.
     */
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    /**
     * Visible only when the latest status check allowed withdrawing submissions.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private boolean cancelContributeEnabled;//是否允许取消投稿

    /**
     * One-based page number sent to getContributedProjects; it is reset to 1 on a refresh
     * (requestData(0)), raised by one on each load-more, and lowered again if that load-more
     * fails.
     */
    private int pageIndex = 1;
    private String eventClassId;
    private String videoOpen;//视频
    private int videoDuration;//视频时长
    /**
     * Set from the KEY_IS_CREATE extra, false when absent, before it is unboxed, so it is never
     * null where it is read.
     */
    private Boolean isCreate;
    /**
     * Copied from the intent in initData and passed on, together with the fields below it, as
     * extras to whichever submit screen opens next.
     */
    private boolean submitCostRequired;
    private long signUpCash;
    private int videoRequired;
    private AudioInformationBean audioInformation;
    private int nature;
    /**
     * This field and introContent are forwarded only by routeToCreateDoc, and only when the event
     * has vote groups.
     */
    private String introOpen;
    private String introContent;

    /**
     * Intent extra key for the create flag; its value goes to the adapter through setCreate.
     */
    public static final String KEY_IS_CREATE = "is_create";

    @BindView(R.id.tv_select_doc)
    TextView tvSelectDoc;
    @BindView(R.id.tv_create_doc)
    TextView tvCreateDoc;

    /**
     * Null until getBarStatus succeeds; startPayment reads the entry amount from it, and
     * applyEventDetail hands it to the adapter even when it is still null.
     */
    private EventDetailBarStatusEntity detailBarStatus;

    @OnClick({R.id.iv_left_icon,R.id.tv_right_title,R.id.tv_create_doc,R.id.tv_select_doc})
    void click(View view) {
        int id = view.getId();
        if (id != R.id.iv_left_icon) {
            if (id != R.id.tv_create_doc) {
                if (id == R.id.tv_select_doc) {
                    // The server check decides in order: payment needed shows a pay prompt,
                    // outside the submission window shows a toast, and zero or fewer remaining
                    // slots shows another toast; the document picker opens only when all three
                    // pass. For example, a remaining count of 0 with no payment due and the window
                    // open still stops at the third toast.
                    ApiRequests2.isActiContributedV3(this.eventId).setShowLoading(true).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest httpRequest, Object obj) {
                            super.onSuccess(httpRequest, obj);
                            // Parses the whole response string into the check bean; the three
                            // tests below read its getDatas() result.
                            EventCheckSubDocBean eventCheckSubDocBean = GsonHelper.getGson().fromJson(obj.toString(), EventCheckSubDocBean.class);
                            if (eventCheckSubDocBean.getDatas().isNeedPay()) {
                                DialogUtils.buildConfirmCancelDialog(EventHasSubmitDocListActivity.this, "\u9700\u8981\u7f34\u8d39\u540e\u624d\u80fd\u6295\u7a3f", (dialogInterface, i) -> startPayment(dialogInterface, i), (dialogInterface, i) -> dismissDialog(dialogInterface, i)).show();
                            } else if (!eventCheckSubDocBean.getDatas().inContributeTime()) {
                                ToastUtils.showToast("\u6295\u7a3f\u65f6\u95f4\u672a\u5f00\u59cb\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
                            } else if (eventCheckSubDocBean.getDatas().getRemainingConNum() <= 0) {
                                ToastUtils.showToast("\u5df2\u8fbe\u6d3b\u52a8\u9650\u5236\u6295\u7a3f\u6570\u91cf\u4e0a\u9650");
                            } else {
                                // Carries the settings read in initData, so the picker receives
                                // the same cost, media and nature values this screen was given.
                                Intent intent = new Intent();
                                intent.putExtra("eventClassId", EventHasSubmitDocListActivity.this.eventClassId);
                                intent.putExtra("intent_key_event_id", EventHasSubmitDocListActivity.this.eventId);
                                intent.putExtra("key_is_event_submit_cost", EventHasSubmitDocListActivity.this.submitCostRequired);
                                intent.putExtra("signUpCash", EventHasSubmitDocListActivity.this.signUpCash);
                                intent.putExtra("videoRequired", EventHasSubmitDocListActivity.this.videoRequired);
                                intent.putExtra("audio_information", EventHasSubmitDocListActivity.this.audioInformation);
                                intent.putExtra("isVideoOpen", EventHasSubmitDocListActivity.this.videoOpen);
                                intent.putExtra("videoDuration", EventHasSubmitDocListActivity.this.videoDuration);
                                intent.putExtra("nature", EventHasSubmitDocListActivity.this.nature);
                                // Started by path string through ActivityRouter rather than by
                                // class reference.
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectDocuments", intent);
                            }
                        }
                    }).execute();
                    return;
                }
                // Any other id that reaches here, which in practice is the right title, is
                // ignored.
                return;
            }
            // Same check as the select path; on success the intent goes to routeToCreateDoc
            // instead of opening a screen directly.
            ApiRequests2.isActiContributedV3(this.eventId).setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpRequest, Object obj) {
                    super.onSuccess(httpRequest, obj);
                    EventCheckSubDocBean eventCheckSubDocBean = GsonHelper.getGson().fromJson(obj.toString(), EventCheckSubDocBean.class);
                    if (eventCheckSubDocBean.getDatas().isNeedPay()) {
                        DialogUtils.buildConfirmCancelDialog(EventHasSubmitDocListActivity.this, "\u9700\u8981\u7f34\u8d39\u540e\u624d\u80fd\u6295\u7a3f", (dialogInterface, i) -> startPayment(dialogInterface, i), (dialogInterface, i) -> dismissDialog(dialogInterface, i)).show();
                    } else if (!eventCheckSubDocBean.getDatas().inContributeTime()) {
                        ToastUtils.showToast("\u6295\u7a3f\u65f6\u95f4\u672a\u5f00\u59cb\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
                    } else if (eventCheckSubDocBean.getDatas().getRemainingConNum() <= 0) {
                        ToastUtils.showToast("\u5df2\u8fbe\u6d3b\u52a8\u9650\u5236\u6295\u7a3f\u6570\u91cf\u4e0a\u9650");
                    } else {
                        // isVideoOpen goes on as on the select path: the editor shows its video
                        // slot by it; routeToCreateDoc also records the choice in docType.
                        Intent intent = new Intent();
                        intent.putExtra("isVideoOpen", EventHasSubmitDocListActivity.this.videoOpen);
                        intent.putExtra("eventClassId", EventHasSubmitDocListActivity.this.eventClassId);
                        intent.putExtra("intent_key_event_id", EventHasSubmitDocListActivity.this.eventId);
                        intent.putExtra("key_is_event_submit_cost", EventHasSubmitDocListActivity.this.submitCostRequired);
                        intent.putExtra("signUpCash", EventHasSubmitDocListActivity.this.signUpCash);
                        intent.putExtra("videoRequired", EventHasSubmitDocListActivity.this.videoRequired);
                        intent.putExtra("audio_information", EventHasSubmitDocListActivity.this.audioInformation);
                        intent.putExtra("videoDuration", EventHasSubmitDocListActivity.this.videoDuration);
                        intent.putExtra("nature", EventHasSubmitDocListActivity.this.nature);
                        EventHasSubmitDocListActivity.this.routeToCreateDoc(intent);
                    }
                }
            }).execute();
        }
        else{
            finish();
        }
    }

    // Opens the payment screen with request code 100. It reads detailBarStatus, which is only set
    // once the detail-bar request has succeeded; until then it does nothing. Both submit paths'
    // payment prompts use it.
    private void startPayment(DialogInterface dialogInterface, int i) {
        if (this.detailBarStatus == null) {
            return;
        }
        PayEventSubmissionMoreActivity.startPayEventSubmissionMore(this.eventId, this.detailBarStatus.getEnterAmount(), 100);
    }

    // Closes the payment prompt when its negative button is pressed, so no submission takes
    // place.
    private void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Picks the editor from two facts: whether the event has any vote groups, and whether
     * videoOpen equals "Y". With groups, SelectPacketPreposition opens first and docType names the
     * editor that follows; without groups, CreateVideoDoc or FastCreateDoc opens directly.
     * Example: videoOpen "Y" with two groups gives docType CreateVideoDoc and the group picker. A
     * null videoOpen counts as not "Y".
     */
    private void routeToCreateDoc(Intent intent) {
        ApiRequests2.getEventVoteGroups(this.eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object obj) {
                BaseResponseListEntity baseResponseListEntity = (BaseResponseListEntity) GsonHelper.getGson().fromJson(obj.toString(), new TypeToken<BaseResponseListEntity<EventVoteGroupInfoEntity>>() {
                }.getType());
                // A null body, a null list or an empty list all take the no-group branches below.
                if (baseResponseListEntity != null && baseResponseListEntity.getDatas() != null && baseResponseListEntity.getDatas().size() > 0) {
                    List<EventVoteGroupInfoEntity> datas = baseResponseListEntity.getDatas();
                    // The intro extras are added only on this group path.
                    intent.putExtra("introOpen", EventHasSubmitDocListActivity.this.introOpen);
                    intent.putExtra("introContent", EventHasSubmitDocListActivity.this.introContent);
                    if ("Y".equals(EventHasSubmitDocListActivity.this.videoOpen)) {
                        intent.putExtra("docType", "CreateVideoDoc");
                        // The outer test already found the list non-empty, so the group picker
                        // always opens on this branch.
                        if (datas != null && datas.size() > 0) {
                            ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectPacketPreposition", intent);
                        } else {
                            ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateVideoDoc", intent);
                        }
                    } else {
                        intent.putExtra("docType", "FastCreateDoc");
                        if (datas != null && datas.size() > 0) {
                            ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectPacketPreposition", intent);
                        } else {
                            ActivityRouter.getInstance().startActivity(".ui.activity.event.FastCreateDoc", intent);
                        }
                    }
                } else if ("Y".equals(EventHasSubmitDocListActivity.this.videoOpen)) {
                    intent.putExtra("docType", "CreateVideoDoc");
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateVideoDoc", intent);
                } else {
                    intent.putExtra("docType", "FastCreateDoc");
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.FastCreateDoc", intent);
                }
            }
        }).execute();
    }

    /**
     * Runs after getBarStatus finishes, on success or on failure, so the base's first load
     * (super.initData) starts only after the adapter has whatever bar status exists, which is null
     * on failure.
     */
    private void applyEventDetail() {
        this.docAdapter.setBarStatus(this.detailBarStatus);
        super.initData();
    }

    /**
     * Event code CODE_SUBMIT_DOC_SUCCESS_SHOWN closes this screen. Code CODE_EVENT_DOC_CLASSIFY_AMENDED clears the list and reloads it from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createDocSuccess(RequestCodes.PlainEvent plainEvent) {
        int i = plainEvent.what;
        if (i == RequestCodes.CODE_SUBMIT_DOC_SUCCESS_SHOWN) {
            finish();
        } else if (i == RequestCodes.CODE_EVENT_DOC_CLASSIFY_AMENDED) {
            this.docAdapter.clearItems();
            // requestData(0) takes the refresh path, so pageIndex goes back to 1.
            requestData(0);
        }
    }

    /**
     * Reloads the list after the selection screen posts code CODE_EVENT_DOC_SUBMITTED.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(SelectDocumentsActivity.DocumentSelectEvent documentSelectEvent) {
        if (documentSelectEvent.what == RequestCodes.CODE_EVENT_DOC_SUBMITTED) {
            onRefreshing();
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<SelectDocEntity> getRecyclerAdapter() {
        // docAdapter must already exist here; initData creates it, and every call returns that
        // same instance.
        this.docAdapter.setDocChangeListener(this);
        this.docAdapter.setEventId(this.eventId);
        this.docAdapter.setEventClassId(this.eventClassId);
        return this.docAdapter;
    }

    @Override
    protected Type getType() {
        // Tells the base how to parse each page response into SelectDocEntity items.
        return new TypeToken<BaseResponseListEntity<SelectDocEntity>>() {
        }.getType();
    }

    @Override
    protected void initData() {
        // Reads the event settings before any request is made, since getBarStatus and the adapter
        // both need eventId.
        this.eventId = getIntent().getStringExtra("intent_key_event_id");
        this.docAdapter = new EventHasSubmitDocAdapter(this, this);
        this.eventClassId = getIntent().getStringExtra("eventClassId");
        this.videoOpen = getIntent().getStringExtra("isVideoOpen");
        // Defaults when an extra is missing: 180 for videoDuration, 0 for signUpCash and
        // videoRequired, 1 for nature, and null for the strings and the audio bean.
        this.videoDuration = getIntent().getIntExtra("videoDuration", 180);
        this.isCreate = Boolean.valueOf(getIntent().getBooleanExtra(KEY_IS_CREATE, false));
        this.submitCostRequired = getIntent().getBooleanExtra("key_is_event_submit_cost", false);
        this.signUpCash = getIntent().getLongExtra("signUpCash", 0L);
        this.videoRequired = getIntent().getIntExtra("videoRequired", 0);
        this.audioInformation = (AudioInformationBean) getIntent().getParcelableExtra("audio_information");
        this.nature = getIntent().getIntExtra("nature", 1);
        this.introOpen = getIntent().getStringExtra("introOpen");
        this.introContent = getIntent().getStringExtra("introContent");
        this.docAdapter.setSubmitCost(this.submitCostRequired, this.signUpCash);
        this.docAdapter.setCreate(this.isCreate);
        if (this.isCreate.booleanValue()) {
            this.mTvRightTitle.setVisibility(View.GONE);
        }
        this.mTvRightTitle.setVisibility(View.GONE);
        // super.initData is not called here; applyEventDetail calls it from both callbacks of this
        // request.
        ApiRequests2.getBarStatus(this.eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object obj) {
                BaseResponseEntity baseResponseEntity = (BaseResponseEntity) GsonHelper.getGson().fromJson(obj.toString(), new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {
                }.getType());
                EventHasSubmitDocListActivity.this.detailBarStatus = (EventDetailBarStatusEntity) baseResponseEntity.getDatas();
                EventHasSubmitDocListActivity.this.applyEventDetail();
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException mSHttpException, @Nullable Object obj) {
                super.onFailure(httpRequest, mSHttpException, obj);
                EventHasSubmitDocListActivity.this.applyEventDetail();
            }
        }).execute();
    }

    @Override
    public void onClick(int i) {
        this.mAdapter.setState(1, true);
        this.mErrorLayout.setErrorType(3);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // The isRegistered guard stops a repeated register call from throwing in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        // After this call, events posted by other screens no longer reach this one.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the list when the activity is reused; the new intent's extras are not read, so
        // the fields keep the values set in initData.
        onRefreshing();
    }

    /**
     * Every page request, the first one included, first asks the server for the cancel status. The
     * document list is fetched only from inside that callback, so if the status call fails, no
     * page is loaded and the load is ended as a failed one.
     */
    @Override
    protected void requestData(final int i) {
        super.requestData(i);
        ApiRequests2.checkCancelContribute(this.eventId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object obj) {
                // Reads datas.ifCancelContribute; optBoolean returns false when the flag is
                // missing, which hides the bar and turns editing off.
                JSONObject optJSONObject = ((JSONObject) obj).optJSONObject("datas");
                EventHasSubmitDocListActivity.this.cancelContributeEnabled = optJSONObject.optBoolean("ifCancelContribute");
                EventHasSubmitDocListActivity.this.llBottom.setVisibility(EventHasSubmitDocListActivity.this.cancelContributeEnabled ? View.VISIBLE : View.GONE);
                EventHasSubmitDocListActivity.this.docAdapter.setEditable(EventHasSubmitDocListActivity.this.cancelContributeEnabled);
                // Example: after pages 1 and 2 have loaded, pageIndex is 2; a load-more makes it
                // 3, and a refresh sets it back to 1.
                if (i == 0) {
                    EventHasSubmitDocListActivity.this.pageIndex = 1;
                } else {
                    EventHasSubmitDocListActivity.this.pageIndex++;
                }
                // Hands the page result to the base's mCallback.
                ApiRequests2.getContributedProjects(EventHasSubmitDocListActivity.this.eventId, EventHasSubmitDocListActivity.this.pageIndex).setListener(EventHasSubmitDocListActivity.this.mCallback).execute();
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException mSHttpException, @Nullable Object obj) {
                super.onFailure(httpRequest, mSHttpException, obj);
                // The page was not moved on yet, so the base ends the load without taking it back.
                EventHasSubmitDocListActivity.super.onLoadingFailure(httpRequest.getResult().contentType);
            }
        }).execute();
    }

    @Override
    protected void onLoadingFailure(String str) {
        // Undoes the page step of a failed load-more: pageIndex 3 falls back to 2, so the next
        // attempt asks for page 3 again. A failed refresh, or a failure on page 1, leaves it
        // unchanged.
        if (!this.mIsRefresh && this.pageIndex > 1) {
            this.pageIndex--;
        }
        super.onLoadingFailure(str);
    }

    /**
     * Event code CODE_EVENT_DOC_WITHDRAWN removes the withdrawn document from the list, matched by id, and stops at
     * the first match. Once the list is empty, the empty state is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withDrawDoc(EventHasSubmitDocAdapter.DocEvent docEvent) {
        if (docEvent.what == RequestCodes.CODE_EVENT_DOC_WITHDRAWN) {
            // Compares ids with equals and removes only the first match; a withdrawn document that
            // is not in the list removes nothing.
            int i = 0;
            while (true) {
                if (i >= this.mAdapter.getItems().size()) {
                    break;
                } else if (this.mAdapter.getItems().get(i).getId().equals(docEvent.getDoc().getId())) {
                    LoadMoreRecyclerAdapter<SelectDocEntity> loadMoreRecyclerAdapter = this.mAdapter;
                    loadMoreRecyclerAdapter.removeItem(loadMoreRecyclerAdapter.getItems().get(i));
                    break;
                } else {
                    i++;
                }
            }
            if (this.mAdapter.getItems().size() == 0) {
                this.mAdapter.setState(1, true);
                this.mErrorLayout.setErrorType(3);
            }
        }
    }

    @Override
    protected void onItemClick(SelectDocEntity selectDocEntity, int i) {
        // Type 1 opens a group and type 2 an article; any other type opens nothing, but the base
        // handler still runs.
        if (selectDocEntity.getType() == 1) {
            AppRouter.openGroup(selectDocEntity.getId());
        } else if (selectDocEntity.getType() == 2) {
            AppRouter.openArticle(selectDocEntity.getId());
        }
        super.onItemClick(selectDocEntity, i);
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_027;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must contain tv_right_title, tv_select_doc, tv_create_doc, ll_bottom and
        // iv_left_icon, because the binding looks each of them up as required.
        return R.layout.activity_event_has_submit_doclist;
    }
}
