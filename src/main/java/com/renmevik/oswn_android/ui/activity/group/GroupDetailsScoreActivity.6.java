package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import cache.SubscribeTemplateCache;
import callback.AffirmCallback;
import callback.JsBridgeHandler;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.HttpCallback;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.load.LoadBaseInfoBean;
import com.renmevik.oswn_android.bean.load.LoadGroupCanVisitBean;
import com.renmevik.oswn_android.bean.request.CheckSingleProjectIsChangedEntity;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.bean.response.WechatSubscribeOneEntity;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.http.ApiService;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.project.LookMainBodyActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjFunctionListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.DirectoryPreviewAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import json.GsonHelper;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

/*
 * 功能描述：学习小组 详情
 */
public class GroupDetailsScoreActivity extends BaseActivity implements JsBridgeHandler, BaseListAdapter.AdapterHost,
        CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener,
        AffirmCallback<Integer> {
    private static String CLASS_NAME =
            "com.renmevik.oswn_android.ui.activity.group.GroupDetailsScoreActivity";

    private String url;
    /** 内容网页地址 */
    private String defaultUrl = "file:///android_asset/localstorage-official/index.html";
    /** 内容网页总页数 */
    private int pageCount;
    /** 内容网页当前页数 */
    private int currentPage = 1;
    /** 段评 id */
    private String commentId;
    /** 当前点击的段落 id */
    private String jumpParaId;
    private int likeCount;
    /** 当前段落评论数量 */
    private int commentCount2;
    /** 当前页 */
    private Integer lastPageIndex;
    /** 提示信息个数记录 */
    private int errorTipCount;
    /** 项目 id */
    private String itemId;
    /** 目录列表 */
    private List<DirectoryListEntity> directoryList;
    /** 目录数量 */
    private int directoryCount;

    private int identity = 0;
    private String projectName;
    private int projectType;
    /** 当前项目 */
    private ProjectBaseInfoEntity projectInfo;
    /** 项目是否是秘密项目 */
    private boolean isSecreted;

    private LoadGroupCanVisitBean.DatasBean canVisitData;

    private int endModel;

    /** 判断项目是否已申请参与人员 */
    private boolean isApplyActor;
    /** 判断项目是否已申请管理人员 */
    private boolean canEditMedia;
    private boolean canEdit;
    private boolean firstManager;

    private boolean isCheckedChanged;
    /** 项目内容是否有变化 */
    private boolean hasChanged;
    private int authMode;
    private int contentHeight;
    private int itemTypeCode;
    /** 目录列表适配器 */
    private DirectoryPreviewAdapter directoryAdapter;
    private boolean isSetSwitch;
    private boolean isPageTop;

    private MediaPlayerManager audioPlayer;
    private String eventName;
    private String audioUrl = "";
    private int audioState;// 0播放 2出错

    private IWXAPI wxApi;
    private String assistId;
    private int assistIndex;

    private int commentCount;
    private int voteCount;
    private LoadBaseInfoBean baseInfo;
    private String subtitleId;
    private String extraText;

    @BindView(R.id.img_float_view)
    ImageView imgFloatView;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;
    @BindView(R.id.ll_comments)
    LinearLayout mLlComments;
    @BindView(R.id.tv_tail_input)
    TextView mTvTailInput;
    @BindView(R.id.tv_vote_count)
    TextView mTvVOteLabel;
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    @BindView(R.id.rl_float_view)
    RelativeLayout rlFloatView;

    private class JsPromptChromeClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(ProjDetailContentFragment.CommentCountEvent event) {
        // what selects the counter: 1 adds to and 2 subtracts from the project comment count shown
        // in the bar; 3 and 4 do the same for the current paragraph count and push it to the page
        // for commentId. Other values are ignored.
        if (event.what == 1) {
            int count = event.getCount();
            commentCount += count;
            setCommentCount(commentCount);
        } else if (event.what == 2) {
            int count = event.getCount();
            commentCount -= count;
            setCommentCount(commentCount);
        } else if (event.what == 3) {
            if (mWvContent != null) {
                int count = event.getCount();
                commentCount2 += count;
                // Both values are passed as quoted strings, so the page receives the count as
                // text, for example '5'.
                mWvContent.evaluateJavascript("javascript:setParaCommentEvent('" + commentId + "','" + commentCount2 + "');", null);
            }
        } else if (event.what == 4 && mWvContent != null) {
            int count = event.getCount();
            commentCount2 -= count;
            mWvContent.evaluateJavascript("javascript:setParaCommentEvent('" + commentId + "','" + commentCount2 + "');", null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(ProjDetailContentFragment.PageEvent event) {
        // what 1 turns the page to intArg on the UI thread; page 1 hides the title and any other
        // page shows the project name. what 2 warns only once per activity, and only when the
        // project status is 3.
        if (event.what == 1) {

            mWvContent.post(new Runnable() {
                @Override
                public void run() {
                    mWvContent.loadUrl("javascript:turnPage(" + event.intArg + ")");

                    if (event.intArg == 1) {

                        hideTitle();
                    } else {
                        setTitle(projectName);
                    }
                }
            });
        } else if (event.what == 2) {
            if (projectType == 3 && errorTipCount == 0) {
                ToastUtils.showToastRes(R.string.error_tip_025);
                errorTipCount += 1;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeIntroStatus(ProjFunctionListActivity.FunctionChangedEvent event) {
        if (event.what == 1) {
            int type = event.getType();
            // Type 0 reloads the project data; types 1 to 3 only reload the web page. Other types
            // do nothing.
            switch (type) {
                case 0:
                    loadProjectDetail();
                    return;
                case 3:
                case 2:
                case 1:
                    mWvContent.reload();
                    return;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRevisionNum(ProjDetailContentFragment.ContentRefreshEvent event) {
        // what 1 refreshes the assist list in the page only when an assistId is known, then
        // reloads the project data in any case. what 2 and 3 set the page notice state to '1' and
        // '0'.
        if (event.what == 1) {
            if (mWvContent != null && !TextUtils.isEmpty(assistId)) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.loadUrl("javascript:" + "refreshAssistList('" + assistId + "'," + assistIndex + ",1)");
                    }
                });
            }
            loadProjectDetail();
        } else if (event.what == 2) {
            mWvContent.loadUrl("javascript:changeNoticeState('1')");
        } else if (event.what == 3) {
            mWvContent.loadUrl("javascript:changeNoticeState('0')");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpDetailLocation(LookMainBodyActivity.ParaEventMessage event) {
        // Records page and paragraph before asking the page to locate them, so lastPageIndex and
        // jumpParaId hold the target of the latest jump. itemTypeCode 1 is set on the same path as
        // the page picker.
        if (event.what == 2) {
            itemTypeCode = 1;
            lastPageIndex = event.getPage();
            jumpParaId = event.getParaId();
            String id = event.getSubId();
            mWvContent.evaluateJavascript("javascript:searchParaPosition('" + jumpParaId + "','" + lastPageIndex + "','"+id+"');", null);
        }
    }

    /**
     * 打开群通知页面
     */
    private void openGroupNotice() {
        Intent intent = new Intent();
        // The project info goes out on the event bus before the notice screen is opened, so the
        // new screen can receive it when it subscribes; the event code is 80015.
        intent.putExtra("is_lease_manager",projectInfo.isSetSwitch());
        intent.putExtra("is_manager",true);
        intent.putExtra("group_id",itemId);
        //传递项目信息
        EventBus.getDefault()
                .post(new ProjectDetailV2Activity.ProjectEvent(80015,projectInfo));
        ActivityRouter.getInstance().startActivity(".ui.activity.project.GroupNoticeMessage",intent);
    }

    /**
     * Gson needs this TypeToken to keep the generic ProjectBaseInfoEntity type when parsing the
     * response wrapper.
     */
    private Type getType() {
        Type type = new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
        }.getType();
        return type;
    }

    private void initProjectView() {
        // itemId is filled from projectInfo only if it was not set earlier; an existing itemId is
        // kept.
        if(itemId==null ){
            if(projectInfo!=null){
                    itemId = projectInfo.getId();
            }
        }
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error layout puts it in state 2 and retries the same open path as
                // the first load.
                mErrorLayout.setErrorType(2);
                checkAndOpenProject();
            }
        });
        checkAndOpenProject();
        refreshBindButtons();
    }

    private void showApplyDialog() {
        addSalesPerson();
        DialogUtils.buildAlertDialog(this,
                getString(R.string.common_tip),
                getString(R.string.project_detail_003),
                getString(R.string.common_cancel),
                getString(R.string.tip_proj_007),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doApply("actor", false);
                    }
                }
        ).show();
    }

    private void bindProjectInfo() {
        // Leaves early when the project is not loaded yet or the activity is being destroyed, so
        // no view below is touched in those cases.
        if (isProjectMissing())
            return;
        if (isDestroy() || isDestroyed())
            return;
        projectType = projectInfo.getStatus();
        projectName = projectInfo.getProjectName();
        endModel = projectInfo.getEndModel();
        // endModel 1 hides the comment bar; any other value shows it. The tail input stays hidden
        // in both cases.
        if (endModel == 1){
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.GONE);
        }else {
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.VISIBLE);
        }
        // Secret only when the flag equals exactly 1.
        isSecreted = projectInfo.getIsSecreted() == 1;
        isApplyActor = projectInfo.isApplyActor();
        canEditMedia = projectInfo.isApplyManager();
        firstManager = projectInfo.isFirstMgr();
        isSetSwitch = projectInfo.isSetSwitch();

        initProjectView();
    }

    private void showPagePicker() {
        WheelPicker picker = new WheelPicker(this);
        picker.setItemWidth((int) DensityUtils.dpToPx(getResources(), 180.0F));
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSelectedTextColor(getResources().getColor(R.color.text_color_333));
        picker.setHighlightColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setCyclic(true);
        picker.setIndicatorEnabled(false);
        picker.setVisibleItemCount(2);
        // Pages run from 1 to pageCount in steps of 1, and the wheel wraps round because it is
        // cyclic.
        picker.setRange(1, pageCount, 1);//页码范围
        picker.setSelectedItemPosition(currentPage);//当前页
        picker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number number) {
                itemTypeCode = 1;
                // Choosing a page reloads the whole content url rather than calling the page
                // script; the picked number becomes both lastPageIndex and currentPage, and page 1
                // hides the title.
                lastPageIndex = number.intValue();
                synCookies(url);
                mWvContent.loadUrl(url);
                setPageCount(number.intValue());
                currentPage = number.intValue();

                if (number.intValue() == 1) {
                    hideTitle();
                } else {
                    setTitle(projectName);
                }

            }
        });
        picker.show();
    }


    /**
     * 获取目录列表
     */
    private void loadDirectoryList() {
        int canSearch = 0;
        // baseInfo, once loaded, takes precedence over projectInfo for the subtitle flag;
        // projectInfo is only read when baseInfo is still null.
        if (baseInfo != null) {
            canSearch = baseInfo.getSubtitleOpen();
        } else {
            canSearch = projectInfo.getSubtitleOpen();
        }
        boolean executeSearchDirectory = true;
        // With subtitles open, the directory depends on subtitleId, so nothing is requested until
        // one is set. Without subtitles the whole project directory is fetched by itemId.
        if (canSearch == 1 && TextUtils.isEmpty(subtitleId)) {
            executeSearchDirectory = false;
        }
        if (!executeSearchDirectory) {
            return;
        }
        HttpRequest request = null;
        if (canSearch == 1) {
            request = ProjectApi.getSubtitleDirectorys(itemId, subtitleId);
        } else {
            request = ApiService.getDirectorys(itemId);
        }
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                BaseResponseListEntity entity = (BaseResponseListEntity) GsonHelper.getGson()
                        .fromJson(result.toString(),
                                new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {
                                }.getType());
                // An absent datas list becomes an empty list, so directoryCount is 0 and the page
                // control is reported as not shown instead of failing on null.
                directoryList = new ArrayList<>();
                if (entity.getDatas() != null) {
                    directoryList = entity.getDatas();
                }
                directoryCount = directoryList.size();
                setPageVisibility(false, directoryCount != 0);
            }
        });
        request.execute();
    }

    /**
     * Updates the vote icon, count and label locally by one; no request is sent here.
     */
    private void onVoteClick() {
        mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
        voteCount ++;
        setVoteCount(voteCount);
        mTvVOteLabel.setText(R.string.vote_002);
    }


    /**
     * 设置网页滑动的监听
     */
    private void setScrollListener() {
        if (!isDestroy() || !isDestroyed() || mWvContent != null) {
            mWvContent.setScrollListener(new ScrollListenerWebView.ScrollListener() {
                @Override
                public void scrollHeight(int intHeight) {
                    // Heights are compared in dp: the title shows once the scroll passes
                    // contentHeight minus 15 dp, and only when that difference is positive.
                    // Otherwise it is hidden while the page is at the top and shown elsewhere.
                    if (DensityUtils.pxToDp(intHeight) > contentHeight - 15 && contentHeight
                            - 15 > 0) {
                        setTitle(projectName);
                    } else if (isPageTop) {
                        hideTitle();
                    } else {
                        setTitle(projectName);
                    }
                    // Any scroll below the top clears isPageTop; only onPageTop sets it again.
                    if (intHeight > 0) {
                        isPageTop = false;
                    }
                }


                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {
                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {
                    isPageTop = true;
                }

            });
            // The title starts hidden when the listener is attached.
            hideTitle();
        }
    }

    private void loadWebContent() {

        ProjBaseInfoDBEntityDao projBaseInfoDBEntityDao =
                OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao();
        ProjBaseInfoDBEntity unique = projBaseInfoDBEntityDao.queryBuilder()
                .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(itemId))
                .unique();
        if (unique == null) {
            authMode = 2;
        }
        // The content page is always the bundled asset page; authMode is set to 2 above only when
        // no cached row for this itemId exists in the local database.
        url = defaultUrl;
        synCookies(url);
        AppWebViewClient appWebViewClient = new AppWebViewClient(this);
        appWebViewClient.setupWebView(mWvContent, mErrorLayout);
        appWebViewClient.setLoadListener(this);
        mWvContent.setWebViewClient(appWebViewClient);
        mWvContent.setWebChromeClient(new JsPromptChromeClient());
        // The page reaches Java through the object registered under the name "handlerAssistData";
        // renaming it breaks every script call that uses that name.
        mWvContent.addJavascriptInterface(new JsBridge(), "handlerAssistData");
        mWvContent.loadUrl(url);
    }

    private void refreshProjectData() {
        //1.加载目录列表
        loadDirectoryList();

        // A project with subtitles open only reloads its directory. The version check against the
        // local cache is skipped for it.
        if (projectInfo.getSubtitleOpen() == 1) {
            return;
        }
        //2.判断版本是否变化
        ProjBaseInfoDBEntityDao baseInfoDBEntityDao =
                OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao();
        ProjBaseInfoDBEntity entityObj = baseInfoDBEntityDao.queryBuilder()
                .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(itemId))
                .unique();
        checkProjectChanged(entityObj);
    }

    /**
     * Sends the cached version time, max version id and update time for this project. The server
     * answers with hasChanged and needParaIds. Only when hasChanged is true is the activity flag
     * set and the cache manager asked to update this single project; the activity is passed as its
     * callback.
     */
    private void checkProjectChanged(ProjBaseInfoDBEntity entityObj) {
        CheckSingleProjectIsChangedEntity entity = new CheckSingleProjectIsChangedEntity();
        entity.setVersionTime(entityObj.getVersionTime());
        entity.setVersionId(entityObj.getMaxVerId());
        entity.setUpdateTime(entityObj.getUpdateTime());
        entity.setProjectId(entityObj.getId());
        HttpRequest request = ApiService.checkSingleProjectChanged(entity);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                JSONObject json = (JSONObject) result;
                JSONObject json2 = json.optJSONObject("datas");
                // The local hasChanged shadows the field, so the field is written through
                // GroupDetailsScoreActivity.this.
                boolean hasChanged = json2.optBoolean("hasChanged");
                boolean needParaIds = json2.optBoolean("needParaIds");
                if (hasChanged) {
                    GroupDetailsScoreActivity.this.hasChanged = true;
                    ProjectCacheManager.getInstance()
                            .checkSingleProjectUpdate(itemId, needParaIds, GroupDetailsScoreActivity.this);
                }
                super.onSuccess(request, result);
            }

        });
        request.execute();
    }

    /**
     * Shows a wait toast and returns true when projectInfo is still null; callers return at once
     * in that case.
     */
    private boolean isProjectMissing() {
        if (projectInfo == null) {
            ToastUtils.showToast("\u6570\u636e\u52a0\u8f7d\u4e2d...\u8bf7\u7a0d\u540e\u64cd\u4f5c");
        }
        return projectInfo == null;
    }

    /**
     * 申请订阅消息
     */
    private void requestSubscribeMessage() {
        // Asks the server for subscribe template ids and shows a loading indicator while waiting.
        // All returned ids are stored in SubscribeTemplateCache; only the first is sent to WeChat,
        // or an empty id when the list is empty. Scene is 1.
        ApiService.getWechatSubscribeTemplate("1", "YOUR_WECHAT_APP_ID")
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        if (result != null) {
                            BaseResponseEntity entity = (BaseResponseEntity)
                                    GsonHelper.getGson()
                                            .fromJson(result.toString(),
                                                    new TypeToken<BaseResponseEntity<WechatSubscribeOneEntity>>() {
                                                    }.getType());
                            String templateId = "";
                            // No request is sent to WeChat when the response has no datas.
                            if (entity.getDatas() != null) {
                                List<String> list = ((WechatSubscribeOneEntity) entity.getDatas()).getTemplateIdList();
                                SubscribeTemplateCache.templateIds = list;
                                if (list.size() > 0) {
                                    templateId = list.get(0);
                                }
                                SubscribeMessage.Req req = new SubscribeMessage.Req();
                                req.scene = Integer.valueOf("1");
                                req.templateID = templateId;
                                wxApi.sendReq(req);
                            }


                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request,
                                        MSHttpException e, @Nullable Object result) {
                        super.onFailure(request, e, result);
                    }
                }).execute();
    }

    private void showFloatView2() {
        if (rlFloatView != null) {
            rlFloatView.setVisibility(View.VISIBLE);
        }
        if (imgFloatView != null) {
            Glide.with(this).load(R.mipmap.img_audio_play).into(imgFloatView);
        }
    }

    /**
     * Keeps the url that was prepared, starts playback and marks state 0; the icon change is
     * posted to the UI thread because this may be called from the player's thread.
     */
    private void onAudioPrepared(String url, MediaPlayer mp) {
        audioUrl = url;
        audioPlayer.resume();
        audioState = 0;
        runOnUiThread(this::showFloatView2);
    }

    //播放
    private void showAudioFloatView() {
        if (rlFloatView != null) {
            rlFloatView.setVisibility(View.VISIBLE);

        }
        if (imgFloatView != null) {
            Glide.with(this).load(R.mipmap.img_audio_play).into(imgFloatView);
        }
    }

    /**
     * On completion the player is resumed and state set back to 0, so the same track plays again.
     */
    private void onAudioCompleted() {
        audioPlayer.resume();
        audioState = 0;
        runOnUiThread(this::showAudioFloatView);
    }

    /**
     * Writes the session token into the WebView cookie store as "X-Authorization=<token>" for the
     * given url, so the local page can send it with its own requests. It runs before each loadUrl
     * of the content page, so a token that changes between loads is picked up on the next load.
     */
    private void synCookies(String url) {

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        String value = "X-Authorization=" + SessionManager.getInstance().getToken();
        cookieManager.setCookie(url,value);
    }

    //显示播放的图标
    private void showPlayFirstIcon() {
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }

    /**
     * State 2 marks an error; the float icon goes back to the first play image.
     */
    private void onAudioError(MediaPlayer mp) {
        audioState = 2;
        runOnUiThread(this::showPlayFirstIcon);
    }

    private void resetFloatIcon2() {
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }

    //显示播放
    private void showPlayIcon() {
        if (imgFloatView != null) {
            Glide.with(this).load(R.mipmap.img_audio_play).into(imgFloatView);
        }
    }
}
