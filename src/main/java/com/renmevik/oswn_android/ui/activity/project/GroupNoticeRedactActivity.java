/*
 * Loads a project's notice into an edit box, then saves whatever the manager typed back to the
 * server. initData fetches the current notice and its smallImg unless told the notice is empty.
 * saveNotice later sends the trimmed text with that same smallImg, so the image value read on load
 * is passed back unchanged. Only after the server accepts the save does the screen post the
 * refresh event, set its result and close.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.text.TextUtils;
import android.widget.EditText;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailContentFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 编辑项目公告：读出 "intent_key_item_id" 项目的公告（"is_empty" 时从空白开始），管理员改好后存到服务器，
 * 告诉项目页公告有无（RevisionRefreshEvent 2 / 3），以 RESULT_OK 交回
 */
public class GroupNoticeRedactActivity extends BaseTitleActivity {

    private EditText mEtNotice;
    private String projectId;
    /**
     * Image value kept from the loaded notice and sent back on save. It stays null when loading is
     * skipped or the response has no smallImg, because optString is given null as its fallback.
     */
    private String smallImg;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_notice_redact;
    }

    @Override
    protected int getTitleRes() {
        return R.string.notice_redact_title;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.notice_redact_save;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void initData() {
        super.initData();
        projectId = getIntent().getStringExtra("intent_key_item_id");
        mEtNotice = findViewById(R.id.et_notice_content);
        findViewById(R.id.iv_left_icon).setOnClickListener(v -> finish());
        findViewById(R.id.tv_right_title).setOnClickListener(v -> saveNotice());
        // With "is_empty" true no request is made, the box starts blank and smallImg stays null.
        if (!getIntent().getBooleanExtra("is_empty", false)) {
            ProjectApi.getProjectNotices(projectId).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    JSONObject datas = ((JSONObject) result).optJSONObject("datas");
                    if (datas != null) {
                        mEtNotice.setText(datas.optString("notice"));
                        smallImg = datas.optString("smallImg", null);
                    }
                }
            }).execute();
        }
    }

    private void saveNotice() {
        // Trimmed, so a notice of only spaces is sent as an empty string and counts as empty
        // below.
        final String notice = mEtNotice.getText().toString().trim();
        ProjectApi.updateProjectNotice(projectId, notice, smallImg).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // An empty notice posts WHAT_REVISION_3 and any other text posts WHAT_REVISION_2,
                // so the project page learns whether a notice now exists.
                EventBus.getDefault().post(new ProjDetailContentFragment.RevisionRefreshEvent(TextUtils.isEmpty(notice)
                        ? ProjDetailContentFragment.RevisionRefreshEvent.WHAT_REVISION_3 : ProjDetailContentFragment.RevisionRefreshEvent.WHAT_REVISION_2));
                setResult(RESULT_OK);
                finish();
            }
        }).execute();
    }
}
