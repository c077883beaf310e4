/*
 * Hosts a rich-text editor for writing one project section and saves it to the server in one of
 * two modes, chosen by the intent's source type: "createProject" or "editProject". initWidget
 * reads the ids, page and hidden state from the intent. initData adds a BaseEditFragment, which
 * later hands back its RichEditor and EditInputBar through onCreateSucceed, and only then are the
 * content listener and the input bar set up. The save title is enabled by content changes and
 * disabled while a request runs. While addedCount is 0 a save goes through submit, and after that
 * through save, and each successful save posts an EventBus event and closes the activity.
 */
package com.renmevik.oswn_android.ui.activity.editor;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.request.EditReviseSectionEntity;
import com.renmevik.oswn_android.bean.request.EditSectionEntity;
import com.renmevik.oswn_android.bean.response.AddSectionEntity;
import com.renmevik.oswn_android.bean.response.ProjAddSectionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.project.CreateProjForAddSectionActivity;
import com.renmevik.oswn_android.ui.activity.project.EditProjForAddSectionActivity;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;

import androidx.annotation.Nullable;

import callback.EditorCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import com.renmevik.oswn_android.utils.StatusBarUtils;

public class CreateProjEditorActivity extends BaseTitleActivity implements EditorCallback{

    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    //富文本编辑器
    private RichEditor richEditor;

    /**
     * Set in onCreateSucceed and null before that, which is why the layout listener checks it.
     */
    private EditInputBar inputBar;

    private BaseEditFragment editFragment;

    /**
     * Paragraph code of the section; it can be null when creating, and a successful create
     * replaces it with the id from the server.
     */
    private String sectionId;
    /**
     * Revision id sent with edits; after submitReviseJson succeeds it is replaced by the reviseId
     * in the reply.
     */
    private String reviseId;
    private String itemId;
    private String sourceType;
    /**
     * It starts true, so the title stays disabled until the editor reports non-empty content.
     */
    private boolean saveDisabled = true;//保存按钮是否不可点击

    /**
     * Page number sent with create and revise requests; it is 1 when the intent has no "page"
     * extra.
     */
    private int page;

    /**
     * Counts successful submits in this activity; once it is at least 1, the save title and the
     * exit sheet call save instead of submit.
     */
    private int addedCount;

    /**
     * Current hidden state in edit mode; toggleHidden flips it, and revisions send it as 1 or 0.
     */
    private boolean hidden;
    /**
     * Hidden value from the intent's "isHidden" extra, where 1 means hidden; it defaults to 0.
     */
    private int initialHidden;
    private EditSectionEntity reviseSection;
    private ProjAddSectionEntity newSection;

    private void submit() {
        // Stripping "&nbsp;" and "<br>" first means content with only blank lines or spaces counts
        // as empty.
        String exec = richEditor.getHtml().replaceAll("&nbsp;", "").replaceAll("<br>", "").trim();
        // Example: "&nbsp; <br>" becomes "" after stripping and trimming, so a toast is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(exec)) {
            ToastUtils.showToastRes(R.string.error_tip_045);
            return;
        }
        // The fragment's HTML is what gets sent, not the stripped text used for the check.
        String execHtml = editFragment.getEditorHtml();
        if (sourceType.equals("createProject")) {
            addProjectSection(execHtml);
        } else if (sourceType.equals("editProject")) {
            reviseSection(execHtml);
        }
    }

    private void addProjectSection(String content) {
        // Disabling and greying the title before the request stops a second tap from sending a
        // duplicate, and onFailure enables it again.
        saveDisabled = true;
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        AddSectionEntity request = new AddSectionEntity();
        request.setContent(content);
        // When no section id was passed, the server gets an empty paragraph code instead of null.
        request.setParaCode(sectionId == null ? "" : sectionId);
        request.setPage(page);
        OswnRequest oswnRequest = ApiRequests2.addParagraph(itemId, request);
        if (oswnRequest != null) {
            oswnRequest.setShowLoading(true);
            oswnRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest source, Object result) {
                    // Reads the new paragraph id from the "datas" object of the JSON reply and
                    // keeps it in sectionId, so a later save targets the same paragraph.
                    JSONObject object = (JSONObject) result;
                    JSONObject jsonObject = object.optJSONObject("datas");
                    String id = jsonObject.optString("id");
                    newSection = new ProjAddSectionEntity();
                    newSection.setParaCode(id);
                    newSection.setChecked(true);
                    newSection.setContent(content);
                    newSection.setProId(itemId);
                    sectionId = id;

                    // Tells the create screen about the new entry, which is already marked checked
                    // and carries the HTML that was sent.
                    EventBus.getDefault().post(new CreateProjForAddSectionActivity.SectionReadEvent(1
                            , newSection));

                    addedCount++;
                    ToastUtils.showToastRes(R.string.article_008);
                    finish();
                }

                @Override
                public void onFailure(HttpRequest source, MSHttpException e, @Nullable Object result) {
                    saveDisabled = false;
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                }
            });
            oswnRequest.execute();
        } else {
            ToastUtils.showToast(getString(R.string.error_tip_048));
        }
    }

    private void reviseSection(String content) {
        saveDisabled = true;
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        EditReviseSectionEntity entity = new EditReviseSectionEntity();
        entity.setContent(content);
        entity.setId(itemId);
        entity.setPage(page);
        entity.setParaCode(sectionId);
        entity.setReviseId(reviseId);

        // The whole entity, including page and the current reviseId, is turned into JSON with Gson
        // and passed to submitReviseJson.
        HttpRequest httpRequest = ApiRequests2.submitReviseJson(new Gson().toJson(entity));
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest source, Object result) {
                JSONObject object = (JSONObject) result;
                JSONObject jsonObject = object.optJSONObject("datas");
                String reviseId = jsonObject.optString("reviseId");
                reviseSection = new EditSectionEntity();
                reviseSection.setParaId(sectionId);
                reviseSection.setChecked(true);
                reviseSection.setContent(content);
                reviseSection.setId(reviseId);
                // The posted entry carries the hidden state as it stands at save time, as 1 or 0.
                reviseSection.setIsHidden(hidden ? 1 : 0);
                // The outer field must be named in full because the local reviseId shadows it.
                CreateProjEditorActivity.this.reviseId = reviseId;

                EventBus.getDefault().post(new EditProjForAddSectionActivity.SectionReadEvent(1
                        , reviseSection));

                addedCount++;
                ToastUtils.showToastRes(R.string.article_008);
                finish();
            }

            @Override
            public void onFailure(HttpRequest source, MSHttpException e, @Nullable Object result) {
                saveDisabled = false;
                mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
            }
        });
        httpRequest.execute();
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        // While the fragment still has uploads in progress, taps on both buttons are ignored.
        if (!editFragment.hasNoPendingUploads()) {
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_left_icon) {
            confirmExit();
        } else if (i == R.id.tv_right_title) {
            if (saveDisabled) {
                return;
            }
            if (addedCount >= 1) {
                save();
            } else {
                submit();
            }
        }
    }

    @Override
    protected void initData() {
        // 创建编辑器Fragment
        editFragment = BaseEditFragment.newInstance2();
        // Registering this as the callback before the fragment is added lets onCreateSucceed
        // receive the editor and input bar once the fragment has built them.
        editFragment.setEditorCreateListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fm_edit, editFragment)
                .commit();

        super.initData();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // ADJUST_RESIZE shrinks the window when the keyboard opens, and listenKeyboardHeight
        // measures that change through the visible frame.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        itemId = getIntent().getStringExtra("intent_key_item_id");
        sectionId = getIntent().getStringExtra("intent_key_section_id");
        sourceType = getIntent().getStringExtra("intent_key_source_type");
        reviseId = getIntent().getStringExtra("intent_key_revise_id");
        page = getIntent().getIntExtra("page", 1);
        initialHidden = getIntent().getIntExtra("isHidden", 0);

        listenKeyboardHeight();
    }

    @Override
    public void onCreateSucceed(RichEditor editor, EditInputBar inputBar) {
        // The title starts grey to match saveDisabled being true.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        this.richEditor = editor;
        this.inputBar = inputBar;

        this.inputBar.setVoiceGone(true);
        this.inputBar.setVideoGone(true);

        richEditor.setNeedShowKeyboard(true);
        richEditor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String text) {
                // No text at all, or the single empty paragraph "<p><br></p>", counts as empty;
                // any other content, even spaces, enables saving.
                if (TextUtils.isEmpty(text) || text.equals("<p><br></p>")) {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
                    saveDisabled = true;
                } else {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                    saveDisabled = false;
                }
            }
        });

        // 创建时不显示.设置关闭图标
        if (sourceType.equals("createProject")) {
            this.inputBar.setSettingClose(true);
        } else if (sourceType.equals("editProject")) {
            this.inputBar.setSettingClose(false);
            // Only an extra value of 1 starts the section as hidden; any other value starts it
            // visible.
            hidden = initialHidden == 1;
            if (hidden) {
                this.inputBar.setCloseHint(true);
            } else {
                this.inputBar.setCloseHint(false);
            }
            // Only edit mode registers the close toggle, so hidden stays false when creating.
            editFragment.setCloseListener(this::toggleHidden);
        }

        richEditor.moveCursorToEnd();
    }

    /* 监听返回键 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back while uploads are pending, so the activity stays open.
            if (!editFragment.hasNoPendingUploads()){
                return true;
            }
            // Otherwise confirmExit decides whether to close, and this returns false without
            // passing the key to super.
            confirmExit();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击返回
     */
    private void confirmExit() {
        String exec = richEditor.getHtml().replaceAll("&nbsp;", "").replaceAll("<br>", "").trim();
        // Empty content or a disabled save title closes at once. Otherwise an action sheet offers
        // save as item 0 and leaving without saving as item 1, and cancelling the sheet keeps the
        // editor open.
        if (TextUtils.isEmpty(exec) || saveDisabled) {
            finish();
        } else {
            new ActionSheet()
                    .addItem(R.string.common_save)
                    .addItem(R.string.proj_create_035)
                    .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                        @Override
                        public void onItemClick(ActionSheet sheet, int i, @Nullable Object tag) {
                            if (i == 0) {
                                if (addedCount >= 1) {
                                    save();
                                } else {
                                    submit();
                                }
                            } else if (i == 1) {
                                finish();
                            }
                        }
                    })
                    .setCancelEnabled(true)
                    .showInActivity();
        }
    }

    private void save() {
        // Same emptiness test as submit; save differs only in which requests it sends.
        String exec = richEditor.getHtml().replaceAll("&nbsp;", "").replaceAll("<br>", "").trim();
        if (TextUtils.isEmpty(exec)) {
            ToastUtils.showToastRes(R.string.error_tip_045);
            return;
        }
        String html = editFragment.getEditorHtml();
        if (sourceType.equals("createProject")) {
            createProjectSection(html);
        } else if (sourceType.equals("editProject")) {
            reviseProjectSection(html);
        }
    }

    private void createProjectSection(String content) {
        AddSectionEntity request = new AddSectionEntity();
        request.setContent(content);
        request.setParaCode(sectionId == null ? "" : sectionId);
        saveDisabled = true;
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        // Updates the temporary section by item id and section id; on success the create screen
        // learns that sectionId now holds the new content.
        HttpRequest httpRequest = ApiRequests2.editTempSection(itemId, sectionId, content);
        if (httpRequest != null) {
            httpRequest.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest source, Object result) {
                    EventBus.getDefault().post(new CreateProjForAddSectionActivity.SectionEditEvent(3
                            , sectionId, content));
                    ToastUtils.showToastRes(R.string.article_008);
                    finish();
                }

                @Override
                public void onFailure(HttpRequest source, MSHttpException e, @Nullable Object result) {
                    saveDisabled = false;
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                }
            });
            httpRequest.execute();
        } else {
            ToastUtils.showToast(getString(R.string.error_tip_048));
        }
    }

    private void reviseProjectSection(String content) {
        EditReviseSectionEntity entity = new EditReviseSectionEntity();
        entity.setContent(content);
        entity.setId(itemId);
        entity.setParaCode(sectionId);
        entity.setReviseId(reviseId);
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        saveDisabled = true;
        // Unlike reviseSection, no page is sent and the reply is not read; the reviseId already
        // held is sent back in the update event.
        OswnRequest httpRequest = ApiRequests2.submitRevises(new Gson().toJson(entity));
        httpRequest.setShowLoading(true);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest source, Object result) {
                EventBus.getDefault().post(new EditProjForAddSectionActivity.SectionUpdateEvent(3
                        , reviseId, content, hidden ? 1 : 0));
                ToastUtils.showToastRes(R.string.article_008);
                finish();
            }

            @Override
            public void onFailure(HttpRequest source, MSHttpException e, @Nullable Object result) {
                saveDisabled = false;
                mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
            }
        });
        httpRequest.execute();
    }

    private boolean toggleHidden() {
        // Assigns and returns the new value, so the caller gets the state after the flip; for
        // example, false becomes true and true is returned.
        return hidden = !hidden;
    }

    /**
     * 根据可视区域调整InputBar的底部边距
     */
    private void listenKeyboardHeight() {
        final View decorView = getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = ScreenUtils.getScreenHeight(CreateProjEditorActivity.this);
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(CreateProjEditorActivity.this);
                // Example: a screen height of 2000, a visible frame ending at 1200 and a 60-pixel
                // status bar give a bottom margin of 740 that lifts the input bar above the
                // keyboard.
                int bottom = screenHeight - rect.bottom - statusBarHeight;
                if (inputBar != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputBar.getLayoutParams();
                    // requestLayout triggers another layout pass and so another callback; changing
                    // the margin only when it differs ends that cycle once the value settles.
                    if (layoutParams.bottomMargin != bottom) {
                        layoutParams.setMargins(0, 0, 0, bottom);
                        inputBar.requestLayout();
                    }
                }

            }
        });
    }

    @Override
    protected void onSystemSoftKeyboardChanged(boolean open, int height) {
        super.onSystemSoftKeyboardChanged(open, height);
        // Passes the keyboard's open state and height on to the input bar, which onCreateSucceed
        // sets.
        inputBar.onKeyboardChanged(open, height);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_section;
    }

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
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_save;
    }

    public static class EditorEvent extends Message2 {

        /**
         * Type values for EditorEvent; the Mode annotation is kept only in source.
         */
        public static final int MODE_CREATE = 1;
        public static final int MODE_EDIT = 2;

        public EditorEvent(int type){
            super(type);
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface Mode {
        }

    }

}
