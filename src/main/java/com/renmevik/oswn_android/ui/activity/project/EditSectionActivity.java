/*
 * Lets the user edit one paragraph's HTML in a rich editor hosted by BaseEditFragment, then save
 * or publish it. initWidget reads ids and the starting HTML from the intent. The editor arrives
 * later through onCreateSucceed, which keeps currentContent in step with every edit. The delete
 * and publish buttons first ask the server via checkNeedConfirm. SubmitCheckCallback and, when a
 * dialog is needed, ConfirmDialogListener then call back into saveSection or submitEditSection
 * with an apply flag. On success both post a revision event, may call addInvolvement, and with
 * apply 1 chain a project fetch and a version check that opens a preview or version screen.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.SubmitEditSectionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.Nullable;

import callback.EditorCallback;
import callback.OnCloseListener;

import json.GsonHelper;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 编辑项目段落（旧的）
 */
@Deprecated
public class EditSectionActivity extends BaseTitleActivity implements EditorCallback {
    /**
     * Extra keys callers use to pass the paragraph id and version id; the other extras are read by
     * literal strings in initWidget.
     */
    public static final String INTENT_KEY_PARA_ID = "intent_key_para_id";
    public static final String INTENT_KEY_VERSION_ID = "intent_key_version_id";
    /**
     * The title bar's container, given top padding equal to the status bar height in initData.
     */
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    private BaseEditFragment editFragment;
    private String paraId;
    private String itemId;
    private String versionId;
    private boolean needSendMsg;//是否发送消息
    private RichEditor editor;
    /**
     * Toggled by the fragment's close listener and sent as the hidden flag, as a boolean to
     * saveSection and as 1 or 0 to submitEditSection.
     */
    private boolean isHidden; // 是否设置隐藏
    private String roleType;
    private String accountType;
    private int projectStatus;
    private int showType;
    /**
     * HTML passed in through the intent; used to fill the editor and to detect whether anything
     * changed.
     */
    private String originalContent;
    /**
     * Live editor HTML, updated by the content change listener; starts equal to originalContent.
     */
    private String currentContent;

    /**
     * Stays null until onCreateSucceed, which is why the keyboard layout listener checks it.
     */
    private EditInputBar inputBar;
    /**
     * Written by SubmitCheckCallback from the server's flag; true means the user picks update or
     * cancel in a dialog first.
     */
    boolean needConfirm;
    /**
     * Guards submitEditSection in both callback classes: cleared when a submission starts and set
     * back only on failure, so a second check result cannot send the same revision twice while one
     * is in flight.
     */
    boolean canSubmit = true;

    /**
     * Finishes at once when there is nothing to lose; otherwise asks first with an action sheet.
     */
    private void confirmExit() {
        if (TextUtils.isEmpty(currentContent)) {
            finish();
        } else {
            // Strips non-breaking spaces and line breaks, so editor output such as "&nbsp;<br>"
            // becomes "" and counts as empty; the stripped text is then compared with
            // originalContent as received.
            String temp = currentContent.replaceAll("&nbsp;", "").replaceAll("<br>", "").trim();
            if (TextUtils.isEmpty(temp) || temp.equals(originalContent)) {
                finish();
            } else {
                new ActionSheet()
                        .setTitle(R.string.tip_proj_006)
                        .addItem(R.string.common_confirm)
                        .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                            @Override
                            public void onItemClick(ActionSheet actionSheet, int whichOne, @Nullable Object extend) {
                                // The sheet has a single added item, so index 0 is confirm;
                                // cancelling leaves the user on the screen.
                                if (whichOne == 0) {
                                    finish();
                                }
                            }
                        })
                        .setCancelEnabled(true)
                        .showInActivity();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Registers the layout listener that moves the input bar above the soft keyboard.
        registerKeyboardListener();
        mRlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        editFragment = BaseEditFragment.newInstance2();
        // The activity receives the editor and input bar through onCreateSucceed once the fragment
        // builds them; commit is asynchronous, so they are not ready when initData returns.
        editFragment.setEditorCreateListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fm_edit, editFragment).commit();
        editFragment.setCloseListener(new OnCloseListener() {
            @Override
            public boolean onClose() {
                // Each close flips the hidden state and returns the new value.
                isHidden = !isHidden;
                return isHidden;
            }
        });
    }


    @Override
    protected void initWidget() {
        super.initWidget();
        hideTitleBar();
        paraId = getIntent().getStringExtra(INTENT_KEY_PARA_ID);
        itemId = getIntent().getStringExtra("intent_key_item_id");
        versionId = getIntent().getStringExtra(INTENT_KEY_VERSION_ID);
        // Defaults to true, so addInvolvement runs after a save unless the caller turns it off.
        needSendMsg = getIntent().getBooleanExtra("isNeedSendMsg", true);
        originalContent = getIntent().getStringExtra("editContent");
        accountType = getIntent().getStringExtra("accountType");
        roleType = getIntent().getStringExtra("roleType");
        showType = getIntent().getIntExtra("showType", 1);
        // projectStatus falls back to 2 and showType to 1 when the extras are absent.
        projectStatus = getIntent().getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, 2);
        // With no edits, confirmExit finishes directly and publish shows the project_031 toast.
        currentContent = originalContent;
    }

    /**
     * Forwards this screen's ids to the edit detail screen by route name, in edit catalog mode,
     * then closes this screen; note the keys here differ from the ones read in initWidget.
     */
    public void jumpToEditList() {
        Intent intent = new Intent();
        intent.putExtra("paragraphId", paraId);
        intent.putExtra("versionId", versionId);
        intent.putExtra("roleType", roleType);
        intent.putExtra("accountType", accountType);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_EDIT);
        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectStatus);
        intent.putExtra("addShowType", showType);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_section;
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
    protected int getTitleRes() {
        return 0;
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
    public void onCreateSucceed(RichEditor richEditor, EditInputBar inputBar) {
        this.editor = richEditor;
        this.inputBar = inputBar;
        // The video and voice entries are hidden from the input bar for paragraph editing.
        this.inputBar.setVideoGone(true);
        this.inputBar.setVoiceGone(true);
        editor.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String content) {
                currentContent = content;
            }
        });
        editor.setHtml(MediaUrlUtils.fixMediaUrls(originalContent));
        editor.moveCursorToEnd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while uploads are pending; otherwise confirmExit decides, and super is
        // skipped so the default back handling does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!editFragment.hasNoPendingUploads()) {
                return true;
            }
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSystemSoftKeyboardChanged(boolean softKeyboardEnabled, int softKeyboardBottom) {
        super.onSystemSoftKeyboardChanged(softKeyboardEnabled, softKeyboardBottom);
        // Forwards the keyboard state to the input bar set in onCreateSucceed.
        inputBar.onKeyboardChanged(softKeyboardEnabled, softKeyboardBottom);
    }

    @OnClick({R.id.tv_publish_section, R.id.tv_delete_section, R.id.iv_finish})
    void click(View view) {
        // All three buttons do nothing while an upload is still in progress.
        if (!editFragment.hasNoPendingUploads()) { // 有正在上传的文件。
            return;
        }
        switch (view.getId()) {
            case R.id.tv_delete_section:
                // Delete runs the same server check with publish false, so it ends in saveSection,
                // not submitEditSection.
                checkNeedConfirm(false);
                break;
            case R.id.tv_publish_section:
                String content = editor.getHtml();
                // Same stripping as confirmExit; content that is only spaces and breaks shows
                // error_tip_040 and nothing is sent.
                String trim = content.replaceAll("&nbsp;", "").replaceAll("<br>", "").trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showToastRes(R.string.error_tip_040);
                    return;
                }
                // The change test uses currentContent, the listener's copy, rather than the
                // freshly read HTML.
                if (currentContent.equals(originalContent)) {
                    ToastUtils.showToastRes(R.string.project_031);
                    return;
                }

                checkNeedConfirm(true);
                break;
            case R.id.iv_finish:
                confirmExit();
                break;
        }
    }

    /**
     * 检查更新是否需要确认
     */
    private void checkNeedConfirm(boolean publish) {
        // Asks the server about the item; SubmitCheckCallback reads the reply's flag and uses
        // publish to choose between saving and submitting.
        HttpRequest request = ApiRequests2.getFastCreateVersion(itemId);
        request.setListener(new SubmitCheckCallback(this, publish));
        request.execute();
    }

    final void saveSection(final int apply) {
        String content = "";
        // Sends item, paragraph, version, hidden flag and apply with an empty content string;
        // apply comes from the dialog choice or 0 when no dialog was shown.
        HttpRequest request = ApiRequests2.getParagraphRevises(itemId, paraId, versionId, isHidden, apply, content);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object datas) {
                JSONObject jsonObject = (JSONObject) datas;
                String msg = jsonObject.optString("message");
                ToastUtils.showToast(msg);
                if (needSendMsg) {
                    releaseSectionLock();
                }
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SECTION_REVISION_SUBMITTED));
                // With apply 1 the version check chain starts; finish below does not wait for it,
                // and its callbacks only read fields and start screens through ActivityRouter.
                if (apply == 1) {
                    checkVersionAndPreview();
                }
                finish();
            }
        });
        request.execute();
    }

    private void releaseSectionLock() {
        // Fires addInvolvement for the item; the reply is passed only to the base callback.
        HttpRequest sendMsgRequest = ApiRequests2.addInvolvement(itemId);
        sendMsgRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object datas) {
                super.onSuccess(request, datas);
            }
        });
        sendMsgRequest.execute();
    }

    /**
     * Two chained requests: the project fetch supplies the secret flag, then checkVersion decides
     * which screen opens. On success the preview opens with sortType "notAdd". On failure the
     * result's contentType picks the outcome: need sort opens the version generation screen, no
     * change and already editing show their own toasts, and any other or empty code shows the
     * exception message.
     */
    private void checkVersionAndPreview() {
        OswnRequest request = ApiRequests2.getMobileProject(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object datas) {
                // A null reply shows error_tip_001 and skips the version check.
                if (datas != null) {
                    final BaseResponseEntity<ProjectBaseInfoEntity> baseResponseEntity = GsonHelper.getGson().fromJson(datas.toString(),
                            new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                            }.getType());
                    OswnRequest checkRequest = ApiRequests2.checkVersion(itemId);
                    // The generic error toast is turned off because onFailure below shows its own
                    // message for each code.
                    checkRequest.setShowErrorToast(false);
                    checkRequest.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object datas) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", itemId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectStatus);
                            // isSecret is true only when isSecreted equals 1.
                            intent.putExtra("isSecret", baseResponseEntity.getDatas().getIsSecreted() == 1);
                            intent.putExtra("sortType", "notAdd");
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", intent);
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object extend) {
                            // With no result object, no message is shown at all.
                            if (request.getResult() != null) {
                                String errorCode = request.getResult().contentType;
                                if (!TextUtils.isEmpty(errorCode)) {
                                    if (errorCode.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                                        //跳转到生成最新版本页面
                                        Intent intent = new Intent();
                                        intent.putExtra("intent_key_item_id", itemId);
                                        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectStatus);
                                        intent.putExtra("isSecret", baseResponseEntity.getDatas().getIsSecreted() == 1);
                                        ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion", intent);
                                    } else if (errorCode.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                                        ToastUtils.showToastRes(R.string.project_version_006);
                                    } else if (errorCode.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
                                        ToastUtils.showToastRes(R.string.project_version_009);
                                    } else {
                                        ToastUtils.showToast(exception.getMessage());
                                    }
                                } else {
                                    ToastUtils.showToast(exception.getMessage());
                                }
                            }
                        }
                    });
                    checkRequest.execute();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }
        }).execute();
    }

    final void submitEditSection(int apply) {
        // Reads the HTML from the fragment at submit time rather than using currentContent.
        String content = editFragment.getEditorHtml();
        SubmitEditSectionEntity entity = new SubmitEditSectionEntity();
        entity.setParaCode(paraId);
        entity.setId(itemId);
        // versionId fills both maxVerId and subtitleId.
        entity.setMaxVerId(versionId);
        entity.setSubtitleId(versionId);
        entity.setContent(content);
        // apply doubles as the auto vote flag: 1 after update in the dialog, 0 after cancel or
        // when no dialog was needed.
        entity.setIsAutoVote(apply);
        entity.setIsHidden(isHidden ? 1 : 0);
        String json = new Gson().toJson(entity);
        submitSectionContent(json, apply);
    }

    private void submitSectionContent(String json, final int apply) {
        // Cleared before the request so the canSubmit guards in both callback classes block a
        // second submission.
        canSubmit = false;
        HttpRequest request = ApiRequests2.submitParagraphRevises(json);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object datas) {
                JSONObject jsonObject = (JSONObject) datas;
                String msg = jsonObject.optString("message");
                ToastUtils.showToast(msg);
                if (needSendMsg) {
                    releaseSectionLock();
                }
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SECTION_REVISION_SUBMITTED));
                if (apply == 1) {
                    checkVersionAndPreview();
                }
                finish();
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object extend) {
                // Restored on failure so the user can try again; on success it stays false because
                // the screen finishes.
                canSubmit = true;
                super.onFailure(request, exception, extend);
            }
        });
        request.execute();
    }

    private void registerKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        final int screenHeight = ScreenUtils.getScreenHeight(EditSectionActivity.this);
                        final int navigationBarHeight = ScreenUtils.getNavigationBarHeight(EditSectionActivity.this);
                        // Keyboard height is the screen height minus the visible frame's bottom
                        // minus the navigation bar; for example 2000 − 1100 − 100 gives a margin
                        // of 800, and with the keyboard closed 2000 − 1900 − 100 gives 0.
                        int keyboardHeight = screenHeight - r.bottom - navigationBarHeight;
                        // This runs on every layout pass; passes before the editor sets inputBar
                        // are skipped. The bar has LinearLayout params.
                        if (inputBar == null) {
                            return;
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputBar.getLayoutParams();
                        // Only changes the margin and calls requestLayout when the value differs;
                        // requestLayout triggers another layout pass, so updating every time would
                        // loop.
                        if (params.bottomMargin != keyboardHeight) {
                            params.setMargins(0, 0, 0, keyboardHeight);
                            inputBar.requestLayout();
                        }
                    }
                });
    }
}
