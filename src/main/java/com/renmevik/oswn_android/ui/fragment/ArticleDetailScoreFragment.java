/*
 * Displays an article page in a WebView, with a native bottom bar for like or vote, favorite,
 * comments and share, and turns JavaScript bridge calls from the page into native actions.
 * readArguments stores the ids, then initData asks the server for article info, sets the auth
 * cookie and loads the page. Bridge URLs reach handlerJs, which URL-decodes the data and passes it
 * to handleJsCode; that method plays audio, opens galleries, video, files and pickers, or updates
 * vote state. Counters and liked, favorite and vote flags are shared by loadArticleInfo, the click
 * handlers and the EventBus subscribers, which are registered in onCreateView and unregistered in
 * onDestroyView. playerStatus links MediaPlayerManager playback with the floating audio button and
 * the audio player screen.
 */
package com.renmevik.oswn_android.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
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

import androidx.annotation.Nullable;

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

public class ArticleDetailScoreFragment extends BaseFragment implements JsBridgeHandler {
    @BindView(R.id.wv_article_detail_content)
    ScrollListenerWebView mWvArticleContent;
    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeTitle;
    @BindView(R.id.tv_dot_like_num)
    TextView mTvLikeNum;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.iv_like)
    ImageView mIvLike;

    @BindView(R.id.ll_vote)
    LinearLayout mLlVote;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;
    @BindView(R.id.tv_vote_count)
    TextView mTvVOteLabel;
    @BindView(R.id.tv_dot_vote_num)
    TextView mTvVoteNum;

    @BindView(R.id.tv_dot_comment_num)
    TextView mTvCommentNum;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.tv_fav_title)
    TextView mTvFavTitle;


    /**
     * Integer from the page's "h1Top" bridge call; it is stored here and not read again in this
     * class.
     */
    private int topData;
    /**
     * Set only by the "h1Top" bridge call, after a double URL-decode; it is null until then and is
     * passed as the title to the audio and video screens.
     */
    private String articleTitle;
    private String articleUrl;
    /**
     * Last audio source requested by the page; the floating button opens the audio player only
     * when this is non-empty.
     */
    private String audioSrc;
    private String articleId;
    private String activityId;
    private String authorUserId;
    /**
     * Read from the "status" argument with a default of 2; a value of 1 blocks sharing in
     * onShareClicked.
     */
    private int status;
    private boolean commentOpen;
    private int commentCount;
    /**
     * Like count shown on the bar; loadArticleInfo sets it from the server and toggleLike changes
     * it by one before the request is sent.
     */
    private int likeCount;
    /**
     * Server like state, flipped by toggleLike before its request completes; when true the like
     * button only shows a toast.
     */
    private boolean liked;
    /**
     * Favorite state, flipped by toggleFavorite before its request is sent, so that request's
     * onSuccess reads the new value.
     */
    private boolean favorite;
    private boolean userVoted;
    private int likeNum;
    /**
     * Vote total shown on the bar; it is raised by one by both requestVote's success and the
     * page's "voteSuccess" call.
     */
    private int voteCount;

    private MediaPlayerManager audioPlayer;
    /**
     * Audio state shared with the floating button and the audio screen: 0 is set after resume, 1
     * after a pause, and 2 by the completion listener wired in playAudio.
     */
    private int playerStatus;
    private boolean loaded;
    private int pendingCount;
    private boolean pendingFlag;
    private boolean pageEnd;
    /**
     * Playback position from the last CODE_FULL_VIDEO_PLAY_POSITION event; it is passed to the
     * video screen only when the same URL is opened again.
     */
    private int videoDuration = 0;
    /**
     * URL of the last video launched; an empty start means the first launch never matches, so no
     * position is passed then.
     */
    private String lastVideoUrl = "";
    /**
     * Set only once a source has prepared, so the pause toggle in playAudio works only for audio
     * that has actually started.
     */
    private String currentAudioSrc = "";

    @BindView(R.id.rl_float_view)
    RelativeLayout rlFloatView;
    @BindView(R.id.img_float_view)
    ImageView imgFloatView;

    /**
     * Y positions of the last ACTION_DOWN and ACTION_MOVE in the WebView, compared to detect
     * vertical swipes.
     */
    float touchDownY = 0, touchY = 0;


    /**
     * Reads the article, author and activity ids from the fragment arguments before initData runs;
     * status falls back to 2 when the key is absent.
     */
    @Override
    protected void readArguments(Bundle args) {
        articleId = args.getString("intent_key_article_id");
        authorUserId = args.getString("intent_key_user_id");
        status = args.getInt("status", 2);
        activityId = args.getString("intent_key_event_id");
        super.readArguments(args);
    }

    /**
     * Builds the page. The order matters: the cookie is synced before loadUrl so the first page
     * request already carries the session token. This method is also called again from the error
     * layout, which repeats every step.
     */
    @Override
    protected void initData() {
        // Tapping the error layout sets error type 2 and runs initData again, so the article info
        // request, the listeners and the page load are all repeated.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mErrorLayout.setErrorType(2);
                initData();
            }
        });

        loadArticleInfo();

        // Detects vertical swipes without taking over the gesture: the listener returns false, so
        // the WebView still scrolls. Example: down at y=400 and a move to y=330 gives 400-330=70 >
        // 50, which is a swipe up. Every later move event past the 50 px threshold fires the
        // callback again.
        mWvArticleContent.setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            if (motionEvent.getAction() == motionEvent.ACTION_DOWN) {
                touchDownY = motionEvent.getY();
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                touchY = motionEvent.getY();
                if (touchDownY - touchY > 50) {
                    onSwipeUp();
                } else if (touchY - touchDownY > 50) {
                    onSwipeDown();
                }
            }

            return false;
        });

        // The page URL embeds both ids, so activityId and articleId must have been set by
        // readArguments first.
        articleUrl = OswnRequest.buildUrl("msvr://", "/m/activities/" + activityId + "/article/detail/" + articleId);

        syncCookie(articleUrl);

        // The client is given this fragment as its JsBridgeHandler and is set up with the error
        // layout, so it can show that layout when loading fails.
        AppWebViewClient webViewClient = new AppWebViewClient(this);
        webViewClient.setupWebView(mWvArticleContent, mErrorLayout);
        mWvArticleContent.setWebViewClient(webViewClient);
        mWvArticleContent.loadUrl(articleUrl);
        // All three scroll callbacks are empty, so scrolling the page triggers no native action
        // here.
        mWvArticleContent.setScrollListener(new ScrollListenerWebView.ScrollListener() {
            @Override
            public void scrollHeight(int i) {
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
            }
        });
        // Opens the full audio player with the current title, source and playerStatus, so it can
        // pick up the same state; it does nothing until the page has sent an audio source.
        rlFloatView.setOnClickListener(view -> {
            if (TextUtils.isEmpty(audioSrc)) return;
            Intent intent = new Intent(getActivity(), AudioPlayerActivity.class);
            intent.putExtra("mProjName", articleTitle);
            intent.putExtra("audioSrc", audioSrc);
            intent.putExtra("playerStatus", playerStatus);
            startActivity(intent);
        });
        // The base class initData is called last, after the WebView and listeners are ready.
        super.initData();
    }


    /**
     * Casts a vote for this article in the activity with item type 2. A loading indicator is
     * shown, and the automatic error toast is turned off because onFailure picks its own message.
     */
    private void requestVote() {
        ActivityVoteEntity entity = new ActivityVoteEntity();
        entity.setActId(activityId);
        entity.setItemId(articleId);
        entity.setType(2);

        ApiRequests2.voteActivity(entity)
                .setShowLoading(true)
                .setShowErrorToast(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        // On success the local state is updated without reloading: the flag, icon,
                        // count and label change, other screens are told through a VoteEvent, and
                        // the page is told through voteCallback.
                        userVoted = true;
                        if (isAdded()) {
                            mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                        }
                        voteCount = voteCount + 1;
                        mTvVOteLabel.setText(R.string.vote_002);
                        updateVoteCount(voteCount);
                        EventBus.getDefault().post(new SearchVoteDocFragment.VoteEvent(RequestCodes.CODE_EVENT_DOC_VOTED, articleId));
                        callVoteCallback(activityId);
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException error, @Nullable Object data) {
                        // The code reads request.getResult().contentType as the server's result
                        // code. Two specific codes map to fixed string resources and any other
                        // code shows the error message. If the result or that field is null, no
                        // toast is shown.
                        if (request.getResult() != null) {
                            if (request.getResult().contentType != null) {
                                String resultCode = request.getResult().contentType;
                                if (resultCode.equals("000452")) {
                                    ToastUtils.showToastRes(R.string.project_045);
                                } else if (resultCode.equals("000461")) {
                                    ToastUtils.showToastRes(R.string.project_046);
                                } else {
                                    ToastUtils.showToast(error.getMessage());
                                }

                            }
                        }

                    }
                })
                .execute();
    }


    /**
     * Registers with EventBus once per view; the isRegistered check avoids registering twice,
     * which EventBus rejects with an exception. The matching unregister is in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Entry point for bridge URLs from the web page. It returns false when the URL has no protocol
     * parameters, so the URL is not handled. Otherwise it URL-decodes the data once, dispatches on
     * code, and returns true even for codes that handleJsCode ignores.
     */
    @Override
    public boolean handlerJs(String url) {
        Map<String, String> params = MediaUrlUtils.parseProtocolParams(url);
        if (params == null) return false;
        String code = params.get("code");
        String data = params.get("data");
        if (data != null) {
            data = URLDecoder.decode(data);
        }

        handleJsCode(code, data);
        return true;
    }

    /**
     * Destroys the WebView and sets the field to null; the later callbacks that check for null use
     * this to skip page calls. It also releases the video players and the audio player before the
     * base class tears down the view.
     */
    @Override
    public void onDestroyView() {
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_detail_score;
    }

    /**
     * Stores the session token as an X-Authorization cookie for the page URL, so the page's
     * requests carry the logged-in user. It is called again after login, with the new token.
     */
    private void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    /**
     * Toggles or starts audio. If the player is already playing the same source, it pauses, sets
     * status 1 and shows the paused icon. Otherwise it shows the playing image and plays the URL.
     * Example: the first call with source A plays it, because currentAudioSrc is still empty; a
     * second call with A while A plays pauses it; a call with B while A plays switches to B.
     */
    private void playAudio(String audioSrc) {
        audioPlayer = MediaPlayerManager.getInstance(getContext());
        if (audioPlayer.isPlaying() && currentAudioSrc.equals(audioSrc)) {
            playerStatus = 1;
            audioPlayer.pausePlayback();
            if (imgFloatView != null)
                imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        } else {
            if (imgFloatView != null)
                Glide.with(context).load(R.mipmap.img_audio_play).into(imgFloatView);
            audioPlayer.playUrl(audioSrc);
        }

        // All four listeners are set again on each call and report through the handlers below. The
        // replay listener goes to onAudioCompleted, and the completion listener goes to
        // onAudioError.
        audioPlayer.setPreparedListener(mediaPlayer -> {
            onAudioPrepared(audioSrc, mediaPlayer);
        });
        audioPlayer.setReplayListener(() -> {
            onAudioCompleted();
        });
        audioPlayer.setCompletionListener(mediaPlayer -> {
            onAudioError(mediaPlayer);
        });
        audioPlayer.setPausedListener(() -> {
            onAudioPaused();
        });
    }

    /**
     * Records the prepared source so a later playAudio call with the same source pauses it. It
     * then starts playback, sets status 0 and shows the floating button with the playing image;
     * the null checks cover a view that is already gone.
     */
    private void onAudioPrepared(String audioSrc, MediaPlayer mediaPlayer) {
        currentAudioSrc = audioSrc;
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
     * Runs on the replay callback: it resumes playback and restores the playing state and floating
     * button, the same way onAudioPrepared does, without changing currentAudioSrc.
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

    /**
     * Sets status 2 and shows the paused image, without hiding the floating button.
     */
    private void onAudioError(MediaPlayer mediaPlayer) {
        playerStatus = 2;
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }

    private void onAudioPaused() {
        playerStatus = 1;
    }

    private void onSwipeUp() {
    }

    private void onSwipeDown() {
    }


    /**
     * Dispatches one decoded bridge call. Every case except "voteSuccess" parses data as JSON, and
     * each case catches its own parse errors so that one bad message only logs a stack trace.
     * Codes not listed are ignored.
     */
    private void handleJsCode(String code, String data) {
        switch (code) {
            case "playAudio":
                try {
                    JSONObject json = new JSONObject(data);
                    String audioSrc = json.optString("audioSrc");
                    this.audioSrc = audioSrc;
                    // Status is set to 0 before playAudio; if playAudio takes its pause branch, it
                    // sets the status back to 1.
                    playerStatus = 0;
                    playAudio(audioSrc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "openBigImg":
                try {
                    JSONObject json = new JSONObject(data);
                    String imgSrc = json.optString("imgSrc");
                    // The page sends the tapped image and the full image list; the list is turned
                    // back into a List of String through a TypeToken.
                    String imgArraryStr = json.optJSONArray("imgArray").toString();
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    List<String> imgArray = (List<String>) JsonUtils.fromJsonList(imgArraryStr, type);
                    // Removes empty entries in place. Removing shifts the later items left, so i
                    // is decremented to check the same index again. Example: ["a", "", "b"]
                    // removes the item at index 1, then checks "b", which is now at index 1.
                    for (int i = 0; i < imgArray.size(); i++) {
                        if (TextUtils.isEmpty(imgArray.get(i))) {
                            imgArray.remove(i);
                            i--;
                        }
                    }

                    String[] images = new String[imgArray.size()];
                    // The index to open defaults to 0 when imgSrc is not in the list. If it
                    // appears more than once, the last match wins. Example: imgSrc "b" in ["a",
                    // "b"] gives index 1.
                    int currentIndex = 0;

                    for (int i = 0; i < imgArray.size(); i++) {
                        if (imgSrc.equals(imgArray.get(i))) {
                            currentIndex = i;
                        }
                        images[i] = MediaUrlUtils.addHttpsPrefix(imgArray.get(i));
                    }

                    ImageGalleryActivity.show(getActivity(), images, currentIndex);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Asks the user to log in only when the page reports login=false.
            case "isLogin":
                try {
                    JSONObject json = new JSONObject(data);
                    boolean b = json.optBoolean("login");
                    if (!b) {
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "quoteEvent":
                try {
                    JSONObject json = new JSONObject(data);
                    String id = json.optString("id");
                    // optInt returns 0 when "type" is missing, so such a message falls into the
                    // final branch and is opened as a file. Types 1, 2 and 3 route to a group, an
                    // article or an event, and types 10 and 20 show a fixed toast.
                    int type = json.optInt("type");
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
                        // Any other type is treated as an attachment: the file info is built from
                        // the page's url, size, type and twice-decoded title, and handed to the
                        // file opener.
                        String url = json.optString("url");
                        long size = json.optLong("size");
                        String fileType = json.optString("fileType");
                        String title = UrlUtils.decodeTwice(json.optString("title"));

                        GroupFileResponseData fileInfo = new GroupFileResponseData();
                        fileInfo.setId(id).setAttachName(title).setAttachType(fileType)
                                .setAttachSize(size).setWebPath(MediaUrlUtils.addHttpsPrefix(url));

                        GroupFileOpenActivity.startOpenFileActivity(fileInfo);
                    }
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case "playVideo":
                try {
                    JSONObject json = new JSONObject(data);
                    String videoUrl = json.optString("videoUrl");
                    // Pauses any audio before the full-screen video starts, and sets the paused
                    // icon and status 1 so the floating button matches.
                    if (audioPlayer != null) {
                        audioPlayer.pausePlayback();
                        imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
                        playerStatus = 1;
                    }
                    Intent intent = new Intent(getActivity(), FullVideoPlayActivity.class);
                    intent.putExtra(FullVideoPlayActivity.KEY_URL, MediaUrlUtils.addHttpsPrefix(videoUrl));
                    intent.putExtra(FullVideoPlayActivity.KEY_TITLE, articleTitle);
                    // Resumes from the stored position only when the same URL is opened again.
                    // Example: open X, close it at a reported position of 42000, and the next
                    // launch of X gets videoDuration=42000; opening Y gets no position.
                    if (videoUrl.equals(lastVideoUrl))
                        intent.putExtra("videoDuration", videoDuration);
                    startActivity(intent);
                    lastVideoUrl = videoUrl;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "subjectOrder":
                try {
                    JSONObject json = new JSONObject(data);
                    // The page sends a 1-based position; showSubjectPicker converts it to an
                    // index. The isAdded check matters because the picker needs the activity and
                    // its resources.
                    int subjectNum = json.optInt("subjectNum");
                    if (isAdded()) {
                        showSubjectPicker(subjectNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "indexOrder":
                try {
                    JSONObject json = new JSONObject(data);
                    // Same as subjectOrder but for the home-page slot picker, which has ten
                    // positions instead of five.
                    int indexNum = json.optInt("indexNum");
                    if (isAdded()) {
                        showHomeTopPicker(indexNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getUserInfo":
                try {
                    JSONObject json = new JSONObject(data);
                    String userId = json.optString("userId");

                    AppRouter.openUserCenter(userId);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "isPageEnd":
                try {
                    JSONObject json = new JSONObject(data);
                    // Records whether the page reports it has scrolled to the end, and calls
                    // onSwipeDown when it has.
                    pageEnd = json.optBoolean("isPageEnd");
                    if (pageEnd) {
                        onSwipeDown();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "OpenWinningPop":
                try {
                    JSONObject json = new JSONObject(data);
                    String actName = json.optString("actName");
                    String prizeNames = json.optString("prizeNames");
                    // These fields are URL-decoded twice more, after the single decode in
                    // handlerJs. The broad catch also swallows decoding and formatting errors, so
                    // a malformed message only logs.
                    actName = URLDecoder.decode(URLDecoder.decode(actName, "utf-8"), "utf-8");
                    prizeNames = URLDecoder.decode(URLDecoder.decode(prizeNames, "utf-8"), "utf-8");

                    showAwardDialog(actName, prizeNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Takes data from the page only as a signal. It updates the icon, count and label, but
            // unlike requestVote it does not set userVoted, post a VoteEvent or call voteCallback.
            case "voteSuccess":
                mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                voteCount = voteCount + 1;
                updateVoteCount(voteCount);
                mTvVOteLabel.setText(R.string.vote_002);
                break;
            case "h1Top":
                try {
                    JSONObject json = new JSONObject(data);
                    // Stores the title sent by the page, decoded twice, for use by the audio and
                    // video screens.
                    topData = json.optInt("data");
                    articleTitle = json.optString("title");
                    articleTitle = URLDecoder.decode(URLDecoder.decode(articleTitle, "utf-8"), "utf-8");
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * One click handler for the five bar items. Like and favorite show the LoginHelper dialog when
     * logged out, while vote shows this fragment's own login dialog.
     */
    @OnClick({R.id.ll_fav, R.id.ll_share, R.id.ll_like, R.id.ll_vote, R.id.ll_comments})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_share:
                onShareClicked();
                break;
            case R.id.ll_like:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginRequiredDialog(getActivity());
                    return;
                }
                // Once liked, the button only shows a toast, so this path only ever calls
                // toggleLike with action 0.
                if (liked) {
                    ToastUtils.showToastRes(R.string.project_detail_016);
                    return;
                }
                toggleLike(0);
                break;
            case R.id.ll_fav:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginRequiredDialog(getActivity());
                    return;
                }
                toggleFavorite(null);
                break;
            case R.id.ll_vote:
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    return;
                }
                requestVote();
                break;
            case R.id.ll_comments:
                openComments();
                break;
        }
    }

    /**
     * 打开评论列表
     */
    private void openComments() {
        // Passes the id, comment count and open flag to the comments screen. isAuth is true when
        // the article's author is the current session user. The screen is started through
        // ActivityRouter by its route name.
        Intent intent = new Intent();
        intent.putExtra("intent_key_article_id", articleId);
        intent.putExtra("commentCount", commentCount);
        intent.putExtra("isCommentOpen", commentOpen);
        intent.putExtra("isAuth", authorUserId.equals(SessionManager.getInstance().getUserId()));
        ActivityRouter.getInstance().startActivity(".ui.activity.article.ArticleCommentsList", intent);
    }

    /**
     * Fetches the article's counters and flags and updates the bar. It runs at startup and again
     * after login. No onFailure is set here, so a failed request leaves the bar as it is.
     */
    private void loadArticleInfo() {
        HttpRequest request = ApiRequests2.getArticleExtendDetails(articleId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                BaseResponseEntity<ArticleInfoEntity> responseEntity = GsonHelper.getGson().fromJson(data.toString(),
                        getArticleInfoType());
                if (responseEntity != null) {
                    ArticleInfoEntity articleInfo = responseEntity.getDatas();
                    commentCount = articleInfo.getCommentCount();
                    likeNum = articleInfo.getLikeNum();
                    commentOpen = articleInfo.isComment();
                    // When comments are closed, 0 is passed, which hides the comment count
                    // whatever the server reports.
                    setCommentCount(commentOpen ? commentCount : 0);


                    // During voting the vote item replaces the like item, so only one of the two
                    // is visible after this method runs.
                    if (articleInfo.isVoting()) {
                        mLlVote.setVisibility(View.VISIBLE);
                        mLlLike.setVisibility(View.GONE);

                        userVoted = articleInfo.isUserVoted();
                        voteCount = articleInfo.getActiVoteNum();
                        mIvVote.setImageDrawable(getResources().getDrawable(articleInfo.isUserVoted()
                                ? R.mipmap.vote_deep : R.mipmap.vote));
                        updateVoteCount(voteCount);
                        mTvVOteLabel.setText(articleInfo.isUserVoted() ? R.string.vote_002 : R.string.vote_001);

                    } else {
                        mLlVote.setVisibility(View.GONE);
                        mLlLike.setVisibility(View.VISIBLE);
                        liked = articleInfo.isLike();

                        if (isAdded()) {
                            mIvLike.setImageDrawable(
                                    liked ? OSWNApplication.getContext().getResources().getDrawable(R.mipmap.like_deep)
                                            : getResources().getDrawable(R.mipmap.like));
                        }

                        likeCount = articleInfo.getLikeNum();

                        mTvLikeTitle.setText(liked ? R.string.comment_008 : R.string.comment_005);
                        updateLikeCount(likeCount);
                    }

                    // The favorite icon is changed only while the fragment is attached, but the
                    // label text is always updated.
                    favorite = articleInfo.isFavorite();
                    if (favorite) {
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
            }
        });
        request.execute();
    }

    /**
     * Shows the number only when it is positive. Example: 0 or -1 hides the badge and 3 shows "3";
     * the text is set in either case.
     */
    public void setCommentCount(int count) {
        mTvCommentNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvCommentNum.setText(String.valueOf(count));
    }

    /**
     * Same rule as setCommentCount, for the like badge.
     */
    private void updateLikeCount(int num) {
        mTvLikeNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        mTvLikeNum.setText(String.valueOf(num));
    }

    /**
     * Same rule as setCommentCount, for the vote badge.
     */
    private void updateVoteCount(int num) {
        mTvVoteNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        mTvVoteNum.setText(String.valueOf(num));
    }

    /**
     * Anonymous TypeToken subclass that keeps the nested generic type, so Gson can build
     * BaseResponseEntity<ArticleInfoEntity> and not a raw map.
     */
    private Type getArticleInfoType() {
        return new TypeToken<BaseResponseEntity<ArticleInfoEntity>>() {
        }.getType();
    }

    /**
     * Updates the UI before the request is sent. Action 0 likes (+1 and the filled icon) and
     * action 1 unlikes (-1 and the outline icon). liked is flipped and the badge refreshed for any
     * action. The same likeArticle(articleId, 2) request is sent without a listener in both
     * directions.
     */
    private void toggleLike(int action) {
        if (action == 0) {
            if (isAdded()) {
                mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like_deep));
            }

            likeCount = likeCount + 1;
            mTvLikeTitle.setText(R.string.comment_008);
        } else if (action == 1) {
            if (isAdded()) {
                mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.like));
            }
            likeCount = likeCount - 1;
            mTvLikeTitle.setText(R.string.comment_005);
        }
        liked = !liked;
        updateLikeCount(likeCount);
        HttpRequest request = ApiRequests2.likeArticle(articleId, 2);
        request.execute();
    }


    /**
     * 收藏or取消收藏文章
     *
     * @param view 不为null 时同步更新其文字
     */
    private void toggleFavorite(TextView view) {
        // Switches the icon and label to the opposite of the current state, and updates the
        // optional extra label in the same way, before the request is sent.
        if (favorite) {
            if (isAdded()) {
                mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.article_un_fav));
            }
            mTvFavTitle.setText(R.string.article_016);
            if (view != null) {
                view.setText(R.string.article_016);
            }
        } else {
            if (isAdded()) {
                mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.article_fav));
            }
            mTvFavTitle.setText(R.string.article_017);
            if (view != null) {
                view.setText(R.string.article_017);
            }
        }
        // The flag is flipped before the request, so onSuccess below chooses its toast from the
        // new state. The same addFavoriteArticle call is used for adding and for removing.
        favorite = !favorite;
        HttpRequest request = ApiRequests2.addFavoriteArticle(articleId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                if (favorite) {
                    ToastUtils.showToastRes(R.string.article_017);
                } else {
                    ToastUtils.showToastRes(R.string.project_017);
                }

                // Tells the favorites list to refresh after the server accepts the change.
                EventBus.getDefault().post(new MyFavoriteFragment.RefreshEvent(1));
            }
        });
        request.execute();
    }

    /**
     * 分享
     */
    private void onShareClicked() {
        // Status 1, from the fragment arguments, blocks sharing with an error toast; any other
        // status, including the default 2, goes on to share.
        if (status == 1) {
            ToastUtils.showToastRes(R.string.error_tip_043);
            return;
        }

        shareArticle();
    }

    /**
     * Loads the share content from the server, adds the article id to it, and opens the share
     * board with type 1.
     */
    private void shareArticle() {
        HttpRequest request = ApiRequests2.getArticleShareMessages(articleId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                BaseResponseEntity<NewShareEntity> result = GsonHelper.getGson().fromJson(data.toString(), getShareType());
                ShareHelper.openShareBoard(getActivity(), result.getDatas().setId(articleId), 1);
            }
        });
        request.execute();
    }

    private Type getShareType() {
        return new TypeToken<BaseResponseEntity<NewShareEntity>>() {
        }.getType();
    }

    /**
     * Confirm dialog; the supplied listener goes to the login screen with false.
     */
    private void showLoginDialog() {
        DialogUtils.buildAlertDialog(getActivity(),
                getString(R.string.common_tip),
                getString(R.string.login_023),
                getString(R.string.login_024),
                getString(R.string.common_un_login),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LoginHelper.navigateToLogin(false);
                    }
                }
        ).show();
    }

    /**
     * Pauses the WebView and the global video manager together with the fragment; onResume resumes
     * only the WebView.
     */
    @Override
    public void onPause() {
        super.onPause();
        mWvArticleContent.onPause();
        com.shuyu.gsyvideoplayer.GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWvArticleContent.onResume();
    }

    /**
     * Adjusts the badge when the article screen reports comment changes: what 1 adds and what 2
     * subtracts. Example: 5 comments and a what=2 event with count 1 shows 4. Unlike
     * loadArticleInfo, this path shows the count even if comments are closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(ArticleDetailActivity.CommentCountEvent event) {
        if (event.what == 1) {
            int addCount = event.getCount();
            commentCount += addCount;
            setCommentCount(commentCount);
        } else if (event.what == 2) {
            int subCount = event.getCount();
            commentCount -= subCount;
            setCommentCount(commentCount);
        }
    }

    /**
     * what 3 reloads the page and what 100 runs the page's iphoneVer(1) function. The null checks
     * skip both once the view has been destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadPage(ArticleDetailActivity.WebReloadEvent event) {
        if (event.what == 3) {
            if (mWvArticleContent != null)
                mWvArticleContent.reload();
        }
        if (event.what == 100) {
            if (mWvArticleContent != null) {
                mWvArticleContent.loadUrl("javascript:iphoneVer(1)");
            }
        }
    }

    /**
     * After a login event with what 1, the cookie is synced first so that the following info
     * request and page reload both use the new token.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        if (event.what == 1) {
            syncCookie(articleUrl);
            loadArticleInfo();
            mWvArticleContent.reload();
        }
    }

    //获取视频时长
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent event) {
        // The event content must be a decimal integer string for Integer.valueOf to parse it.
        if (event.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            // Event CODE_FULL_VIDEO_PLAY_POSITION carries the playback position reported by the video player. It is reused
            // when the same video is reopened.
            videoDuration = Integer.valueOf(event.getContent());
        }
    }

    //播放器动态显示隐藏（关闭）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RequestCodes.TitledContentEvent event) {
        // Events sent by the audio screen: 250 hides the floating button, and 260 shows it and
        // takes the player status from the event title. Status 0 resumes playback; any other value
        // pauses it and shows the paused icon.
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
     * Tells the page a vote succeeded by running voteCallback with the activity id in single
     * quotes. It is skipped after the view has been destroyed.
     */
    private void callVoteCallback(String activityId) {
        if (mWvArticleContent != null) {
            String url = "javascript:voteCallback('" + activityId + "')";
            mWvArticleContent.loadUrl(url);
        }
    }

    /**
     * Shows a cancelable award dialog whose text fills the award_002 string with the activity name
     * and prize names; the confirm button only dismisses it.
     */
    private void showAwardDialog(String actName, String prizeNames) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.lay_dialog_award_doc, null);
        TextView mTvContent = view.findViewById(R.id.tv_content);
        TextView mTvConfirm = view.findViewById(R.id.tv_confirm);

        mTvContent.setText(getString(R.string.award_002, actName, prizeNames));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCancelable(true)
                .setView(view)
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
     * Five-slot topic picker. The page's 1-based position becomes a 0-based index (3 becomes 2). A
     * selection is sent back as 1-based: index 4 sends topNum 5 through setTagTop, and on success
     * calls the page's setSubjectStick(5).
     */
    private void showSubjectPicker(int currentPosition) {
        String[] items = new String[]{"专题位置1", "专题位置2",
                "专题位置3", "专题位置4", "专题位置5",
        };
        WheelPicker2<String> subjectPicker = new WheelPicker2<>(getActivity(), Arrays.asList(items));
        subjectPicker.setSelectedIndex(currentPosition - 1);
        subjectPicker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        subjectPicker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        subjectPicker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        subjectPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        subjectPicker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        subjectPicker.setHeight(DensityUtils.dpToPx(232));
        subjectPicker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                SetHomeTopEntity entity = new SetHomeTopEntity();
                entity.setItemId(articleId);
                entity.setItemType(2);
                entity.setTopNum(position + 1);
                HttpRequest request = ApiRequests2.setTagTop(entity);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        if (mWvArticleContent != null) {
                            mWvArticleContent.loadUrl("javascript:setSubjectStick(" + (position + 1) + ")");
                        }
                        super.onSuccess(request, data);
                    }
                });
                request.execute();
            }
        });
        subjectPicker.show();
    }

    /**
     * Ten-slot home-page picker that works like showSubjectPicker but calls setHomeTop and then
     * the page's setHomeStick with the 1-based slot; example: index 0 sends topNum 1.
     */
    private void showHomeTopPicker(int currentPosition) {
        String[] items = new String[]{"首页位置1", "首页位置2",
                "首页位置3", "首页位置4", "首页位置5",
                "首页位置6", "首页位置7", "首页位置8",
                "首页位置9", "首页位置10"
        };
        WheelPicker2<String> subjectPicker = new WheelPicker2<>(getActivity(), Arrays.asList(items));
        subjectPicker.setSelectedIndex(currentPosition - 1);
        subjectPicker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        subjectPicker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        subjectPicker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        subjectPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        subjectPicker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        subjectPicker.setHeight(DensityUtils.dpToPx(232));
        subjectPicker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                SetHomeTopEntity entity = new SetHomeTopEntity();
                entity.setItemId(articleId);
                entity.setItemType(2);
                entity.setTopNum(position + 1);

                HttpRequest request = ApiRequests2.setHomeTop(entity);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        if (mWvArticleContent != null) {
                            mWvArticleContent.loadUrl("javascript:setHomeStick(" + (position + 1) + ")");
                        }
                        super.onSuccess(request, data);
                    }
                });
                request.execute();
            }
        });
        subjectPicker.show();
    }


    /**
     * EventBus message carrying a what code and optional text; text stays null when the
     * one-argument constructor is used.
     */
    public static class ArticleTextEvent extends Message2 {

        public static final int TYPE_TEXT = 3;


        private String text;

        public ArticleTextEvent(int what) {
            super(what);
        }

        public ArticleTextEvent(int what, String text) {
            super(what);

            this.text = text;
        }

        public String getText() {
            return this.text;
        }

    }

    /**
     * Comment count event whose what codes match the 1 (add) and 2 (subtract) that
     * changeCommentNum tests on ArticleDetailActivity's event.
     */
    public static class CommentCountEvent extends Message2 {

        public static final int TYPE_COUNT_ADD = 1;
        public static final int TYPE_COUNT_SUB = 2;

        private int count;

        /**
         * Marker annotation that exists only in source and has no members.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface EventFlag {
        }

        /**
         * The count is passed to Message2 and also kept in its own field, which getCount returns.
         */
        public CommentCountEvent(int what, int count) {
            super(what, count);

            this.count = count;
        }

        public int getCount() {
            return this.count;
        }
    }

}
