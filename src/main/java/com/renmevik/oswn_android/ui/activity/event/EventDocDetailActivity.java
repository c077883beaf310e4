/*
 * Shows one document from an event, either a project (docType 1) or an article (any other
 * docType), and lets a judge score it and step through the event's documents. initData reads the
 * launch extras into fields. For an article, loadArticleDetail fills the creator, secrecy and
 * video fields and then calls showContent, which attaches a content fragment or a score fragment.
 * For a project, the screen hands off to the project detail route. The previous, next and
 * next-in-search buttons replace itemId and the score fields, then reload through the same
 * methods. Score results come back as EventBus events, so the screen registers in onCreate and
 * unregisters in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.response.ArticleDetailEntity;
import com.renmevik.oswn_android.bean.response.ArticleInfoEntity;
import com.renmevik.oswn_android.bean.response.NextDocInfoEntity;
import com.renmevik.oswn_android.bean.response.NextOrLastEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ArticleApi;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupDetailsScoreActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.fragment.ArticleDetailContentV2Fragment;
import com.renmevik.oswn_android.ui.fragment.ArticleDetailScoreFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjAddDetailFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import androidx.annotation.NonNull;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动文档详情
 */
public class EventDocDetailActivity extends BaseTitleActivity {
    /**
     * Title bar container. initData pads its top by the status bar height so the bar's contents
     * sit below the system status bar.
     */
    @BindView(R.id.ll_bar)
    LinearLayout mRlTitle;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Shown for projects. Tapping it asks the fragment tagged "projDetailFragment" to reload.
     */
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;

    /**
     * Visible only when the "watchProjectAuthType" extra is 1. Tapping it runs loadNextDoc.
     */
    @BindView(R.id.iv_next)
    ImageView mIvNext;

    /**
     * Together with tvNext, steps through the documents assigned for scoring by calling
     * loadAdjacentDoc with "pre" or "next".
     */
    @BindView(R.id.tv_last)
    TextView tvLast;

    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Score button. It has two looks: a hollow grey style showing totalScore when status is "Y",
     * or a filled blue style otherwise. initData, loadAdjacentDoc and the score event all switch
     * between them.
     */
    @BindView(R.id.tv_score)
    TextView tvScore;

    /**
     * Bottom score bar. It is visible only when scoreType is 1.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Set only by showContent when docType is 1.
     */
    ProjDetailContentFragment projectContentFragment;

    /**
     * Both article fragments are rebuilt with the same arguments each time showContent runs. Only
     * one is attached, chosen by scoreType. toggleComment pushes comment-count changes into
     * articleContentFragment, even when the score fragment is the one attached.
     */
    ArticleDetailContentV2Fragment articleContentFragment;
    ArticleDetailScoreFragment articleScoreFragment;

    /**
     * Assigned only inside loadProjectInfo's callbacks. The project branches of showContent, of
     * the overflow click and of openProjectPage read it without a null check.
     */
    private ProjectBaseInfoEntity projectBaseInfo;

    /**
     * Read from the "watchProjectAuthType" extra and defaults to 0, which hides mIvNext.
     */
    private int watchAuthType;
    /**
     * Filled from the article detail's isSecreted value. It is passed to the fragments as "status"
     * and to the management page as KEY_PROJ_STATUS.
     */
    private int secretStatus;
    /**
     * Filled from the article detail and passed to both article fragments as "isVideoOpen".
     */
    private int isVideo;
    private int docType;//1 项目，其他为文章
    /**
     * Filled from the article detail. showMenu compares it with the session user id to choose the
     * owner or guest menu.
     */
    private String creatorId;
    /**
     * Id of the document on screen. loadAdjacentDoc and loadNextDoc overwrite it before reloading,
     * so every later request targets the new document.
     */
    private String itemId;
    /**
     * Both filled asynchronously by loadArticleInfo. commentEnabled is then flipped locally by
     * each successful toggleComment.
     */
    private int commentCount;
    private boolean commentEnabled;

    /**
     * Starts as the "intent_key_event_name" extra. Each successful loadArticleDetail overwrites it
     * with the article title, and that title is what the score screen and openGroupScorePage later
     * receive.
     */
    private String eventName;
    /**
     * JSON text from the "searchOption" extra. loadNextDoc parses it and adds the current itemId
     * before sending it.
     */
    private String searchOption;

    private String ifScore;//Y：可评分
    /**
     * Event id from the launch extras. It is forwarded to the fragments and the score screen, and
     * sent with every adjacent-document request.
     */
    private String eventId;
    private String status;//Y：可编辑
    /**
     * Read from the "isEdit" extra. It is only forwarded to openGroupScorePage, while the score
     * screen gets its isEdit from status instead.
     */
    private boolean editable;
    /**
     * Shown on tvScore when status is "Y". loadAdjacentDoc replaces it with the value for the new
     * document.
     */
    private int totalScore;
    /**
     * Read from the "isCanScore" extra. It is only forwarded to openGroupScorePage, while the
     * score screen derives its own flag from ifScore.
     */
    private boolean canScore;

    private int scoreType;//1：显示评分栏及评分页
    /**
     * Score record of the current document. loadAdjacentDoc sends it and stores the one returned,
     * so repeated taps walk onward. For example, from record A, "next" returns B, and the
     * following "next" is sent with B.
     */
    private String scoreId;

    /**
     * Holds the latest menu so its click listener can dismiss it. Each call to showOwnerMenu or
     * showGuestMenu replaces it.
     */
    private OptionPopupWindow popupMenu;

    /**
     * Public static handle set in initData to the most recently initialised screen. Other classes
     * can reach the running screen through it.
     */
    public static EventDocDetailActivity instance;

    /**
     * Registering before super.onCreate puts the subscriber in place before the base class runs
     * its setup. The isRegistered check avoids EventBus's exception on registering the same object
     * twice.
     */
    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on the main thread because it changes the score view. Only events whose what is CODE_JUDGE_SCORE_SUBMITTED
     * are handled here, and they switch the score button to the "already scored" look and show the
     * new score.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(EventScoreDetailActivity.ScoreEvent event) {
        if (event.what == RequestCodes.CODE_JUDGE_SCORE_SUBMITTED) {
            tvScore.setBackgroundResource(R.drawable.bg_d6_r22_hollow);
            tvScore.setTextColor(getResources().getColor(R.color.color_333));
            // Concatenating with an empty string turns the numeric score into text, so the label
            // shows the submitted value.
            tvScore.setText("" + event.getScore());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_doc_detail;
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
    protected int getTitleRes() {
        return 0;
    }

    /**
     * The three title resources all return 0. The screen shows its title through mTvTitle and
     * setTitle rather than the base title bar, which initData hides.
     */
    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * INVISIBLE keeps the title's layout space, so the bar does not shift. setTitle makes it
     * visible again.
     */
    public void hideTitle() {
        mTvTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Every extra has a default. A missing "docType" becomes -1, which takes the article path. A
     * missing "scoreType" becomes 0, which hides the bottom bar. Missing booleans become false.
     */
    @Override
    protected void initData() {
        hideTitleBar();
        instance = this;

        docType = getIntent().getIntExtra("docType", -1);
        itemId = getIntent().getStringExtra("intent_key_item_id");
        searchOption = getIntent().getStringExtra("searchOption");

        eventId = getIntent().getStringExtra("intent_key_event_id");

        scoreType = getIntent().getIntExtra("scoreType",0);
        scoreId = getIntent().getStringExtra("intent_key_score_id");
        eventName = getIntent().getStringExtra("intent_key_event_name");
        ifScore = getIntent().getStringExtra("ifScore");
        status = getIntent().getStringExtra("status");
        canScore = getIntent().getBooleanExtra("isCanScore",false);
        editable = getIntent().getBooleanExtra("isEdit",false);
        watchAuthType = getIntent().getIntExtra("watchProjectAuthType", 0);

        totalScore = getIntent().getIntExtra("totalScore",0);

        // Only the article path loads data here. A project is handed to the project detail route,
        // and loadProjectInfo is not called from this method.
        if (docType == 1) {
            mIvRefresh.setVisibility(View.VISIBLE);
            AppRouter.openProjectDetail(itemId);

        } else {
            mIvRefresh.setVisibility(View.INVISIBLE);
            loadArticleDetail();
        }

        mRlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        if (watchAuthType == 1) {
            mIvNext.setVisibility(View.VISIBLE);
        } else {
            mIvNext.setVisibility(View.GONE);
        }

        if (scoreType == 1) {
            rlBottom.setVisibility(View.VISIBLE);
        } else {
            rlBottom.setVisibility(View.GONE);
        }

        // "Y" gives the scored look with the total, for example "85" in grey on a hollow
        // background. Anything else, including null, gives the blue look and leaves the label text
        // as it is.
        if (status != null && status.equals("Y")) {
            tvScore.setBackgroundResource(R.drawable.bg_d6_r22_hollow);
            tvScore.setTextColor(getResources().getColor(R.color.color_333));
            tvScore.setText("" + totalScore);
        } else {
            tvScore.setBackgroundResource(R.drawable.bg_387eff_r21);
            tvScore.setTextColor(getResources().getColor(R.color.white));
        }

        // The base setup runs last, after every field and view state above is in place.
        super.initData();
    }

    @Override
    protected void onDestroy() {
        // GSYVideoManager holds players globally. Releasing them here stops any playback started
        // by the article fragments once this screen is gone.
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Back closes this screen and also the group score screen, if its static instance is set. The
     * method returns false for every key, including back, after finish has already been called.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        switch (i) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                if (GroupDetailsScoreActivity.instance!=null){
                    GroupDetailsScoreActivity.instance.finish();
                }
                break;
        }
        return false;
    }

    @OnClick({R.id.iv_finish, R.id.iv_refresh, R.id.iv_more_info, R.id.iv_next, R.id.tv_last, R.id.tv_next, R.id.tv_score})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                if (GroupDetailsScoreActivity.instance!=null){
                    GroupDetailsScoreActivity.instance.finish();
                }
                break;
            case R.id.iv_refresh:
                // The tag matches the one showContent uses for projects. When an article is shown,
                // the lookup returns null and the tap does nothing.
                ProjDetailContentFragment projDetailFragment = (ProjDetailContentFragment) getSupportFragmentManager().findFragmentByTag(
                        "projDetailFragment");
                if (projDetailFragment != null) {
                    projDetailFragment.refresh(new ProjAddDetailFragment.ReloadEvent(ProjAddDetailFragment.ReloadEvent.RELOAD));
                }
                break;
            // For an article (any docType other than 1) the overflow button opens the owner or guest
            // menu. For a project it opens a project page, and that path dereferences projectBaseInfo.
            case R.id.iv_more_info:
                if (docType != 1) {
                    showMenu(view);
                    return;
                }
                // A manager and a plain user both get target 0, the management page. Only an actor
                // who is not a manager gets target 1, the project info page. Guests are asked to
                // log in.
                if (SessionManager.getInstance().isLoggedIn()) {
                    if (projectBaseInfo.isApplyManager()) {
                        openProjectPage(0);
                    } else if (projectBaseInfo.isApplyActor()) {
                        openProjectPage(1);
                    } else {
                        openProjectPage(0);
                    }
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.iv_next:
                //下一个
                loadNextDoc();
                break;
            case R.id.tv_last:
                //上一个
                loadAdjacentDoc("pre");
                break;
            case R.id.tv_next:
                //下一个
                loadAdjacentDoc("next");
                break;
            // Forwards the current score context to the score detail screen. A null "status"
            // extra sends isEdit as false.
            case R.id.tv_score:
                Intent intent = new Intent();
                intent.putExtra("intent_key_score_id", scoreId);
                intent.putExtra("intent_key_event_name", eventName);
                intent.putExtra("intent_key_event_id", eventId);
                // The flags are rebuilt from the "Y"/other strings rather than from canScore and
                // editable. For example, an ifScore of "N" sends isCanScore false even if the
                // launch extra was true.
                intent.putExtra("isCanScore", "Y".equals(ifScore));
                intent.putExtra("isEdit", "Y".equals(status));

                // The target screen is chosen by a route path string that ActivityRouter resolves.
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventScoreDetail", intent);
                break;
        }
    }

    /**
     * Only docType 2 hides the refresh icon here. Any other non-project value, such as the default
     * -1, shows it, which overrides the INVISIBLE set in initData.
     */
    private void showContent() {
        if (docType == 2) {
            mIvRefresh.setVisibility(View.INVISIBLE);
        } else {
            mIvRefresh.setVisibility(View.VISIBLE);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Each branch replaces whatever fragment is in fl_container, so reloading after a previous
        // or next step swaps the content in place rather than stacking it.
        if (docType == 1) {
            projectContentFragment = new ProjDetailContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_item_id", itemId);
            bundle.putBoolean(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, projectBaseInfo.isApplyManager());
            bundle.putBoolean(ProjDetailViewPagerFragment.KEY_IS_SHOW_ACTOR, projectBaseInfo.isApplyActor());
            bundle.putInt(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, secretStatus);
            // The project flag isSecreted is turned into a boolean: 1 is true, any other value is
            // false.
            bundle.putBoolean("isSecret", projectBaseInfo.getIsSecreted() == 1);
            bundle.putInt("endModel", projectBaseInfo.getEndModel());
            bundle.putString("lastParaCode", projectBaseInfo.getLastParaCode());
            projectContentFragment.setArguments(bundle);
            ft.replace(R.id.fl_container, projectContentFragment, "projDetailFragment");
        } else {
            // The comment fields are requested in parallel with building the fragments.
            // commentEnabled and commentCount may still hold the previous document's values until
            // that response arrives.
            loadArticleInfo();
            articleContentFragment = new ArticleDetailContentV2Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_key_article_id", itemId);
            bundle.putString("intent_key_user_id", creatorId);
            bundle.putInt("status", secretStatus);
            bundle.putInt("isVideoOpen", isVideo);
            bundle.putString("intent_key_event_id", eventId);
            articleContentFragment.setArguments(bundle);

            articleScoreFragment = new ArticleDetailScoreFragment();
            Bundle b = new Bundle();
            b.putString("intent_key_article_id", itemId);
            b.putString("intent_key_user_id", creatorId);
            b.putInt("status", secretStatus);
            b.putInt("isVideoOpen", isVideo);
            b.putString("intent_key_event_id", eventId);
            articleScoreFragment.setArguments(b);

            // Both choices use the tag "articleDetailFragment", so code that looks up that tag
            // finds whichever view scoreType selected.
            if (scoreType == 1) {
                ft.replace(R.id.fl_container, articleScoreFragment, "articleDetailFragment");
            } else {
                ft.replace(R.id.fl_container, articleContentFragment, "articleDetailFragment");
            }


        }
        // commitAllowingStateLoss lets the transaction go through even when a network callback
        // lands after the activity has saved its state, where a plain commit would throw
        // IllegalStateException.
        ft.commitAllowingStateLoss();
    }

    /**
     * Fetches the article without a loading indicator. On success it stores the creator, secrecy,
     * video flag and title, then calls showContent. A response without datas opens the 404 page
     * but leaves this screen open.
     */
    private void loadArticleDetail() {
        ApiRequests2.getArticleDetail(itemId)
                .setShowLoading(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object o) {
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // BaseResponseEntity with an ArticleDetailEntity inside rather than a raw
                        // map.
                        BaseResponseEntity<ArticleDetailEntity> entity = GsonHelper.getGson().fromJson(o.toString(), new
                                TypeToken<BaseResponseEntity<ArticleDetailEntity>>() {
                                }.getType());
                        ArticleDetailEntity detailEntity = entity.getDatas();
                        if (detailEntity != null) {
                            creatorId = detailEntity.getCreatorId();
                            secretStatus = detailEntity.getIsSecreted();
                            isVideo = detailEntity.getIsVideo();
                            eventName = detailEntity.getTitle();

                            setTitle(detailEntity.getTitle());
                            showContent();
                        } else {
                            Intent errorPageIntent = new Intent();
                            errorPageIntent.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", errorPageIntent);
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object o) {
                        Intent i = new Intent();
                        if (request.getResult() != null && request.getResult().contentType != null) {
                            // The response content type "000803" still shows the content, using
                            // whatever creator and secrecy values the fields already hold. Any
                            // other type, or no result at all, opens the 404 page and closes this
                            // screen.
                            if (request.getResult().contentType.equals("000803")) {
                                showContent();
                            } else {
                                i.putExtra("code", "404");
                                ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", i);
                                finish();
                            }

                        } else {
                            i.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", i);
                            finish();
                        }


                    }
                }).execute();
    }

    /**
     * Loads the comment switch and count. There is no failure callback, so on error the fields
     * keep their earlier values. The check covers a null entity, but not null datas.
     */
    private void loadArticleInfo() {
        HttpRequest request = ApiRequests2.getArticleExtendDetails(itemId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object o) {
                BaseResponseEntity<ArticleInfoEntity> entity = GsonHelper.getGson().fromJson(o.toString(), new
                        TypeToken<BaseResponseEntity<ArticleInfoEntity>>() {
                        }.getType());
                if (entity != null) {
                    ArticleInfoEntity articleInfoEntity = entity.getDatas();
                    commentEnabled = articleInfoEntity.isComment();
                    commentCount = articleInfoEntity.getCommentCount();
                }
            }
        });
        request.execute();
    }

    /**
     * @param direction next：下一个 pre：上一个
     *                  获取前一个或后一个文档信息
     */
    private void loadAdjacentDoc(String direction) {
        // Asks for the neighbour of the current score record in the given direction, so the order
        // comes from the server's assignment list for this event.
        ApiRequests2.getNextAssignProject(eventId, scoreId, direction).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object o) {
                BaseResponseEntity<NextOrLastEntity> entity = GsonHelper.getGson().fromJson(o.toString(), new
                        TypeToken<BaseResponseEntity<NextOrLastEntity>>() {
                        }.getType());
                // The score state is replaced before branching, so the project route receives the
                // new scoreId, status, ifScore and totalScore.
                if (entity.getDatas() != null) {
                    itemId = entity.getDatas().getItemId();
                    docType = entity.getDatas().getType();

                    scoreId = entity.getDatas().getScoreId();
                    status = entity.getDatas().getStatus();
                    ifScore = entity.getDatas().getIfScore();
                    totalScore = entity.getDatas().getTotalScore();

                    // A project opens the group score page with the full score context, and this
                    // screen stays underneath. An article is refreshed here instead: tvScore is
                    // redrawn, with the label reset for an unscored document, and the detail is
                    // reloaded.
                    if (docType == 1) {
                        AppRouter.openGroupScorePage(itemId, false, false, "", scoreType, scoreId, eventName, ifScore, status
                                , totalScore, canScore, editable, eventId, docType);
                    } else {
                        if (status != null && status.equals("Y")) {
                            tvScore.setBackgroundResource(R.drawable.bg_d6_r22_hollow);
                            tvScore.setTextColor(getResources().getColor(R.color.color_333));
                            tvScore.setText("" + totalScore);
                        } else {
                            tvScore.setBackgroundResource(R.drawable.bg_387eff_r21);
                            tvScore.setTextColor(getResources().getColor(R.color.white));
                            tvScore.setText("评分");
                        }
                        loadArticleDetail();
                    }
                } else {
                    // No datas means there is no neighbour in that direction. The toast tells the
                    // user they are at the first or the last document.
                    if (direction.equals("pre")) {
                        ToastUtils.showToast("已经是第一篇了");
                    } else {
                        ToastUtils.showToast("已经是最后一篇了");
                    }
                }
            }
        }).execute();
    }

    /**
     * 获取下一个文档信息
     */
    private void loadNextDoc() {
        // Text in searchOption that is not valid JSON throws JSONException. The exception is only
        // printed, and no request is sent.
        try {
            JSONObject jso = new JSONObject(searchOption);
            jso.put("itemId", itemId);
            ApiRequests2.getNextActiProject(jso)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object o) {
                            BaseResponseEntity<NextDocInfoEntity> entity = GsonHelper.getGson().fromJson(o.toString(), new
                                    TypeToken<BaseResponseEntity<NextDocInfoEntity>>() {
                                    }.getType());
                            // Only itemId and docType are updated. Unlike loadAdjacentDoc, the
                            // score fields and tvScore stay as they were. A response without datas
                            // does nothing.
                            if (entity.getDatas() != null) {
                                itemId = entity.getDatas().getItemId();
                                docType = entity.getDatas().getType();
                                if (docType == 1) {
                                    AppRouter.openProjectDetail(itemId);
                                } else {
                                    loadArticleDetail();
                                }
                            }
                        }
                    }).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged-in users read the full project and are sent to 403 only when it is secret and they
     * are both actor and manager. Guests read the share data and are sent to 403 whenever the
     * project is secret. Every other case calls showContent.
     */
    private void loadProjectInfo() {
        if (SessionManager.getInstance().isLoggedIn()) {
            ApiRequests2.getMobileProject(itemId)
                    .setShowLoading(false)
                    .setShowErrorToast(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object o) {
                            if (o != null) {
                                BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(o.toString(), new
                                        TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                                        }.getType());
                                // This fills projectBaseInfo, which the project branch of
                                // showContent reads right after. setTitle shows the project name.
                                projectBaseInfo = entity.getDatas();
                                setTitle(projectBaseInfo.getProjectName());

                                // 私密项目跳转403处理。
                                if (projectBaseInfo.getIsSecreted() == 1
                                        && projectBaseInfo.isApplyActor()
                                        && projectBaseInfo.isApplyManager()) {
                                    Intent errorPageIntent = new Intent();
                                    errorPageIntent.putExtra("code", "403");
                                    ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", errorPageIntent);
                                    finish();
                                } else {
                                    showContent();
                                }
                            }
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object o) {
                            // The logged-in failure path opens the 404 page but does not finish
                            // this screen.
                            Intent i = new Intent();
                            i.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", i);
                        }
                    }).execute();
        } else {
            ApiRequests2.getShareUrl(itemId)
                    .setShowLoading(false)
                    .setShowErrorToast(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object o) {

                            if (o != null) {
                                BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(o.toString(), new
                                        TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                                        }.getType());
                                projectBaseInfo = entity.getDatas();
                                // 私密项目跳转403处理。
                                if (projectBaseInfo.getIsSecreted() == 1) {
                                    Intent errorPageIntent = new Intent();
                                    errorPageIntent.putExtra("code", "403");
                                    ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", errorPageIntent);
                                    finish();
                                } else {
                                    showContent();
                                }
                            } else {
                                Intent errorPageIntent = new Intent();
                                errorPageIntent.putExtra("code", "404");
                                ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", errorPageIntent);
                            }
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object o) {
                            Intent errorPageIntent = new Intent();
                            errorPageIntent.putExtra("code", "404");
                            ActivityRouter.getInstance().startActivity(".ui.activity.WebErrorPage", errorPageIntent);
                        }
                    }).execute();
        }
    }

    /**
     * @param target 0:管理页面，1:可以查看项目的页面
     *               跳转页面
     */
    private void openProjectPage(int target) {
        // Fetches the project again before navigating. The management page gets the fresh entity
        // as "baseInfo", while isFirstManager is read from the cached projectBaseInfo.
        OswnRequest request = ApiRequests2.getMobileProject(itemId);
        request.setShowErrorToast(true);
        request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object o) {
                        if (o != null) {
                            BaseResponseEntity<ProjectBaseInfoEntity> entity = GsonHelper.getGson().fromJson(o.toString(), new
                                    TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                                    }.getType());
                            if (target == 0) {
                                Intent intent = new Intent();
                                intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, secretStatus);
                                intent.putExtra("intent_key_item_id", itemId);
                                intent.putExtra("baseInfo", (Parcelable) entity.getDatas());
                                intent.putExtra("isFirstManager", projectBaseInfo.isFirstMgr());
                                ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjManagement", intent);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("intent_key_item_id", itemId);
                                ActivityRouter.getInstance().startActivity(".ui.activity.project.ShowProjectInfo", intent);
                            }
                        } else {
                            // A null body only shows a generic error toast, and no page is opened.
                            ToastUtils.showToastRes(R.string.error_tip_001);
                        }
                    }

                    // Failures add nothing beyond the request's error-toast setting.
                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object o) {
                    }
                }).execute();
    }

    /**
     * Public so that code holding this screen can set the title. It reverses hideTitle by making
     * the view visible again.
     */
    public void setTitle(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the shared video manager stops playback while the screen is in the background.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a bottom sheet: the content is wired before setContentView, then stretched to the
     * full screen width and pinned to the bottom when the dialog has a window. A tap outside the
     * sheet closes it.
     */
    private void showInviteDialog() {
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.lay_invite_bottom, null);
        setupInviteDialog(contentView, bottomDialog);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        if (bottomDialog.getWindow() != null) {
            Window window = bottomDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
        }
        bottomDialog.show();
    }

    private void setupInviteDialog(View root, Dialog dialog) {
        // The current itemId is what gets shared. The trailing 2 is passed through unchanged to
        // ShareHelper.
        ShareHelper.showInviteDialog(root,
                dialog,
                this,
                itemId,  //id
                2);
    }

    /**
     * 按是否为作者显示不同菜单
     *
     * @param view
     */
    private void showMenu(View view) {
        // creatorId is null until the article detail has loaded, or when code 000803 was returned.
        // Opening the menu before then shows the guest menu.
        if (creatorId != null && creatorId.equals(SessionManager.getInstance().getUserId())) {
            showOwnerMenu(view);
        } else {
            showGuestMenu(view);
        }
    }

    /**
     * The caller passes 0 when comments are currently on and 1 when they are off. The local flag
     * is flipped only after the server answers, with no failure handler. For example, comments on
     * with a count of 7, after success, become off, the menu item is relabelled, and the fragment
     * shows 0.
     */
    private void toggleComment(int closeComment, final View menuView) {
        // 开启或关闭评论
        HttpRequest request = ApiRequests2.setArticleCommentOpen(itemId, closeComment);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object o) {
                // The success body is used as a JSONObject, and its "message" is shown as
                // returned.
                JSONObject jsonObject = (JSONObject) o;
                String message = jsonObject.optString("message");
                ToastUtils.showToast(message);

                commentEnabled = !commentEnabled;
                TextView menuNameView = (TextView) menuView.findViewById(R.id.txt_menu_name);
                menuNameView.setText(getString(commentEnabled ? R.string.article_015 :
                        R.string.article_014));
                if (articleContentFragment != null) {
                    articleContentFragment.updateCommentCount(commentEnabled ? commentCount : 0);
                }
            }
        });
        request.execute();
    }

    /**
     * The owner menu has three items, in this order: invite, edit, and a comment switch whose
     * label reflects commentEnabled when the menu is built.
     */
    private void showOwnerMenu(View v) {
        String commentTitle = getString(commentEnabled ? R.string.article_015 :
                R.string.article_014);

        popupMenu = OptionPopupWindow.create(this);
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_invite_friend), "inviteFriend", 0, R.mipmap.invite_friend));
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_edit), "edit", 0, R.mipmap.bianji));
        popupMenu.addItem(new OptionPopupWindow.OptionItem(commentTitle, "closeComment", 0, R.mipmap.guanbipinglun));
        popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 1 is the edit item, so editing is allowed without a login, and the
                // request decides access. Other items ask for login and return early, which leaves
                // the menu open.
                if (SessionManager.getInstance().isLoggedIn() || position == 1) {
                    String tag = (String) view.getTag();

                    switch (tag) {
                        case "inviteFriend":
                            showInviteDialog();
                            break;
                        case "edit":
                            editArticle();
                            break;
                        case "closeComment":
                            toggleComment(commentEnabled ? 0 : 1, view);
                            break;
                        default:
                            break;
                    }

                } else {
                    //未登录
                    LoginHelper.showLoginRequiredDialog(EventDocDetailActivity.this);
                    return;
                }
                popupMenu.dismiss();
            }
        });
        popupMenu.setAnchorView(v);
        popupMenu.setVerticalOffset(-DensityUtils.dpToPx(5f));
        popupMenu.show();
    }

    /**
     * The guest menu has two items: invite and report. Here position 1 is report, which passes
     * this check but runs its own login check in reportDoc.
     */
    private void showGuestMenu(View v) {
        popupMenu = OptionPopupWindow.create(this);
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_invite_friend), "inviteFriend", 0, R.mipmap.invite_friend));
        popupMenu.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_report), "report", 0, R.mipmap.report));

        popupMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (SessionManager.getInstance().isLoggedIn() || position == 1) {

                    String tag = (String) view.getTag();
                    switch (tag) {
                        case "inviteFriend":
                            showInviteDialog();
                            break;
                        case "report":
                            reportDoc();
                            break;
                        default:
                            break;
                    }

                } else {
                    //未登录
                    LoginHelper.showLoginRequiredDialog(EventDocDetailActivity.this);
                }
                // Unlike the owner menu, the guest menu is dismissed in both branches, including
                // after the login prompt.
                popupMenu.dismiss();
            }
        });
        popupMenu.setAnchorView(v);
        popupMenu.setVerticalOffset(-DensityUtils.dpToPx(5f));
        popupMenu.show();
    }

    /**
     * Only a logged-in user with datas.result true reaches the report screen. It receives itemId
     * under the event-id key, with itemType "3". Otherwise the re-login dialog is shown.
     */
    private void reportDoc() {
        if (SessionManager.getInstance().isLoggedIn()) {
            ApiRequests2.checkRealnameAuth()
                    .setShowErrorToast(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object o) {
                            JSONObject result = ((JSONObject) o).optJSONObject("datas");
                            if (result.optBoolean("result")) {
                                Intent i = new Intent();
                                i.putExtra("intent_key_event_id", itemId);
                                i.putExtra("itemType", "3");
                                ActivityRouter.getInstance().startActivity(".ui.activity.event.Report", i);
                            } else {
                                showReloginDialog();
                            }
                        }
                    }).execute();
        } else {
            showLoginDialog();
        }
    }

    private void editArticle() {
        ArticleApi.getArticleEdit(itemId).setShowErrorToast(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object o) {
                // The base callback runs first. The screen then checks the body's code against
                // NET_RESPONSE_SUCCESS: on a match it opens the editor for this article with
                // isHasContent true, and otherwise it shows the server message.
                super.onSuccess(request, o);
                JSONObject result = (JSONObject) o;
                try {
                    if (ConstDefine.NET_RESPONSE_SUCCESS.equals(result.getString("code"))) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_article_id", itemId);
                        intent.putExtra("isHasContent", true);
                        ActivityRouter.getInstance().startActivity(".ui.activity.article.WriteArticle", intent);
                    } else {
                        ToastUtils.showToast(result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object o) {
                super.onFailure(request, e, o);
                // A failed request shows the exception message as a toast.
                ToastUtils.showToast(e.getMessage());
            }
        }).execute();
    }

    private void showLoginDialog() {
        // Only the confirm button has a listener, and it opens the login flow. The other button
        // just closes the dialog.
        DialogUtils.buildAlertDialog(this,
                getString(R.string.common_tip),
                getString(R.string.login_023),
                getString(R.string.login_024),
                getString(R.string.common_un_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHelper.navigateToLogin(false);
                    }
                }).show();
    }

    /**
     * Same layout as showLoginDialog, with its own wording. Confirming also goes to login.
     */
    private void showReloginDialog() {
        DialogUtils.buildAlertDialog(this,
                getString(R.string.user_010),
                getString(R.string.user_011),
                getString(R.string.common_cancel),
                getString(R.string.error_tip_055),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHelper.navigateToLogin(false);
                    }
                }).show();
    }
}
