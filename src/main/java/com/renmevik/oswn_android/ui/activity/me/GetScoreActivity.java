/*
 * Shows the points just earned, taken from the intent extra "score", with a +N label that rises
 * and fades out shortly after the screen opens. Tapping the store button asks the server for a
 * store address; when one comes back, it opens the store screen with that address and closes this
 * one. mRequestIdle is shared between the click handler and the request callbacks: onStart clears
 * it and onFinish sets it back, so taps made while a request is in flight are ignored.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

import org.json.JSONObject;

/**
 * <p>
 * 获取积分
 * </p>
 */
public class GetScoreActivity extends BaseTitleActivity {

    @BindView(R.id.tv_anim_score)
    TextView            mTvAnimScore;
    @BindView(R.id.tv_score)
    TextView            mTvScore;

    // 是否空闲中
    private boolean     mRequestIdle = true;

    @OnClick({R.id.tv_go_store, R.id.iv_close})
    void click(View v) {
        // Close leaves the screen; the store button opens the points store (one request at a time).
        if(v.getId() == R.id.iv_close) {
            finish();
        } else if(v.getId() == R.id.tv_go_store && mRequestIdle) {
            requestScore();
        }
    }

    /**
     * 请求获取积分
     */
    private void requestScore() {
        // onStart and onFinish bracket the request and flip mRequestIdle, while onSuccess receives
        // the response as a JSONObject.
        ApiRequests2.getPointsUrl().setListener(new HttpCallback() {
            @Override
            public void onSuccess(final HttpRequest request, Object response) {
                // A missing "datas" object is treated as an empty URL.
                JSONObject jb = ((JSONObject) response).optJSONObject("datas");
                String redirectUrl = jb == null ? "" : jb.optString("redirectUrl");
                // With an empty URL nothing happens and the screen stays open, so the user can tap
                // again once onFinish resets the flag.
                if (!TextUtils.isEmpty(redirectUrl)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", redirectUrl);
                    // The store screen is reached by route name through ActivityRouter, with the
                    // address passed in the "url" extra, and this screen then closes.
                    ActivityRouter.getInstance().startActivity(".ui.activity.me.ScoreStore", intent);
                    finish();
                }
            }

            @Override
            public void onStart(HttpRequest request) {
                mRequestIdle = false;
                super.onStart(request);
            }

            @Override
            public void onFinish(HttpRequest request) {
                mRequestIdle = true;
                super.onFinish(request);
            }
        }).execute();
    }

    @Override
    protected void initData() {

        // The title bar inherited from BaseTitleActivity is hidden, and the layout's own close
        // icon is used instead.
        mTitleBar.setVisibility(View.GONE);

        // A missing extra gives 0, which is shown as +0.
        int score = getIntent().getIntExtra("score", 0);
        mTvAnimScore.setText("+" + score);
        mTvScore.setText(getString(R.string.me_141, score));

        SpannableStringBuilder builder = new SpannableStringBuilder(mTvScore.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFDDB4E);
        // The span colours characters from index 6 up to 7 plus the score's digit count, end
        // exclusive; for a score of 25 that covers indices 6 to 8. The formatted me_141 text must
        // be at least that long, or setSpan throws.
        builder.setSpan(colorSpan, 6, 7 + String.valueOf(score).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvScore.setText(builder);

        // After a 500 ms delay, the +N label moves 100 pixels up and fades from fully opaque to
        // transparent, with both animations running together over 1000 ms in one set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int startX = (int) mTvAnimScore.getRotationX();
                int startY = (int) mTvAnimScore.getRotationY();
                TranslateAnimation translateAnimation = new TranslateAnimation(startX, startX, startY, startY - 100);
                translateAnimation.setDuration(1000);

                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                alphaAnimation.setDuration(1000);
                alphaAnimation.setFillAfter(true);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(translateAnimation);
                animationSet.addAnimation(alphaAnimation);
                mTvAnimScore.startAnimation(animationSet);
            }
        }, 500);


        super.initData();
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_get_score;
    }

}
