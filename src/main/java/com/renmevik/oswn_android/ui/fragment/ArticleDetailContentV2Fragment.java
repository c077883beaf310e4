/*
 * Shows an article inside a web view and pairs it with a native bottom bar for comments, voting or
 * liking, favoriting and sharing. initView loads the page and also fetches the article's counts
 * and flags through loadArticleInfo, which decides whether the vote button or the like button is
 * shown. The page calls back through handlerJs, which splits a protocol URL into a code and data
 * and hands them to handleJsCode for audio, video, gallery, navigation, picker and dialog actions;
 * native code answers the page by loading javascript: URLs. EventBus subscriptions, registered in
 * onCreateView and removed in onDestroyView, keep the comment count, login state, video position
 * and floating audio control in step with other screens.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.JsonUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.request.ActivityVoteEntity;
import com.renmevik.oswn_android.bean.request.SetHomeTopEntity;
import com.renmevik.oswn_android.bean.response.ArticleInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.group.AudioPlayerActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileOpenActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.fragment.activity.SearchVoteDocFragment;
import com.renmevik.oswn_android.ui.fragment.me.MyFavoriteFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker2;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.renmevik.oswn_android.utils.UrlUtils;

import androidx.annotation.NonNull;

import callback.JsBridgeHandler;

import json.GsonHelper;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements JsBridgeHandler because initView builds the AppWebViewClient with this fragment as
 * its handler, and page callbacks reach handlerJs through it.
 */
public class ArticleDetailContentV2Fragment extends BaseFragment implements JsBridgeHandler {
    /**
     * A Message2 that carries an int. The constructor passes the value to Message2 and also keeps
     * its own copy in value, so getValue reads that copy back without relying on Message2's
     * fields.
     */
    public static class IntEvent extends Message2 {
        private int value;

        /**
         * Retained only in source, so the compiler discards this annotation and reflection cannot
         * see it at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface SourceOnly {
        }

        public static final int TYPE_ONE = 1;
        public static final int TYPE_TWO = 2;

        public IntEvent(int what, int outerValue) {
            super(what, outerValue);
            value = outerValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * A Message2 with optional text. The one-argument constructor leaves text null, so getText
     * returns null for events built that way.
     */
    public static class StringEvent extends Message2 {
        private String text;

        public static final int TYPE_THREE = 3;

        public StringEvent(int what) {
            super(what);
        }

        public StringEvent(int what, String text) {
            super(what);
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * These views are filled by ButterKnife from activity_article_detail, the layout that
     * getLayoutId returns.
     */
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.wv_article_detail_content)
    ScrollListenerWebView mWvArticleContent;
    @BindView(R.id.tv_dot_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.tv_dot_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;
    @BindView(R.id.ll_nav)
    LinearLayout mLlNav;
    @BindView(R.id.ll_vote)
    LinearLayout mLlVote;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.tv_dot_vote_num)
    TextView mTvVoteNum;
    @BindView(R.id.tv_vote_count)
    TextView mTvVOteLabel;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeTitle;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.tv_fav_title)
    TextView mTvFavTitle;
    @BindView(R.id.img_float_view)
    ImageView imgFloatView;
    @BindView(R.id.rl_float_view)
    RelativeLayout rlFloatView;

    /**
     * Both are read from the arguments in readArguments. articleId goes into every request and
     * into the page URL. userId is compared with the session user to build the isAuth extra in
     * openComments.
     */
    private String articleId;
    private String userId;

    /**
     * Defaults to 2 when the argument is absent. Only the value 1 matters here: it makes
     * onShareClick show a toast instead of sharing.
     */
    private int status;
    private String activityId;
    /**
     * Set by the page's playAudio callback. While it is empty, taps on the floating audio control
     * are ignored.
     */
    private String audioSrc; //音频地址
    /**
     * Null until the first playAudio call, which fetches the shared MediaPlayerManager instance.
     * onDestroyView releases it and sets it back to null, which is why callers outside the player
     * callbacks check it for null first.
     */
    private MediaPlayerManager audioPlayer;

    /**
     * These mirror the server flags loaded in loadArticleInfo. Like and favorite flip them locally
     * before their request is sent, while a vote sets userVoted only after the server accepts it.
     */
    private boolean userVoted;
    private boolean liked;
    private int likeCount;
    private boolean favorited;
    /**
     * Set by the page's isPageEnd message. While it is true, hideBottomNav returns early, so the
     * bar stays visible at the end of the article until a later isPageEnd message reports false.
     */
    private boolean pageEnd;
    private int topValue;
    /**
     * Filled by the page's h1Top message. It is used as the video title and as the mProjName extra
     * for the audio player, so it is null until that message arrives.
     */
    private String title;
    /**
     * Besides 0 and 1, onAudioError stores 2. The value is handed to AudioPlayerActivity as the
     * playerStatus extra.
     */
    private int playerStatus; //0 进行中， 1 暂停中
    /**
     * Built once in initView and reused by userLogin so the cookie can be synced again for the
     * same URL.
     */
    private String webUrl;
    private boolean navHidden; //下方导航栏是否隐藏状态
    /**
     * commentCount starts from the server value and is then moved up or down by CommentCountEvent.
     * When commentOpen is false, the first load shows a count of 0.
     */
    private int commentCount;
    private int likeNum;
    private boolean commentOpen;

    /**
     * Starts as an empty string rather than null, so playAudio can call equals on it before any
     * audio has been prepared. It changes only in onAudioPrepared, once a URL is actually ready.
     */
    private String currentAudioSrc = "";


    /**
     * The vote branch uses this fragment's own login dialog, while like and favorite use
     * LoginHelper's dialog. Liking works one way only: an existing like shows a toast and returns,
     * so toggleLike is only ever called with 0 from here.
     */
    @OnClick({R.id.ll_comments, R.id.ll_vote, R.id.ll_like, R.id.ll_fav, R.id.ll_share})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_comments: //评论
                openComments();
                break;
            case R.id.ll_vote: //投票
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                // Whether the user has already voted is not checked locally; the server's reply
                // decides, and onFailure turns its result code into a message.
                requestVote();
                break;
            case R.id.ll_like: //点赞
                if (!SessionManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginRequiredDialog(getActivity());
                    return;
                }
                if (liked) {
                    ToastUtils.showToastRes(R.string.project_detail_016);
                    return;
                }
                toggleLike(0);
                break;
            case R.id.ll_fav: //收藏
                if (!SessionManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginRequiredDialog(getActivity());
                    return;
                }
                // Passing null means only the bottom bar label changes. The tv parameter is for a
                // caller that also shows the state on a separate TextView.
                toggleFavorite(null);
                break;
            case R.id.ll_share: //分享
                onShareClick();
                break;
        }
    }



    /**
     * what 1 adds the event's count and what 2 subtracts it. For example, with commentCount 5, an
     * event with what 2 and count 1 leaves 4. Unlike the first load, the badge here always shows
     * commentCount, whether or not comments are open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(ArticleDetailActivity.CommentCountEvent commentCountEvent){
        switch (commentCountEvent.what){
            case 1://数量增加
                int addNum = commentCountEvent.getCount();
                commentCount = commentCount + addNum;
                updateCommentCount(commentCount);
                break;
            case 2://数量减少

                int subtractNum = commentCountEvent.getCount();
                commentCount = commentCount - subtractNum;
                updateCommentCount(commentCount);
                break;
        }
    }


    /**
     * what 250 hides the floating audio control. what 260 shows it and reads the play state from
     * the event's title: "0" resumes playback, and any other number pauses it and shows the paused
     * icon. A title that is not a number makes Integer.valueOf throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RequestCodes.TitledContentEvent event) {
        if (event.what == 250) {
            rlFloatView.setVisibility(View.GONE);
        } else if (event.what == 260) {
            rlFloatView.setVisibility(View.VISIBLE);
            event.getContent();
            playerStatus = Integer.valueOf(event.getTitle());
            if (audioPlayer != null) {
                if (playerStatus == 0) {
                    audioPlayer.resume();
                } else {
                    audioPlayer.pausePlayback();
                    imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
                }
            }
        }
    }

    /**
     * touchDownY holds the finger's y at ACTION_DOWN. Every ACTION_MOVE is measured against it,
     * not against the previous move.
     */
    float touchDownY = 0;
    float touchY = 0;

    /**
     * videoDuration holds the last playback position reported for lastVideoSrc. The playVideo
     * handler passes it back only when the same video is opened again.
     */
    private int videoDuration = 0;
    private String lastVideoSrc = "";
    private boolean isVoting;
    private int lastStatus;
    private int voteNum;


    /**
     * The order matters here. The cookie is synced before loadUrl so the first page request
     * already carries the token, and the article info request runs in parallel with the page load.
     * super.initView runs last.
     */
    @Override
    protected void initView(View view) {
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying sets error type 2 and runs the whole of initView again on rootView.
                // That repeats the info request and the page load, and attaches fresh listeners.
                mErrorLayout.setErrorType(2);
                initView(rootView);
            }
        });

        loadArticleInfo();

        mWvArticleContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    touchY = event.getY();

                    // The threshold is 50 px from the down point. For example, a down at y 400 and
                    // a move to 340 gives 60, which hides the bar; a move to 460 shows it. Every
                    // further move past the threshold repeats the call, and the early-return
                    // guards in hideBottomNav and showBottomNav make those repeats do nothing.
                    if (touchDownY - touchY > 50) {
                        //上移
                        hideBottomNav();
                    } else if (touchY - touchDownY > 50) {
                        //下移
                        showBottomNav();
                    }
                }
                // Returning false leaves the event to the web view, so scrolling and taps on the
                // page still work.
                return false;
            }
        });

        // The path combines activityId and articleId, so readArguments must already have run. A
        // null id becomes the text "null" in the URL through string concatenation.
        webUrl = OswnRequest.buildUrl("msvr://", "/m/activities/" + activityId + "/article/detail/" + articleId);
        syncCookie(webUrl);
        AppWebViewClient webViewClient = new AppWebViewClient(this);
        webViewClient.setupWebView(mWvArticleContent, mErrorLayout);
        mWvArticleContent.setWebViewClient(webViewClient);

        mWvArticleContent.loadUrl(webUrl);
        // All three callbacks are empty. The bottom bar is driven by the touch listener and the
        // page's isPageEnd message instead.
        mWvArticleContent.setScrollListener(new ScrollListenerWebView.ScrollListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void scrollHeight(int distance) {
            }
        });

        rlFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(audioSrc)) {
                    return;
                }
                //播放页面
                Intent intent = new Intent(getActivity(), AudioPlayerActivity.class);
                intent.putExtra("mProjName", title);
                intent.putExtra("audioSrc", audioSrc);
                // The title and the current playerStatus are passed so the player screen can start
                // in the same state as the floating control.
                intent.putExtra("playerStatus", playerStatus);
                startActivity(intent);
            }
        });
        super.initView(view);
    }

    /**
     * Stores an X-Authorization cookie holding the session token for the page URL, so the web
     * page's own requests carry it. If the token is null, concatenation stores the text "null".
     */
    private void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String template = "X-Authorization=" + SessionManager.getInstance().getToken();
        cookieManager.setCookie(url, template);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * Reads the ids and the status; status falls back to 2 when the key is missing.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        articleId = bundle.getString("intent_key_article_id");
        userId = bundle.getString("intent_key_user_id");
        status = bundle.getInt("status", 2);
        activityId = bundle.getString("intent_key_event_id");

        super.readArguments(bundle);
    }

    /**
     * 投票
     */
    private void requestVote() {
        // The item is sent with type 2, the same 2 that likeArticle and the stick pickers pass for
        // this article.
        ActivityVoteEntity entity = new ActivityVoteEntity();
        entity.setActId(activityId);
        entity.setItemId(articleId);
        entity.setType(2);
        // The loading indicator is shown, but the automatic error toast is turned off because
        // onFailure picks its own message.
        ApiRequests2.voteActivity(entity)
                .setShowLoading(true)
                .setShowErrorToast(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        // On success the vote state is updated locally, other screens are told
                        // through VoteEvent CODE_EVENT_DOC_VOTED, and the page is told through voteCallback with
                        // the activity id.
                        userVoted = true;
                        // getResources needs the fragment to be attached, so the icon is only
                        // changed while isAdded is true. The counter and label are updated either
                        // way.
                        if (isAdded()) {
                            mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                        }
                        voteNum++;
                        mTvVOteLabel.setText(R.string.vote_002);
                        updateVoteCount(voteNum);
                        EventBus.getDefault().post(new SearchVoteDocFragment.VoteEvent(RequestCodes.CODE_EVENT_DOC_VOTED, articleId));
                        callVoteCallback(activityId);
                    }

                    @Override
                    public void onFailure(HttpRequest req, MSHttpException mse, @NonNull Object response) {
                        // Without a result or a content type, the failure is dropped with no
                        // message.
                        if (req.getResult() == null || req.getResult().contentType == null) {
                            return;
                        }

                        // contentType carries the server's result code here. Two known codes each
                        // get a fixed string resource, and any other code shows the exception's
                        // message.
                        String resultCode = req.getResult().contentType;
                        if ("000452".equals(resultCode)) {
                            ToastUtils.showToastRes(R.string.project_045);
                        } else if ("000461".equals(resultCode)) {
                            ToastUtils.showToastRes(R.string.project_046);
                        } else {
                            ToastUtils.showToast(mse.getMessage());
                        }
                    }
                })
                .execute();
    }

    /**
     * 点赞或取消点赞
     *
     * @param status 0--点赞  1--取消点赞
     */
    private void toggleLike(int status) {
        // The UI changes first and the request is sent with no listener, so the screen shows the
        // tap whatever the server answers. For example, likeCount 7 with status 0 becomes 8, the
        // icon turns deep and liked becomes true.
        if (status == 0) {
            if (isAdded()) {
                mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like_deep));
            }
            likeCount++;
            mTvLikeTitle.setText(R.string.comment_008);
        } else if (status == 1) {
            if (isAdded()) {
                mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like));
            }
            likeCount--;
            mTvLikeTitle.setText(R.string.comment_005);
        }
        // liked is flipped outside both branches, so a status other than 0 or 1 flips only the
        // flag and leaves the count and icon as they were.
        liked = !liked;
        updateLikeCount(likeCount);
        // The same call with 2 is sent for both liking and unliking.
        ApiRequests2.likeArticle(articleId, 2).execute();
    }

    /**
     * 收藏 或 取消收藏
     */
    private void toggleFavorite(final TextView tv) {
        // The icon and labels swap before the request, and favorited is flipped before the reply
        // arrives. onSuccess therefore reads the new state: true shows article_017, false shows
        // project_017. After success it posts MyFavoriteFragment.RefreshEvent(1).
        if (favorited) {
            if (isAdded()) {
                mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.article_un_fav));
            }
            mTvFavTitle.setText(R.string.article_016);
            if (null != tv) {
                tv.setText(R.string.article_016);
            }
        } else {
            if (isAdded()) {
                mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.article_fav));
            }
            mTvFavTitle.setText(R.string.article_017);
            if (null != tv) {
                tv.setText(R.string.article_017);
            }

        }
        favorited = !favorited;
        // The same addFavoriteArticle call is sent for both adding and removing.
        ApiRequests2.addFavoriteArticle(articleId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object response) {
                if (favorited) {
                    ToastUtils.showToastRes(R.string.article_017);
                } else {
                    ToastUtils.showToastRes(R.string.project_017);
                }
                EventBus.getDefault().post(new MyFavoriteFragment.RefreshEvent(1));
            }
        }).execute();
    }

    /**
     * 点击分享
     */
    private void onShareClick() {
        // A status of 1 shows a toast instead of sharing. Every other value, including the default
        // 2, shares.
        if (status == 1) {
            ToastUtils.showToastRes(R.string.error_tip_043);
        } else {
            share();
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Fetches the share data, parses it with shareType, stamps it with articleId through the
        // chained setId, and opens the share board with 1.
        HttpRequest request = ApiRequests2.getArticleShareMessages(articleId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object response) {
                BaseResponseEntity<NewShareEntity> baseResponseEntity = GsonHelper.getGson().fromJson(response.toString(), shareType());
                NewShareEntity info = baseResponseEntity.getDatas();
                ShareHelper.openShareBoard(getActivity(), info.setId(articleId), 1);
            }
        });
        request.execute();
    }


    /**
     * 加载更多文章信息
     */
    private void loadArticleInfo() {
        // Called once from initView and again after login. A response that parses to null is
        // ignored. The voting flag decides whether the vote button or the like button is shown,
        // and the favorite state is applied in both cases.
        HttpRequest request = ApiRequests2.getArticleExtendDetails(articleId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest req, Object response) {
                BaseResponseEntity<ArticleInfoEntity> baseResponseEntity = GsonHelper.getGson().fromJson(response.toString(), articleInfoType());
                if (baseResponseEntity == null) {
                    return;
                }
                ArticleInfoEntity infoEntity = baseResponseEntity.getDatas();

                commentCount = infoEntity.getCommentCount();
                likeNum = infoEntity.getLikeNum();
                commentOpen = infoEntity.isComment();

                // When comments are closed the badge is given 0, and updateCommentCount hides a
                // count of 0.
                updateCommentCount(commentOpen ? commentCount : 0);

                // In voting mode the like button is hidden, so liked and likeCount keep their
                // earlier values. Otherwise the vote button is hidden and the vote fields keep
                // theirs.
                if (infoEntity.isVoting()) {
                    mLlVote.setVisibility(View.VISIBLE);
                    mLlLike.setVisibility(View.GONE);

                    userVoted = infoEntity.isUserVoted();

                    voteNum = infoEntity.getActiVoteNum();
                    mIvVote.setImageDrawable(infoEntity.isUserVoted() ?
                            getResources().getDrawable(R.mipmap.vote_deep) : getResources().getDrawable(R.mipmap.vote));
                    updateVoteCount(voteNum);
                    mTvVOteLabel.setText(userVoted ? R.string.vote_002 : R.string.vote_001);
                } else {
                    mLlVote.setVisibility(View.GONE);
                    mLlLike.setVisibility(View.VISIBLE);

                    liked = infoEntity.isLike();
                    if (isAdded()) {
                        // The liked icon comes from the application context's resources, while the
                        // unliked one comes from the fragment's.
                        mIvLike.setImageDrawable(liked ?
                                OSWNApplication.getContext().getResources().getDrawable(R.mipmap.like_deep) :
                                getResources().getDrawable(R.mipmap.like));
                    }
                    likeCount = infoEntity.getLikeNum();
                    mTvLikeTitle.setText(liked ? R.string.comment_008 : R.string.comment_005);
                    updateLikeCount(likeCount);
                }
                favorited = infoEntity.isFavorite();

                if (favorited) {
                    if (isAdded()) {
                        mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.article_fav));
                    }
                    mTvFavTitle.setText(R.string.article_017);
                } else {
                    if (isAdded()) {
                        mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.article_un_fav));
                    }
                    mTvFavTitle.setText(R.string.article_016);
                }

            }
        });
        request.execute();
    }


    /**
     * The anonymous TypeToken subclass captures the full generic type, so Gson can build
     * BaseResponseEntity<ArticleInfoEntity> in spite of type erasure.
     */
    private Type articleInfoType() {
        return new TypeToken<BaseResponseEntity<ArticleInfoEntity>>() {
        }.getType();
    }

    /**
     * Tapping the URL that is already playing pauses it. Anything else starts that URL and shows
     * the animated icon. The four listeners are then set on the shared manager on every call,
     * whichever branch ran.
     */
    private void playAudio(String url) {
        audioPlayer = MediaPlayerManager.getInstance(getContext());
        // currentAudioSrc changes only after preparation, so a second tap before the audio is
        // prepared starts the same URL again instead of pausing.
        if (audioPlayer.isPlaying() && currentAudioSrc.equals(url)) {
            playerStatus = 1;
            audioPlayer.pausePlayback();
            if (imgFloatView != null) {
                imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
            }
        } else {
            if (imgFloatView != null) {
                Glide.with(context).load(R.mipmap.img_audio_play).into(imgFloatView);
            }
            audioPlayer.playUrl(url);
        }

        // The lambda captures url, so onAudioPrepared records which source actually became ready.
        audioPlayer.setPreparedListener(mediaPlayer -> onAudioPrepared(url, mediaPlayer));

        // The completion listener goes to onAudioError, which stores 2 in playerStatus and shows
        // the play icon. The replay listener goes to onAudioCompleted, and the paused listener to
        // setAudioPaused.
        audioPlayer.setCompletionListener(this::onAudioError);

        audioPlayer.setReplayListener(this::onAudioCompleted);

        audioPlayer.setPausedListener(this::setAudioPaused);
    }

    /**
     * Records the prepared URL, resumes playback and marks it as playing, then shows the floating
     * control with the animated icon. The views are null-checked because this callback can arrive
     * after they are gone.
     */
    private void onAudioPrepared(String url, MediaPlayer mediaPlayer) {
        currentAudioSrc = url;
        audioPlayer.resume();
        playerStatus = 0;
        if (rlFloatView != null) {
            rlFloatView.setVisibility(View.VISIBLE);
        }
        if (imgFloatView != null) {
            Glide.with(context).load(R.mipmap.img_audio_play).into(imgFloatView);
        }
    }

    /**
     * Repeats the playing-state steps of onAudioPrepared without changing currentAudioSrc.
     */
    private void onAudioCompleted() {
        audioPlayer.resume();
        playerStatus = 0;
        if (rlFloatView != null) {
            rlFloatView.setVisibility(View.VISIBLE);
        }
        if (imgFloatView != null) {
            Glide.with(context).load(R.mipmap.img_audio_play).into(imgFloatView);
        }
    }

    private void setAudioPaused() {
        playerStatus = 1;
    }

    private void onAudioError(MediaPlayer mediaPlayer) {
        playerStatus = 2;
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }

    /**
     * 跳转到评论列表
     */
    private void openComments() {
        // The intent has no component; ActivityRouter starts the screen from its name string.
        // isAuth is true when the article's userId equals the session user. equals is called on
        // userId, so it must not be null here.
        Intent intent = new Intent();
        intent.putExtra("intent_key_article_id", articleId);
        intent.putExtra("commentCount",commentCount);
        intent.putExtra("isCommentOpen",commentOpen);

        intent.putExtra("isAuth", userId.equals(SessionManager.getInstance().getUserId()));
        ActivityRouter.getInstance().startActivity(".ui.activity.article.ArticleCommentsList", intent);
    }

    /**
     * Counts of 0 or below hide the badge, though its text is still set.
     */
    public void updateCommentCount(int count) {
        mTvCommentNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvCommentNum.setText(String.valueOf(count));
    }

    private void updateVoteCount(int count) {
        mTvVoteNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvVoteNum.setText(String.valueOf(count));
    }

    private void updateLikeCount(int count) {
        mTvLikeNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvLikeNum.setText(String.valueOf(count));
    }

    private Type shareType() {
        return new TypeToken<BaseResponseEntity<NewShareEntity>>() {
        }.getType();
    }

    /**
     * 登录状态错误
     */
    private void showLoginDialog() {
        // The positive action calls LoginHelper.navigateToLogin(false); the other button only
        // closes the dialog.
        DialogUtils.buildAlertDialog(getActivity(),
                getString(R.string.common_tip),
                getString(R.string.login_023),
                getString(R.string.login_024),
                getString(R.string.common_un_login),
                (dialog1, which) -> {
                    LoginHelper.navigateToLogin(false);
                }).show();
    }

    /**
     * what 3 reloads the page and what 100 calls the page's iphoneVer(1). Both are null-checked
     * because onDestroyView sets the web view to null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadPage(ArticleDetailActivity.WebReloadEvent event) {
        if (event.what == 3) {
            if (mWvArticleContent != null) {
                mWvArticleContent.reload();
            }
        } else if (event.what == 100) {
            if (mWvArticleContent != null) {
                mWvArticleContent.loadUrl("javascript:iphoneVer(1)");

            }
        }
    }

    @Override
    public boolean handlerJs(String url) {
        Log.d("JS回调", url);
        Map<String, String> params = MediaUrlUtils.parseProtocolParams(url);
        if (params == null) {
            return false;
        }

        String code = params.get("code");
        String data = params.get("data");

        if (data != null) {
            // The one-argument URLDecoder.decode uses the platform's default encoding. Some
            // handlers below decode again with utf-8.
            data = URLDecoder.decode(data);
        }

        handleJsCode(code, data);
        return true;
    }


    /**
     * 处理js判断回调
     */
    private void handleJsCode(String code, String data) {

        JSONObject dataJSONObj;

        // A switch on a null String throws NullPointerException, so params must contain a code.
        // Unknown codes match no case and do nothing.
        switch (code) {

            // audioSrc is stored before playback starts, so a later tap on the floating control
            // opens the player with this source.
            case "playAudio":
                try {
                    dataJSONObj = new JSONObject(data);
                    String src = dataJSONObj.optString("audioSrc");
                    audioSrc = src;
                    playerStatus = 0;

                    playAudio(src);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "playVideo":
                //播放视频
                try {
                    dataJSONObj = new JSONObject(data);
                    String src = dataJSONObj.optString("videoUrl");
                    // Audio is paused and marked paused before the full-screen video opens.
                    if (audioPlayer != null) {
                        audioPlayer.pausePlayback();
                        imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
                        playerStatus = 1;
                    }
                    Intent intent = new Intent(getActivity(), FullVideoPlayActivity.class);
                    intent.putExtra(FullVideoPlayActivity.KEY_URL, MediaUrlUtils.addHttpsPrefix(src));
                    intent.putExtra(FullVideoPlayActivity.KEY_TITLE, title);
                    // The resume position is sent only for the same source as last time. For
                    // example, video A is opened, a position is reported, and A is opened again:
                    // that position goes along. Opening B sends none. lastVideoSrc is updated only
                    // after the activity starts.
                    if (src.equals(lastVideoSrc)) {
                        intent.putExtra("videoDuration", videoDuration);
                    }
                    startActivity(intent);
                    lastVideoSrc = src;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // The page voted by itself, so only the icon, count and label follow. userVoted is
            // left as it was, unlike in requestVote.
            case "voteSuccess": //投票成功回调
                mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                voteNum++;
                updateVoteCount(voteNum);
                mTvVOteLabel.setText(R.string.vote_002);
                break;

            case "openBigImg": {//打开大图浏览
                try {
                    dataJSONObj = new JSONObject(data);
                    String imgSrc = dataJSONObj.optString("imgSrc");
                    // The page must send imgArray; the data is turned into a string list through
                    // JsonUtils.
                    String imgJsonArray = dataJSONObj.optJSONArray("imgArray").toString();
                    List<String> quotes = (List<String>) JsonUtils.fromJsonList(imgJsonArray, new TypeToken<List<String>>() {
                    }.getType());
                    // Empty entries are removed, and i is stepped back so the element that moved
                    // into the freed slot is checked too. For example, [a, "", b]: at i 1 the ""
                    // is removed, i goes back to 0 and then to 1, where b is checked.
                    for(int i=0;i<quotes.size();i++){
                        if(TextUtils.isEmpty(quotes.get(i))){
                            quotes.remove(i);
                            i--;
                        }
                    }

                    // The start index is the last entry equal to imgSrc, or 0 if none match. The
                    // match uses the raw entries, before the https prefix is added; for example,
                    // imgSrc b in [a, b] gives 1.
                    int position = 0;
                    String[] urls = new String[quotes.size()];
                    for (int i = 0; i < quotes.size(); i++) {
                        if (imgSrc.equals(quotes.get(i))) {
                            position = i;
                        }
                        urls[i] = MediaUrlUtils.addHttpsPrefix(quotes.get(i));
                    }
                    ImageGalleryActivity.show(getActivity(), urls, position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case "isPageEnd": {
                try {
                    dataJSONObj = new JSONObject(data);
                    // A missing key reads as false. Only true shows the bar, while false lets
                    // swipes hide it again.
                    pageEnd = dataJSONObj.optBoolean("isPageEnd");
                    if (pageEnd) {
                        showBottomNav();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case "isLogin":
                try {
                    dataJSONObj = new JSONObject(data);
                    // A missing login key reads as false, so it also shows the login dialog.
                    if (!dataJSONObj.optBoolean("login")) {
                        showLoginDialog();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "h1Top": {
                try {
                    dataJSONObj = new JSONObject(data);
                    // topValue comes from the data key. The title is decoded twice, so text that
                    // was encoded twice arrives plain; for example, %2520 becomes %20 and then a
                    // space.
                    topValue = dataJSONObj.optInt("data");
                    title = dataJSONObj.optString("title");
                    title = URLDecoder.decode(title, "utf-8");
                    title = URLDecoder.decode(title, "utf-8");

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            break;

            case "OpenWinningPop": {
                try {
                    dataJSONObj = new JSONObject(data);
                    String actName = dataJSONObj.optString("actName");
                    String prizeNames = dataJSONObj.optString("prizeNames");
                    // Both values are decoded twice, like the h1Top title. The broad catch covers
                    // failures in the dialog as well as in parsing.
                    actName = URLDecoder.decode(actName, "utf-8");
                    actName = URLDecoder.decode(actName, "utf-8");
                    prizeNames = URLDecoder.decode(prizeNames, "utf-8");
                    prizeNames = URLDecoder.decode(prizeNames, "utf-8");
                    openWinningDialog(actName, prizeNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            case "quoteEvent": {
                try {
                    dataJSONObj = new JSONObject(data);
                    String id = dataJSONObj.optString("id");
                    int type = dataJSONObj.optInt("type");
                    // Type 1 opens a group, 2 an article, 3 an event. Types 10 and 20 only show a
                    // toast. Any other value, including a missing type (optInt gives 0), is
                    // treated as a file attachment built from url, size, fileType and title.
                    if (type == 1) {
                        AppRouter.openGroup(id);
                    } else if (type == 2) {
                        AppRouter.openArticle(id);
                    } else if (type == 3) {
                        AppRouter.openEvent(id);
                    } else if (type == 10) {
                        ToastUtils.showToast("暂不支持查看");
                    } else if (type == 20) {
                        ToastUtils.showToast("暂不支持查看");
                    } else {
                        String url = dataJSONObj.optString("url");
                        long size = dataJSONObj.optLong("size");
                        String fileType = dataJSONObj.optString("fileType");
                        String title = UrlUtils.decodeTwice(dataJSONObj.optString("title"));
                        // The setters chain, which builds the file entry in one statement before
                        // the open-file screen starts.
                        GroupFileResponseData groupFileResponseData = new GroupFileResponseData();
                        groupFileResponseData
                                .setId(id)
                                .setAttachName(title)
                                .setAttachType(fileType)
                                .setAttachSize(size)
                                .setWebPath(MediaUrlUtils.addHttpsPrefix(url));
                        GroupFileOpenActivity.startOpenFileActivity(groupFileResponseData);
                    }

                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            break;

            case "getUserInfo": {
                try {
                    dataJSONObj = new JSONObject(data);
                    // This local userId shadows the field of the same name; only the page's value
                    // is used here.
                    String userId = dataJSONObj.optString("userId");
                    AppRouter.openUserCenter(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case "subjectOrder": {
                //选择专题位置
                try {
                    dataJSONObj = new JSONObject(data);
                    // A missing subjectNum reads as 0, which becomes index -1 in the picker. The
                    // picker is shown only while the fragment is attached, because it needs
                    // getResources.
                    int subjectNum = dataJSONObj.optInt("subjectNum");
                    if (isAdded()) {
                        showSubjectStickPicker(subjectNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case "indexOrder": {
                //选择首页位置
                try {
                    dataJSONObj = new JSONObject(data);
                    int indexNum = dataJSONObj.optInt("indexNum");
                    if (isAdded()) {
                        showHomeStickPicker(indexNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * 获奖弹窗
     */
    private void openWinningDialog(String actName, String prizeNames) {
        // The dialog uses its own layout, and award_002 is formatted with the activity name and
        // the prize names. It can be cancelled, and the confirm button dismisses it.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.lay_dialog_award_doc, null);
        TextView mTvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView mTvConfirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        mTvContent.setText(getString(R.string.award_002, actName, prizeNames));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).
                setCancelable(true)
                .setView(dialogView)
                .create();
        dialog.show();

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 首页位次选择器
     */
    private void showHomeStickPicker(int location) {
        // There are ten slots, and the page's 1-based position is turned into a 0-based index.
        // Choosing index p sends topNum p+1 and, only after the server succeeds, calls
        // setHomeStick(p+1) on the page; for example, index 2 sends 3.
        String[] items = {"首页位置1", "首页位置2", "首页位置3", "首页位置4", "首页位置5", "首页位置6", "首页位置7", "首页位置8", "首页位置9", "首页位置10"};
        final WheelPicker2<String> picker = new WheelPicker2<>(getActivity(), Arrays.asList(items));
        picker.setSelectedIndex(location - 1);
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        picker.setHeight(DensityUtils.dpToPx(232));
        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                SetHomeTopEntity setHomeTopEntity = new SetHomeTopEntity();

                setHomeTopEntity.setItemId(articleId);
                setHomeTopEntity.setItemType(2);
                setHomeTopEntity.setTopNum(position + 1);

                ApiRequests2.setHomeTop(setHomeTopEntity).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        if (mWvArticleContent != null) {
                            mWvArticleContent.loadUrl("javascript:setHomeStick(" + (position + 1) + ")");
                        }
                        // The page is updated before the base callback's own success handling
                        // runs.
                        super.onSuccess(req, response);
                    }
                }).execute();
            }
        });
        picker.show();
    }

    /**
     * 专题位次选择器
     */
    private void showSubjectStickPicker(int location) {
        // The same flow as the home picker, but with five slots. It sends setTagTop and calls the
        // page's setSubjectStick on success.
        String[] items = {"专题位置1", "专题位置2", "专题位置3", "专题位置4", "专题位置5"};
        final WheelPicker2<String> picker = new WheelPicker2<>(getActivity(), Arrays.asList(items));
        picker.setSelectedIndex(location - 1);
        picker.setTextColor(getResources().getColor(R.color.text_color_333));
        picker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        picker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        picker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        picker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        picker.setHeight(DensityUtils.dpToPx(232));
        picker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                SetHomeTopEntity setHomeTopEntity = new SetHomeTopEntity();

                setHomeTopEntity.setItemId(articleId);
                setHomeTopEntity.setItemType(2);
                setHomeTopEntity.setTopNum(position + 1);

                ApiRequests2.setTagTop(setHomeTopEntity).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest req, Object response) {
                        if (mWvArticleContent != null) {
                            mWvArticleContent.loadUrl("javascript:setSubjectStick(" + (position + 1) + ")");
                        }
                        super.onSuccess(req, response);
                    }
                }).execute();
            }
        });
        picker.show();
    }


    /**
     * Animates the nav height from 49dp down to 0 and sets navHidden to true. It does nothing when
     * the nav is already hidden, when the page end has been reached, or when isAdded() is false.
     * Swiping up calls it.
     */
    private void hideBottomNav() {
        if (navHidden || pageEnd || !isAdded()) {
            return;
        }
        // Animates the height in pixels from 49dp to 0 over 200 ms. navHidden flips when the
        // animation starts, not when it ends.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(DensityUtils.dpToPx(getResources(), 49), 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the layout params, and requestLayout
                // applies it.
                Integer value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = mLlNav.getLayoutParams();
                params.height = value;
                mLlNav.requestLayout();
            }
        });

        //设置动画时长
        valueAnimator.setDuration(200);
        //开启动画
        valueAnimator.start();

        navHidden = true;
    }


    /**
     * The counterpart of hideBottomNav. It grows the nav from 0 back to 49dp and clears navHidden,
     * and only runs while navHidden is true. Swiping down calls it, and so does reaching the page
     * end.
     */
    private void showBottomNav() {
        if (!navHidden || !isAdded()) {
            return;
        }
        // Mirrors the hide animation, from 0 up to 49dp, and navHidden clears as soon as the
        // animation starts.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, DensityUtils.dpToPx(getResources(), 49));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = mLlNav.getLayoutParams();
                params.height = value;
                mLlNav.requestLayout();
            }
        });

        //设置动画时长
        valueAnimator.setDuration(200);
        //开启动画
        valueAnimator.start();

        navHidden = false;
    }


    /**
     * 回调刷新投票状态
     */
    private void callVoteCallback(String key) {
        // The key is placed inside single quotes in the script call. The null check covers replies
        // that arrive after onDestroyView.
        if (mWvArticleContent != null) {
            mWvArticleContent.loadUrl("javascript:voteCallback('" + key + "')");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard avoids registering twice when the view is created again for the same fragment
        // instance. Unregistering happens in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed and set to null, which the later null checks rely on. GSY
        // videos are released, EventBus is unregistered, and the audio manager is released and set
        // to null, all before super.
        mWvArticleContent.destroy();
        mWvArticleContent = null;
        com.shuyu.gsyvideoplayer.GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent event) {
        // The event with what CODE_FULL_VIDEO_PLAY_POSITION carries the last video position as text. It is reused when the
        // same video is opened again.
        if (event.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            // Integer.valueOf throws if the content is not a number.
            videoDuration = Integer.valueOf(event.getContent());
        }
    }

    /**
     * what 1 syncs the cookie first, so the reload carries the new token, then fetches the article
     * info again and reloads the page. The web view is usable here because this subscription ends
     * in onDestroyView, when the view is destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        if (event.what == 1) {
            syncCookie(webUrl);
            loadArticleInfo();
            mWvArticleContent.reload();
        }
    }

    /**
     * Pauses the web view and GSY video playback together with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWvArticleContent.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    /**
     * Only the web view is resumed here; GSY video playback is not resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mWvArticleContent.onResume();
    }
}
