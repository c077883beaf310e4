/*
 * Profile screen for one user, built from a parcelable entity passed in the "data" extra. It shows
 * the avatar, nickname, intro, extra name/value rows and a certification badge. When the profile
 * is the logged-in user's, the right-hand title reads "edit". Tapping it fetches that user's basic
 * info and routes to the edit screen. The activity registers with EventBus while its views are
 * inflated. On an avatar-change or user-info-update event whose what is 1, it reloads the profile
 * by id and binds it again, and it unregisters in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DensityUtils;
import com.fenmeren.widget.CircleImageView;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.UserBaseInfoEntity;
import com.renmevik.oswn_android.bean.response.CommonUserCenterInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.project.CommonUserCenterActivity;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ImageLoader;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import json.GsonHelper;

/**
 * 用户信息详情
 */

public class UserInfoDetailActivity extends BaseTitleActivity {
    @BindView(R.id.iv_user_avatar)
    CircleImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ll_user_info_extra)
    LinearLayout mLlUserInfoExtra;
    @BindView(R.id.tv_edit_user_info)
    TextView mTvIntro;
    @BindView(R.id.tv_right_title)
    TextView mTvTitle;
    @BindView(R.id.iv_user_icon)
    ImageView mIvAuthIcon;

    /**
     * The profile on display. It starts as the intent's parcelable and is replaced by each
     * successful loadUserInfo response.
     */
    private CommonUserCenterInfoEntity userInfo;
    public static String INTENT_KEY_IS_LOGIN_USER;

    /**
     * Butter Knife wires these ids through UserInfoDetailActivity_ViewBinding; an id not listed
     * here falls to the default branch.
     */
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.iv_user_avatar})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                openEditUserInfo();
                break;
            case R.id.iv_user_avatar:
                // Opens the gallery with the avatar URL after MediaUrlUtils normalises it.
                ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(userInfo.getAvatar()));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_common_user_info;
    }

    @Override
    protected int getTitleRes() {
        return R.string.user_046;
    }

    @Override
    protected void initData() {
        // With no "data" extra the method returns early. That leaves userInfo null and also skips
        // super.initData().
        userInfo = getIntent().getParcelableExtra("data");
        if (userInfo == null) {
            return;
        }
        // Compares against the session user's id. The title reads "edit" only on one's own profile
        // and is blanked for anyone else.
        if (userInfo.getId().equals(SessionManager.getInstance().getUserId())) {
            mTvTitle.setText(R.string.common_edit);
        } else {
            mTvTitle.setText("");
        }
        // 绑定用户信息
        bindUserInfo(userInfo);
        // The base class's initData runs after the profile has been bound.
        super.initData();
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
        return R.string.common_edit;
    }

    /**
     * The anonymous TypeToken subclass keeps the generic argument, so Gson can build
     * BaseResponseEntity<UserBaseInfoEntity> instead of a raw type.
     */
    private Type getUserBaseInfoType() {
        return new TypeToken<BaseResponseEntity<UserBaseInfoEntity>>() {
        }.getType();
    }

    /**
     * getBasicInfo takes no id, so this loads the logged-in user's data with a loading indicator
     * and opens the edit screen with it.
     */
    private void openEditUserInfo() {
        OswnRequest request = ApiRequests2.getBasicInfo();
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                if (data != null) {
                    BaseResponseEntity<UserBaseInfoEntity> entity = GsonHelper.getGson().fromJson(data.toString(), getUserBaseInfoType());
                    Intent intent = new Intent();
                    // The cast requires getDatas() to return a Parcelable; otherwise it throws
                    // ClassCastException.
                    intent.putExtra("data", (Parcelable) entity.getDatas());
                    // The edit screen gets the certification status from the profile on display,
                    // not from the basic-info response.
                    intent.putExtra("authStatus", userInfo.getCertificationStatus());
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.EditUserInfo", intent);
                }
            }

            // Only delegates to HttpCallback's default failure handling.
            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object hint) {
                super.onFailure(request, e, hint);
            }
        });
        request.execute();
    }

    private Type getCommonUserInfoType() {
        return new TypeToken<BaseResponseEntity<CommonUserCenterInfoEntity>>() {
        }.getType();
    }

    /**
     * 绑定用户信息数据
     */
    private void bindUserInfo(final CommonUserCenterInfoEntity userInfo) {
        // The second argument is an image-processing suffix whose w/164/h/164 part sets the
        // requested size.
        ImageLoader.load(
                userInfo.getAvatar(),
                "?imageMogr2/auto-orient/strip|imageView2/1/w/164/h/164",
                mIvUserAvatar);
        mTvUserName.setText(userInfo.getNickname());
        // An empty or null intro shows the user_041 placeholder text.
        mTvIntro.setText(TextUtils.isEmpty(userInfo.getIntro()) ? getString(R.string.user_041) : userInfo.getIntro());
        // The extra rows are rebuilt only when the list has entries.
        if (userInfo.getDataList() != null && userInfo.getDataList().size() > 0) {
            bindExtraInfo(userInfo.getDataList());
        }
        // Reads this.userInfo rather than the parameter; both are the same object in each call
        // made here. Status 2 shows the badge. Account type 0 or 2 gets the person icon and 1 gets
        // the organisation icon. Any other type keeps whatever image the view already had.
        mIvAuthIcon.setVisibility(this.userInfo.getCertificationStatus() == 2 ? View.VISIBLE : View.GONE);
        if (this.userInfo.getCertificationStatus() == 2) {
            if (this.userInfo.getAccountType() == 0 || this.userInfo.getAccountType() == 2) {
                mIvAuthIcon.setImageResource(R.mipmap.person_auth);
            } else if (this.userInfo.getAccountType() == 1) {
                mIvAuthIcon.setImageResource(R.mipmap.org_auth);
            }
        }
    }

    /**
     * 绑定扩展属性数据
     */
    private void bindExtraInfo(List<CommonUserCenterInfoEntity.Value> extras) {
        // Rebuilds the rows from scratch: a full-width divider on top, then one row per entry not
        // named "简介", each followed by a divider inset by 16dp unless it sits at the last index,
        // then a full-width divider at the bottom. For [A, 简介, B] this gives: top line, A, inset
        // line, B, bottom line.
        mLlUserInfoExtra.removeAllViews();
        View splitLine2 = null;
        for (int i = 0; i < extras.size(); i++) {
            if (i == 0) {
                splitLine2 = new View(this);
                LinearLayout.LayoutParams splitlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                splitLine2.setBackgroundColor(getResources().getColor(R.color.list_divider_color));
                splitLine2.setLayoutParams(splitlp);
                mLlUserInfoExtra.addView(splitLine2);
            }
            // Entries named "简介" get no row here, since the intro is shown in mTvIntro from
            // getIntro().
            if (!extras.get(i).getName().equals("简介")) {
                View item = LayoutInflater.from(this).inflate(R.layout.item_user_info, mLlUserInfoExtra, false);
                TextView title = (TextView) item.findViewById(R.id.tv_user_info_title);
                TextView content = (TextView) item.findViewById(R.id.tv_user_info_content);
                title.setText(extras.get(i).getName());
                content.setText(extras.get(i).getValue());
                mLlUserInfoExtra.addView(item);
                if (i != extras.size() - 1) {
                    View splitLine = new View(this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    // The inset divider starts 16dp in from the start edge, converted to pixels.
                    lp.setMarginStart(DensityUtils.dpToPx(16.0F));
                    splitLine.setBackgroundColor(getResources().getColor(R.color.list_divider_color));
                    splitLine.setLayoutParams(lp);
                    mLlUserInfoExtra.addView(splitLine);
                }
            }

        }

        if (extras.size() > 0) {
            View splitLine1 = new View(this);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            splitLine1.setBackgroundColor(getResources().getColor(R.color.list_divider_color));
            splitLine1.setLayoutParams(lp1);
            mLlUserInfoExtra.addView(splitLine1);
        }

        // When the intro is the only entry, the two dividers added above are removed too, leaving
        // the container empty.
        if (extras.size() == 1 && extras.get(0).getName().equals("简介")) {
            mLlUserInfoExtra.removeAllViews();
        }

    }

    /**
     * The activity's layout-inflater factory callback runs once for each inflated view. The
     * isRegistered check keeps the EventBus registration to a single one.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return super.onCreateView(name, context, attrs);
    }

    /**
     * MAIN mode delivers the event on the UI thread, so loadUserInfo's later rebinding can touch
     * views. Only what == 1 triggers a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvatar(EditUserInfoActivity.AvatarChangedEvent event) {
        if (event.what == 1) {
            loadUserInfo();
        }
    }

    /**
     * Same reload path as updateAvatar, triggered by a profile update from
     * CommonUserCenterActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void udpateUserInfo(CommonUserCenterActivity.UpdateUserInfoEvent event) {
        if (event.what == 1) {
            loadUserInfo();
        }
    }


    private void loadUserInfo() {
        // Reloads by the id of the entity first passed in; the result replaces userInfo and is
        // rebound.
        HttpRequest request = ApiRequests2.getUserCenter(userInfo.getId());
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                if (data != null) {
                    BaseResponseEntity<CommonUserCenterInfoEntity> entity = GsonHelper.getGson().fromJson(data.toString(), getCommonUserInfoType());
                    userInfo = entity.getDatas();
                    bindUserInfo(userInfo);
                }
            }
        });
        request.execute();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
