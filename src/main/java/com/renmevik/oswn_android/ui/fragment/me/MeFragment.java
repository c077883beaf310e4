/*
 * Shows the signed-in user's profile hub: counts, score, badges and a count of downloaded files,
 * with each row opening a related screen. initData first binds the cached profile and then calls
 * loadUserInfo. That method fetches the profile from the server, stores the user id and cache, and
 * rebinds the views. The same reload is triggered by refresh, onVisible and three EventBus events.
 * The fragment is registered on the bus in onCreateView and unregistered in onDestroyView.
 * loadLocalFiles scans two download directories once storage permission is held, and the file row
 * opens the list it builds.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.CommonUserInfoEntity;
import com.renmevik.oswn_android.bean.response.MyWalletDetailEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.group.MyLoadFileActivity;
import com.renmevik.oswn_android.ui.activity.me.EditUserInfoActivity;
import com.renmevik.oswn_android.ui.activity.me.MailBindPhoneActivity;
import com.renmevik.oswn_android.ui.activity.me.MeHonorActivity;
import com.renmevik.oswn_android.ui.activity.me.MyFollowedPeopleActivity;
import com.renmevik.oswn_android.ui.activity.me.MySellActivity;
import com.renmevik.oswn_android.ui.activity.wallet.MyWalletActivity;
import com.renmevik.oswn_android.ui.fragment.BaseTitleFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjectViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.utils.FileUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import androidx.annotation.Nullable;

import callback.Refreshable;

import json.GsonHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import com.google.gson.reflect.TypeToken;

/**
 * 个人中心
 */
public class MeFragment extends BaseTitleFragment implements Refreshable, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_temp_save_num)
    TextView mTvTempSaveNum;
    @BindView(R.id.tv_book_mark_num)
    TextView mTvBookMarkNum;
    @BindView(R.id.tv_sell_num)
    TextView mSellNum;
    @BindView(R.id.iv_my_header)
    CircleImageView mIvHeader;
    @BindView(R.id.tv_my_name)
    TextView mTvName;
    @BindView(R.id.tv_attention_num)
    TextView mTvAttentionNum;
    @BindView(R.id.tv_follower_num)
    TextView mTvFollowerNum;
    @BindView(R.id.tv_my_activity_num)
    TextView mTvMyActivityNum;
    @BindView(R.id.tv_join_activity_num)
    TextView mTvJoinActivityNum;
    @BindView(R.id.tv_article_num)
    TextView mTvArticleNum;
    @BindView(R.id.tv_fav_num)
    TextView mTvFavNum;
    @BindView(R.id.tv_manage_proj_num)
    TextView mTvManageProjNum;
    @BindView(R.id.tv_join_proj_num)
    TextView mTvJoinProjNum;
    @BindView(R.id.tv_get_score)
    TextView mTvGetScore;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.iv_singing_icon)
    ImageView mIvSingingIcon;
    @BindView(R.id.iv_auth_icon)
    ImageView mIvAuthIcon;
    @BindView(R.id.tv_iv_glory_num)
    TextView mHonorSum;
    @BindView(R.id.tv_authorization_num)
    TextView mTvAuthorizationNum;
    @BindView(R.id.rl_my_authorization)
    RelativeLayout mRlMyAuthorization;

    /**
     * Latest profile: filled from the cache in initData, then replaced by each successful
     * loadUserInfo. It may still be null, which the activity row checks for.
     */
    private CommonUserInfoEntity userInfo;
    /**
     * Set by bindUserInfo when the temporary shop score is above zero. It decides whether the
     * get-score row claims points or shows the intro screen.
     */
    private boolean hasTmpScore;

    /**
     * Each of these flags is cleared in its request's onStart and set again in onFinish, so taps
     * are ignored while that request is in flight.
     */
    private boolean scoreStoreEnabled = true;
    private boolean getScoreEnabled   = true;

    @BindView(R.id.tv_file_num)
    TextView mFileNum;
    /**
     * Rebuilt by every successful loadLocalFiles call and passed to the file list screen.
     */
    ArrayList<GroupFileResponseData> localFiles = new ArrayList<>();

    @BindView(R.id.rl_my_file)
    RelativeLayout mMyFile;

    /**
     * Most cases open a screen through ActivityRouter by its path, some with extras.
     */
    @OnClick({2131297863, 2131297862, 2131297857, 2131297827, 2131297839, 2131297997, 2131297312, 2131297367,
            2131297856, 2131297864, 2131297765, 2131297867, 2131297831, 2131297860, 2131297865, 2131297858})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_user_info:
                AppRouter.openUserCenter(SessionManager.getInstance().getUserId());
                break;

            // 文件管理
            case R.id.rl_my_file:
                // When storage permission is missing, loadLocalFiles shows the permission prompt
                // and returns false. This way the list screen only ever opens with a freshly
                // scanned list.
                if (!loadLocalFiles()) {
                    break;
                }
                MyLoadFileActivity.startLoadFileActivity(localFiles);
                break;

            case R.id.ll_attention_num:
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyConcerned");
                break;
            case R.id.ll_follower_num:
                intent = new Intent();
                intent.putExtra(MyFollowedPeopleActivity.INTENT_KEY_FOLLOW_DATA_TYPE, "follow_me");
                intent.putExtra("intent_key_user_id", SessionManager.getInstance().getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyFollowedPeople", intent);
                break;
            case R.id.rl_my_activity:
                intent = new Intent();
                // Before any profile has loaded, the event list opens without the two counts.
                if (userInfo != null) {
                    intent.putExtra("management",userInfo.getActivityCount());
                    intent.putExtra("join",userInfo.getInvolvementActivityCount());
                }
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyEventList", intent);
                break;
            case R.id.rl_my_article:
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyArticleList");
                break;
            case R.id.rl_me_glory:
                intent = new Intent();
                intent.putExtra(MeHonorActivity.KEY_IS_ME, true);
                intent.putExtra(MeHonorActivity.KEY_ME_ID, SessionManager.getInstance().getUserId());
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MeHonor", intent);
                break;
            case R.id.rl_me_favourite:
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyFavorite");
                break;
            case R.id.rl_my_management_proj:
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyManagement");
                break;
            case R.id.rl_my_join_proj:
                intent = new Intent();
                // Opens the same management screen as the row above, but asks for its second tab.
                intent.putExtra("bundle_key_request_catalog", ProjectViewPagerFragment.CATALOG_SECOND_TAB);
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyManagement", intent);
                break;

            case R.id.rl_me_setting:
                ActivityRouter.getInstance().startActivity(".ui.activity.me.Setting");
                break;

            case R.id.rl_get_score:
                // With a pending score, the tap claims it (ignored while a claim is running);
                // otherwise it opens the screen explaining how to earn score.
                if (hasTmpScore) {
                    if (getScoreEnabled) {
                        claimTempScore();
                    }
                } else {
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.ShowGetScoreIntro");
                }
                break;
            case R.id.rl_my_score_store:
                if (scoreStoreEnabled) {
                    openScoreStore();
                }
                break;
            case R.id.rl_my_wallet:
                checkWalletPhone();
                break;
            case R.id.rl_my_sell:
                MySellActivity.startMySell();
                break;

            // 我的授权
            case R.id.rl_my_authorization:
                // Opens the authorization list with an empty intent.
                intent = new Intent();

                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyAuthorizationList", intent);
                break;
        }
    }

    /**
     * 跳转到测试界面
     */
    private void openTestAdapter() {
        ActivityRouter.getInstance().startActivity(".ui.activity.TestAdapter");
    }

    /**
     * Rescans the download directories when another screen reports changed files. If permission is
     * missing, the scan shows the prompt instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void refreshFile(RequestCodes.PlainEvent event) {
        // CODE_GROUP_FILES_CHANGED is the event code this screen treats as "local files changed".
        if (event.what == RequestCodes.CODE_GROUP_FILES_CHANGED) {
            loadLocalFiles();
        }
    }

    @Override protected int getTitleResId() {
        return R.string.main_tab_name_my;
    }

    @Override protected int getIconResId() {
        return 0;
    }

    @Override protected int getContentLayoutId() {
        return R.layout.lay_home_self_center;
    }

    @Override
    protected void initData() {
        // The cached profile lets the page show data at once; loadUserInfo then replaces it with
        // server data asynchronously. The host check avoids binding into a destroyed activity.
        userInfo = UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId());
        if (userInfo != null && getActivity() != null && !getActivity().isDestroyed()) {
            bindUserInfo(userInfo);
        }
        loadUserInfo();
        // Shows the size of whatever list is held (zero on first creation) until the scan below
        // updates the label.
        mFileNum.setText("" + localFiles.size());
        // 刷新
        loadLocalFiles();
        super.initData();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard is needed because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView, so handlers that touch bound views stop
        // receiving events once the views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 判断用户是否绑定了手机（钱包的前置条件需要绑定手机号）
     */
    private void checkWalletPhone() {
        // The wallet requires a bound phone. An empty phone shows a dialog whose confirm button
        // opens phone binding. Otherwise the wallet details are posted as a sticky event before
        // the wallet screen opens, so that screen can read them when it starts. A response without
        // datas does nothing.
        ApiRequests2.getWalletDetails().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                BaseResponseEntity<MyWalletDetailEntity> walletInfo =
                        GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseEntity<MyWalletDetailEntity>>() {
                        }.getType());
                if (walletInfo.getDatas() != null) {
                    MyWalletDetailEntity mWallet = walletInfo.getDatas();
                    if (TextUtils.isEmpty(mWallet.getPhone())) {
                        DialogUtils
                                .buildAlertDialog(getActivity(), getString(R.string.common_tip), getString(R.string.user_011), getString(R.string.common_cancel),
                                        getString(R.string.wallet_078), (dialogInterface, i) -> {
                                            AppRouter.openBindPhone();
                                        }).show();
                    } else {
                        EventBus.getDefault().postSticky(new MyWalletActivity.MyWalletEvent(RequestCodes.CODE_MY_WALLET_DETAIL_DATA, mWallet));
                        ActivityRouter.getInstance().startActivity(".ui.activity.wallet.MyWallet");
                    }
                }
            }
        }).execute();
    }

    /**
     * 领取临时积分
     */
    private void claimTempScore() {
        ApiRequests2.getTmpScore().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // Reads datas.tmpScore; for example, 30 opens the GetScore screen with "score" set
                // to 30, while 0 opens the intro. The profile is reloaded either way, so the score
                // text and button color update.
                JSONObject jo = (JSONObject) response;
                // A missing "datas" object is treated as a score of 0.
                JSONObject datas = jo.optJSONObject("datas");
                int score = datas == null ? 0 : datas.optInt("tmpScore");
                if (score > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("score", score);
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.GetScore", intent);
                } else {
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.ShowGetScoreIntro");
                }
                loadUserInfo();
            }

            @Override
            public void onStart(HttpRequest request) {
                // Blocks further claim taps until onFinish re-enables them.
                getScoreEnabled = false;
                super.onStart(request);
            }

            @Override
            public void onFinish(HttpRequest request) {
                getScoreEnabled = true;
                super.onFinish(request);
            }
        }).execute();
    }

    /**
     * 加载用户个人信息
     */
    private void loadUserInfo() {
        // On success, the server profile replaces userInfo, its id is stored in the session, it is
        // saved to the cache and it is bound to the views. Failures are ignored, so the views keep
        // what they already show.
        HttpRequest request = ApiRequests2.getMyUserInfo();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                if (result != null) {
                    BaseResponseEntity<CommonUserInfoEntity> userInfoResult = GsonHelper.getGson().fromJson(result.toString(), userInfoType());
                    userInfo = userInfoResult.getDatas();
                    if (userInfo != null) {
                        SessionManager.getInstance().setUserId(userInfo.getId());
                        UserInfoCache.getInstance().saveUserInfo(userInfo);
                        bindUserInfo(userInfo);
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException error, Object response) {
            }
        });
        request.execute();
    }

    private void openScoreStore() {
        ApiRequests2.getPointsUrl().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                JSONObject jo = (JSONObject) response;
                JSONObject datas = jo.optJSONObject("datas");
                // When datas is missing or redirectUrl is empty, the url is empty and no screen
                // opens.
                String url = datas == null ? "" : datas.optString("redirectUrl");
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.ScoreStore", intent);
                }
            }

            @Override
            public void onStart(HttpRequest request) {
                scoreStoreEnabled = false;
                super.onStart(request);
            }

            @Override
            public void onFinish(HttpRequest request) {
                scoreStoreEnabled = true;
                super.onFinish(request);
            }
        }).execute();
    }

    /**
     * Gson needs the full parameterized type, captured by this anonymous TypeToken subclass, to
     * build datas as a CommonUserInfoEntity.
     */
    private static Type userInfoType() {
        return new TypeToken<BaseResponseEntity<CommonUserInfoEntity>>() {
        }.getType();
    }

    /**
     * 绑定用户数据
     *
     * @param entity
     */
    private void bindUserInfo(CommonUserInfoEntity entity) {
        // Count labels are set before the attachment check below, so they update even when the
        // fragment has no host.
        mSellNum.setText(String.valueOf(entity.getMarketSalesCount()));//出售的数目
        mTvName.setText(entity.getNickname());
        ImageLoader.load(entity.getAvatar(),"",mIvHeader);
        mTvAttentionNum.setText(String.valueOf(entity.getAttentionUserCount()));
        mTvFollowerNum.setText(String.valueOf(entity.getFollowerCount()));
        // The managed-projects label shows managed plus joined. For example, 3 managed and 2
        // joined shows 5, while the joined label alone shows 2.
        mTvManageProjNum.setText(String.valueOf(entity.getManageProjectCount() + entity.getInvolvementProjectCount()));
        mTvJoinProjNum.setText(String.valueOf(entity.getInvolvementProjectCount()));
        mTvArticleNum.setText(String.valueOf(entity.getArticleCount()));
        mTvFavNum.setText(String.valueOf(entity.getFavoriteCount()));
        mTvMyActivityNum.setText(String.valueOf(entity.getActivityCount() + entity.getInvolvementActivityCount()));

        // The steps below use getString and getResources, which need a host activity.
        if (getActivity() == null) {
            return;
        }
        mTvScore.setText(getString(R.string.me_139, entity.getShopScore()));
        // The claim button is blue while there is a pending temporary score and gray otherwise.
        if (entity.getTmpShopScore() > 0 && isAdded()) {
            mTvGetScore.setBackground(getResources().getDrawable(R.drawable.gradient_score_blue_bg));
        } else {
            mTvGetScore.setBackground(getResources().getDrawable(R.drawable.gradient_score_gray_bg));
        }
        hasTmpScore = entity.getTmpShopScore() > 0;
        mIvSingingIcon.setVisibility((entity.getIsSigned()==0?View.GONE:View.VISIBLE));

        mIvAuthIcon.setVisibility(entity.isHasCertification()? View.VISIBLE:View.GONE);//置位用户认证的图标
        if(entity.isHasCertification()){
            // Account types 0 and 2 get the personal badge and type 1 the organization badge. Any
            // other type keeps the image the view already had.
            if(entity.getAccountType()==0 ||entity.getAccountType()==2 ){
                mIvAuthIcon.setImageResource(R.mipmap.person_auth);
            }else if(entity.getAccountType()==1){
                mIvAuthIcon.setImageResource(R.mipmap.org_auth);
            }
        }
        // 设置荣誉图片总数
        mHonorSum.setText(entity.getPrizeImgCount()+"");

        // 我的授权
        final int authCount = entity.getAuthCount();
        // The authorization row is only shown when the count is positive.
        if (authCount > 0) {
            mRlMyAuthorization.setVisibility(View.VISIBLE);
            mTvAuthorizationNum.setText(authCount + "");
        } else {
            mRlMyAuthorization.setVisibility(View.GONE);
        }
    }


    /**
     * 头像修改后刷新用户信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvatar(EditUserInfoActivity.AvatarChangedEvent event) {
        // Only what value 1 triggers a reload after an avatar change.
        if (event.what == 1) {
            loadUserInfo();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void autoLoginRefresh(MailBindPhoneActivity.AccountChangeEvent event) {
        // Only what value 1 triggers a reload after the account changes.
        if (event.what == 1) {
            loadUserInfo();
        }
    }


    /**
     * Reloads the profile every time the tab becomes visible.
     */
    public void onVisible() {
        loadUserInfo();
    }

    // 其他界面改了关注、收藏、项目之后刷新数字
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadNum(ScoreEvent event) {
        // Other screens post this after changing follows, favorites or projects, so the counts are
        // refetched.
        if (event.what == ScoreEvent.WHAT_SCORE_UPDATE) {
            loadUserInfo();
        }
    }

    public static class ReloadNumEvent extends Message2 {

        public ReloadNumEvent(int what) {
            super(what);
        }
    }

    public static class ScoreEvent extends Message2 {

        /**
         * The only what value reloadNum acts on.
         */
        public static final int WHAT_SCORE_UPDATE = 9002;

        public ScoreEvent(int what) {
            super(what);
        }
    }

    /**
     * Passed with the storage request and matched in onPermissionsGranted.
     */
    private int RP_STORE_PERMISSION_REQ_CODE = 1;
    /**
     * Lists downloaded files from the "groupFile" directory and then from the directory named by
     * the user id. Each subdirectory that has entries becomes one item, built from its first
     * entry, with the subdirectory name as its id. The list is sorted newest first, the count
     * label is updated, and the method returns true; it returns false only when permission is
     * missing.
     */
    private boolean loadLocalFiles() {
        // Both storage permissions are required. "Allow" requests them and "deny" only dismisses
        // the dialog, and in both cases the list and label stay untouched.
        if (!EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
            DialogUtils.buildAlertDialogWithListeners(getActivity(), "提示", "允许", "不允许", "是否允许读写设备上的照片及文件用于账号头像、写文章、云协作、活动中使用",
                    (dialog, which) -> requestStoragePermission(dialog, which), (dialog, which) -> dismissDialog(dialog, which)).show();
            return false;
        }

        // Clearing first keeps repeated scans from duplicating entries.
        localFiles.clear();

        {
            // 先获取群文件
            String sdcardPath = FileUtils.getDownloadDir(getContext(), "groupFile");
            File fileDir = new File(sdcardPath);
            if (fileDir.exists() && fileDir.listFiles().length > 0) {
                for (int j = 0; j < fileDir.listFiles().length; j++) {
                    if (fileDir.listFiles()[j].isDirectory() && fileDir.listFiles()[j].listFiles().length > 0) {

                        GroupFileResponseData obj = new GroupFileResponseData();

                        // Only the first listed entry of each subdirectory is used.
                        File fileNew = fileDir.listFiles()[j].listFiles()[0];

                        obj.setId(fileDir.listFiles()[j].getName());
                        obj.setAttachName(fileNew.getName());
                        obj.setCreateTime(fileNew.lastModified());
                        obj.setAttachSize(fileNew.length());
                        obj.setLoadPath(fileNew.getAbsolutePath());

                        // The type is the last four characters of the path, lowercased; for
                        // example, ".../Report.PDF" gives ".pdf".
                        obj.setAttachType(fileNew.getAbsolutePath().substring(fileNew.getAbsolutePath().length() - 4).toLowerCase());
                        localFiles.add(obj);
                    }
                }

            }
        }


        {
            // 再获取当前用户目录下的文件
            String sdcardPath = FileUtils.getDownloadDir(getContext(), SessionManager.getInstance().getUserId());
            File fileDir = new File(sdcardPath);
            if (fileDir.exists() && fileDir.listFiles().length > 0) {
                for (int j = 0; j < fileDir.listFiles().length; j++) {
                    if (fileDir.listFiles()[j].isDirectory() && fileDir.listFiles()[j].listFiles().length > 0) {

                        GroupFileResponseData obj = new GroupFileResponseData();

                        File fileNew = fileDir.listFiles()[j].listFiles()[0];

                        obj.setId(fileDir.listFiles()[j].getName());
                        obj.setAttachName(fileNew.getName());
                        obj.setCreateTime(fileNew.lastModified());
                        obj.setAttachSize(fileNew.length());
                        obj.setLoadPath(fileNew.getAbsolutePath());

                        obj.setAttachType(fileNew.getAbsolutePath().substring(fileNew.getAbsolutePath().length() - 4).toLowerCase());

                        localFiles.add(obj);
                    }
                }

            }
        }

        // 按创建时间降序排列
        Collections.sort(localFiles, (item1, item2) -> {
            return compareCreateTime(item1, item2);
        });

        mFileNum.setText(String.valueOf(localFiles.size()));
        return true;
    }

    private static int compareCreateTime(GroupFileResponseData f1, GroupFileResponseData f2) {
        // The arguments are swapped to sort in descending order; for example, times 100 and 200
        // put the 200 item first.
        return Long.compare(f2.getCreateTime(), f1.getCreateTime());
    }

    String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private void requestStoragePermission(DialogInterface dialog, int which) {
        EasyPermissions
                .requestPermissions(this, "开问需要您的存储权限", RP_STORE_PERMISSION_REQ_CODE, storagePermissions);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @Nullable List<String> perms) {
        // After a grant the directories are rescanned so the count appears. The list screen is not
        // opened automatically, even when the grant followed a tap on the file row.
        if (requestCode == RP_STORE_PERMISSION_REQ_CODE) {
            loadLocalFiles();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @Nullable List<String> perms) {

    }

    /**
     * Refresh means only refetching the profile; the file list is not rescanned here.
     */
    @Override public void refresh() {
        loadUserInfo();
    }
}
