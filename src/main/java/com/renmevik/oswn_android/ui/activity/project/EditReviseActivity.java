/*
 * Edits an existing revision as HTML in a rich editor hosted by a BaseEditFragment, then saves it.
 * initData adds the fragment and registers this activity as its editor callback; onCreateSucceed
 * then receives the editor and input bar, loads the content extra and watches edits to enable the
 * save title. Saving first checks the HTML for sensitive words and sends the edit only when the
 * reply has no datas array; after that it posts a revision-submitted event and finishes. While the
 * fragment reports pending uploads, the back key and both title buttons do nothing.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;

import callback.EditorCallback;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
* @describe : 编辑修订
*/
public class EditReviseActivity extends BaseTitleActivity implements EditorCallback {

    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    private BaseEditFragment editFragment;
    private RichEditor richEditor;
    private EditInputBar inputBar;
    /**
     * Both come from the Intent in initWidget; content is only the starting HTML, because
     * submitRevise reads fresh HTML from the editor.
     */
    private String reviseId, content;
    /**
     * True once the editor holds non-blank text; it is also cleared while the sensitive word check
     * runs, which stops a second tap on save during that time.
     */
    private boolean canSubmit;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_section;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarTranslucent(this);
        // Save starts grey; the content listener recolours it once there is text.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));

        editFragment = BaseEditFragment.newInstance2();
        editFragment.setEditorCreateListener(this);
        // The editor arrives later through onCreateSucceed, so richEditor and inputBar are null
        // until that callback runs.
        getSupportFragmentManager().beginTransaction().add(R.id.fm_edit, editFragment).commit();

        super.initData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        reviseId = getIntent().getStringExtra("intent_key_revise_id");
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void onCreateSucceed(RichEditor richEditor, EditInputBar editInputBar) {
        this.richEditor = richEditor;
        this.inputBar = editInputBar;
        inputBar.setVideoGone(true);
        inputBar.setVoiceGone(true);
        inputBar.setSettingClose(true);
        richEditor.setHtml(MediaUrlUtils.fixMediaUrls(content));
        richEditor.moveCursorToEnd();
        richEditor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String s) {
                // Non-breaking spaces and br/p tags are removed so an editor holding only blank
                // paragraphs counts as empty, for example "<p>&nbsp;</p>" becomes "".
                String trim = s.replaceAll("&nbsp;", "").replaceAll("<br>", "")
                        .replaceAll("<p>", "").replaceAll("</p>", "").trim();
                // The save title colour follows canSubmit: grey when the editor is empty, dark
                // when it can be saved.
                if (TextUtils.isEmpty(trim)) {
                    canSubmit = false;
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
                } else {
                    canSubmit = true;
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed without closing while uploads are pending, so the page stays open until
        // they finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && !editFragment.hasNoPendingUploads()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSystemSoftKeyboardChanged(boolean open, int editBottom) {
        super.onSystemSoftKeyboardChanged(open, editBottom);
        // Needs onCreateSucceed to have run first, since inputBar is set there.
        inputBar.onKeyboardChanged(open, editBottom);
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        // Both buttons are ignored while uploads are pending, so the user can neither leave nor
        // save in the middle of an upload.
        if (!editFragment.hasNoPendingUploads()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // A tap on the grey save title does nothing, and no message is shown.
                if(canSubmit){
                    submitRevise();
                }
                break;
        }
    }

    /**
     * 提交修订
     */
    private void submitRevise() {
        String content = richEditor.getHtml();
        // A second emptiness check on the fresh HTML: "a&nbsp;<br>" becomes "a" and passes, while
        // "&nbsp;<br>" becomes "" and shows error_tip_045.
        String tempContent = richEditor.getHtml().replaceAll("&nbsp;", "").replaceAll("<br>", "").trim();
        if (TextUtils.isEmpty(tempContent)) {
            ToastUtils.showToastRes(R.string.error_tip_045);
            return;
        }
        ApiRequests2.checkSensitiveWordsArticle(content).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                JSONObject jo = (JSONObject) data;
                // optJSONArray returns null when datas is absent or not an array, which counts as
                // clean; any array that is present, even an empty one, blocks the save with a
                // toast.
                JSONArray ja = jo.optJSONArray("datas");
                if (ja == null) {
                    ApiRequests2.editRevise(reviseId, content, null).setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object data) {
                            // The plain event with code CODE_SECTION_REVISION_SUBMITTED is posted before finishing so
                            // listeners can refresh the revision.
                            EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SECTION_REVISION_SUBMITTED));
                            EditReviseActivity.this.finish();
                        }
                    }).execute();
                } else {
                    ToastUtils.showToastRes(R.string.common_sensitive_words);
                }
            }

            @Override
            public void onStart(HttpRequest request) {
                super.onStart(request);
                // canSubmit stays false for as long as the check runs, and onFinish sets it back
                // to true whatever the outcome.
                canSubmit = false;
            }

            @Override
            public void onFinish(HttpRequest request) {
                super.onFinish(request);
                canSubmit = true;
            }
        }).execute();

    }

    private void observeKeyboard() {
        final View activityRootView = getWindow().getDecorView();
        // 根据可见区域计算键盘高度
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = ScreenUtils.getScreenHeight(EditReviseActivity.this);//屏幕高度
                int statusHeight = StatusBarUtils.getStatusBarHeight(EditReviseActivity.this);// 状态栏高度
                int keyboardHeight = screenHeight - r.bottom - statusHeight;
                if (inputBar == null) {
                    return;
                }
                LinearLayout.LayoutParams margin = (LinearLayout.LayoutParams) inputBar.getLayoutParams();
                if (margin.bottomMargin != keyboardHeight) {
                    margin.setMargins(0, 0, 0, keyboardHeight);
                    inputBar.requestLayout();
                }
            }
        });
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_save;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }
}
