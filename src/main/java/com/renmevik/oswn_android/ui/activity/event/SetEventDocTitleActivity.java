/*
 * Edits a manuscript's title and intro within one activity and reports the change through
 * EventBus. initData reads the ids, the original text and the list position from the intent,
 * attaches text watchers, and then fills the fields, which makes the watchers set the counters and
 * the state of the tv_change button. updateSubmitButton keeps that button disabled while both
 * fields match their originals. submitChange trims and checks both values, sends them with
 * setActiProjects, and on a success code posts the position with the new text before finishing.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.SetEventDocIntroEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改稿件标题和简介
 */
public class SetEventDocTitleActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.tv_title_count)
    TextView tvTitleCount;
    @BindView(R.id.tv_intro_count)
    TextView tvIntroCount;

    /**
     * Original values from the intent. Comparing them with the current text decides whether
     * anything has changed.
     */
    private String originalTitle;
    private String originalIntro;
    /**
     * Untrimmed text as last seen by the watchers. submitChange declares trimmed locals with the
     * same names that hide these fields.
     */
    private String currentTitle;
    private String currentIntro;
    private String eventId;
    private String articleId;// 稿件id
    /**
     * Row position from the caller, 0 if absent. It is sent back in the EventBus event so the
     * subscriber can tell which row was edited.
     */
    private int position;

    @Override
    protected int getContentView() {
        return R.layout.activity_set_event_doc_title;
    }

    @Override
    protected void initData() {
        super.initData();
        // Pads the custom title bar by the status bar height, so its content sits below the status
        // bar.
        rlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // 默认标题和简介
        eventId = getIntent().getStringExtra("eventId");
        originalTitle = getIntent().getStringExtra("title");
        originalIntro = getIntent().getStringExtra("intro");
        articleId = getIntent().getStringExtra("articleId");
        position = getIntent().getIntExtra("position", 0);

        // 输入框增加监听
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the text before checking the button, so the comparison sees the latest
                // value.
                currentTitle = s.toString();
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Shows the length against 60; for example, a 12-character title reads "12/60".
                // This code only displays the limit and does not enforce it.
                tvTitleCount.setText(length + "/60");
            }
        });
        // The watcher is attached before setText, so filling the field runs it. At that point
        // currentIntro is still null, so the intro check fails and the button starts enabled. Once
        // the intro is set below, both values match and the button becomes disabled.
        etTitle.setText(originalTitle);
        if (!TextUtils.isEmpty(originalTitle)) {
            // Puts the cursor at the end of the prefilled title.
            etTitle.setSelection(originalTitle.length());
        }

        // 输入框增加监听
        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentIntro = s.toString();
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Same counter as the title, but against 150; for example, 40 characters read
                // "40/150".
                tvIntroCount.setText(length + "/150");
            }
        });
        etIntro.setText(originalIntro);
        if (!TextUtils.isEmpty(originalIntro)) {
            etIntro.setSelection(originalIntro.length());
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_change})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_change://提交修改
                submitChange();
                break;
            default:
                break;
        }
    }

    /**
     * 改变提交按钮是否可用
     */
    private void updateSubmitButton() {
        // Compares raw, untrimmed text. Adding only trailing spaces enables the button, even
        // though submitChange trims them away before sending.
        if (originalTitle.equals(currentTitle) && originalIntro.equals(currentIntro)) {
            tvChange.setClickable(false);
            tvChange.setEnabled(false);
            tvChange.setBackgroundResource(R.drawable.bg_ea_r6);
            tvChange.setTextColor(getResources().getColor(R.color.text_color_999));
        } else {
            tvChange.setClickable(true);
            tvChange.setEnabled(true);
            tvChange.setBackgroundResource(R.drawable.bg_387eff_r6);
            tvChange.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 修改标题和简介
     */
    private void submitChange() {
        // These trimmed locals are what get sent and posted. The watcher fields keep their
        // untrimmed values.
        final String currentTitle = etTitle.getText().toString().trim();
        final String currentIntro = etIntro.getText().toString().trim();
        if (TextUtils.isEmpty(currentTitle)) {
            ToastUtils.showToast("标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(currentIntro)) {
            ToastUtils.showToast("简介不能为空");
            return;
        }

        SetEventDocIntroEntity entity = new SetEventDocIntroEntity();
        entity.setActId(eventId);
        SetEventDocIntroEntity.ArticleBean articleBean = new SetEventDocIntroEntity.ArticleBean();
        articleBean.setId(articleId);
        articleBean.setTitle(currentTitle);
        articleBean.setIntro(currentIntro);
        entity.setArticle(articleBean);

        ApiRequests2.setActiProjects(entity)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        // The result is parsed from its string form as JSON. A null result or a
                        // null parse gives no toast and leaves the screen open.
                        if (result != null) {
                            BaseResponseEntity responseEntity = (BaseResponseEntity) GsonHelper.getGson()
                                    .fromJson(result.toString(), new TypeToken<BaseResponseEntity>() {
                                    }.getType());
                            if (responseEntity != null) {
                                String code = responseEntity.getCode();
                                String message = responseEntity.getMessage();
                                // Any code other than ConstDefine.NET_RESPONSE_SUCCESS shows the
                                // server's message and keeps the form open for another try.
                                if (code.equals(ConstDefine.NET_RESPONSE_SUCCESS)) {
                                    ToastUtils.showToast("更改成功");
                                    // Sends the edited row's position along with its new title and
                                    // intro to EventBus subscribers, tagged with CODE_EVENT_DOC_TITLE_CHANGED.
                                    EventBus.getDefault().post(new RequestCodes.TitledContentEvent(RequestCodes.CODE_EVENT_DOC_TITLE_CHANGED, String.valueOf(position), currentTitle, currentIntro));
                                    // Finishes only after the event is posted, so subscribers get
                                    // the new text even as this screen closes.
                                    SetEventDocTitleActivity.this.finish();
                                } else {
                                    ToastUtils.showToast(message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object result) {
                        // Failure is left to the base callback, and the screen stays open with the
                        // edited text.
                        super.onFailure(request, e, result);
                    }
                }).execute();
    }
}
