/*
 * Lets the user edit a notice as rich HTML and sends the result back as an EventBus ContentEvent.
 * initData styles the right title button and adds a BaseEditFragment. When that fragment reports
 * its editor ready through onCreateSucceed, the activity reads the intent extras, loads any
 * starting HTML and starts watching edits. In non-group mode each content change recomputes the
 * plain text and the contentValid flag that gates publishing, while group mode only needs
 * non-empty HTML. Back and the left icon both go through confirmExit, which compares normalized
 * HTML with the starting content before asking whether to discard.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;

import androidx.annotation.Nullable;

import callback.EditorCallback;

import html.HtmlParser;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.nodes.Document;

/**
 * 添加须知
 */
public class EventEditNoticeActivity extends BaseTitleActivity implements EditorCallback {
    /**
     * Read from the is_group extra in onCreateSucceed; true selects the looser group publish check
     * and gives the button its enabled look from the start.
     */
    private boolean isGroup;
    private BaseEditFragment editFragment;
    private RichEditor editor;
    private EditInputBar inputBar;
    /**
     * Starting HTML from the noticeContent extra and the baseline for change detection and exit
     * confirmation; confirmExit replaces null with an empty string.
     */
    private String originalContent;
    /**
     * Plain text of the current HTML as parsed by HtmlParser; its length drives the ten-character
     * minimum.
     */
    private String contentText;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    /**
     * Set true only after a non-group edit differs from the original and has at least ten text
     * characters; click refuses to publish otherwise.
     */
    private boolean contentValid;

    /**
     * Always opens in group mode; ActivityRouter resolves the route string.
     */
    public static void startEditActivity(String content) {
        Intent intent = new Intent();
        intent.putExtra("is_group", true);
        intent.putExtra("noticeContent", content);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.EventEditNotice", intent);
    }

    @OnClick({R.id.tv_right_title, R.id.iv_left_icon})
    void click(View v) {
        // Both buttons do nothing while the fragment reports pending uploads, so neither
        // publishing nor leaving happens mid-upload.
        if (!editFragment.hasNoPendingUploads()) return;

        switch (v.getId()) {
            case R.id.iv_left_icon:
                confirmExit();
                break;
            case R.id.tv_right_title:
                if (isGroup) {
                    // Group mode checks raw HTML length, so markup with no visible text still
                    // passes.
                    if (editor.getHtml().length() <= 0) {
                        ToastUtils.showToast("请先输入内容");
                        return;
                    }
                    publishContent();
                } else {
                    // Non-group mode needs ten text characters, and contentValid also requires a
                    // change from the original; a long but unchanged notice returns without a
                    // toast.
                    if (contentText == null || contentText.length() < 10) {
                        ToastUtils.showToastRes(R.string.me_193);
                        return;
                    }
                    if (!contentValid) return;
                    publishContent();
                }
                break;
        }
    }

    private void publishContent() {
        // Posts the editor's HTML under CODE_NOTICE_HTML_EDITED for any subscriber, then closes
        // the screen.
        String uri = editor.getHtml();
        EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_NOTICE_HTML_EDITED, uri));
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_notice;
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
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.event_183;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before the fragment exists; its listener returns early until inputBar is set.
        observeKeyboard();

        // The cast assumes the right title sits in a LinearLayout. It becomes a 70x26 dp button
        // with the disabled background until group mode or a valid edit turns it blue.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvRightTitle.getLayoutParams();
        layoutParams.width = DensityUtils.dpToPx(70);
        layoutParams.height = DensityUtils.dpToPx(26);
        layoutParams.rightMargin = DensityUtils.dpToPx(16);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mTvRightTitle.setPadding(0, 0, 0, 0);
        mTvRightTitle.setLayoutParams(layoutParams);
        mTvRightTitle.setGravity(Gravity.CENTER);
        mTvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvRightTitle.setTextColor(getResources().getColor(R.color.white));
        mTvRightTitle.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));

        // The editor and inputBar fields stay null until the fragment calls onCreateSucceed on
        // this activity.
        editFragment = BaseEditFragment.newInstance2();
        editFragment.setEditorCreateListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fm_edit, editFragment)
                .commit();
    }

    @Override
    public void onCreateSucceed(RichEditor editor, EditInputBar inputBar) {
        // The callback arguments are not used; both views are fetched from the fragment instead.
        this.editor = editFragment.getRichEditor();
        this.inputBar = editFragment.getEditInputBar();

        this.editor.setNeedShowKeyboard(true);
        this.inputBar.setVideoGone(true);
        this.inputBar.setVoiceGone(true);
        this.inputBar.setSettingClose(true);

        // Extras are read here rather than in initData, so isGroup and originalContent are set
        // before the content listener below is attached.
        isGroup = getIntent().getBooleanExtra("is_group", false);
        originalContent = getIntent().getStringExtra("noticeContent");
        if (isGroup) {
            mTvRightTitle.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
        }
        if (!TextUtils.isEmpty((originalContent))) {
            Document doc = HtmlParser.parse(originalContent);
            contentText = doc.text();
        }
        // Loading the original clears contentValid so an untouched notice cannot be published;
        // media URLs are rewritten before display.
        if (!TextUtils.isEmpty(originalContent)) {
            contentValid = false;
            this.editor.setHtml(MediaUrlUtils.fixMediaUrls(originalContent));
            this.editor.refreshHeight();
        }
        this.editor.moveCursorToEnd();
        // Runs on each editor change; contentText is refreshed in both modes, but the button
        // background and contentValid are recalculated only outside group mode.
        this.editor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String content) {
                Document doc = HtmlParser.parse(content);
                contentText = doc.text();
                if (!isGroup) {
                    String f1 = normalizeHtml(content);
                    // Comparing normalized HTML ignores only newlines, p and br tags, &nbsp; and
                    // spaces. For example, "<p>a b</p>" and "ab" count as equal.
                    if (!f1.equals(normalizeHtml(originalContent))
                            && !TextUtils.isEmpty(contentText)
                            && contentText.length() >= 10) {
                        mTvRightTitle.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                        contentValid = true;
                    } else {
                        mTvRightTitle.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                        contentValid = false;
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while uploads are pending. Otherwise confirmExit decides whether to
            // finish, and false reports the key as not handled.
            if (editFragment != null && !editFragment.hasNoPendingUploads()) return true;

            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听系统软键盘变化事件
     * 更新输入栏
     */
    @Override
    protected void onSystemSoftKeyboardChanged(boolean isShow, int keyboardHeight) {
        super.onSystemSoftKeyboardChanged(isShow, keyboardHeight);
        // Forwards the keyboard state so the input bar can adjust itself.
        inputBar.onKeyboardChanged(isShow, keyboardHeight);
    }

    /**
     * 退出检查
     */
    private void confirmExit() {
        if (originalContent == null) {
            originalContent = "";
        }
        String currentContent = editor.getHtml();
        // Content that is empty after normalizing, such as "<p><br></p>", exits without asking.
        if (TextUtils.isEmpty(normalizeHtml(currentContent))) {
            finish();
            return;
        }
        // Keeps only the body's inner HTML so the wrapper the parser adds does not count as a
        // change.
        currentContent = HtmlParser.parse(currentContent).getElementsByTag("body").html();
        // Unchanged content exits directly; otherwise a sheet with one confirm item appears, only
        // index 0 finishes, and cancel keeps editing.
        if (normalizeHtml(currentContent).equals(normalizeHtml(originalContent))) {
            finish();
            return;
        }
        new ActionSheet().setTitle(R.string.tip_proj_006)
                .addItem(R.string.common_confirm)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int index, @Nullable Object tag) {
                        if (index == 0) {
                            finish();
                        }
                    }
                })
                .setCancelEnabled(true)
                .showInActivity();
    }

    private void observeKeyboard() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = ScreenUtils.getScreenHeight(EventEditNoticeActivity.this);
                int navigationBarHeight = ScreenUtils.getNavigationBarHeight(EventEditNoticeActivity.this);

                // Height hidden below the visible frame minus the navigation bar: a 2000 px
                // screen, frame bottom 1200 and a 100 px bar give 700 px; with the keyboard closed
                // the result is near zero.
                int keyboardHeight = screenHeight - rect.bottom - navigationBarHeight;

                if (inputBar == null) {
                    return;
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputBar.getLayoutParams();
                // Relayout only when the margin changes, since requestLayout triggers another
                // global layout pass.
                if (params.bottomMargin != keyboardHeight) {
                    params.setMargins(0, 0, 0, keyboardHeight);
                    inputBar.requestLayout();
                }
            }
        });
    }

    /**
     * Returns "" for null or empty input, so a null original compares equal to empty content. Each
     * replaceAll takes a regex pattern.
     */
    private String normalizeHtml(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content.replaceAll("\\n", "")
                .replaceAll("<p>", "")
                .replaceAll("</p>", "")
                .replaceAll("&nbsp;", "")
                .replaceAll("<br>", "")
                .replaceAll(" ", "");
    }
}
