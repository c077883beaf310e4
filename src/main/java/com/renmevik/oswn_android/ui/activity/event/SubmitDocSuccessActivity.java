/*
 * Shows the result of submitting an article to an event. initData reads the ids and event settings
 * from the launching intent, picks one of two success messages by the isNeedAudit flag, and posts
 * a plain event. Every exit finishes SelectPacketPrepositionActivity's static instance when it is
 * set, then this screen: the back icon, both buttons and the hardware back key. The back icon
 * first reopens the event's submitted-document list and passes the stored values back as extras.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章投稿成功界面
 */

public class SubmitDocSuccessActivity extends BaseTitleActivity {


    @BindView(R.id.tv_success)
    TextView mTvSuccess;

    /**
     * Filled in initData and read only in click, so the back-icon route forwards whatever values
     * arrived, including null for any missing string extra.
     */
    private String articleId;
    private String eventId;
    private String eventClassId;
    private String videoOpen;
    private long videoDuration;
    private boolean isEventSubmitCost;
    private long signUpCash;

    @Override
    protected int getTitleRes() {
        return 0;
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
    protected int getContentLayoutId() {
        return R.layout.activity_submit_doc_success;
    }

    @OnClick({R.id.iv_left_icon, R.id.bt_my_doc, R.id.bt_event_home})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                // These keys match the ones read in initData; the article id and article name are
                // not forwarded.
                Intent intent = new Intent();
                intent.putExtra("intent_key_event_id", eventId);
                intent.putExtra("eventClassId", eventClassId);
                intent.putExtra("isVideoOpen", videoOpen);
                intent.putExtra("videoDuration", videoDuration);
                intent.putExtra("key_is_event_submit_cost", isEventSubmitCost);
                intent.putExtra("signUpCash", signUpCash);
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventHasSubmitDocList", intent);
                if (SelectPacketPrepositionActivity.instance != null) {
                    SelectPacketPrepositionActivity.instance.finish();
                }
                finish();
                break;
            case R.id.bt_my_doc:
                // articleId is passed exactly as it was read from the intent, so it is null if
                // that extra was absent.
                AppRouter.openArticle(articleId);
                if (SelectPacketPrepositionActivity.instance != null) {
                    SelectPacketPrepositionActivity.instance.finish();
                }
                finish();
                break;
            // Opens nothing new; closing both screens leaves whatever lies beneath them on the
            // back stack.
            case R.id.bt_event_home:
                if (SelectPacketPrepositionActivity.instance != null) {
                    SelectPacketPrepositionActivity.instance.finish();
                }
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        articleId = getIntent().getStringExtra("intent_key_article_id");
        eventId = getIntent().getStringExtra("intent_key_event_id");
        eventClassId = getIntent().getStringExtra("eventClassId");
        videoOpen = getIntent().getStringExtra("isVideoOpen");
        // Read as an int and widened into the long field; if the extra is absent or not stored as
        // an int, the value is 180. click later puts it back as a long.
        videoDuration = getIntent().getIntExtra("videoDuration", 180);
        isEventSubmitCost = getIntent().getBooleanExtra("key_is_event_submit_cost", false);
        // A missing signUpCash reads as 0.
        signUpCash = getIntent().getLongExtra("signUpCash", 0);
        String articleName = getIntent().getStringExtra("intent_key_article_name");
        boolean needAudit = getIntent().getBooleanExtra("isNeedAudit", false);
        // When needAudit is true, event_107 is formatted with the article name, otherwise
        // event_105; a missing name is passed as null into the format.
        mTvSuccess.setText(needAudit ? getString(R.string.event_107, articleName) : getString(R.string.event_105, articleName));
        // Code CODE_SUBMIT_DOC_SUCCESS_SHOWN is posted each time initData runs, which tells listeners that a submission
        // completed.
        EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SUBMIT_DOC_SUCCESS_SHOWN));
        // The parent's initData runs only after the fields, the text and the posted event are all
        // in place.
        super.initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling never runs; the same
        // instance-then-self finish as the buttons happens in its place.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SelectPacketPrepositionActivity.instance != null) {
                SelectPacketPrepositionActivity.instance.finish();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
