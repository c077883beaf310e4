/*
 * Shows the entries of a pending sign-up change and lets the user approve or refuse it. The entity
 * arrives as a sticky SignUpInfoEvent, which getChangeInfo stores in signupEntity once
 * registration happens from onCreateView. initData then fills the container with one inflated row
 * per entry, separated by one-pixel dividers. The agree and disagree buttons send the entity's
 * createTime and id to the server. On success they post the outcome back as a reviewed
 * SignUpInfoEvent and close the screen. Registration must come before initData reads signupEntity,
 * and onDestroy unregisters.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.EventModifySignUpInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活动报名信息更改界面
 */
public class EventChangeSignUpInfoActivity extends BaseTitleActivity {

    /**
     * Message carrying sign-up change data: posted sticky with what CODE_SIGN_UP_CHANGE_TO_REVIEW to open this screen, and
     * with CODE_SIGN_UP_CHANGE_REVIEWED (plus the agree flag) when the user answers.
     */
    public static class SignUpInfoEvent extends Message2 {

        private boolean agree;

        /**
         * The entity under review; the same object is handed back unchanged in the reviewed event.
         */
        private EventModifySignUpInfoEntity info;

        public SignUpInfoEvent(int what, EventModifySignUpInfoEntity signUpInfoEntity) {
            super(what);
            info = signUpInfoEntity;
        }

        /**
         * The agree flag is only meaningful on the CODE_SIGN_UP_CHANGE_REVIEWED result; the two-argument form leaves it
         * false.
         */
        public SignUpInfoEvent(int what, EventModifySignUpInfoEntity signUpInfoEntity, boolean agree) {
            super(what);
            this.info = signUpInfoEntity;
            this.agree = agree;
        }

        public EventModifySignUpInfoEntity getInfo() {
            return info;
        }

        public boolean getAgree() {
            return agree;
        }
    }

    @BindView(R.id.ll_user_info_container)
    LinearLayout mLlUserInfo;

    /**
     * Null until a sticky CODE_SIGN_UP_CHANGE_TO_REVIEW event is delivered; while null, initData
     * leaves the container untouched, and agree and disagree read createTime and id from it.
     */
    private EventModifySignUpInfoEntity signupEntity;

    /**
     * Sticky, so an event posted before this activity registers is still delivered on
     * registration; only what CODE_SIGN_UP_CHANGE_TO_REVIEW is taken, others are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getChangeInfo(SignUpInfoEvent info) {
        // This screen's own reviewed post also reaches this method, since the screen stays
        // registered until onDestroy; this check keeps that result from overwriting signupEntity.
        if (info.what == RequestCodes.CODE_SIGN_UP_CHANGE_TO_REVIEW) {
            signupEntity = info.getInfo();
        }
    }

    @Override
    protected void initData() {
        if (signupEntity != null) {
            // Clears rows from an earlier run so a repeated initData does not stack duplicates.
            mLlUserInfo.removeAllViews();
            for (int i = 0; i < signupEntity.getEntryInfos().size(); i++) {
                // A one-pixel divider goes above the first row only; with three entries the
                // container ends up as divider, row, divider, row, divider, row, divider.
                if (i == 0) {
                    View view = new View(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1
                    );
                    view.setBackgroundColor(getResources().getColor(R.color
                            .list_divider_color));
                    view.setLayoutParams(layoutParams);
                    mLlUserInfo.addView(view);
                }
                // Inflated with the container as parent but not attached, so the row's layout
                // params are resolved against the LinearLayout before addView adds it.
                View view = LayoutInflater.from(this).inflate(
                        R.layout.item_user_info,
                        mLlUserInfo, false
                );
                TextView title = view.findViewById(R.id.tv_user_info_title);
                TextView content = view.findViewById(R.id.tv_user_info_content);
                // Colors and sizes are set in code, overriding whatever item_user_info declares
                // for these two TextViews.
                title.setTextColor(getResources().getColor(R.color.color_333));
                title.setTextSize(16f);
                content.setTextSize(14f);
                content.setTextColor(getResources().getColor(R.color.color_333));
                title.setText(signupEntity.getEntryInfos().get(i).getName());
                content.setText(signupEntity.getEntryInfos().get(i).getValue());
                mLlUserInfo.addView(view);
                // Separator between rows, skipped after the last row because the closing divider
                // below covers it.
                if (i != signupEntity.getEntryInfos().size() - 1) {
                    View view1 = new View(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 1
                    );
                    view1.setBackgroundColor(getResources().getColor(R.color
                            .list_divider_color));
                    view1.setLayoutParams(layoutParams);
                    mLlUserInfo.addView(view1);
                }
            }

            // Bottom divider after the last row; an empty entry list gets no dividers at all,
            // leaving the container empty.
            if (signupEntity.getEntryInfos().size() > 0) {
                View view = new View(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1
                );
                view.setBackgroundColor(getResources().getColor(R.color
                        .list_divider_color));
                view.setLayoutParams(layoutParams);
                mLlUserInfo.addView(view);
            }
        }
        // The base initData runs only after the rows are in place.
        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_change_sign_up_info;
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
    protected int getTitleRes() {
        return R.string.event_066;
    }

    /**
     * onCreateView runs for each view the layout inflater creates, so registration happens during
     * the first inflation. The isRegistered guard stops repeated register calls, which EventBus
     * would reject with an exception.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the subscription from keeping this destroyed activity reachable.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The back icon closes without posting anything; the two buttons start the review requests.
     */
    @OnClick({R.id.iv_left_icon, R.id.bt_agree, R.id.bt_disagree})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_agree:
                agree();
                break;
            case R.id.bt_disagree:
                disagree();
                break;
            default:
                break;
        }
    }

    /**
     * 同意活动报名信息更改
     */
    private void agree() {
        // Sends the entity's createTime and id; on success the result is posted as a non-sticky
        // CODE_SIGN_UP_CHANGE_REVIEWED event with agree true and the screen closes. On failure nothing is posted and the
        // screen stays open.
        ApiRequests2.agreeEntryModify(signupEntity.getCreateTime(), signupEntity.getId()).setListener(new
                HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // Non-sticky, so only subscribers registered at this moment receive the result.
                EventBus.getDefault().post(new SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_CHANGE_REVIEWED,
                        signupEntity, true));
                finish();
            }
        }).execute();
    }

    /**
     * 不同意活动报名信息更改
     */
    private void disagree() {
        // Same request shape as agree but refusing the change: success posts the reviewed event
        // with agree false and closes, while failure leaves the screen open with nothing posted.
        ApiRequests2.refuseEntryModify(signupEntity.getCreateTime(), signupEntity.getId()).setListener(new
                HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                EventBus.getDefault().post(new SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_CHANGE_REVIEWED,
                        signupEntity, false));
                finish();
            }
        }).execute();
    }
}
