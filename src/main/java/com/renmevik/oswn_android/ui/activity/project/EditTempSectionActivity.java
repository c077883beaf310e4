/*
 * Lets the user edit one section's rich text and save it through one of two server requests,
 * chosen by the "sourceType" intent extra. initWidget reads the intent extras, and initData adds a
 * BaseEditFragment that later hands over its RichEditor and EditInputBar through onCreateSucceed,
 * where the editor is filled and the change listener is attached. The saving flag is shared by the
 * change listener, the save button and confirmExit: it blocks saving both while a request runs and
 * while the editor is empty. On success, an EventBus event carries the new HTML back to the screen
 * that opened this one.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.EditReviseSectionEntity;
import com.renmevik.oswn_android.bean.response.AddSectionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import androidx.annotation.NonNull;

import callback.EditorCallback;
import callback.OnCloseListener;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑临时段落
 */
public class EditTempSectionActivity extends BaseTitleActivity implements EditorCallback {

    private BaseEditFragment baseEditFragment;

    private RichEditor editor;

    private EditInputBar inputBar;

    private String itemId; //项目ID、版本ID
    private String sectionId; //段落号
    private String content; //内容
    private String sourceType; //来源

    /**
     * Latest HTML reported by the editor's change listener; it stays null until the first change,
     * so confirmExit closes at once if nothing was edited.
     */
    private String currentContent;
    /**
     * True while a request is in flight and also while the editor is empty, so one flag both greys
     * out and blocks the save button.
     */
    private boolean saving;

    /**
     * Whether the section is marked hidden; seeded from the "isHidden" extra and flipped by the
     * input bar's close control.
     */
    private boolean closeHint;
    private String reviseId;

    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    /**
     * Raw "isHidden" extra, default 0; only the value 1 starts closeHint as true.
     */
    private int hidden;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_temp_section;
    }

    @Override
    protected int getTitleRes() {
        return R.string.common_edit;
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
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(final View v) {

        // Both the back icon and save are ignored while the fragment still has uploads pending, so
        // neither exit nor submit can happen mid-upload.
        if (!baseEditFragment.hasNoPendingUploads()) {
            return;
        }

        switch (v.getId()) {

            case R.id.iv_left_icon:
                confirmExit();
                break;

            case R.id.tv_right_title:
                if (!saving) {
                    submit();
                }
                break;

            default:
                break;
        }
    }

    private void confirmExit() {
        // Null here means the editor never reported a change.
        if (TextUtils.isEmpty(currentContent)) {
            finish();
            return;
        }

        // Strips "&nbsp;" and "<br>" before comparing, so whitespace-only edits, or text equal to
        // the original content extra, exit without asking. This also exits at once while saving,
        // which includes the empty-editor state.
        String content = currentContent.replaceAll("&nbsp;", "").replaceAll("<br>", "").trim();
        if (TextUtils.isEmpty(content) || content.equals(this.content) || saving) {
            finish();
        } else {
            //提示退出
            new ActionSheet().setTitle(R.string.tip_proj_006)
                    .addItem(R.string.common_confirm)
                    .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                        @Override
                        public void onItemClick(ActionSheet actionSheet, int position, @NonNull Object tag) {
                            if (position == 0) {
                                //退出
                                finish();
                            }
                        }
                    })
                    .setCancelEnabled(true)
                    .showInActivity();
        }
    }

    private void submit() {

        // Checks emptiness on markup with spaces and line breaks removed, e.g. "&nbsp;<br>"
        // becomes "" and shows error_tip_045 instead of sending.
        String text = editor.getHtml().replaceAll("&nbsp;", "").replaceAll("<br>", "").trim();

        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToastRes(R.string.error_tip_045);
            return;
        }

        // The sent HTML comes from the fragment, not the stripped text used for the check above.
        String html = baseEditFragment.getEditorHtml();

        // Any other sourceType leaves submit doing nothing after the check.
        if (sourceType.equals("createProject")) {
            //创建段落
            createSection(html);
        } else if (sourceType.equals("editProject")) {
            //修改段落
            reviseSection(html);
        }
    }

    /**
     * Sends the HTML through ApiRequests2.editTempSection with itemId and sectionId; on success it
     * posts a SectionEditEvent with code 2 and the HTML, and on failure it clears saving and
     * restores the title colour so the user can retry.
     */
    private void createSection(final String html) {

        saving = true;

        // Greys out the save title while the request runs; onFailure restores it.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));

        final AddSectionEntity requestEntity = new AddSectionEntity();
        requestEntity.setContent(html);
        requestEntity.setParaCode(sectionId == null ? "" : sectionId);

        OswnRequest request = ApiRequests2.editTempSection(itemId, sectionId, html);

        if (request != null) {
            request.setShowLoading(true);
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest httpRequest, Object data) {
                    EventBus.getDefault().post(new CreateProjForAddSectionActivity.SectionEditEvent(2, html));
                    ToastUtils.showToastRes(R.string.article_008);
                }

                @Override
                public void onFailure(HttpRequest httpRequest, MSHttpException exception, @NonNull Object obj) {
                    saving = false;
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                }
            });
            request.execute();
        } else {
            ToastUtils.showToast(getString(R.string.error_tip_048));
        }
    }

    /**
     * 修改段落请求
     */
    private void reviseSection(final String html) {
        // Same flow as createSection, but the entity is serialised with Gson, and the success
        // event also carries closeHint as 1 or 0.
        saving = true;

        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));

        final EditReviseSectionEntity requestEntity = new EditReviseSectionEntity();
        requestEntity.setContent(html);
        requestEntity.setId(itemId);
        requestEntity.setParaCode(sectionId);
        requestEntity.setReviseId(reviseId);

        HttpRequest request = ApiRequests2.submitRevises(new Gson().toJson(requestEntity));

        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object data) {
                EventBus.getDefault().post(new EditProjForAddSectionActivity.SectionUpdateEvent(2, html, closeHint ? 1 : 0));
                ToastUtils.showToastRes(R.string.article_008);
            }

            @Override
            public void onFailure(HttpRequest httpRequest, MSHttpException exception, @NonNull Object obj) {
                saving = false;
                mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
            }
        });

        request.execute();
    }

    @Override
    protected void initData() {

        // The listener is registered before the commit, so onCreateSucceed can reach this activity
        // once the fragment's editor exists.
        baseEditFragment = BaseEditFragment.newInstance2();
        baseEditFragment.setEditorCreateListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fm_edit, baseEditFragment)
                .commit();

        super.initData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        itemId = getIntent().getStringExtra("intent_key_item_id");
        sectionId = getIntent().getStringExtra("intent_key_section_id");
        content = getIntent().getStringExtra("content");
        sourceType = getIntent().getStringExtra("sourceType");

        reviseId = getIntent().getStringExtra("intent_key_revise_id");
        hidden = getIntent().getIntExtra("isHidden", 0);
    }

    @Override
    public void onCreateSucceed(RichEditor editor, EditInputBar inputBar) {

        this.editor = editor;
        this.inputBar = inputBar;

        inputBar.setVideoGone(true);
        inputBar.setVoiceGone(true);

        // Fixes media URLs in the original content before display; the comparison in confirmExit
        // still uses the unfixed content.
        editor.setHtml(MediaUrlUtils.fixMediaUrls(content));
        editor.refreshHeight();

        // Only the "editProject" mode shows the hidden toggle and uses closeHint when saving.
        if (sourceType.equals("createProject")) {
            inputBar.setSettingClose(true);
        } else if (sourceType.equals("editProject")) {
            inputBar.setSettingClose(false);

            closeHint = hidden == 1;
            inputBar.setCloseHint(closeHint);

            baseEditFragment.setCloseListener(new OnCloseListener() {
                @Override
                public boolean onClose() {
                    // Flips the hidden state and returns the new value to the fragment; e.g. with
                    // isHidden=1, one tap makes closeHint false and the saved flag 0.
                    closeHint = !closeHint;
                    return closeHint;
                }
            });
        }

        editor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String html) {

                //内容为空时禁止保存
                if (TextUtils.isEmpty(html) || html.equals("<p><br></p>")) {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
                    saving = true;
                } else {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
                    saving = false;
                }

                currentContent = html;
            }
        });
        editor.moveCursorToEnd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            // Swallows back while uploads are pending; otherwise confirmExit decides and the
            // superclass's back handling is skipped.
            if (!baseEditFragment.hasNoPendingUploads()) {
                return true;
            }
            confirmExit();

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSystemSoftKeyboardChanged(boolean open, int keyboardHeight) {
        super.onSystemSoftKeyboardChanged(open, keyboardHeight);
        inputBar.onKeyboardChanged(open, keyboardHeight);
    }
}
