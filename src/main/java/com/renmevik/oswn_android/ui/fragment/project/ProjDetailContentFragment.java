/*
 * Shows one project's content page in a WebView and keeps a native bottom bar (vote or like,
 * comments, share, page or directory, revisions) in step with it. readArguments must run first,
 * because initData builds the page URL from itemId, sets the session token as a cookie and loads
 * the page. Server replies from loadCommentsInfo and loadDirectory fill the counters and decide
 * which bar buttons show. Messages from the page arrive through handlerJs and dispatchJsCall,
 * which open editors, lists and pickers or update the counters. EventBus subscribers reload the
 * page or refresh the bar when other screens report changes, and fields such as currentPage,
 * scrollPosition and directoryList are shared across all of these paths.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.ActivityVoteEntity;
import com.renmevik.oswn_android.bean.request.SetHomeTopEntity;
import com.renmevik.oswn_android.bean.response.CheckCanEditSectionResponse;
import com.renmevik.oswn_android.bean.response.DirectoryListEntity;
import com.renmevik.oswn_android.bean.response.ProjCommentsInfoEntity;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.bean.response.ProjLastSectionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.project.DirectoryPreviewActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjFunctionListActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjMembersCommonActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailActivity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.adapter.DirectoryPreviewAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.fragment.activity.SearchVoteDocFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker2;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ShareHelper;

import callback.JsBridgeHandler;

import json.GsonHelper;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three roles sit on one instance: as the bridge handler it receives page messages, as the popup
 * item listener it receives directory picks, and as the adapter host it is handed to each
 * DirectoryPreviewAdapter it creates.
 */
public class ProjDetailContentFragment extends BaseFragment implements JsBridgeHandler, CustomListPop.OnPopItemClickListener, BaseListAdapter.AdapterHost {
    @BindView(R.id.ll_vote)
    LinearLayout mLlVote;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;
    /**
     * Numeric badge for the vote count. setVoteCount hides it once the count reaches zero.
     */
    @BindView(R.id.tv_dot_vote_num)
    TextView mTvVoteNum;
    /**
     * Label beside the vote icon. It switches between R.string.vote_001 and R.string.vote_002
     * depending on whether the user has voted.
     */
    @BindView(R.id.tv_vote_count)
    TextView mTvVOteLabel;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    /**
     * Despite its name, this holds the like label (comment_005 or comment_008). The numeric badge
     * is mTvLikeCount below.
     */
    @BindView(R.id.tv_like_count)
    TextView mTvLikeTitle;
    @BindView(R.id.tv_dot_like_num)
    TextView mTvLikeCount;
    @BindView(R.id.ll_comments)
    LinearLayout mLlComments;
    @BindView(R.id.tv_dot_comment_num)
    TextView mTvCommentCount;
    /**
     * Badge for new revision news. loadCommentsInfo shows it when the server count is above zero,
     * and openRevisions hides it once the list is opened.
     */
    @BindView(R.id.tv_dot_revisions_num)
    TextView mTvRevisionNum;
    @BindView(R.id.ll_nav)
    LinearLayout mLlNav;
    @BindView(R.id.tv_page_count)
    TextView mTvPageCount;
    @BindView(R.id.wv_proj_detail_content)
    ScrollListenerWebView mWvContent;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.tv_tail_input)
    TextView mTvTailInput;
    @BindView(R.id.ll_page)
    LinearLayout mLlPage;

    /**
     * Read from the KEY_IS_SHOW_MANAGE argument. Together with canEdit it decides whether opening
     * a section editor first asks the server if the project is revisable. It is also forwarded to
     * the comments list.
     */
    private boolean isManager;
    private boolean isSecret;
    /**
     * Read from the KEY_IS_SHOW_ACTOR argument. It is used only in combination with isManager.
     */
    private boolean canEdit;
    /**
     * Project id. It is used in every request and every page URL, so it must be set by
     * readArguments before initData runs.
     */
    private String itemId;
    /**
     * URL of the page currently loaded. It starts as the plain project URL and is replaced when a
     * directory entry is picked. userLogin syncs the cookie for it.
     */
    private String pageUrl;
    private boolean navCollapsed;
    /**
     * Set when the server or a successful vote reports that the current user has voted.
     */
    private boolean userVoted;
    private boolean liked;
    /**
     * Local vote tally. It is seeded from the server and incremented both by a successful native
     * vote and by the page's voteSuccess message.
     */
    private int voteCount;
    private int likeCount;
    /**
     * Server comment count, adjusted by CommentCountEvent deltas. It is kept even when comments
     * are closed, so a reopened list still receives the real number.
     */
    private int commentCount;
    /**
     * Page title decoded from bridge messages. It is shown in the host activity's title bar once
     * the reader scrolls past the header or moves beyond page 1.
     */
    private String pageTitle;
    /**
     * One-based page number. It is updated by the page picker, directory picks and the
     * getCurrentPage messages, and it seeds the picker's selection.
     */
    private int currentPage = 1;
    /**
     * Activity id that comes with the comments info when the project is in voting mode. It is
     * needed by the vote request and by voteCallback.
     */
    private String actId;
    /**
     * WebView scroll offset saved just before leaving for an editor or a related group. PageEvent
     * WHAT_RESTORE_SCROLL scrolls back to it.
     */
    private int scrollPosition;
    /**
     * Set by the WebView's top callback and cleared on any positive scroll. While true and the
     * header is not passed, the title is hidden.
     */
    private boolean atPageTop;
    private boolean navLocked;
    /**
     * Header height in dp as reported by the page. Only the first non-zero value is kept. While it
     * is zero, the scroll listener's title branch cannot fire.
     */
    private int contentHeight;
    private int pageCount;
    /**
     * Project status from the arguments. Value 2 is the only one that allows addEditor and
     * editEditor. Value 3 blocks the tail input and triggers a one-time tip after a scroll
     * restore.
     */
    private int itemType;
    /**
     * End mode. When it is 1, the tail-input entry replaces the comments button, and
     * loadCommentsInfo writes the page count into the page label.
     */
    private int endMode;
    /**
     * 1 means the directory feature is on. Then the page button opens the directory popup when
     * entries exist and reloadable-directory prompts can appear.
     */
    private int showDirectory;
    /**
     * Whether comments are enabled (server isComment not 0). It is forwarded to the comments list.
     */
    private boolean commentOpen;
    /**
     * Version and section ids captured from the page's editRevise message. Both must be non-empty
     * before editRevise can call refreshAddListDownAll.
     */
    private String reviseVersionId;
    private String reviseSectionId;
    private int reviseVote;
    /**
     * Starts true. It is cleared when a directory pick or revision jump loads a different
     * position, so the saved scrollPosition is no longer reapplied on WHAT_RESTORE_SCROLL.
     */
    private boolean restoreScroll = true;
    float touchDownX = 0f;
    float touchDownY = 0f;
    /**
     * Number of directory entries, taken first from the comments info and then from the size of
     * the fetched list. Zero makes the page button fall back to the numeric picker.
     */
    private int directoryCount;
    /**
     * Counts how often the status-3 tip has been shown, so it appears once per fragment instance.
     */
    private int scrollTipCount;


    @Override
    public void onCreate(@Nullable Bundle outState) {
        // Registration is guarded because the fragment may be re-created while already subscribed,
        // and registering twice throws in EventBus. It is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(outState);
    }

    @Override
    protected void readArguments(Bundle hasBundle) {
        // Each value here is read once per creation. The key names must match those the host puts
        // into the bundle.
        super.readArguments(hasBundle);
        itemId = hasBundle.getString("intent_key_item_id");
        isManager = hasBundle.getBoolean(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE);
        canEdit = hasBundle.getBoolean(ProjDetailViewPagerFragment.KEY_IS_SHOW_ACTOR);
        itemType = hasBundle.getInt(ProjDetailViewPagerFragment.KEY_PROJ_STATUS);
        // A missing key reads as 0 or false here, so the defaults are normal comments mode, not
        // secret, and status 0.
        endMode = hasBundle.getInt("endModel");
        isSecret = hasBundle.getBoolean("isSecret");
    }

    @Override
    protected void initData() {
        super.initData();
        // No separator is added, so the base returned by buildUrl must already end with the path
        // segment. For itemId "42" the URL is that base followed directly by "42".
        pageUrl = OswnRequest.buildUrl("msvr://", "/projects/m/") + itemId;
        // The cookie is written before loadUrl so that the very first page request already carries
        // the session token.
        syncCookie(pageUrl);
        // The fragment is passed in as the bridge handler, and setupWebView also wires the error
        // layout to this WebView.
        AppWebViewClient webClient = new AppWebViewClient(this);
        webClient.setupWebView(mWvContent, mErrorLayout);
        mWvContent.setWebViewClient(webClient);
        mWvContent.loadUrl(pageUrl);
        // endMode 1 replaces the comments button with the tail-input entry. The same switch is
        // repeated when a ShowTypeEvent CODE_PROJECT_END_MODEL_CHANGED changes the mode.
        if (endMode == 1) {
            mTvTailInput.setVisibility(View.VISIBLE);
            mLlComments.setVisibility(View.GONE);
        } else {
            mTvTailInput.setVisibility(View.GONE);
            mLlComments.setVisibility(View.VISIBLE);
        }
        // Filling the bottom bar runs in parallel with the page load. Its callback sets the
        // counters, the vote-or-like mode and the visibility of the page button.
        loadCommentsInfo();
        mWvContent.setScrollListener(new ScrollListenerWebView.ScrollListener() {
            @Override
            public void scrollHeight(int scrollY) {
                if (getActivity() instanceof ProjectDetailActivity) {
                    // Compares dp with dp. Example: contentHeight 300 and a scroll of 290 dp gives
                    // 290 > 285, so the title is shown. A contentHeight of 15 or less makes the
                    // whole check false, which leaves the else branch to decide.
                    if (DensityUtils.pxToDp(scrollY) > contentHeight - 15 && (contentHeight - 15 > 0)) {
                        ((ProjectDetailActivity) getActivity()).setTitle(pageTitle);
                    } else {
                        // At the top the title hides. Mid-page on page 1 it keeps whatever state
                        // it had, while on later pages it keeps showing the title.
                        if (atPageTop) {
                            ((ProjectDetailActivity) getActivity()).hideTitle();
                        } else if (currentPage > 1) {
                            ((ProjectDetailActivity) getActivity()).setTitle(pageTitle);
                        }
                    }
                }
                // Cleared only after the title decision, so the first scroll event after reaching
                // the top still hides the title.
                if (scrollY > 0) {
                    atPageTop = false;
                }
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                atPageTop = true;
            }
        });
        // The title starts hidden because a freshly loaded page begins at its top.
        if (getActivity() instanceof ProjectDetailActivity) {
            ((ProjectDetailActivity) getActivity()).hideTitle();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A tap on the error layout sets error type 2 and then repeats the whole initData
        // sequence: cookie sync, client setup, page load, comments info and a new scroll listener.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(2);
                initData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_proj_detail_content;
    }

    @OnClick({R.id.ll_vote, R.id.ll_like, R.id.ll_comments, R.id.ll_share, R.id.ll_page, R.id.ll_revisions, R.id.tv_tail_input})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_page:
                // With a directory enabled and non-empty, the page button opens the directory
                // list. Otherwise it falls back to the numeric page picker, which only opens while
                // the fragment is attached (isAdded()).
                if (showDirectory == 1) {
                    if (directoryCount != 0) {
                        showDirectoryPopup(view);

                    } else {
                        if (isAdded()) showPagePicker();
                    }
                } else {
                    if (isAdded()) showPagePicker();
                }
                break;
            case R.id.ll_share:
                share();
                break;
            case R.id.ll_like:
                // Liking works only one way from this button. An existing like just shows a toast,
                // and a new like goes through updateLike(0).
                if (SessionManager.getInstance().isLoggedIn()) {
                    if (liked) {
                        ToastUtils.showToastRes(R.string.project_detail_016);
                    } else {
                        updateLike(0);
                    }
                } else {
                    showLoginDialog();
                }

                break;
            case R.id.ll_vote:
                // Voting requires a session, and a repeated vote is left to the server, which
                // vote() reports through its error codes.
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                } else {
                    vote();
                }

                break;
            case R.id.ll_comments:
                // openComments decides by itself how to handle guests, so no login check is made
                // here.
                openComments();
                break;
            case R.id.ll_revisions:
                if (SessionManager.getInstance().isLoggedIn()) {
                    openRevisions();
                } else {
                    showLoginDialog();
                }

                break;
            case R.id.tv_tail_input:
                // Status 3 blocks adding to the end even for logged-in users. Otherwise a session
                // is required before the last-section lookup.
                if (itemType == 3) {
                    ToastUtils.showToastRes(R.string.project_039);
                } else {
                    if (SessionManager.getInstance().isLoggedIn()) {
                        openLastSectionEditor();
                    } else {
                        showLoginDialog();
                    }
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadOnMemberApplySent(RequestCodes.PlainEvent msgEvent) {
        // A sent member application changes what the page shows, so it is reloaded as it is.
        if (msgEvent.what == RequestCodes.CODE_GROUP_MEMBER_APPLY_SENT) {
            mWvContent.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editRevise(RequestCodes.PlainEvent msgEvent) {
        if (msgEvent.what == RequestCodes.CODE_SECTION_REVISION_SUBMITTED && mWvContent != null) {
            // The JS call is posted to the WebView's queue and passes both ids as single-quoted
            // string arguments.
            if (!TextUtils.isEmpty(reviseSectionId) && !TextUtils.isEmpty(reviseVersionId))
                mWvContent.post(() -> mWvContent.loadUrl("javascript:refreshAddListDownAll('" + reviseVersionId + "','" + reviseSectionId + "')"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(PageEvent event) {
        // For page turns, intArg carries the target page. Both the JS call and the title update
        // run together inside the posted runnable.
        if (event.what == PageEvent.WHAT_TURN_PAGE) {
            mWvContent.post(() -> {
                mWvContent.loadUrl("javascript:turnPage(" + event.intArg + ")");
                if (getActivity() instanceof ProjectDetailActivity) {
                    // Page 1 hides the title and any other page shows it, matching the rule used
                    // by the page picker.
                    if (event.intArg == 1) {
                        ((ProjectDetailActivity) getActivity()).hideTitle();
                    } else {
                        ((ProjectDetailActivity) getActivity()).setTitle(pageTitle);
                    }
                }
            });
        } else if (event.what == PageEvent.WHAT_RESTORE_SCROLL) {
            // Scrolls back to the offset saved before an editor or group was opened, unless a
            // directory or revision jump has cleared restoreScroll.
            if (restoreScroll) mWvContent.scrollTo(0, scrollPosition);
            if (itemType == 3 && scrollTipCount == 0) {
                ToastUtils.showToastRes(R.string.error_tip_025);
                scrollTipCount++;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeIntroStatus(ProjFunctionListActivity.FunctionChangedEvent msgEvent) {
        // Only what == 1 matters. Types 1 to 3 require a full page reload, while type 0 only
        // affects the bar data, so only comments info is fetched again.
        if (msgEvent.what == 1) {
            switch (msgEvent.getType()) {
                case 3:
                case 1:
                case 2:
                    mWvContent.reload();
                    break;
                case 0:
                    loadCommentsInfo();
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent msgEvent) {
        if (msgEvent.what == 1) {
            // The cookie is refreshed with the new token before reloading. Otherwise the reload
            // would still carry the old session value.
            syncCookie(pageUrl);
            mWvContent.reload();
        }
    }

    /**
     * 接收评论数目变化事件的广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(CommentCountEvent event) {
        // Events carry deltas, not totals. Example: commentCount 5 with a remove event of 2 gives
        // 3 and badge "3". The values WHAT_COMMENT_3 and WHAT_COMMENT_4 are ignored here.
        if (event.what == CommentCountEvent.WHAT_ADD_COMMENT) {
            int num = event.getCount();
            commentCount += num;
            setCommentCount(commentCount);
        } else if (event.what == CommentCountEvent.WHAT_REMOVE_COMMENT) {
            int num = event.getCount();
            commentCount -= num;
            setCommentCount(commentCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRevisionNum(RevisionRefreshEvent event) {
        // Both calls are needed: the page shows the revised text, and comments info refreshes the
        // revision badge and counters.
        if (event.what == RevisionRefreshEvent.WHAT_REVISION_REFRESH) {
            mWvContent.reload();
            loadCommentsInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjFunctionListActivity.ShowTypeEvent event) {
        // Both this method and secondModeChange receive every ShowTypeEvent. Each one acts only on
        // its own what code.
        if (event.what == RequestCodes.CODE_PROJECT_END_MODEL_CHANGED) {
            mWvContent.reload();
            endMode = event.getValue();
            // Same visibility switch as in initData, driven now by the event's value.
            if (endMode == 1) {
                mTvTailInput.setVisibility(View.VISIBLE);
                mLlComments.setVisibility(View.GONE);
            } else {
                mTvTailInput.setVisibility(View.GONE);
                mLlComments.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(WebReloadEvent event) {
        if (event.what == WebReloadEvent.WHAT_RELOAD) {
            if (mWvContent != null) {
                // Posting defers the reload to the WebView's own message queue instead of running
                // it inside the event dispatch.
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.reload();
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(ProjectMembersFragment2.MembersRefreshEvent membersEvent) {
        if (membersEvent.what == 0) {
            if (mWvContent != null) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.reload();
                    }
                });
            }
        }
    }

    /**
     * 刷新目录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(DirectoryPreviewActivity.DirectoryPreviewEvent event) {
        // what 1 means the directory was edited elsewhere, so the list and the page-button
        // visibility are fetched again.
        if (event.what == 1) {
            loadDirectory();
        }
    }

    /**
     * 模式切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void secondModeChange(ProjFunctionListActivity.ShowTypeEvent event) {
        // A change in revise order only affects how the page renders, so a plain reload is enough.
        if (event.what == RequestCodes.CODE_PROJECT_REVISE_ORDER_CHANGED) {
            mWvContent.reload();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showRevision(RevisionShowEvent event) {
        if (event.what == RevisionShowEvent.WHAT_SHOW_REVISION) {
            // A jump to a specific revision must not be undone by a later scroll restore.
            restoreScroll = false;
            int page = event.getPage2();
            String paraId = event.getParaId2();
            String pageUr = OswnRequest.buildUrl("msvr://", "/projects/m/");
            // Unlike initData, a slash is inserted before itemId. Example: page 3, paraId "p9"
            // gives base + "/" + itemId + "?page=3&paraId=p9&type=1". Neither currentPage nor
            // pageUrl is updated.
            mWvContent.loadUrl(pageUr + "/" + itemId + "?page=" + page + "&paraId=" + paraId+"&type=1");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(DirectoryVisibilityEvent event) {
        if (event.what == DirectoryVisibilityEvent.WHAT_TOGGLE_DIRECTORY) {
            showDirectory = event.getShowDirectory();
            // Turning the directory on defers visibility to loadDirectory. Turning it off shows
            // the page button only when there is more than one page.
            if (showDirectory == 1) {
                loadDirectory();
            } else {
                if (pageCount <= 1) {
                    mLlPage.setVisibility(View.GONE);
                } else {
                    showPageLayout();
                }
            }
        }
    }

    /**
     * Fetches the project's base info only to learn its newest version id, then opens the
     * revisions screen for that version. Failures are ignored without a message.
     */
    private void openRevisions() {
        OswnRequest oswnRequest = ApiRequests2.getMobileProject(itemId);
        oswnRequest.setShowLoading(true);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {

            }

            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // The badge is cleared as soon as any reply arrives, since the user is about to
                // view the revisions.
                mTvRevisionNum.setVisibility(View.GONE);
                if (result != null) {
                    Type type = new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                    }.getType();
                    BaseResponseEntity entity = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), type);
                    ProjectBaseInfoEntity info = (ProjectBaseInfoEntity) entity.getDatas();
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_item_id", ProjDetailContentFragment.this.itemId);
                    intent.putExtra("intent_key_version_id", info.getMaxVerId());
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjRevisions", intent);
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }
        }).execute();
    }

    /**
     * Goes back to the plain project URL, not pageUrl, so a directory position is dropped. The
     * null check covers calls made after onDestroy.
     */
    public void reloadPage() {
        if (mWvContent != null) {
            mWvContent.loadUrl(OswnRequest.buildUrl("msvr://", "/projects/m/") + itemId);
        }
    }

    /**
     * Logged-in users wait for the first-manager check before the comments list opens. Guests open
     * it at once with isFirstManager false. Both paths send the same manage flag, item id, count
     * and open state.
     */
    private void openComments() {
        if (SessionManager.getInstance().isLoggedIn()) {
            HttpRequest httpRequest = ApiRequests2.isFirstManager(itemId);
            httpRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    JSONObject jsonObject = (JSONObject) result;
                    JSONObject datas = jsonObject.optJSONObject("datas");
                    // Reads datas.result from the raw JSON reply. This flag tells the comments
                    // screen whether the user is the first manager.
                    boolean isFirstManager = datas.optBoolean("result");
                    final Intent intent = new Intent();
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, isManager);
                    intent.putExtra("intent_key_item_id", itemId);
                    intent.putExtra("isFirstManager", isFirstManager);
                    intent.putExtra("commentCount", commentCount);
                    intent.putExtra("isCommentOpen", commentOpen);
                    ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
                }
            });
            httpRequest.execute();
        } else {
            final Intent intent = new Intent();
            intent.putExtra(ProjDetailViewPagerFragment.KEY_IS_SHOW_MANAGE, isManager);
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("isFirstManager", false);
            intent.putExtra("commentCount", commentCount);
            intent.putExtra("isCommentOpen", commentOpen);
            ActivityRouter.getInstance().startActivity(".ui.activity.comments.AllCommentsList", intent);
        }

    }

    /**
     * Fetches share texts for the project and opens the share board with the entity's id set to
     * itemId and mode 2. A failed fetch shows R.string.error_tip_033.
     */
    private void share() {
        OswnRequest oswnRequest = ApiRequests2.getProjectShareMessages(itemId);
        oswnRequest.setShowLoading(true);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (result != null) {
                    Type type = new TypeToken<BaseResponseEntity<NewShareEntity>>() {
                    }.getType();
                    BaseResponseEntity entity = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), type);
                    NewShareEntity shareEntity = (NewShareEntity) entity.getDatas();
                    ShareHelper.openShareBoard(getActivity(), shareEntity.setId(itemId), 2);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                ToastUtils.showToastRes(R.string.error_tip_033);
            }
        });
        oswnRequest.execute();
    }

    /**
     * Fetches the project's extra details with both numeric arguments 0 and applies them to the
     * bar. Nothing changes if the response or its data is null.
     */
    private void loadCommentsInfo() {
        HttpRequest httpRequest = ApiRequests2.getProjectExtendDetails(itemId, 0, 0);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                BaseResponseEntity response = GsonHelper.getGson().fromJson(result.toString(), getCommentsInfoType());
                if (response != null) {
                    ProjCommentsInfoEntity commentsInfo = (ProjCommentsInfoEntity) response.getDatas();
                    if (commentsInfo != null) {
                        //点赞数
                        setLikeCount(commentsInfo.getLikeNum());
                        //评论数
                        commentCount = commentsInfo.getCommentCount();
                        // When comments are closed the badge is forced to 0, which hides it, but
                        // commentCount still holds the server value for later events.
                        if (commentsInfo.getIsComment() == 0) {
                            commentOpen = false;
                            setCommentCount(0);
                        } else {
                            commentOpen = true;
                            setCommentCount(commentCount);
                        }
                        likeCount = commentsInfo.getLikeNum();
                        // Voting and liking are mutually exclusive: a project in a voting activity
                        // shows only the vote button, otherwise only the like button.
                        if (commentsInfo.isVoting()) {
                            mLlVote.setVisibility(View.VISIBLE);
                            mLlLike.setVisibility(View.GONE);
                            userVoted = commentsInfo.isUserVoted();
                            voteCount = commentsInfo.getActiVoteNum();
                            mIvVote.setImageDrawable(commentsInfo.isUserVoted() ? getResources().getDrawable(R.mipmap.vote_deep) : getResources().getDrawable(R.mipmap.vote));
                            setVoteCount(voteCount);
                            mTvVOteLabel.setText(commentsInfo.isUserVoted() ? R.string.vote_002 : R.string.vote_001);
                            actId = commentsInfo.getActId();
                        } else {
                            mLlVote.setVisibility(View.GONE);
                            mLlLike.setVisibility(View.VISIBLE);
                            liked = commentsInfo.isLike();
                            // Resources come from the fragment only when attached. The liked
                            // drawable is taken from the application context instead.
                            if (isAdded()) {
                                mIvLike.setImageDrawable(liked ? OSWNApplication.getContext().getResources().getDrawable(R.mipmap.like_deep) : getResources().getDrawable(R.mipmap.like));
                            }
                            likeCount = commentsInfo.getLikeNum();
                            mTvLikeTitle.setText(liked ? R.string.comment_008 : R.string.comment_005);
                            setLikeCount(likeCount);
                        }

                        // The badge shows the server's revision news count and is hidden when the
                        // count is zero or below.
                        if (commentsInfo.getReviseNewsCount() > 0) {
                            mTvRevisionNum.setVisibility(View.VISIBLE);
                            mTvRevisionNum.setText(String.valueOf(commentsInfo.getReviseNewsCount()));
                        } else {
                            mTvRevisionNum.setVisibility(View.GONE);
                        }

                        showDirectory = commentsInfo.getShowDirectory();
                        // The directory fetch starts here. Its own callback recomputes
                        // directoryCount from the list it receives and may override the visibility
                        // chosen below.
                        if (showDirectory == 1) {
                            loadDirectory();
                        }
                        if (isAdded()) {
                            // The page label always restarts at page 1 when the info reloads.
                            mTvPageCount.setText(getString(R.string.project_012, 1));
                        }
                        pageCount = commentsInfo.getPageCount();
                        directoryCount = commentsInfo.getDirectoryCount();
                        // With the directory on, only an empty directory hides the page button
                        // here. Showing it is left to loadDirectory.
                        if (showDirectory == 1) {
                            if (directoryCount == 0) {
                                mLlPage.setVisibility(View.GONE);
                            }
                        } else {
                            if (pageCount <= 1) {
                                mLlPage.setVisibility(View.GONE);
                            } else {
                                mLlPage.setVisibility(View.VISIBLE);
                                // In end mode 1 the label shows the total page count instead of
                                // page 1.
                                if (endMode == 1) setPageText(pageCount);
                            }
                        }

                        reviseVote = commentsInfo.getReviseVote();
                    }
                }
            }

        });
        httpRequest.execute();
    }

    private void setCommentCount(int commentCount) {
        // INVISIBLE rather than GONE keeps the badge's space, so the bar does not shift when the
        // count drops to 0.
        mTvCommentCount.setVisibility(commentCount > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvCommentCount.setText(String.valueOf(commentCount));
    }

    private void setLikeCount(int count) {
        mTvLikeCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvLikeCount.setText(String.valueOf(count));
    }


    private void setVoteCount(int count) {
        mTvVoteNum.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvVoteNum.setText(String.valueOf(count));
    }

    private void setPageText(int currentPage) {
        // getString needs an attached fragment, so label updates are skipped while detached.
        if (isAdded()) {
            mTvPageCount.setText(getString(R.string.project_012, currentPage));
        }
    }

    /**
     * Sends a type-1 vote for the current activity and item. On success the UI is updated locally,
     * other screens are told, and the page is told through voteCallback.
     */
    private void vote() {
        ActivityVoteEntity voteEntity = new ActivityVoteEntity();
        voteEntity.setActId(actId);
        voteEntity.setItemId(itemId);
        voteEntity.setType(1);
        OswnRequest oswnRequest = ApiRequests2.voteActivity(voteEntity);
        oswnRequest.setShowLoading(true);
        // Generic error toasts are turned off so that onFailure can map specific server codes to
        // their own messages.
        oswnRequest.setShowErrorToast(false);
        oswnRequest.setListener(new HttpCallback() {
            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                // The server code is read from the result's contentType. Two known codes get their
                // own string resources, any other code shows the exception message, and a missing
                // result shows nothing.
                if (request.getResult() != null && request.getResult().contentType != null) {
                    String code = request.getResult().contentType;
                    if (code.equals("000452")) {
                        ToastUtils.showToastRes(R.string.project_045);
                    } else if (code.equals("000461")) {
                        ToastUtils.showToastRes(R.string.project_046);
                    } else {
                        ToastUtils.showToast(e.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // On success the icon, count and label are updated locally. Other screens are
                // notified with VoteEvent CODE_EVENT_PROJECT_VOTED, and the page is told through voteCallback.
                userVoted = true;
                if (isAdded()) {
                    mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                }
                voteCount++;
                mTvVOteLabel.setText(R.string.vote_002);
                setVoteCount(voteCount);
                EventBus.getDefault().post(new SearchVoteDocFragment.VoteEvent(RequestCodes.CODE_EVENT_PROJECT_VOTED, itemId));
                callVoteCallback(actId);
            }
        });
        oswnRequest.execute();


    }

    private void cancelVote() {
        userVoted = false;
        mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote));
        voteCount--;
        mTvVOteLabel.setText(R.string.vote_001);
        setVoteCount(voteCount);
        HttpRequest httpRequest = ApiRequests2.cancelVote(actId, itemId);
        httpRequest.setListener(new HttpCallback());
        httpRequest.execute();


    }

    /**
     * Numeric picker over pages 1..pageCount with step 1, starting at currentPage. Picking a
     * number turns the page through turnPage, updates the label and currentPage, and applies the
     * same title rule as a PageEvent turn.
     */
    private void showPagePicker() {
        WheelPicker wheelPicker = new WheelPicker(getActivity());
        wheelPicker.setHeight(DensityUtils.dpToPx(getResources(), 180f));
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setCycleDisabled(true);
        wheelPicker.setShowLabel(false);
        // Cycling is off, so the wheel stops at the first and last pages instead of wrapping.
        wheelPicker.setOffset(2);
        wheelPicker.setRange(1, pageCount, 1);
        wheelPicker.setSelectedItem(currentPage);
        wheelPicker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int position, Number number) {
                mWvContent.loadUrl("javascript:turnPage(" + number + ")");
                setPageText(number.intValue());
                currentPage = number.intValue();
                if (getActivity() instanceof ProjectDetailActivity) {
                    if (number.intValue() == 1) {
                        ((ProjectDetailActivity) getActivity()).hideTitle();
                    } else {
                        ((ProjectDetailActivity) getActivity()).setTitle(pageTitle);
                    }
                }
            }
        });
        wheelPicker.show();
    }

    /**
     * The confirm button calls LoginHelper.navigateToLogin(false). Cancelling just closes the
     * dialog.
     */
    private void showLoginDialog() {
        DialogUtils.buildAlertDialog(getActivity(), getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024),
                getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHelper.navigateToLogin(false);
                    }
                }).show();
    }

    /**
     * Type 0 marks a like and type 1 removes it, while liked is flipped in both cases. The native
     * counter and the page's own like widget are each stepped once. Example: likeCount 4 becomes 5
     * and the badge reads "5".
     */
    private void updateLike(int type) {
        if (type == 0) {
            if (isAdded()) {
                mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like_deep));
            }
            likeCount++;
            mTvLikeTitle.setText(R.string.comment_008);
        } else if (type == 1) {
            if (isAdded()) {
                mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like));
            }
            likeCount--;
            mTvLikeTitle.setText(R.string.comment_005);
        }
        liked = liked ? false : true;
        // The script reads the page counter and toggles the active class on the like button,
        // incrementing or decrementing the counter so the page matches the native bar without a
        // reload.
        String likeJs = "\tvar zanNum=parseInt($(\".dz-num\").html());\n" +
                "\tif($(\".dz-ico-btn\").hasClass(\"active\")==true){\n" +
                "\t\tzanNum--;\n" +
                "\t\t$(\".dz-ico-btn\").removeClass(\"active\");\n" +
                "\t\t$(\".dz-num\").html(zanNum);\n" +
                "\t}else{\n" +
                "\t\tzanNum++;\n" +
                "\t\t$(\".dz-num\").html(zanNum);\n" +
                "\t\t$(\".dz-ico-btn\").addClass(\"active\");\n" +
                "\t}";
        mWvContent.loadUrl("javascript:" + likeJs);
        setLikeCount(likeCount);
        // The server request is sent without a listener, so the UI change is not reverted if it
        // fails.
        ApiRequests2.likeArticle(itemId, 1).execute();
    }

    @Override
    public boolean handlerJs(String sourceText) {
        // The message text is parsed into parameters. The code entry selects the action and the
        // data entry carries its JSON payload.
        Map<String, String> data = MediaUrlUtils.parseProtocolParams(sourceText);
        if (data != null) {
            String type = data.get("code");
            String content = data.get("data");
            dispatchJsCall(type, content);
        } else {
            // A parse result of null returns false. Any parsed message returns true, even if its
            // code matches no case below.
            return false;
        }
        return true;
    }

    /**
     * 用于和js进行交互
     */
    private void dispatchJsCall(String type, String content) {
        switch (type) {
            // Sent with the page's layout data. The first non-zero height is kept, and the title
            // arrives URL-encoded twice, so it is decoded twice. A false data flag with the
            // directory on offers to reload the directory.
            case "hasSectionId":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    if (contentHeight == 0) {
                        contentHeight = jsonData.optInt("height");
                    }
                    pageTitle = URLDecoder.decode(URLDecoder.decode(jsonData.optString("title"), "utf-8"), "utf-8");
                    if (!jsonData.optBoolean("data") && showDirectory == 1) {
                        showReloadDirectoryDialog();
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            // Same height and title handling as above, except that line breaks are removed from
            // the title and it is trimmed.
            case "isPageEnd":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    jsonData.optBoolean("isPageEnd");
                    if (contentHeight == 0) {
                        contentHeight = jsonData.optInt("height");
                    }
                    pageTitle = URLDecoder.decode(URLDecoder.decode(jsonData.optString("title"), "utf-8"), "utf-8")
                            .replaceAll("\n", "").trim();
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            // Sets currentPage and asks a ProjectDetailActivity host to bookmark that page. A
            // missing data value counts as 0.
            case "getCurrentPage":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    int page = jsonData.optInt("data");
                    currentPage = page;
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ProjectDetailActivity) {
                        ((ProjectDetailActivity) activity).doAddBookmark(currentPage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Only updates currentPage and the page label, without a bookmark.
            case "getCurrentPage2":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    int page = jsonData.optInt("data");
                    currentPage = page;
                    setPageText(currentPage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The page performed the vote itself, so only the icon, count and label are updated
            // here.
            case "voteSuccess":
                mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                voteCount++;
                setVoteCount(voteCount);
                mTvVOteLabel.setText(R.string.vote_002);
                break;
            // The scroll offset is saved before leaving. Logged-in users first fetch their roles
            // for the related project, guests open the group at once.
            case "relatePId":
                scrollPosition = mWvContent.getScrollY();
                String pId = null;
                int isSecreted = 0;
                try {
                    JSONObject jsonData = new JSONObject(content);
                    pId = jsonData.optString("pId");
                    isSecreted = jsonData.optInt("isSecreted");
                    if (SessionManager.getInstance().isLoggedIn()) {
                        int finalIsSecreted = isSecreted;
                        String finalPId = pId;
                        HttpRequest httpRequest = ApiRequests2.checkButtonAvailable(pId);
                        httpRequest.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                BaseResponseEntity response = GsonHelper.getGson().fromJson(result.toString(), getExtraInfoType());
                                ProjExtraInfoEntity extraInfo = (ProjExtraInfoEntity) response.getDatas();
                                // && binds tighter than ||. Example: isSecreted 2 opens the group;
                                // 1 opens it unless actor and manager are both "1", which toasts;
                                // any other value, such as 0, toasts.
                                if (finalIsSecreted != 2 && (finalIsSecreted != 1
                                        || extraInfo.getActor().equals("1") && extraInfo.getManager().equals("1"))) {
                                    ToastUtils.showToastRes(R.string.error_tip_035);
                                } else {
                                    AppRouter.openGroup(finalPId);
                                }
                                super.onSuccess(request, result);
                            }

                            @Override
                            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                                super.onFailure(request, e, result);
                            }
                        });
                        httpRequest.execute();
                    } else {
                        AppRouter.openGroup(pId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getUserInfo":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    String userId = jsonData.optString("userId");
                    AppRouter.openUserCenter(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Both names are URL-decoded twice before the award dialog opens. The broad catch also
            // absorbs a failed cast when the host is another activity.
            case "OpenWinningPop":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    String actName = URLDecoder.decode(URLDecoder.decode(jsonData.optString("actName"), "utf-8"), "utf-8");
                    String prizeNames = URLDecoder.decode(URLDecoder.decode(jsonData.optString("prizeNames"), "utf-8"), "utf-8");
                    ((ProjectDetailActivity) getActivity()).showAward(actName, prizeNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Both member-list cases open the same screen. Only the data type ("manager" here,
            // "actor" below) differs, and guests get the login dialog instead.
            case "getManagerList":
                if (SessionManager.getInstance().isLoggedIn()) {
                    final Intent intent = new Intent();
                    intent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "manager");
                    intent.putExtra("intent_key_item_id", itemId);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);
                } else {
                    DialogUtils.buildAlertDialog(getActivity(), getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024),
                            getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
                }
                break;
            case "getActorList":
                if (SessionManager.getInstance().isLoggedIn()) {
                    final Intent intent = new Intent();
                    intent.putExtra(ProjMembersCommonActivity.INTENT_KEY_MEMBER_DATA_TYPE, "actor");
                    intent.putExtra("intent_key_item_id", itemId);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjMembersCommon", intent);
                } else {
                    DialogUtils.buildAlertDialog(getActivity(), getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024),
                            getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoginHelper.navigateToLogin(false);
                                }
                            }).show();
                }

                break;
            // Opens the page-show screen for the reported page number with the custom activity_in
            // and activity_out transition.
            case "getPageNum":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    int pageNum = jsonData.optInt("data");
                    Intent intent = new Intent();
                    intent.putExtra("pageNum", pageNum);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjShowPage", intent);
                    getActivity().overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Only a true isZan triggers the native like path, and an existing like is reported
            // with a toast instead of being toggled.
            case "isZan":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    boolean isZan = jsonData.optBoolean("isZan");
                    if (isZan) {
                        if (liked) {
                            ToastUtils.showToastRes(R.string.project_detail_016);
                        } else {
                            updateLike(0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // subjectNum is the current slot number starting at 1 and seeds the picker. The picker
            // opens only while attached.
            case "subjectOrder":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    int subjectNum = jsonData.optInt("subjectNum");
                    if (isAdded()) showSubjectTopPicker(subjectNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Same as above for the home-page slot number.
            case "indexOrder":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    int indexNum = jsonData.optInt("indexNum");
                    if (isAdded()) showHomeTopPicker(indexNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The page reports that an action needs a session; a false login flag brings up the
            // login prompt.
            case "isLogin":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    boolean isLogin = jsonData.optBoolean("login");
                    if (!isLogin) {
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "addEditor":
                // Only status 2 allows adding a paragraph. The scroll offset is saved so that a
                // WHAT_RESTORE_SCROLL can return here afterwards.
                if (itemType != 2) {
                    ToastUtils.showToastRes(R.string.project_039);
                } else {
                    scrollPosition = mWvContent.getScrollY();

                    String paragraphId;
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        paragraphId = jsonObject.optString("paragraphId");
                        String versionId = jsonObject.optString("versionId");
                        String roleType = jsonObject.optString("roleType");
                        String accountType = jsonObject.optString("accountType");
                        int currentPage = jsonObject.optInt("currentPage");
                        int showType = jsonObject.optInt("showType");
                        openAddSection(paragraphId, versionId, roleType, accountType, currentPage, showType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "editEditor":
                // Same status gate as addEditor, but without a page number. openEditSection later
                // fetches the paragraph content.
                if (itemType != 2) {
                    ToastUtils.showToastRes(R.string.project_039);
                } else {
                    scrollPosition = mWvContent.getScrollY();
                    String paragraphId;
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        paragraphId = jsonObject.optString("paragraphId");
                        String versionId = jsonObject.optString("versionId");
                        String roleType = jsonObject.optString("roleType");
                        String accountType = jsonObject.optString("accountType");
                        int showType = jsonObject.optInt("showType");
                        openEditSection(paragraphId, versionId, roleType, accountType, showType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Opens the edit-detail screen directly in add mode with the page's ids and isFirst
            // flag. No login or status check is made on this path.
            case "addSection":
                scrollPosition = mWvContent.getScrollY();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String paragraphId = jsonObject.optString("paragraphId");
                    String versionId = jsonObject.optString("versionId");
                    String roleType = jsonObject.optString("roleType");
                    String accountType = jsonObject.optString("accountType");
                    boolean isFirst = jsonObject.optBoolean("isFirst");
                    final Intent intent = new Intent();
                    intent.putExtra("paragraphId", paragraphId);
                    intent.putExtra("versionId", versionId);
                    intent.putExtra("roleType", roleType);
                    intent.putExtra("accountType", accountType);
                    intent.putExtra("isFirst", isFirst);
                    intent.putExtra("intent_key_item_id", itemId);
                    intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Edit-mode counterpart of addSection. The page's showType travels as addShowType.
            case "editSection":
                scrollPosition = mWvContent.getScrollY();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String paragraphId = jsonObject.optString("paragraphId");
                    String versionId = jsonObject.optString("versionId");
                    String roleType = jsonObject.optString("roleType");
                    String accountType = jsonObject.optString("accountType");
                    int showType = jsonObject.optInt("showType");
                    final Intent intent = new Intent();
                    intent.putExtra("paragraphId", paragraphId);
                    intent.putExtra("versionId", versionId);
                    intent.putExtra("roleType", roleType);
                    intent.putExtra("accountType", accountType);
                    intent.putExtra("intent_key_item_id", itemId);
                    intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_EDIT);
                    intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
                    intent.putExtra("addShowType", showType);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "openBigImg":
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // The raw image source is normalised by MediaUrlUtils before the gallery
                    // opens.
                    String imgUrl = jsonObject.optString("imgSrc");
                    ImageGalleryActivity.show(getActivity(), MediaUrlUtils.normalizeImageUrl(imgUrl));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "editRevise":
                try {
                    JSONObject jsonData = new JSONObject(content);
                    String id = jsonData.optString("id");
                    // The content is URL-decoded twice, then passed through StringEscapeUtils.unescapeHtml3 before reaching
                    // the editor. The ids are kept for the later refreshAddListDownAll call.
                    String decodeResult = URLDecoder.decode(jsonData.optString("content"), "utf-8");
                    String fitResult = StringEscapeUtils.unescapeHtml3(URLDecoder.decode(decodeResult, "utf-8"));
                    reviseVersionId = jsonData.optString("verId");
                    reviseSectionId = jsonData.optString("sectionId");
                    final Intent intent = new Intent();
                    intent.putExtra("intent_key_revise_id", id);
                    intent.putExtra("content", fitResult);
                    ActivityRouter.getInstance().startActivity(".ui.activity.project.EditRevise", intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }

    public Date getSystemTime() {
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean b) {
        // When this page becomes visible, a ProjectDetailActivity host is asked to show its icon.
        if (b && getActivity() instanceof ProjectDetailActivity) {
            ((ProjectDetailActivity) getActivity()).isShowIcon(true);
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and the field nulled before unregistering. Request callbacks
        // that can arrive late check mWvContent for null.
        mWvContent.destroy();
        mWvContent = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded so the WebView suspends and resumes its work together with the fragment.
        mWvContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWvContent.onResume();
    }

    /**
     * Writes the session token as the X-Authorization cookie for the given URL. It runs before
     * every load of a new URL and again after login, because a token change needs a fresh cookie.
     */
    private static void syncCookie(String url) {
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        //token
        String wholeCookie = "X-Authorization=" + SessionManager.getInstance().getToken();
        instance.setCookie(url, wholeCookie);
    }

    private static Type getExtraInfoType() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
        // BaseResponseEntity whose data is a ProjExtraInfoEntity.
        return new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
        }.getType();
    }

    private Type getCommentsInfoType() {
        return new TypeToken<BaseResponseEntity<ProjCommentsInfoEntity>>() {
        }.getType();
    }

    /**
     * Ten fixed slot labels. The page's slot number starts at 1 while the wheel index starts at 0,
     * hence index - 1. Example: picking the third label sends topNum 3 and then calls
     * setHomeStick(3).
     */
    private void showHomeTopPicker(int index) {
        String[] items = {"首页位置1", "首页位置2", "首页位置3", "首页位置4", "首页位置5", "首页位置6", "首页位置7", "首页位置8", "首页位置9", "首页位置10"};
        WheelPicker2<String> wheelPicker = new WheelPicker2<>(getActivity(), Arrays.asList(items));
        wheelPicker.setSelectedIndex(index - 1);
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setHeight(DensityUtils.dpToPx(232f));
        wheelPicker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object data) {
                SetHomeTopEntity homeTopEntity = new SetHomeTopEntity();
                homeTopEntity.setItemId(itemId);
                // Item type 1 is fixed here. The same entity class is also used by the subject
                // picker.
                homeTopEntity.setItemType(1);
                homeTopEntity.setTopNum(position + 1);
                HttpRequest httpRequest = ApiRequests2.setHomeTop(homeTopEntity);
                httpRequest.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        if (mWvContent != null) {
                            // The page learns the new slot only after the server accepts it, and
                            // only while the WebView still exists.
                            mWvContent.loadUrl("javascript:setHomeStick(" + (position + 1) + ")");
                        }
                        super.onSuccess(request, result);
                    }
                });
                httpRequest.execute();
            }
        });
        wheelPicker.show();
    }

    /**
     * Subject counterpart of the home picker with five labels. It calls setTagTop and then
     * setSubjectStick with the slot number starting at 1.
     */
    private void showSubjectTopPicker(int index) {
        String[] items = {"专题位置1", "专题位置2", "专题位置3", "专题位置4", "专题位置5"};
        WheelPicker2<String> wheelPicker = new WheelPicker2<>(getActivity(), Arrays.asList(items));
        wheelPicker.setSelectedIndex(index - 1);
        wheelPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        wheelPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        wheelPicker.setHeight(DensityUtils.dpToPx(232f));
        wheelPicker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object data) {
                SetHomeTopEntity homeTopEntity = new SetHomeTopEntity();
                homeTopEntity.setItemId(itemId);
                homeTopEntity.setItemType(1);
                homeTopEntity.setTopNum(position + 1);
                HttpRequest httpRequest = ApiRequests2.setTagTop(homeTopEntity);
                httpRequest.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        if (mWvContent != null) {
                            mWvContent.loadUrl("javascript:setSubjectStick(" + (position + 1) + ")");
                        }
                        super.onSuccess(request, result);
                    }
                });
                httpRequest.execute();
            }
        });
        wheelPicker.show();
    }

    /**
     * The intent is filled up front. Users who are both manager and editor wait for the
     * revisability check: revisable opens the editor with isNeedSendMsg true, unauthenticated
     * users are sent to authentication, and needApprove offers an actor application. Everyone else
     * opens the editor directly with false.
     */
    private void openAddSection(String paraId, String versionId, String roleType, String accountType, int currentPage, int showType) {
        if (SessionManager.getInstance().isLoggedIn()) {
            final Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", paraId);
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("intent_key_version_id", versionId);
            intent.putExtra("roleType", roleType);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
            intent.putExtra("accountType", accountType);
            intent.putExtra("currentWebPage", currentPage);
            intent.putExtra("showType", showType);
            if (isManager && canEdit) {
                HttpRequest httpRequest = ApiRequests2.isProjectRevisable(itemId);
                httpRequest.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        Type type = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {
                        }.getType();
                        BaseResponseEntity entity = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), type);
                        // A null data payload, or a reply that matches none of the three branches,
                        // leaves the editor closed without a message.
                        if (entity.getDatas() != null) {
                            if (((CheckCanEditSectionResponse) entity.getDatas()).isRevisable()) {
                                intent.putExtra("isNeedSendMsg", true);
                                ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditor", intent);
                            } else if (!((CheckCanEditSectionResponse) entity.getDatas()).isAuth()) {
                                DialogUtils.buildAlertDialog(getActivity(), getString(R.string.user_010),
                                        getString(R.string.user_011),
                                        getString(R.string.common_cancel),
                                        getString(R.string.project_026), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppRouter.openAuthentication();
                                            }
                                        }).show();
                            } else if (((CheckCanEditSectionResponse) entity.getDatas()).isNeedApprove()) {
                                showApplyDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                        super.onFailure(request, e, result);
                    }
                });
                httpRequest.execute();
            } else {
                intent.putExtra("isNeedSendMsg", false);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.NormalAddSectionEditor", intent);
            }
        } else {
            DialogUtils.buildAlertDialog(getActivity(), getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024),
                    getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginHelper.navigateToLogin(false);
                        }
                    }).show();
        }
    }

    /**
     * Same checks as openAddSection without the page number. The editor opens through
     * openEditSectionContent, which fetches the paragraph text first.
     */
    private void openEditSection(String paraId, String versionId, String roleType, String accountType, int showType) {
        if (SessionManager.getInstance().isLoggedIn()) {
            final Intent intent = new Intent();
            intent.putExtra("intent_key_para_id", paraId);
            intent.putExtra("intent_key_item_id", itemId);
            intent.putExtra("intent_key_version_id", versionId);
            intent.putExtra("roleType", roleType);
            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, itemType);
            intent.putExtra("accountType", accountType);
            intent.putExtra("showType", showType);
            if (isManager && canEdit) {
                HttpRequest httpRequest = ApiRequests2.isProjectRevisable(itemId);
                httpRequest.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        Type type = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {
                        }.getType();
                        BaseResponseEntity entity = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), type);
                        if (entity.getDatas() != null) {
                            if (((CheckCanEditSectionResponse) entity.getDatas()).isRevisable()) {
                                openEditSectionContent(true, intent, paraId);
                            } else if (!((CheckCanEditSectionResponse) entity.getDatas()).isAuth()) {
                                DialogUtils.buildAlertDialog(getActivity(), getString(R.string.user_010),
                                        getString(R.string.user_011),
                                        getString(R.string.common_cancel),
                                        getString(R.string.project_026), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppRouter.openAuthentication();
                                            }
                                        }).show();
                            } else if (((CheckCanEditSectionResponse) entity.getDatas()).isNeedApprove()) {
                                showApplyDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                        super.onFailure(request, e, result);
                    }
                });
                httpRequest.execute();
            } else {
                openEditSectionContent(false, intent, paraId);
            }
        } else {
            DialogUtils.buildAlertDialog(getActivity(), getString(R.string.common_tip), getString(R.string.login_023), getString(R.string.login_024),
                    getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginHelper.navigateToLogin(false);
                        }
                    }).show();
        }
    }

    /**
     * Loads the paragraph's stored content and adds it to the intent as editContent, with
     * reviseMode as isNeedSendMsg, before opening the edit screen.
     */
    private void openEditSectionContent(boolean reviseMode, Intent intent, String paraId) {
        HttpRequest httpRequest = ApiRequests2.getParagraphImage(paraId);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                JSONObject jsonObject = (JSONObject) result;
                JSONObject data = jsonObject.optJSONObject("datas");
                String content = data.optString("content");
                intent.putExtra("isNeedSendMsg", reviseMode);
                intent.putExtra("editContent", content);
                ActivityRouter.getInstance().startActivity(".ui.activity.project.EditSection", intent);
            }
        });
        httpRequest.execute();

    }

    private void showNav() {
        if (navCollapsed) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, DensityUtils.dpToPx(getResources(), 49f));
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int h = (int) animation.getAnimatedValue();
                    mLlNav.getLayoutParams().height = h;
                    mLlNav.requestLayout();
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
            navCollapsed = false;
        }
    }

    private void hideNav() {
        if (!navCollapsed && !navLocked) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(DensityUtils.dpToPx(getResources(), 49f), 0);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int h = (int) animation.getAnimatedValue();
                    mLlNav.getLayoutParams().height = h;
                    mLlNav.requestLayout();
                }
            });
            valueAnimator.setDuration(200);
            valueAnimator.start();
            navCollapsed = true;
        }
    }

    /**
     * Shown when the page reports that its directory data is stale. Confirming fetches the
     * directory again and refreshes any open popup adapter.
     */
    private void showReloadDirectoryDialog() {
        DialogUtils.buildAlertDialog(getActivity(), getString(R.string.common_tip),
                getString(R.string.common_confirm),
                getString(R.string.common_cancel),
                getString(R.string.proj_management_072), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OswnRequest oswnRequest = ApiRequests2.getProjectDirectories(itemId);
                        oswnRequest.setShowLoading(true);
                        oswnRequest.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object result) {
                                BaseResponseListEntity response = GsonHelper.getGson().fromJson(result.toString(), getDirectoryListType());
                                // directoryAdapter is only created in showDirectoryPopup, so it
                                // may still be null. The old directoryList is simply replaced; the
                                // adapter keeps its own copy of the items.
                                if (directoryAdapter != null) {
                                    directoryAdapter.clearData();
                                    directoryAdapter.appendItems(response.getDatas());
                                }
                                directoryList = response.getDatas();
                            }
                        });
                        oswnRequest.execute();
                    }
                }).show();
    }

    /**
     * A null list from the server becomes an empty list, so directoryCount is 0. The page button
     * hides only when there are no entries and at most one page. Example: 0 entries with pageCount
     * 3 keeps it visible, and a tap falls back to the picker.
     */
    private void loadDirectory() {
        HttpRequest httpRequest = ApiRequests2.getProjectDirectories(itemId);
        httpRequest.setListener(new HttpCallback() {

            @Override
            public void onSuccess(HttpRequest request, Object result) {
                BaseResponseListEntity response = GsonHelper.getGson().fromJson(result.toString(), getDirectoryListType());
                directoryList = new ArrayList<>();
                if (response.getDatas() != null) {
                    directoryList = response.getDatas();
                }
                directoryCount = directoryList.size();
                if (directoryCount == 0 && pageCount <= 1) {
                    mLlPage.setVisibility(View.GONE);
                } else {
                    showPageLayout();
                }
            }
        });
        httpRequest.execute();
    }

    /**
     * A fresh popup is created on every tap of the page button.
     */
    private CustomListPop directoryPop;

    /**
     * A new adapter is filled from the current directoryList each time. Item taps come back to
     * popItemClickListener through this fragment.
     */
    private void showDirectoryPopup(View view) {
        directoryPop = new CustomListPop(getActivity());
        directoryPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        directoryAdapter = new DirectoryPreviewAdapter(this);
        directoryAdapter.setLineVisible(false);
        directoryPop.setAdapter(directoryAdapter);
        directoryPop.setOnPopItemClickListener(this);
        directoryAdapter.appendItems(directoryList);
    }

    private List<DirectoryListEntity> directoryList;
    private DirectoryPreviewAdapter directoryAdapter;

    /**
     * Gson type for a list response whose entries are DirectoryListEntity.
     */
    protected Type getDirectoryListType() {
        return new TypeToken<BaseResponseListEntity<DirectoryListEntity>>() {
        }.getType();
    }

    /**
     * Loads the chosen entry's page and paragraph. Example: page 4, paraId "a1" gives base +
     * itemId + "?page=4&paraId=a1". The cookie is synced for that URL, pageUrl and currentPage are
     * updated, and the saved scroll is no longer restored.
     */
    @Override
    public void popItemClickListener(int position) {
        restoreScroll = false;
        String url = OswnRequest.buildUrl("msvr://", "/projects/m/") + itemId + "?page=" + directoryList.get(position).getPage() + "&paraId=" + directoryList.get(position).getParaId();
        syncCookie(url);
        pageUrl = url;
        mWvContent.loadUrl(url);
        currentPage = directoryList.get(position).getPage();
        setPageText(currentPage);

    }

    private void showPageLayout() {
        mLlPage.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(ProjEditDetailFragment.EditReloadEvent event) {
        // Reloads after an edit-detail change with what 1, posted to the WebView queue and skipped
        // once the WebView is gone.
        if (event.what == 1) {
            if (mWvContent != null) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.reload();
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ProjAddDetailFragment.ReloadEvent event) {
        // Same reload for an add-detail change with what 1.
        if (event.what == 1) {
            if (mWvContent != null) {
                mWvContent.post(new Runnable() {
                    @Override
                    public void run() {
                        mWvContent.reload();
                    }
                });
            }
        }
    }

    private void callVoteCallback(String actId) {
        if (mWvContent != null) {
            // Tells the page which activity was voted in, passing actId quoted. Skipped after
            // destroy.
            mWvContent.loadUrl("javascript:voteCallback('" + actId + "')");
        }
    }

    /**
     * Confirming applies for the actor role through the host activity, which is cast to
     * ProjectDetailActivity.
     */
    private void showApplyDialog() {
        DialogUtils.buildAlertDialog(getActivity(), getString(R.string.common_tip),
                getString(R.string.project_detail_003),
                getString(R.string.common_cancel),
                getString(R.string.tip_proj_007), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ProjectDetailActivity) getActivity()).doApply("actor", false);
                    }
                }).show();
    }

    /**
     * 点击跳转最后一段呢
     */
    private void openLastSectionEditor() {
        // Looks up the last paragraph and newest version, then runs the add-section flow with
        // empty role and account types, page 0 and showType 0.
        HttpRequest httpRequest = ApiRequests2.getLastParaId(itemId);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                Type type = new TypeToken<BaseResponseEntity<ProjLastSectionEntity>>() {
                }.getType();
                BaseResponseEntity entity = (BaseResponseEntity) GsonHelper.getGson().fromJson(result.toString(), type);
                if (entity.getDatas() != null) {
                    ProjLastSectionEntity sectionEntity = (ProjLastSectionEntity) entity.getDatas();
                    openAddSection(sectionEntity.getLastParaId(), sectionEntity.getMaxVerId(), "", "", 0, 0);
                }
            }
        });
        httpRequest.execute();
    }

    /**
     * Asks the page to run its currentPage() function. This method is public for callers outside
     * the fragment.
     */
    public void requestCurrentPage() {
        mWvContent.loadUrl("javascript:" + "currentPage()");
    }

    /**
     * Event that drives page turns (intArg is the target page) and scroll restores.
     */
    public static class PageEvent extends Message2 {
        public static final int WHAT_TURN_PAGE = 1;
        public static final int WHAT_RESTORE_SCROLL = 2;

        public PageEvent(@PageEventFlag int what, int intArg) {
            super(what, intArg);
        }

        public PageEvent(@PageEventFlag int what) {
            super(what);
        }

        /**
         * Source-only IntDef that limits the constructors' what argument to the two constants
         * during lint checks.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
                WHAT_TURN_PAGE,
                WHAT_RESTORE_SCROLL
        })
        public @interface PageEventFlag {

        }
    }

    /**
     * Comment change event. The two-argument constructor stores the delta both in Message2 and in
     * count. The one-argument form leaves count 0, so add or remove with it changes nothing.
     */
    public static class CommentCountEvent extends Message2 {
        public static final int WHAT_ADD_COMMENT = 1;
        public static final int WHAT_REMOVE_COMMENT = 2;
        public static final int WHAT_COMMENT_3 = 3;
        public static final int WHAT_COMMENT_4 = 4;
        private int count;

        public CommentCountEvent(@CommentCountFlag int what) {
            super(what);
        }

        public CommentCountEvent(@CommentCountFlag int what, int count) {
            super(what, count);
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({
                WHAT_ADD_COMMENT,
                WHAT_REMOVE_COMMENT,
                WHAT_COMMENT_3,
                WHAT_COMMENT_4,
        })
        public @interface CommentCountFlag {

        }
    }

    public static class WebReloadEvent extends Message2 {
        public static final int WHAT_RELOAD = 1;

        public WebReloadEvent(int what) {
            super(what);
        }
    }

    /**
     * Carries the new directory switch. A value of 1 turns the directory on in the subscriber
     * above.
     */
    public static class DirectoryVisibilityEvent extends Message2 {
        public static final int WHAT_TOGGLE_DIRECTORY = 1;
        private int showDirectory;

        public DirectoryVisibilityEvent(int what, int showDirectory) {
            super(what);
            this.showDirectory = showDirectory;
        }

        public int getShowDirectory() {
            return showDirectory;
        }
    }

    /**
     * The constructor takes paraId before page. The subscriber reads them through getPage2 and
     * getParaId2, and revisionType is not read there.
     */
    public static class RevisionShowEvent extends Message2 {
        public static final int WHAT_SHOW_REVISION = 2;
        private int page;
        private String paraId;
        private String revisionType;

        public RevisionShowEvent(int what, String paraId, int page, String revisionType) {
            super(what);
            this.page = page;
            this.paraId = paraId;
            this.revisionType = revisionType;
        }

        public int getPage2() {
            return page;
        }

        public String getParaId2() {
            return paraId;
        }

        public String getRevisionType() {
            return revisionType;
        }

        public void setRevisionType(String revisionType) {
            this.revisionType = revisionType;
        }
    }

    /**
     * Only WHAT_REVISION_REFRESH triggers a reload here. The other two values are ignored by this
     * fragment.
     */
    public static class RevisionRefreshEvent extends Message2 {
        public static final int WHAT_REVISION_REFRESH = 1;
        public static final int WHAT_REVISION_2 = 2;
        public static final int WHAT_REVISION_3 = 3;

        public RevisionRefreshEvent(int what) {
            super(what);
        }
    }

}
