/*
 * Settings hub for one event, where each row opens a settings screen and passes the event id under
 * "huodongId". The id and the fee, identity and status values are read from the launching intent
 * in initData and held in fields. Only the manuscript application row first fetches the
 * contribution rule from the server, showing a loading indicator. On success it opens its screen
 * with those fields plus the parsed rule data; on failure no screen opens.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.SetContributeBean;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

import androidx.annotation.Nullable;

import json.GsonHelper;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动管理页设置
 */
public class ManagerSetActivity extends BaseTitleActivity {
    private String eventId;//活动id
    private int identityType;//身份类型
    private long enterAmount;//参赛费用
    private String enterCostFlag;//是否收取参赛费用
    private int costType;//费用类型
    private EventDetailBarStatusEntity statusBarEntity;//活动状态栏信息

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_manager_set;
    }

    @Override
    protected int getTitleRes() {
        return R.string.huodong_guanli_title;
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
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @OnClick({R.id.iv_left_icon,R.id.rl_basic_information, R.id.rl_apply_manuscript, R.id.rl_manuscript_vote, R.id.rl_judge_apply_for, R.id.rl_score_set, R.id.rl_announcement,R.id.rl_download_event_record})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_basic_information:
                startActivity(new Intent(this,SetBasicInformationActivity.class).putExtra("huodongId",eventId));
                break;
            case R.id.rl_apply_manuscript:
                openApplyManuscript();
                break;
            case R.id.rl_manuscript_vote:
                startActivity(new Intent(this,SetManuscriptVoteActivity.class).putExtra("huodongId",eventId));
                break;
            case R.id.rl_judge_apply_for:
                startActivity(new Intent(this, SetJudgeApplyForActivity.class).putExtra("huodongId",eventId));
                break;
            case R.id.rl_score_set:
                startActivity(new Intent(this,SetScoreSetActivity.class).putExtra("huodongId",eventId));
                break;
            case R.id.rl_download_event_record:
                startActivity(new Intent(this,SetDownloadEventRecordActivity.class).putExtra("huodongId",eventId));
                break;
            case R.id.rl_announcement:
                startActivity(new Intent(this,SetAnnouncementActivity.class).putExtra("huodongId",eventId));
                break;

        }
    }

    private void openApplyManuscript() {
            // The request reads the event id and identity type set in initData.
            ApiRequests2.getContributeRule(eventId,identityType)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {

                        @Override
                        public void onSuccess(HttpRequest request, Object respObj) {
                            super.onSuccess(request, respObj);

                            // The response object is turned back into its string form and parsed
                            // with Gson using the generic type from getType, so datas comes out as
                            // a SetContributeBean rather than a raw map.
                            BaseResponseEntity<SetContributeBean> entity = GsonHelper.getGson().fromJson(respObj.toString(), ManagerSetActivity.getType());
                            SetContributeBean datas = entity.getDatas();
                            // The new screen gets every value this screen was launched with, under
                            // the same keys it read them with, plus the rule data under "datas".
                            Intent intent =  new Intent(ManagerSetActivity.this,SetApplyManuscriptActivity.class);
                            // 添加数据

                            intent.putExtra("huodongId",eventId);
                            intent.putExtra("identityType",identityType);
                            intent.putExtra("enterAmount",enterAmount);
                            intent.putExtra("isEnterCost",enterCostFlag);
                            intent.putExtra("costType",costType);
                            intent.putExtra("mStatusBarEntity",statusBarEntity);
                            intent.putExtra("datas",datas);
                            // 打开Activity
                            ManagerSetActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onFinish(HttpRequest request) {
                            // Only the base handling runs here and in onFailure, so a failed
                            // request opens nothing.
                            super.onFinish(request);
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object respObj) {
                            super.onFailure(request, e, respObj);

                        }
                    })
                    .execute();


    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, which a class literal would
     * lose to erasure.
     */
    private static Type getType() {
        return new TypeToken<BaseResponseEntity<SetContributeBean>>() {
        }.getType();
    }

    @Override
    protected void initData() {
        super.initData();
        eventId = getIntent().getStringExtra("huodongId");
        // Defaults when an extra is absent: identity type 1, entry fee 0 and cost type 1, while
        // the id, fee flag and status entity are left null.
        identityType = getIntent().getIntExtra("identityType",1);
        enterAmount = getIntent().getLongExtra("enterAmount", 0);
        enterCostFlag = getIntent().getStringExtra("isEnterCost");
        costType = getIntent().getIntExtra("costType", 1);
        statusBarEntity = getIntent().getParcelableExtra("mStatusBarEntity");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
