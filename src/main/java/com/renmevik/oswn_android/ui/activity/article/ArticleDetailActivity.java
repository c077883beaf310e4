/*
 * Shows one article in a WebView and surrounds it with native controls: a bottom bar for like or
 * vote, favorite, comments and share, an owner or guest "more" menu, a floating audio button and a
 * title that appears on scroll. initData reads the ids from the intent, writes the session token
 * into a cookie, loads the page and calls loadArticleInfo, whose response sets the counters and
 * toggle fields that the click handlers later read and flip. The page calls back through
 * handlerJs, which splits a protocol URL into a command code and JSON data for handleJsCommand.
 * Some results are pushed back into the page as javascript: URLs. EventBus events keep the comment
 * count, audio state, login state, reload requests and the video position in step; registration
 * happens in onCreateView and is undone in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.AdapterView;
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
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.fenmeren.utils.JsonUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.bean.request.ActivityVoteEntity;
import com.renmevik.oswn_android.bean.request.SetHomeTopEntity;
import com.renmevik.oswn_android.bean.response.ArticleDetailEntity;
import com.renmevik.oswn_android.bean.response.ArticleInfoEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ArticleApi;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.group.AudioPlayerActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupFileOpenActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailActivity;
import com.renmevik.oswn_android.ui.activity.record.FullVideoPlayActivity;
import com.renmevik.oswn_android.ui.fragment.activity.SearchVoteDocFragment;
import com.renmevik.oswn_android.ui.fragment.article.MyArticleListFragment;
import com.renmevik.oswn_android.ui.fragment.me.MyFavoriteFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.ScrollListenerWebView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker2;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ShareHelper;
import com.renmevik.oswn_android.utils.UrlUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import androidx.annotation.Nullable;

import callback.JsBridgeHandler;

import json.GsonHelper;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the page's JsBridgeHandler, so handlerJs receives the command URLs that the page sends.
 * Most fields mirror server state loaded by loadArticleInfo and are changed locally by the click
 * handlers.
 */
public class ArticleDetailActivity extends BaseTitleActivity implements JsBridgeHandler {

    /**
     * Intent extra key for the activity id. initData copies it into eventId, which builds the
     * event-scoped page URL and is sent with vote requests.
     */
    public static final String EVENT_ID = "new_event_id";

    /**
     * Built once in initData from the article id. userLogin reuses it so the cookie is written for
     * the same URL the page was loaded from.
     */
    protected String mUrl;

    /**
     * 文章id
     */
    private String articleId;

    /**
     * Set to null in onDestroy. For that reason the request callbacks that write into the page
     * check it for null first, since a response can arrive after the screen is gone.
     */
    @BindView(R.id.wv_article_detail_content)
    ScrollListenerWebView mWvArticleContent;
    //喜欢
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.ll_like)
    LinearLayout mLlLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeTitle;
    @BindView(R.id.tv_like_line)
    TextView mTvLikeLine;
    @BindView(R.id.tv_dot_like_num)
    TextView mTvLikeNum;
    //评论
    @BindView(R.id.tv_dot_comment_num)
    TextView mTvCommentNum;
    //收藏
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.tv_fav_title)
    TextView mTvFavTitle;//收藏

    //投票
    @BindView(R.id.ll_vote)
    LinearLayout mLlVote;
    @BindView(R.id.iv_vote)
    ImageView mIvVote;//投票
    @BindView(R.id.tv_vote_count)
    TextView mTvVOteLabel;//投票
    @BindView(R.id.tv_dot_vote_num)
    TextView mTvVoteNum;//投票

    //菜单栏
    @BindView(R.id.ll_nav)
    LinearLayout mLlNav;


    /**
     * The like count shown in the badge. loadArticleInfo sets it from the server and setLikeState
     * moves it by one.
     */
    private int likeCount = 0;
    private int likeNum = 0;
    /**
     * Set from the server and flipped by setLikeState. While true, a tap on the like button only
     * shows a toast.
     */
    private boolean liked;//是否喜欢过


    /**
     * Raw comment count from the server, changed by CommentCountEvent. When comments are closed
     * the badge is given 0 instead of this value.
     */
    private int commentCount = 0;
    /**
     * Whether comments are open. It picks the label of the owner menu's comment item and is
     * flipped only after toggleComment succeeds.
     */
    private boolean commentOpen;//评论开启

    /**
     * Favorite state. toggleFavorite flips it before its request is sent, and the success toast
     * reads the new value.
     */
    private boolean favorited;

    /**
     * Follow state. It is set only from the server's "type" field in toggleAttention's response.
     */
    private boolean attended;

    /**
     * Vote state and count apply only when the article is in voting mode. In that mode
     * loadArticleInfo shows the vote button in place of the like button.
     */
    private boolean voted;//是否(已)投票
    private int voteCount;// 投票 数量

    /**
     * Starts as the intent value and is replaced by the server's activity id when the article is
     * in voting mode. Vote requests and the page's voteCallback use it.
     */
    private String eventId;//活动id

    /**
     * Holds the last menu built by showOwnerMenu or showGuestMenu, so each item click handler can
     * dismiss it.
     */
    private OptionPopupWindow menuDialog;// 更多菜单


    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_home)
    ImageView mIvHome;

    /**
     * navHidden stops showNav and hideNav from animating twice in a row. pageEnd, set by the
     * page's "isPageEnd" command, stops hideNav from collapsing the bar at the end of the page.
     */
    private boolean navHidden;
    private boolean pageEnd;

    /**
     * From the intent. It is compared with the current user id to choose the owner menu and to set
     * the isAuth flag for the comment list, so it must be non-null when either is used.
     */
    private String authorId;

    @BindView(R.id.error_layout)
    EmptyLayout mErrorLayout;
    /**
     * 1 means private and 2 public, judging by the toasts in retry. It defaults to 2 when the
     * intent has no "status" extra. shareArticle refuses to share while it is 1.
     */
    private int articleStatus;

    private int videoOpen;

    /**
     * Source from the last "playAudio" command. The floating button does nothing while it is
     * empty.
     */
    private String audioSrc;

    /**
     * Created in initData. showShareDialog returns quietly if it is still null.
     */
    private SharePopup sharePopup;

    @BindView(R.id.rl_float_view)
    RelativeLayout rlFloatView;
    @BindView(R.id.img_float_view)
    ImageView imgFloatView;
    /**
     * Obtained from MediaPlayerManager.getInstance on the first "playAudio" and released in
     * onDestroy. It stays null until then, so every use is null-checked.
     */
    private MediaPlayerManager audioManager;
    /**
     * Audio state shared with AudioPlayerActivity. The callbacks set 0 after prepare or resume, 1
     * after a pause and 2 after completion. Event 260 sends a value back.
     */
    private int playerStatus;

    /**
     * titleOffset is in dp, as reported by the page's "h1Top" command. articleTitle stays null
     * until that command arrives, which keeps the toolbar title hidden.
     */
    private int titleOffset;
    private String articleTitle;

    float touchDownX = 0;
    float touchDownY = 0;
    private boolean defaultVisible = true;

    // 视频播放秒数
    private int videoDuration = 0;
    //上一个播放视频播放源
    private String lastVideoUrl = "";

    /**
     * Source that last reached the prepared callback. playAudio compares it with a new source to
     * choose between pausing and switching tracks.
     */
    private String playingSrc = "";

    /**
     * Handles taps on the back icon, the more icon and the bottom-bar buttons. Favorite and like
     * need a logged-in user and show the shared login prompt; vote uses this screen's own login
     * dialog.
     */
    @OnClick({R.id.iv_left_icon, R.id.iv_icon, R.id.ll_fav, R.id.ll_like, R.id.ll_comments, R.id.ll_share,
            R.id.ll_vote})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;

            case R.id.iv_icon://更多信息
                showMoreMenu(v);
                break;


            case R.id.ll_fav://收藏
                if (!SessionManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginRequiredDialog(ArticleDetailActivity.this);
                    break;
                }
                toggleFavorite(null);

                break;

            case R.id.ll_like://喜欢
                if (!SessionManager.getInstance().isLoggedIn()) {
                    LoginHelper.showLoginRequiredDialog(ArticleDetailActivity.this);
                    break;
                }

                // The like button can only add a like. A second tap shows a toast instead of
                // calling setLikeState(1).
                if (liked) {
                    ToastUtils.showToastRes(R.string.project_detail_016);
                } else {
                    setLikeState(0);
                }
                return;


            case R.id.ll_vote://投票
                if (!SessionManager.getInstance().isLoggedIn()) {
                    showLoginDialog();
                    break;
                }
                vote();
                break;

            case R.id.ll_comments://讨论
                openComments();
                break;

            case R.id.ll_share://分享
                shareArticle();
                break;


        }
    }

    /**
     * Registered as the prepared listener in playAudio. It records which source is playing,
     * resumes playback, sets status 0 and shows the floating button with the playing image.
     */
    private void onAudioStarted(String src, MediaPlayer ignored) {
        playingSrc = src;
        audioManager.resume();
        playerStatus = 0;
        if (rlFloatView != null) {
            rlFloatView.setVisibility(View.VISIBLE);
        }
        if (imgFloatView != null) {
            Glide.with(this)
                    .load(R.mipmap.img_audio_play).into(imgFloatView);
        }
    }

    /**
     * Registered as the resume listener. It does the same as onAudioStarted but leaves playingSrc
     * unchanged.
     */
    private void onAudioStopped() {
        audioManager.resume();
        playerStatus = 0;
        if (rlFloatView != null) {
            rlFloatView.setVisibility(View.VISIBLE);
        }
        if (imgFloatView != null) {
            Glide.with(this)
                    .load(R.mipmap.img_audio_play).into(imgFloatView);
        }
    }

    /**
     * Registered as the paused listener. It only records status 1; the image is changed by whoever
     * called pause.
     */
    private void markAudioPlaying() {
        playerStatus = 1;
    }

    /**
     * Registered as the completion listener. It sets status 2 and puts back the static play image.
     */
    private void onAudioPaused(MediaPlayer ignored) {
        playerStatus = 2;
        if (imgFloatView != null) {
            imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
        }
    }

    /**
     * 设置喜欢的状态
     *
     * @param state 0 为点赞  1 为取消点赞
     */
    private void setLikeState(int state) {
        // State 0 applies the liked look and adds one, and state 1 restores the unliked look and
        // takes one away. For example, a count of 4 becomes 5 and the badge reads 5.
        if (state == 0) {
            mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.img_article_like));

            mLlLike.setBackgroundResource(R.drawable.bg_article_like);
            mTvLikeTitle.setTextColor(getResources().getColor(R.color.white));
            mTvLikeLine.setTextColor(getResources().getColor(R.color.white));
            mTvLikeNum.setTextColor(getResources().getColor(R.color.white));


            likeCount += 1;
            mTvLikeTitle.setText(R.string.comment_008);//已鉴定
        } else if (state == 1) {
            mIvLike.setImageDrawable(getResources().getDrawable(R.mipmap.img_article_unlike));
            mLlLike.setBackgroundResource(R.drawable.bg_article_unlike);

            mTvLikeTitle.setTextColor(getResources().getColor(R.color.color_ef6d6d));
            mTvLikeLine.setTextColor(getResources().getColor(R.color.color_ef6d6d));
            mTvLikeNum.setTextColor(getResources().getColor(R.color.color_ef6d6d));


            likeCount -= 1;
            mTvLikeTitle.setText(R.string.comment_555);//鉴定
        }
        // Flips liked whatever the state argument is, so the field stays in step only when callers
        // pass 0 from unliked and 1 from liked.
        liked = !liked;
        setLikeNum(likeCount);
        // Sent with a fixed 2 and with no listener, so the new local state stays as it is whatever
        // the server replies.
        ApiRequests2.likeArticle(articleId, 2)
                .execute();
    }

    /**
     * Fetches the article's current image URL first, then opens the thumbnail screen through the
     * router with that URL, the article id and the source type "article".
     */
    private void openThumbManagement() {
        HttpRequest req = ApiRequests2.getArticleImage(articleId);
        req.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // datas.imgUrl is read without a null check on datas, so a response without
                // "datas" throws inside the callback.
                String imgUrl = ((JSONObject) response).optJSONObject("datas").optString("imgUrl");
                Intent i = new Intent();
                i.putExtra("intent_key_thumb", imgUrl);
                i.putExtra("intent_key_item_id", articleId);
                i.putExtra("SourceType", "article");
                ActivityRouter.getInstance().startActivity(".ui.activity.project.ThumbManagement", i);
            }
        });
        req.execute();
    }

    /**
     * Dispatches a page command by its code. data is the JSON text that handlerJs has already
     * URL-decoded once. Unknown codes are ignored, and a JSON parse error is printed and dropped.
     * A switch on a String throws on null, so every command URL must carry a code.
     */
    private void handleJsCommand(String code, String data) {

        switch (code) {
            case "getUserInfo":
                try {
                    JSONObject dataJson = new JSONObject(data);
                    String userId = dataJson.optString("userId");
                    AppRouter.openUserCenter(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Opens the image gallery at the tapped image. Empty entries are dropped first, then
            // the tapped URL is matched against the raw entries before each one is normalized.
            case "openBigImg":
                try {
                    JSONObject dataJson = new JSONObject(data);
                    String currentImg = dataJson.optString("imgSrc");
                    JSONArray imgArrJson = dataJson.optJSONArray("imgArray");
                    List<String> imgList = (List<String>) JsonUtils.fromJsonList(imgArrJson.toString(),
                            new TypeToken<List<String>>() {
                            }.getType());

                    // After a removal the index steps back so the element that moved into that
                    // slot is checked too. For example, ["a","","","b"] becomes ["a","b"].
                    for (int i = 0; i < imgList.size(); i++) {
                        if (TextUtils.isEmpty(imgList.get(i))) {
                            imgList.remove(i);
                            i--;
                        }
                    }

                    // Stays 0 if the tapped source is not in the list. For example, with imgSrc
                    // "b" and the list ["a","b"], current is 1 and the gallery opens on the second
                    // image.
                    int current = 0;
                    String[] imgs = new String[imgList.size()];
                    for (int i = 0; i < imgList.size(); i++) {
                        if (currentImg.equals(imgList.get(i))) {
                            current = i;
                        }
                        imgs[i] = MediaUrlUtils.normalizeImageUrl(imgList.get(i));
                    }
                    ImageGalleryActivity.show(this, imgs, current);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Records where the page's main heading sits and its text. The title arrives
            // percent-encoded twice and is decoded twice, so "%2541" becomes "%41" and then "A".
            case "h1Top":
                try {
                    JSONObject dataJson = new JSONObject(data);
                    titleOffset = dataJson.optInt("data");
                    String title = dataJson.optString("title");
                    articleTitle = URLDecoder.decode(URLDecoder.decode(title, "utf-8"), "utf-8");
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;


            // Only a false "login" value triggers anything: the login dialog is shown and nothing
            // else happens.
            case "isLogin":
                try {
                    JSONObject dataJson = new JSONObject(data);
                    boolean isLogin = dataJson.optBoolean("login");
                    if(!isLogin){
                        showLoginDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // indexNum is 1-based. showHomeTopPicker turns it into a wheel index.
            case "indexOrder":
                try {
                    JSONObject dataJson = new JSONObject(data);
                    showHomeTopPicker(dataJson.optInt("indexNum"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "subjectOrder":
                try {
                    JSONObject dataJson = new JSONObject(data);
                    showSubjectPicker(dataJson.optInt("subjectNum"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Accepted as a known command but does nothing here.
            case "openMiniCodePage":
                break;

            // Resets the status before playAudio, which then pauses, switches or starts depending
            // on what the manager is doing.
            case "playAudio":
                try {
                    JSONObject dataJson = new JSONObject(data);
                    audioSrc = dataJson.optString("audioSrc");
                    playerStatus = 0;
                    playAudio(audioSrc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Opens the full-screen player. If audio has been used on this screen it is paused
            // first, and the status is marked 1 so the floating button shows the paused image.
            case "playVideo":
                try {
                    JSONObject dataJson = new JSONObject(data);
                    String videoUrl = dataJson.optString("videoUrl");
                    //关闭音频播放
                    if (audioManager != null) {
                        audioManager.pausePlayback();

                        // imgFloatView is used here without the null check the other audio paths
                        // have.
                        imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
                        playerStatus = 1;
                    }

                    Intent i = new Intent(this, FullVideoPlayActivity.class);
                    i.putExtra(FullVideoPlayActivity.KEY_URL, MediaUrlUtils.normalizeImageUrl(videoUrl));

                    // articleTitle is set by "h1Top". Before that command arrives, an empty title
                    // is passed.
                    String title = this.articleTitle == null ? "" : this.articleTitle.replaceAll("&nbsp;", "")
                            .replaceAll("<p>", "").replaceAll("</p>", "")
                            .replaceAll("<br>", "").trim();

                    i.putExtra(FullVideoPlayActivity.KEY_TITLE, title);
                    //上一次播放的地址和这次的地址一样，就把进度带进全屏播放中
                    if(lastVideoUrl.equals(videoUrl)){
                        i.putExtra("videoDuration", videoDuration);
                    }
                    startActivity(i);

                    // Updated after the launch, so the next "playVideo" compares against this
                    // video.
                    lastVideoUrl = videoUrl;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Shows the prize dialog. Both fields are decoded twice like the heading title, and
            // this branch catches any Exception, so a bad encoding is also only printed.
            case "OpenWinningPop":
                try {
                    JSONObject dataJson = new JSONObject(data);
                    String actNameDecode = dataJson.optString("actName");
                    String actName = URLDecoder.decode(URLDecoder.decode(actNameDecode, "utf-8"), "utf-8");

                    String prizeNamesDecode = dataJson.optString("prizeNames");
                    String prizeNames = URLDecoder.decode(URLDecoder.decode(prizeNamesDecode, "utf-8"), "utf-8");
                    showAward(actName, prizeNames);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            // The page has already voted by itself, so only the icon, count and label are updated;
            // no request is sent and the voted field is left unchanged.
            case "voteSuccess":
                mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                setVoteCount(++voteCount);
                mTvVOteLabel.setText(R.string.vote_002);
                break;


            // Stores the end-of-page flag, which hideNav checks, and brings the bottom bar back
            // once the end is reached.
            case "isPageEnd":
                try {
                    JSONObject dataJson = new JSONObject(data);
                    boolean isPageEnd = dataJson.optBoolean("isPageEnd");
                    pageEnd = isPageEnd;
                    if (isPageEnd) {
                        showNav();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Opens the honors screen for the logged-in user, marked as the user's own page.
            case "gotoMineCertificate":
                Intent ii = new Intent();
                ii.putExtra(MeHonorActivity.KEY_IS_ME, true);
                ii.putExtra(MeHonorActivity.KEY_ME_ID, SessionManager.getInstance().getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MeHonor", ii);
                break;

            // Opens a quoted item by its type: 1 a group, 2 an article, 3 an event, while 10 and
            // 20 only show a fixed toast. Any other type is treated as a file and built from url,
            // size, fileType and a title decoded twice, with an https prefix added to the URL.
            case "quoteEvent":
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    String dataId = jsonObj.optString("id");
                    int typeCode = jsonObj.optInt("type");
                    if (typeCode == 1) {
                        AppRouter.openGroup(dataId);
                    } else if (typeCode == 2) {
                        AppRouter.openArticle(dataId);
                    } else if (typeCode == 3) {
                        AppRouter.openEvent(dataId);
                    } else if (typeCode == 10) {
                        ToastUtils.showToast("暂不支持查看");
                    } else if (typeCode == 20) {
                        ToastUtils.showToast("暂不支持查看");
                    } else {
                        String webPath = jsonObj.optString("url");
                        long size = jsonObj.optLong("size");
                        String fileType = jsonObj.optString("fileType");
                        String title = jsonObj.optString("title");
                        title = UrlUtils.decodeTwice(title);
                        GroupFileResponseData fileData = new GroupFileResponseData();
                        fileData.setId(dataId)
                                .setAttachName(title)
                                .setAttachType(fileType)
                                .setAttachSize(size)
                                .setWebPath(MediaUrlUtils.addHttpsPrefix(webPath));
                        GroupFileOpenActivity.startOpenFileActivity(fileData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * 切换文章公开 / 私密
     */
    private void retry() {
        HttpRequest req = ApiRequests2.changeArticleNature(articleId, articleStatus == 1 ? 2 : 1);
        req.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                articleStatus = articleStatus == 1 ? 2 : 1;
                if (articleStatus == 1) {
                    ToastUtils.showToast("文章设为私密");
                } else {
                    ToastUtils.showToast("文章设为公开");
                }
                EventBus.getDefault().post(new MyArticleListFragment.RefreshEvent(1));
            }
        });
        req.execute();
    }


    /**
     * 设置投票按钮的状态
     */
    private void callVoteCallback(String eventId) {
        // Tells the page that the vote went through. The event id is placed inside single quotes
        // in a javascript: URL.
        if (mWvArticleContent != null) {
            mWvArticleContent.loadUrl("javascript:voteCallback('" + eventId + "')");
        }

    }

    /**
     * 举报动态
     */
    private void reportArticle() {
        // Needs a logged-in user, then a passing real-name check from the server. A true result
        // opens the report screen with item type "3"; false shows the bind-phone prompt.
        if (!SessionManager.getInstance().isLoggedIn()) {
            showLoginDialog();
        } else {
            OswnRequest req = ApiRequests2.checkRealnameAuth();
            req.setShowLoading(true);
            req.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    JSONObject respData = (JSONObject) response;
                    boolean result = respData.optJSONObject("datas").optBoolean("result");
                    if (result) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_event_id", articleId);
                        intent.putExtra("itemType", "3");
                        ActivityRouter.getInstance().startActivity(".ui.activity.event.Report", intent);
                    } else {
                        showLoginRequired();
                    }
                }
            });

            req.execute();
        }
    }


    /**
     * 分享
     */
    private void shareArticle() {

        // Private articles cannot be shared, so the share data is not requested at all.
        if (articleStatus == 1) {
            // 私密文章不能分享
            ToastUtils.showToastRes(R.string.error_tip_043);
            return;
        }
        showShareDialog();
    }

    /**
     * 设置评论数量
     */
    private void setCommentCount(int num) {
        // The badge is hidden for zero and for negative counts; the text is set either way.
        mTvCommentNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        mTvCommentNum.setText(String.valueOf(num));
    }


    /**
     * Shown by initData when detail screens are stacked deeply. Tapping it restarts at the main
     * screen.
     */
    private void showHomeIcon() {
        mIvHome.setVisibility(View.VISIBLE);
        mIvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.restartToMain();
            }
        });

    }

    /**
     * Lets an editor pin the article to one of ten home slots. The page's 1-based position becomes
     * the wheel index, and the chosen index is sent back 1-based with item type 2. For example,
     * page 3 selects index 2, and picking index 4 sends 5 and calls setHomeStick(5) in the page.
     */
    private void showHomeTopPicker(int position) {

        String[] arr = {
                "首页位置1",
                "首页位置2",
                "首页位置3",
                "首页位置4",
                "首页位置5",
                "首页位置6",
                "首页位置7",
                "首页位置8",
                "首页位置9",
                "首页位置10"
        };

        WheelPicker2<String> numberPicker = new WheelPicker2<String>(this, Arrays.asList(arr));
        numberPicker.setSelectedIndex(position - 1);
        numberPicker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        numberPicker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        numberPicker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));


        numberPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        numberPicker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        numberPicker.setHeight(DensityUtils.dpToPx(232));
        numberPicker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {

                SetHomeTopEntity setHomeTopEntity = new SetHomeTopEntity();
                setHomeTopEntity.setItemId(articleId);
                setHomeTopEntity.setItemType(2);
                setHomeTopEntity.setTopNum(position + 1);

                HttpRequest req = ApiRequests2.setHomeTop(setHomeTopEntity);
                req.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        if (mWvArticleContent != null) {
                            mWvArticleContent.loadUrl("javascript:setHomeStick(" + (position + 1) + ")");
                        }
                        // Calls the base success handling after telling the page, so whatever
                        // HttpCallback does by default still runs.
                        super.onSuccess(request, response);
                    }
                });
                req.execute();
            }
        });
        numberPicker.show();

    }


    /**
     * The positive button sends the user to login. The negative label only closes the dialog.
     */
    private void showLoginDialog() {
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
     * Grows the bottom bar's height from 0 to 49 dp over 200 ms. The flag is cleared at the start,
     * so a second call during the animation does nothing.
     */
    private void showNav() {
        if (navHidden) {
            ValueAnimator va = ValueAnimator.ofInt(0, DensityUtils.dpToPx(getResources(), 49));

            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mLlNav.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    mLlNav.requestLayout();
                }
            });

            va.setDuration(200);
            va.start();
            navHidden = false;
        }
    }


    /**
     * @param v view 容器
     *          显示更多信息的菜单
     */
    private void showMoreMenu(View v) {
        if (authorId.equals(SessionManager.getInstance().getUserId())) {
            showOwnerMenu(v);
        } else {
            showGuestMenu(v);
        }
    }

    /**
     * Prompt shown when the real-name check fails. Its action opens phone binding.
     */
    private void showLoginRequired() {
        DialogUtils.buildAlertDialog(this,
                getString(R.string.user_010),
                getString(R.string.user_011),
                getString(R.string.common_cancel),
                getString(R.string.error_tip_055),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppRouter.openBindPhone();
                    }
                }).show();

    }


    /**
     * Same flow as showHomeTopPicker but with five subject slots. It sends the request with
     * setTagTop and calls setSubjectStick in the page.
     */
    private void showSubjectPicker(int position) {
        String[] arr = {
                "专题位置1",
                "专题位置2",
                "专题位置3",
                "专题位置4",
                "专题位置5"
        };
        WheelPicker2<String> numberPicker = new WheelPicker2<String>(this, Arrays.asList(arr));

        numberPicker.setSelectedIndex(position - 1);
        numberPicker.setTitleTextColor(getResources().getColor(R.color.text_color_333));
        numberPicker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        numberPicker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));


        numberPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        numberPicker.setTopLineColor(getResources().getColor(R.color.list_divider_color));
        numberPicker.setHeight(DensityUtils.dpToPx(232));
        numberPicker.setOnItemSelectedListener(new WheelPicker2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                SetHomeTopEntity setHomeTopEntity = new SetHomeTopEntity();
                setHomeTopEntity.setItemId(articleId);
                setHomeTopEntity.setItemType(2);
                setHomeTopEntity.setTopNum(position + 1);

                HttpRequest req = ApiRequests2.setTagTop(setHomeTopEntity);
                req.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        if (mWvArticleContent != null) {
                            mWvArticleContent.loadUrl("javascript:setSubjectStick(" + (position + 1) + ")");
                        }
                        super.onSuccess(request, response);
                    }
                });
                req.execute();
            }
        });
        numberPicker.show();
    }

    /**
     * Hides the vote badge at zero or below and sets the text either way.
     */
    private void setVoteCount(int count) {
        mTvVoteNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvVoteNum.setText(String.valueOf(count));
    }

    /**
     * 取消投票
     */
    private void cancelVote() {
        voted = false;
        mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote));
        voteCount -= 1;
        mTvVOteLabel.setText(R.string.vote_001);
        setVoteCount(voteCount);


        HttpRequest req = ApiRequests2.cancelVote(eventId, articleId);
        req.setListener(new HttpCallback());
        req.execute();
    }

    /**
     * 投票
     */
    private void vote() {
        // Vote type 2 goes with the article id and the current eventId.
        ActivityVoteEntity entity = new ActivityVoteEntity();
        entity.setActId(eventId);
        entity.setItemId(articleId);
        entity.setType(2);
        OswnRequest req = ApiRequests2.voteActivity(entity);
        req.setShowLoading(true);
        // The default error toast is switched off so onFailure can map the server's error codes to
        // its own messages.
        req.setShowErrorToast(false);
        req.setListener(new HttpCallback() {
            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object response) {
                // The error code is read from the result's contentType. Two known codes get
                // specific messages and any other shows the exception message. If the result or
                // contentType is missing, no toast appears at all.
                if (request.getResult() != null && request.getResult().contentType != null) {
                    String errorCode = request.getResult().contentType;
                    if (errorCode.equals("000452")) {
                        ToastUtils.showToastRes(R.string.project_045);
                    } else if (errorCode.equals("000461")) {
                        ToastUtils.showToastRes(R.string.project_046);
                    } else {
                        ToastUtils.showToast(exception.getMessage());
                    }
                }

            }

            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // State changes only on success. Then SearchVoteDocFragment is told through
                // EventBus and the page is told through voteCallback.
                voted = true;
                mIvVote.setImageDrawable(getResources().getDrawable(R.mipmap.vote_deep));
                voteCount += 1;
                mTvVOteLabel.setText(R.string.vote_002);
                setVoteCount(voteCount);
                /**
                 * 发出投票成功的事件
                 */
                EventBus.getDefault().post(new SearchVoteDocFragment.VoteEvent(RequestCodes.CODE_EVENT_DOC_VOTED, articleId));
                callVoteCallback(eventId);
            }
        });
        req.execute();
    }

    /**
     * 切换文章收藏状态
     */
    private void toggleFavorite(final TextView commentMenuText) {
        // Sets the look of the new state from the old flag, then flips the flag and sends the same
        // favorite request either way. The success toast reads the flipped flag. commentMenuText
        // is an optional label to keep in step; the bottom-bar click passes null.
        if (favorited) {
            mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.img_article_uncollect));
            mTvFavTitle.setText(R.string.article_016);

            if (commentMenuText != null) {
                commentMenuText.setText(R.string.article_016);
            }
        } else {
            mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.img_article_collect));
            mTvFavTitle.setText(R.string.article_017);

            if (commentMenuText != null) {
                commentMenuText.setText(R.string.article_017);
            }
        }
        favorited = !favorited;
        com.renmevik.oswn_android.http.ApiRequests2.addFavoriteArticle(articleId)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        if (favorited) {
                            ToastUtils.showToastRes(R.string.article_017);
                        } else {
                            ToastUtils.showToastRes(R.string.project_017);
                        }
                        EventBus.getDefault().post(new MyFavoriteFragment.RefreshEvent(1));
                    }
                })
                .execute();
    }

    /**
     * State 0 closes comments and 1 opens them, as chosen by the owner menu. On success the flag
     * flips, the clicked menu row's text is updated through its txt_menu_name child, and the badge
     * shows the count only while open.
     */
    private void toggleComment(final int state, final View moreMenuView) {
        final HttpRequest req = ApiRequests2.setArticleCommentOpen(articleId, state);
        req.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                ToastUtils.showToast(((JSONObject) response).optString("message"));
                commentOpen = !commentOpen;
                TextView txtMenuName = (TextView) moreMenuView.findViewById(R.id.txt_menu_name);
                txtMenuName.setText(getString(commentOpen ? R.string.article_015 : R.string.article_014));
                setCommentCount(commentOpen ? commentCount : 0);
            }
        });
        req.execute();
    }

    /**
     * Loads the article detail to get its first-level class id, then opens the type-change screen.
     * Nothing opens if datas is null.
     */
    private void changeArticleType() {
        final HttpRequest req = ApiRequests2.getActivityDetail(articleId);
        req.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {

                TypeToken<BaseResponseEntity<ArticleDetailEntity>> type = new TypeToken<BaseResponseEntity<ArticleDetailEntity>>() {
                };
                BaseResponseEntity<ArticleDetailEntity> responseEntity = GsonHelper.getGson().fromJson(response.toString(), type.getType());
                ArticleDetailEntity detailEntity = responseEntity.getDatas();
                if (detailEntity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("uuid", articleId);
                    intent.putExtra("firstId", detailEntity.getFirstClassId());
                    ActivityRouter.getInstance().startActivity(".ui.activity.article.ChangeArticleType", intent);
                }

            }
        });
        req.execute();

    }

    /**
     * Collapses the bar from 49 dp to 0. It is skipped when the bar is already hidden or the page
     * has reported its end.
     */
    private void hideNav() {
        if (!navHidden && !pageEnd) {
            ValueAnimator va = ValueAnimator.ofInt(DensityUtils.dpToPx(getResources(), 49), 0);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mLlNav.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                    mLlNav.requestLayout();
                }
            });

            va.setDuration(200);
            va.start();
            navHidden = true;
        }
    }

    /**
     * 显示分享菜单
     */
    private void showShareDialog() {

        HttpRequest req = ApiRequests2.getArticleShareMessages(articleId);
        req.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                BaseResponseEntity<NewShareEntity> newShareEntity = GsonHelper.getGson().fromJson(response.toString(), shareEntityType());
                if (sharePopup == null || newShareEntity == null || newShareEntity.getDatas() == null) {
                    return;
                }

                sharePopup.setShareData(1, newShareEntity.getDatas().setId(articleId));

                WindowManager.LayoutParams params = ArticleDetailActivity.this.getWindow().getAttributes();
                params.alpha = 0.4f;
                ArticleDetailActivity.this.getWindow().setAttributes(params);
                sharePopup.setDismissable(true);
                sharePopup.showAtLocation(mWvArticleContent, Gravity.BOTTOM, 0, 0);
            }
        });
        req.execute();
    }

    /**
     * The server decides the new follow state: type "0" means now followed. The favorite icon and
     * label are reused to show it.
     */
    private void toggleAttention() {
        final HttpRequest req = ApiRequests2.setArticleAttention(articleId);
        req.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                JSONObject respObj = ((JSONObject) response).optJSONObject("datas");
                String attentionType = respObj.optString("type");
                if (attentionType.equals("0")) {
                    attended = true;
                    ToastUtils.showToastRes(R.string.article_032);
                } else {
                    attended = false;
                    ToastUtils.showToastRes(R.string.article_033);
                }
                if (attended) {
                    mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.img_article_collect));
                    mTvFavTitle.setText(R.string.article_017);
                } else {
                    mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.img_article_uncollect));
                    mTvFavTitle.setText(R.string.article_016);
                }

            }
        });
        req.execute();
    }

    /**
     * 编辑文章
     */
    private void editArticle() {

        ArticleApi.getArticleEdit(articleId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                JSONObject resp = (JSONObject) response;
                try {
                    String result = resp.getString("code");
                    if (ConstDefine.NET_RESPONSE_SUCCESS.equals(result)) {
                        Intent intent = new Intent();
                        intent.putExtra("intent_key_article_id", articleId);
                        intent.putExtra("isHasContent", true);
                        ActivityRouter.getInstance().startActivity(".ui.activity.article.WriteArticle", intent);
                    } else {
                        String msg = resp.getString("message");
                        ToastUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).execute();
    }

    /**
     * Gson needs the anonymous TypeToken subclass to keep the generic argument NewShareEntity when
     * parsing.
     */
    private Type shareEntityType() {
        TypeToken<BaseResponseEntity<NewShareEntity>> type = new TypeToken<BaseResponseEntity<NewShareEntity>>() {
        };
        return type.getType();
    }

    /**
     * The comment list opens only after a passing real-name check. It receives the current count,
     * the open flag and whether the viewer is the author; a failed check shows the bind-phone
     * prompt.
     */
    private void openComments() {

        OswnRequest req = ApiRequests2.checkRealnameAuth();
        req.setShowLoading(true);
        req.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                JSONObject respData = (JSONObject) response;
                boolean result = respData.optJSONObject("datas").optBoolean("result");
                if (result) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_article_id", articleId);
                    intent.putExtra("commentCount", commentCount);
                    intent.putExtra("isCommentOpen", commentOpen);
                    intent.putExtra("isAuth", authorId.equals(SessionManager.getInstance().getUserId()));
                    ActivityRouter.getInstance().startActivity(".ui.activity.article.ArticleCommentsList", intent);
                } else {

                    DialogUtils.buildAlertDialog(ArticleDetailActivity.this,
                            getString(R.string.user_010),
                            getString(R.string.user_011),
                            getString(R.string.common_cancel),
                            getString(R.string.article_021),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppRouter.openBindPhone();
                                }
                            }).show();
                }
            }
        });

        req.execute();
    }

    /**
     * Shows a cancelable dialog with the activity name and prize names formatted into award_002.
     * The dialog is created before the confirm listener is attached, because that listener
     * dismisses it.
     */
    private void showAward(String actName, String prizeNames) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.lay_dialog_award_doc, null);
        TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm);
        tvContent.setText(getString(R.string.award_002, actName, prizeNames));

        AlertDialog dlg = new AlertDialog.Builder(this).setCancelable(true).setView(contentView).create();
        dlg.show();
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }


    /**
     * 同步Cookies
     */
    private void synCookies(final String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "X-Authorization=" + SessionManager.getInstance().getToken());
    }

    /**
     * Loads likes, comments, votes and favorite state and sets the whole bottom bar from them. A
     * null parsed entity returns early, but datas is used without a check.
     */
    private void loadArticleInfo() {
        HttpRequest req = ApiRequests2.getArticleExtendDetails(articleId);
        req.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                Type type = articleInfoType();
                final BaseResponseEntity<ArticleInfoEntity> entity = GsonHelper.getGson().fromJson(response.toString(), type);
                if (entity == null) {
                    return;
                }
                ArticleInfoEntity infoEntity = entity.getDatas();
                commentCount = infoEntity.getCommentCount();
                likeNum = infoEntity.getLikeNum();
                commentOpen = infoEntity.isComment();

                // The comment badge shows 0, which hides it, while comments are closed.
                setCommentCount(commentOpen ? commentCount : 0);
                // Voting mode replaces the like button with the vote button and takes eventId from
                // the server. Otherwise the like button is shown and styled from isLike.
                if (infoEntity.isVoting()) {
                    // 展示投票
                    mLlVote.setVisibility(View.VISIBLE);
                    mLlLike.setVisibility(View.GONE);

                    voted = infoEntity.isUserVoted();
                    voteCount = infoEntity.getActiVoteNum();
                    mIvVote.setImageDrawable(getResources().getDrawable(infoEntity.isUserVoted() ? R.mipmap.vote_deep : R.mipmap.vote));
                    setVoteCount(voteCount);
                    mTvVOteLabel.setText(infoEntity.isUserVoted() ? R.string.vote_002 : R.string.vote_001);
                    eventId = infoEntity.getActId();
                } else {
                    // 显示喜欢
                    mLlVote.setVisibility(View.GONE);
                    mLlLike.setVisibility(View.VISIBLE);
                    liked = infoEntity.isLike();

                    if (liked) {
                        mIvLike.setImageResource(R.mipmap.img_article_like);
                        mLlLike.setBackgroundResource(R.drawable.bg_article_like);
                        mTvLikeTitle.setTextColor(getResources().getColor(R.color.white));
                        mTvLikeLine.setTextColor(getResources().getColor(R.color.white));
                        mTvLikeNum.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        mIvLike.setImageResource(R.mipmap.img_article_unlike);
                        mLlLike.setBackgroundResource(R.drawable.bg_article_unlike);
                        mTvLikeTitle.setTextColor(getResources().getColor(R.color.color_ef6d6d));
                        mTvLikeLine.setTextColor(getResources().getColor(R.color.color_ef6d6d));
                        mTvLikeNum.setTextColor(getResources().getColor(R.color.color_ef6d6d));
                    }
                    likeCount = infoEntity.getLikeNum();
                    mTvLikeTitle.setText(liked ? R.string.comment_008 : R.string.comment_555);
                    setLikeNum(likeCount);

                }

                // Favorite state is applied in both modes.
                favorited = infoEntity.isFavorite();
                if (favorited) {
                    mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.img_article_collect));
                    mTvFavTitle.setText(R.string.article_017);

                } else {
                    mIvFav.setImageDrawable(getResources().getDrawable(R.mipmap.img_article_uncollect));
                    mTvFavTitle.setText(R.string.article_016);

                }

            }
        });
        req.execute();
    }

    /**
     * Same TypeToken pattern as shareEntityType, for the article info response.
     */
    private Type articleInfoType() {
        TypeToken<BaseResponseEntity<ArticleInfoEntity>> type = new TypeToken<BaseResponseEntity<ArticleInfoEntity>>() {
        };
        return type.getType();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightIconRes() {
        return R.mipmap.gengduo;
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
    protected void initData() {

        // Walks the activity list from its end, counting back-to-back article or project detail
        // screens. The fifth one in a row shows the home icon; any other screen stops the walk.
        // pollLast takes entries off the list that getActivities returned.
        LinkedList<Activity> list = ActivityRouter.getInstance().getActivities();
        int i = 0;
        while (list.size() != 0) {
            Activity temp = list.pollLast();
            if (temp instanceof ArticleDetailActivity || temp instanceof ProjectDetailActivity) {
                i++;
                if (i == 5) {
                    showHomeIcon();
                    break;
                }
            } else {
                break;
            }
        }


        // Article id, author id and status come from intent extras. The status falls back to 2
        // (public) when absent.
        eventId = getIntent().getStringExtra(EVENT_ID);
        articleId = getIntent().getStringExtra("intent_key_article_id");
        authorId = getIntent().getStringExtra("intent_key_user_id");
        articleStatus = getIntent().getIntExtra("status", 2);
        videoOpen = getIntent().getIntExtra("isVideoOpen", 0);

        // Tapping the error layout sets error type 2 and runs all of initData again. That rereads
        // the extras, reloads the info and page and creates a new SharePopup.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(2);
                initData();
            }
        });

        loadArticleInfo();
        sharePopup = new SharePopup(this);
        boolean isEventScope = getIntent().getBooleanExtra("is_event_scope", false);
        // Event-scoped articles are loaded under the activity's path, so eventId from the intent
        // must be set for that case.
        if (isEventScope) {
            mUrl = OswnRequest.buildUrl("msvr://", "/m/activities/" + eventId + "/article/detail/" + articleId);
        } else {
            mUrl = OswnRequest.buildUrl("msvr://", "/m/article/detail/" + articleId);
        }
        // The cookie is written before loadUrl so that the first page request already has the
        // token.
        synCookies(mUrl);
        AppWebViewClient webViewClient = new AppWebViewClient(this);
        webViewClient.setupWebView(mWvArticleContent, mErrorLayout);
        mWvArticleContent.setWebViewClient(webViewClient);
        mWvArticleContent.loadUrl(mUrl);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mWvArticleContent.setScrollListener(new ScrollListenerWebView.ScrollListener() {
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }

            // The page reports titleOffset, in dp, through the "h1Top" command. The toolbar title
            // appears once the scroll passes 15 dp before that point. For example, with
            // titleOffset 120 the title shows when the scroll exceeds 105 dp.
            @Override
            public void scrollHeight(int y) {
                // The page reports titleOffset (in dp) through the "h1Top" command. The toolbar
                // title appears once the scroll passes 15 dp before that point. For example, with
                // titleOffset 120 the title shows when the scroll exceeds 105 dp. articleTitle is
                // only set by "h1Top", so the title stays hidden until that command has arrived.
                if (articleTitle != null && DensityUtils.pxToDp(y) > titleOffset - 15) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    // Strips the few HTML fragments the page may leave in the title (&nbsp;, <p>,
                    // </p>, <br>) before showing it as plain text. The same cleanup is applied to
                    // the full-screen video title.
                    String title = articleTitle.replaceAll("&nbsp;", "")
                            .replaceAll("<p>", "").replaceAll("</p>", "")
                            .replaceAll("<br>", "").trim();
                    mTvTitle.setText(title);
                } else {
                    mTvTitle.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Opens the full audio player with the title, source and current status. Nothing happens
        // before any audio has been requested.
        rlFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(audioSrc)) {
                    return;
                }

                Intent intent = new Intent(ArticleDetailActivity.this, AudioPlayerActivity.class);
                intent.putExtra("mProjName", articleTitle);
                intent.putExtra("audioSrc", audioSrc);
                intent.putExtra("playerStatus", playerStatus);
                startActivity(intent);
            }
        });
        // Runs after this screen's own setup, so the base class's initData sees the views already
        // configured.
        super.initData();
    }

    @Override
    public boolean handlerJs(String url) {
        Map<String, String> map = MediaUrlUtils.parseProtocolParams(url);
        String code, data;
        if (map == null) {
            return false;
        }
        code = map.get("code");
        data = map.get("data");
        if (data != null) {
            data = URLDecoder.decode(data);
        }
        handleJsCommand(code, data);
        return true;
    }


    private void showOwnerMenu(View v) {
        // The comment item's label reflects commentOpen at the moment the menu opens;
        // toggleComment updates it afterwards.
        String commentTxt = getString(commentOpen ? R.string.article_015 : R.string.article_014);
        getString(attended ? R.string.proj_management_075 : R.string.common_follow);


        menuDialog = OptionPopupWindow.create(this);
        menuDialog.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_invite_friend), "inviteFriend", 0, R.mipmap.invite_friend));
        menuDialog.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_edit), "edit", 0, R.mipmap.bianji));
        menuDialog.addItem(new OptionPopupWindow.OptionItem(commentTxt, "closeComment", 0, R.mipmap.guanbipinglun));

        // Items are matched by the view tag, not by position. The switch also lists tags that this
        // menu never adds.
        menuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1, the edit item, is the only one exempt from the login check here.
                if (!SessionManager.getInstance().isLoggedIn() && position != 1) {
                    LoginHelper.showLoginRequiredDialog(ArticleDetailActivity.this);
                    return;
                }
                String tag = (String) view.getTag();
                switch (tag) {
                    case "inviteFriend":
                        showInviteDialog();
                        break;

                    case "share":
                        shareArticle();
                        break;

                    case "edit":
                        editArticle();
                        break;

                    case "attention":
                        toggleAttention();
                        break;

                    case "closeComment":
                        toggleComment(commentOpen ? 0 : 1, view);
                        break;

                    case "report":
                        reportArticle();
                        break;

                    case "uploadPic":
                        openThumbManagement();
                        break;

                    case "type":
                        changeArticleType();
                        break;

                    case "changeProperty":
                        retry();
                        break;
                }
                // Dismissed after every handled tap. When the login check fails this menu returns
                // without dismissing.
                menuDialog.dismiss();
            }
        });
        // Anchored to the tapped icon and lifted by 5 dp.
        menuDialog.setAnchorView(v);
        menuDialog.setVerticalOffset(-DensityUtils.dpToPx(5));
        menuDialog.show();

    }

    private void showGuestMenu(View v) {
        menuDialog = OptionPopupWindow.create(this);
        menuDialog.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_invite_friend), "inviteFriend", 0, R.mipmap.invite_friend));
        menuDialog.addItem(new OptionPopupWindow.OptionItem(getString(R.string.common_report), "report", 0, R.mipmap.report));


        menuDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 1 is the report item here. It skips this check, but reportArticle runs
                // its own login check.
                if (!SessionManager.getInstance().isLoggedIn() && position != 1) {
                    LoginHelper.showLoginRequiredDialog(ArticleDetailActivity.this);
                    menuDialog.dismiss();
                    return;
                }
                String tag = (String) view.getTag();
                switch (tag) {
                    case "inviteFriend":
                        showInviteDialog();
                        break;

                    case "share":
                        shareArticle();
                        break;

                    case "report":
                        reportArticle();
                        break;

                    case "attention":
                        toggleAttention();
                        break;
                }
                menuDialog.dismiss();
            }
        });
        menuDialog.setAnchorView(v);
        menuDialog.setVerticalOffset(-DensityUtils.dpToPx(5));
        menuDialog.show();

    }


    /**
     * Updates from the audio player. 250 hides the floating button. 260 shows it and takes the
     * status from the event title: 0 resumes, anything else pauses and shows the static image. A
     * non-numeric title throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(RequestCodes.TitledContentEvent event) {
        if (event.what == 250) {
            rlFloatView.setVisibility(View.GONE);
        } else if (event.what == 260) {
            rlFloatView.setVisibility(View.VISIBLE);
            event.getContent();
            playerStatus = Integer.valueOf(event.getTitle());
            if (audioManager != null) {
                if (playerStatus == 0) {
                    audioManager.resume();

                } else {
                    audioManager.pausePlayback();
                    imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
                }
            }
        }
    }

    /**
     * After a login with what 1, the cookie is written again and the article info reloaded, so
     * like and favorite states reflect the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        if (event.what == 1) {
            synCookies(mUrl);
            loadArticleInfo();
        }
    }


    /**
     * Adds or subtracts the event's count and shows the raw total, whether comments are open or
     * not. Other what values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentNum(CommentCountEvent event) {
        if (event.what == CommentCountEvent.WHAT_ADD) {
            int count = event.getCount();
            commentCount += count;
            setCommentCount(this.commentCount);
        } else if (event.what == CommentCountEvent.WHAT_SUBTRACT) {
            int count = event.getCount();
            commentCount -= count;
            setCommentCount(this.commentCount);
        }
    }


    /**
     * Bottom-anchored dialog, stretched to the full screen width in pixels, that can be closed by
     * tapping outside it.
     */
    private void showInviteDialog() {
        Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.lay_invite_bottom, null);
        setupInviteView(contentView, bottomDialog);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        if (bottomDialog.getWindow() != null) {
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        bottomDialog.show();

    }

    private void setupInviteView(View contentView, Dialog bottomDialog) {
        // Item type 2 is the same value the pin requests use for this article.
        ShareHelper.showInviteDialog(contentView, bottomDialog, this, articleId, 2);
    }

    private void setLikeNum(int num) {
        mTvLikeNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        mTvLikeNum.setText(String.valueOf(num));
    }

    /**
     * Uses the shared player. If the same source is playing it pauses and marks status 1; if
     * another source is playing or nothing is, it shows the playing image and starts src. For
     * example, tapping the same track twice plays and then pauses.
     */
    private void playAudio(final String src) {
        audioManager = MediaPlayerManager.getInstance(this);

        if (audioManager.isPlaying()) {
            if (playingSrc.equals(src)) {
                playerStatus = 1;
                audioManager.pausePlayback();
                if (imgFloatView != null) {
                    imgFloatView.setImageResource(R.mipmap.img_audio_play_first);
                }
            } else {
                if (imgFloatView != null) {
                    Glide.with(this)
                            .load(R.mipmap.img_audio_play).into(imgFloatView);
                }
                audioManager.playUrl(src);
            }
        } else {
            if (imgFloatView != null) {
                Glide.with(this)
                        .load(R.mipmap.img_audio_play).into(imgFloatView);
            }
            audioManager.playUrl(src);
        }
        // The listeners are set again on every call so they capture the latest src. They are set
        // after playUrl has been called.
        audioManager.setPreparedListener(mp -> onAudioStarted(src, mp));
        audioManager.setResumeListener(() -> onAudioStopped());
        audioManager.setCompletionListener(mp -> onAudioPaused(mp));
        audioManager.setPausedListener(() -> markAudioPlaying());
    }

    @Override
    public void onPause() {
        // Pauses both the WebView and the shared video player. onResume resumes only the WebView.
        super.onPause();
        mWvArticleContent.onPause();
        GSYVideoManager.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        mWvArticleContent.onResume();
    }

    @Override
    public void onBackPressed() {
        // Leaves the video player's full-window mode first, if it is in it, and only then falls
        // through to the normal back handling.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        // onCreateView runs once for each inflated view, so the isRegistered check keeps EventBus
        // from being registered twice, which it would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed and its field set to null before the other teardown, and the
        // null checks elsewhere depend on this. Audio is released only if playback was ever
        // started.
        mWvArticleContent.destroy();
        mWvArticleContent = null;
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        if(audioManager != null) {
            audioManager.release();
            audioManager = null;
        }
        super.onDestroy();
    }

    /**
     * WHAT_RELOAD reloads the page. What 100 calls iphoneVer(1) in the page instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadPage(WebReloadEvent event) {
        if (event.what == WebReloadEvent.WHAT_RELOAD) {
            if (mWvArticleContent != null) {
                mWvArticleContent.reload();
            }
        } else if (event.what == 100) {
            if (mWvArticleContent != null) {
                mWvArticleContent.loadUrl("javascript:iphoneVer(1)");
            }
        }
    }


    /**
     * Posted with WHAT_ADD or WHAT_SUBTRACT and the number of comments to change by.
     * changeCommentNum applies it.
     */
    public static class CommentCountEvent extends Message2 {
        public static final int WHAT_ADD = 1;
        public static final int WHAT_SUBTRACT = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface CommentCountType {
        }

        private int count;

        /**
         * The count goes to the Message2 constructor and is also kept here for getCount.
         */
        public CommentCountEvent(int what, int count) {
            super(what, count);
            this.count = count;
        }

        public int getCount() {
            return count;
        }


    }

    /**
     * Reload request for this screen. The optional string is stored but not read by reloadPage.
     */
    public static class WebReloadEvent extends Message2 {

        public static final int WHAT_RELOAD = 3;


        private String count;


        public WebReloadEvent(int what) {
            super(what);

        }

        public WebReloadEvent(int what, String count) {
            super(what);
            this.count = count;
        }

        public String getCount() {
            return count;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlayDuration(RequestCodes.ContentEvent event) {
        // Event CODE_FULL_VIDEO_PLAY_POSITION carries the full-screen player's position as text. It is kept so reopening
        // the same video resumes from there. A non-numeric content throws.
        if (event.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            videoDuration = Integer.valueOf(event.getContent());
        }
    }

}
