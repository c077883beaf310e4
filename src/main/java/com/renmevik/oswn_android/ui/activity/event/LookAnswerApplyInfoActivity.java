/*
 * Shows one sign-up's answers as a list of name and value rows, with a button that closes this
 * screen and opens the survey answer page in a web view. The form items and the answer object
 * arrive as a sticky EventBus event received during onCreate. initData turns them into
 * ItemLookAnswerBean rows: the nickname first, then each answered item, then the submission time.
 * The item id comes from the launching intent and is only used to build the answer page address.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.ItemLookAnswerBean;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.adapter.LookAnswerApplyItemAdapter;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 查看个人回答
 */
public class LookAnswerApplyInfoActivity extends BaseActivity {
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    private List<EventSignUpInfoEntity> signUpInfoList;
    private JSONObject signUpAnswers;
    private ArrayList<ItemLookAnswerBean> answerItems = new ArrayList<>();

    private String itemId;

    /**
     * Opens this screen through the router by its path rather than by class, passing the item id
     * as an extra.
     */
    public static void startLookAnswerApplyInfo(String itemId) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.LookAnswerApplyInfo", intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate so that a sticky event already posted is delivered
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSignUpInfo(ShowAndEditSignUpInfoActivity.SignUpInfoEvent event) {
        switch (event.what) {
            // Only the code for a form with answers is used.
            case RequestCodes.CODE_SIGN_UP_FORM_WITH_ANSWERS:
                signUpAnswers = event.getSignUpInfo2();
                signUpInfoList = event.getEntities();
                break;

        }
    }

    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("intent_key_item_id");
        // If the event never came, the adapter gets an empty list.
        if (signUpInfoList != null && signUpAnswers != null) {
            ItemLookAnswerBean nickNameBean = new ItemLookAnswerBean();
            nickNameBean.setName("昵称").setValue(signUpAnswers.optString("nickname"));
            answerItems.add(nickNameBean);
            for (EventSignUpInfoEntity signUpInfoEntity : signUpInfoList) {
                // Answers are looked up by item id. optString returns an empty string for a
                // missing key, so unanswered items are skipped.
                if (!TextUtils.isEmpty(signUpAnswers.optString(signUpInfoEntity.getItemId()))) {
                    ItemLookAnswerBean itemBean = new ItemLookAnswerBean();
                    itemBean.setName(signUpInfoEntity.getItemName());
                    // The gender answer "1" shows as 男, and any other non-empty value shows as 女.
                    if (signUpInfoEntity.getItemId().equals("gender")) {
                        itemBean.setValue("1".equals(signUpAnswers.optString(signUpInfoEntity.getItemId())) ? "男" : "女");
                    } else {
                        itemBean.setValue(signUpAnswers.optString(signUpInfoEntity.getItemId()));
                    }
                    answerItems.add(itemBean);
                }
            }
            ItemLookAnswerBean timeBean = new ItemLookAnswerBean();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // createTime is read as milliseconds. When it is missing, optLong gives 0 and the
            // start of the epoch is shown in the device time zone.
            timeBean.setName("时间").setValue(simpleDateFormat.format(signUpAnswers.optLong("createTime")));
            answerItems.add(timeBean);
        }

        LookAnswerApplyItemAdapter lookAnswerApplyItemAdapter = new LookAnswerApplyItemAdapter(answerItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(lookAnswerApplyItemAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_look_answer_apply_info;
    }

    @OnClick({R.id.iv_close, R.id.but_answer_ok})
    public void onCLick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.but_answer_ok) {
            // Finishes first and then opens the web page, so this screen is not kept under it.
            finish();
            String url = OswnRequest.buildUrl("msvr://", "/activities/" + itemId + "/survey/answer?clientType=android");
            //打开答题页面
            AppRouter.openBackWebView(url);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
