/*
 * Edits an event notice's HTML and submits it to the server. A BaseEditFragment hosts the editor.
 * Only when the fragment calls back onCreateSucceed do the editor and input bar exist; at that
 * point the original content from the intent is shown and change tracking starts. On each change,
 * the plain text and a stripped form of the HTML are compared with the original to decide whether
 * submitting is allowed. Submitting also needs no pending uploads and at least ten characters of
 * text; on success it sets result code 3 and closes.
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.EventNoticeSubmitBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;

import callback.EditorCallback;

import html.HtmlParser;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.nodes.Document;

public class SetAnnouncementEditActivity extends BaseTitleActivity implements EditorCallback {
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    private RichEditor editor;
    private BaseEditFragment editFragment;
    private EditInputBar inputBar;
    private boolean isGroup; // true 时不随内容变化切换提交状态

    /**
     * Notice HTML received through the intent; confirmExit turns null into an empty string before
     * comparing.
     */
    private String originalContent;
    /**
     * Plain text of the editor. It is first taken from the original content, so the ten-character
     * check works before any edit, and is updated on each change.
     */
    private String currentText;
    private String eventId;
    /**
     * Set true when there is original content; outside group mode it is then recomputed on each
     * content change.
     */
    private boolean canSubmit;

    /**
     * Closes at once when the editor holds nothing after stripping, or when its stripped body HTML
     * equals the stripped original. Otherwise a confirmation sheet appears, and only its confirm
     * item closes the screen. It needs editor to be set, so it must run after onCreateSucceed.
     */
    private void confirmExit(){
        if(originalContent == null){
            originalContent = "";
        }
        String content = editor.getHtml();
        if(TextUtils.isEmpty(stripHtml(content))){
            finish();
        }else if(stripHtml(HtmlParser.parse(content).getElementsByTag("body").html()).equals(stripHtml(originalContent))){
            finish();
        }else {
            new ActionSheet().setTitle(R.string.tip_proj_006)
                    .addItem(R.string.common_confirm)
                    .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                        @Override
                        public void onItemClick(ActionSheet dialog, int position, @Nullable Object token) {
                            if(position == 0){
                                finish();
                            }
                        }
                    })
                    .setCancelEnabled(true)
                    .showInActivity();
        }
    }

    /**
     * 将内容发送给监听并结束
     */
    private void sendContentResult() {
        String content = editor.getHtml();
        // Listeners match on CODE_NOTICE_HTML_EDITED to tell this content apart from other
        // ContentEvent posts.
        EventBus.getDefault().post(new RequestCodes.ContentEvent(
                RequestCodes.CODE_NOTICE_HTML_EDITED, content));
        finish();
    }

    /**
     * 监听键盘
     */
    private void listenKeyboardHeight() {
        // 注册一个监听器
        final View decorView = this.getWindow().getDecorView();
        // Runs on every layout pass of the window and places the input bar just above the keyboard
        // by setting the bar's bottom margin.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                    @Override
                    public void onGlobalLayout() {
                        // 获取root在窗体的可视区域
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        // 计算root视图被遮挡的高度
                        int rootInvisibleHeight = ScreenUtils.getScreenHeight(SetAnnouncementEditActivity.this) - rect.bottom;
                        int bottomBarHeight = ScreenUtils.getNavigationBarHeight(SetAnnouncementEditActivity.this);
                        // The input bar exists only after onCreateSucceed, so earlier passes do
                        // nothing.
                        if (inputBar == null) {
                            return;
                        }
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputBar.getLayoutParams();
                        int margin = rootInvisibleHeight - bottomBarHeight;
                        // Layout is requested only when the margin changes, because that layout
                        // calls this listener again; an unconditional request would loop.
                        if (layoutParams.bottomMargin != margin) {
                            layoutParams.setMargins(0, 0, 0, margin);
                            inputBar.requestLayout();
                        }
                    }
                });
    }

    /**
     * Reduces HTML to a form used for equality checks by removing newlines, paragraph tags,
     * non-breaking space entities, br tags and all spaces; null or empty input gives an empty
     * string. Example: <p>Hi&nbsp; you</p> gives Hiyou. Because spaces are removed, texts that
     * differ only in spacing compare equal.
     */
    private String stripHtml(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        content = content.replaceAll("\\n","");
        content = content.replaceAll("<p>","");
        content = content.replaceAll("</p>","");
        content = content.replaceAll("&nbsp;","");
        content = content.replaceAll("<br>","");
        content = content.replaceAll(" ","");
        return content;
    }

    @Override
    protected void initData() {
        super.initData();
        listenKeyboardHeight();
        //右上角按钮
        LinearLayout.LayoutParams rightTitleParam = (LinearLayout.LayoutParams) mTvRightTitle.getLayoutParams();
        rightTitleParam.width = DensityUtils.dpToPx(60);
        rightTitleParam.height = DensityUtils.dpToPx(33);
        rightTitleParam.rightMargin = DensityUtils.dpToPx(16);
        rightTitleParam.gravity = Gravity.CENTER_VERTICAL;
        mTvRightTitle.setPadding(0,0,0,0);
        mTvRightTitle.setLayoutParams(rightTitleParam);
        mTvRightTitle.setGravity(Gravity.CENTER);
        mTvRightTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        mTvRightTitle.setTextColor(getResources().getColor(R.color.white));
        mTvRightTitle.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
        //初始化
        editFragment = BaseEditFragment.newInstance2();
        editFragment.setEditorCreateListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fm_edit, editFragment).commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_announcement_edit;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.group_042;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View v) {
        // While uploads are pending, taps on both buttons are ignored.
        if (!editFragment.hasNoPendingUploads()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_left_icon:
                // The back icon closes directly, without the confirmation that the back key gives.
                finish();
                break;
            case R.id.tv_right_title:
                // Text shorter than ten characters shows a toast. Longer text still needs
                // canSubmit, and fails without any message when it is false.
                if(currentText == null || currentText.length() < 10){
                    ToastUtils.showToastRes(R.string.me_193);
                    return;
                }
                if(!canSubmit){
                    return;
                }
                submitNotice();
                break;
        }
    }

    @Override
    public void onCreateSucceed(RichEditor editText, EditInputBar bottomBar) {
        editor = editFragment.getRichEditor();
        inputBar = editFragment.getEditInputBar();
        //自动获取焦点，并唤起键盘
        editor.setNeedShowKeyboard(true);
        //隐藏视频、录音、设置按钮
        inputBar.setVideoGone(true);
        inputBar.setVoiceGone(true);
        inputBar.setSettingClose(true);

        //获取数据
        isGroup = getIntent().getBooleanExtra("is_group",false);
        originalContent = getIntent().getStringExtra("noticeContent");
        eventId = getIntent().getStringExtra("eventId");

        if(isGroup){
            mTvRightTitle.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
        }

        if (!TextUtils.isEmpty(originalContent)) {
            // Example: <p>Hello world</p> gives Hello world, 11 characters, which passes the
            // ten-character check without any edit.
            currentText =HtmlParser.parse(originalContent).text();
        }

        //如果有内容则默认可以提交，显示已有内容
        if(!TextUtils.isEmpty(originalContent)){
            canSubmit = true;
            editor.setHtml(MediaUrlUtils.fixMediaUrls(originalContent));
            editor.refreshHeight();
        }
        // The cursor moves to the end so typing continues after the existing content.
        editor.moveCursorToEnd();

        editor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String content) {
                Document document = HtmlParser.parse(content);
                // currentText is updated before the group-mode return, so the length check in
                // click still sees the latest text.
                currentText = document.text();
                if(isGroup){
                    return;
                }
                String current = stripHtml(content);
                String original = stripHtml(originalContent);
                //当前文本与开始文本不一样且当前文本不少于10个字，则可以提交
                if(!current.equals(original) && !TextUtils.isEmpty(currentText)
                        && currentText.length() >= 10){
                    mTvRightTitle.setBackground(getResources().getDrawable(R.drawable.shape_blue_bg_r4));
                    canSubmit = true;
                }else {
                    mTvRightTitle.setBackground(getResources().getDrawable(R.drawable.shape_bt_unclick_bg));
                    canSubmit = false;
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Pending uploads swallow the back key and keep the screen open; otherwise confirmExit
            // decides whether to close.
            if(editFragment != null && !editFragment.hasNoPendingUploads()){
                return true;
            }
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onSystemSoftKeyboardChanged(boolean show, int systemHeight) {
        super.onSystemSoftKeyboardChanged(show, systemHeight);
        // Forwards each keyboard show or hide, with its height, so the input bar can adjust.
        inputBar.onKeyboardChanged(show,systemHeight);
    }

    /**
     * 提交活动群公告内容
     */
    private void submitNotice() {
        // Sends the editor's full HTML together with the event id taken from the intent.
        String content = editor.getHtml();
        EventNoticeSubmitBean eventNoticeSubmitBean = new EventNoticeSubmitBean();
        eventNoticeSubmitBean.setContent(content);
        eventNoticeSubmitBean.setId(eventId);
        ApiRequests2.submitActivityNotice(eventNoticeSubmitBean)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        // Closes with result code 3 and a result extra of 0.
                        // SetAnnouncementActivity reloads the notice on any result for its
                        // request, so the new content appears there.
                        Intent intent = new Intent();
                        intent.putExtra("result",0);
                        setResult(3,intent);
                        finish();
                    }
                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                        // On failure only the base handling runs, and the screen stays open for
                        // another try.
                        super.onFailure(request, e, result);
                    }
                }).execute();
    }
}
