/*
 * Hosts a rich-text editor for writing a new section and saves it as a revision through a chain of
 * network calls. The editor fragment reports back through onCreateSucceed, which wires up content
 * tracking and the input bar, while a window layout listener keeps that bar above the soft
 * keyboard. A save runs checkFlagThenSubmit, then an optional GroupUpdateDialog that picks
 * autoVote, then checkAndSubmitContent with its sensitive-word check, and then resetRevise,
 * submitReviseJson and submitReviseList. SensitiveCheckCallback, ReviseSuccessCallback and
 * submitReviseSection handle those last three steps. The submittable flag, shared across these
 * callbacks, blocks a second save while one is running, and the intent extras read in initWidget
 * are passed on when this screen leaves.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.SubmitReviseSectionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.editor.EditInputBar;
import com.renmevik.oswn_android.ui.dialog.GroupUpdateDialog;
import com.renmevik.oswn_android.ui.fragment.BaseEditFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.fragment.project.ProjEditDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.Nullable;

import callback.EditorCallback;
import callback.OnCloseListener;

import json.GsonHelper;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通模式下新增段落的编辑页
 */

public class NormalAddSectionEditorActivity extends BaseTitleActivity implements EditorCallback {
    /**
     * Save button. initData makes it grey, and onContentChange darkens it once the editor holds
     * content. Its taps go through click().
     */
    @BindView(R.id.tv_submit)
    TextView mTvRightTitle;
    @BindView(R.id.ll_title_bar)
    LinearLayout mLlTitleBar;

    /**
     * Created in initData. Its hasNoPendingUploads() gates the three buttons in click() and the
     * back key in onKeyDown.
     */
    private BaseEditFragment editFragment;
    /**
     * Set in onCreateSucceed. checkAndSubmitContent and confirmLeaveEdit read its HTML.
     */
    private RichEditor editor;
    // 是否修改过
    private boolean contentChanged = false;
    // 提交时是否隐藏
    private boolean closeFlag = false;
    /**
     * Its bottom margin is set to the measured keyboard height, which keeps it above the keyboard.
     */
    private EditInputBar inputBar;

    /**
     * Project id from the intent. SensitiveCheckCallback also reads it directly when it builds the
     * revision.
     */
    String itemId;
    /**
     * Paragraph code. It is used to reset the revision, as the paraCode of both submitted
     * entities, and as an extra when leaving this screen.
     */
    String paraId;
    private String accountType;
    private String roleType;
    private String versionId;
    private int detailType;
    /**
     * Page number from currentWebPage, default 1. SensitiveCheckCallback sends it as the
     * revision's page.
     */
    int currentPage;
    /**
     * When true (the default), a successful submit also calls releaseRevise.
     */
    private boolean needSendMsg;
    private int showType;
    /**
     * Guards against a double save. It is set false when a submit begins and set back to true when
     * the content is empty, when sensitive words are found, or when the sensitive-word,
     * revise-json or revise-list request fails. The dialog buttons and the direct path submit only
     * while it is true.
     */
    boolean submittable = true;
    /**
     * Set from datas.flag of the getFastCreateVersion reply. If parsing fails it keeps its
     * previous value, which is false on first use.
     */
    private boolean needConfirmDialog;


    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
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
        return R.string.common_save;
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_normal_create_section;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before the editor exists; the listener skips layout passes until
        // onCreateSucceed sets inputBar.
        observeKeyboardHeight();
        // The save button starts grey until the editor reports real content.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        // 重置title
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title bar height is the status bar height plus 49dp. For example, a 72px status bar
        // plus 147px (49dp at density 3) gives 219px. The top padding equals the status bar
        // height, so the 49dp row sits just below the status bar.
        params.height = StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(49.0F);
        mLlTitleBar.setLayoutParams(params);
        mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // 编辑器
        editFragment = BaseEditFragment.newInstance2();
        editFragment.setEditorCreateListener(this);
        // commit() applies the transaction asynchronously, so the editor and input bar arrive
        // later through onCreateSucceed rather than here.
        getSupportFragmentManager().beginTransaction().add(R.id.fm_edit, editFragment).commit();
        // 切换隐藏状态
        editFragment.setCloseListener(new OnCloseListener() {
            @Override
            public boolean onClose() {
                // Each close tap flips closeFlag and returns the new value. submitReviseSection
                // later sends that value as isHidden, 1 or 0.
                closeFlag = !closeFlag;
                return closeFlag;
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        hideTitleBar();
        // Defaults apply when an extra is absent: isNeedSendMsg true, currentWebPage 1, project
        // status 2, showType 1. jumpToEditForAddSection writes the same keys back out.
        needSendMsg = getIntent().getBooleanExtra("isNeedSendMsg", true);
        versionId = getIntent().getStringExtra("intent_key_version_id");
        itemId = getIntent().getStringExtra("intent_key_item_id");
        paraId = getIntent().getStringExtra("intent_key_para_id");
        currentPage = getIntent().getIntExtra("currentWebPage", 1);
        accountType = getIntent().getStringExtra("accountType");
        roleType = getIntent().getStringExtra("roleType");
        detailType = getIntent().getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, 2);
        showType = getIntent().getIntExtra("showType", 1);
    }

    @Override
    public void onCreateSucceed(RichEditor rt, EditInputBar editInputBar) {
        this.editor = rt;
        this.inputBar = editInputBar;
        // Voice and video are hidden on the input bar, and its close hint is synced with the
        // current closeFlag.
        inputBar.setVoiceGone(true);
        inputBar.setVideoGone(true);
        inputBar.setSettingClose(false);
        inputBar.setCloseHint(closeFlag);
        // 编辑器内容发生变化监听
        rt.setOnContentChangeListener(new RichEditor.OnContentChangeListener() {
            @Override
            public void onContentChange(String text) {
                // Text counts as content unless it is empty or exactly "<p><br></p>". For example,
                // "<p>a</p>" sets contentChanged and darkens save, and deleting back to
                // "<p><br></p>" resets both.
                if (!TextUtils.isEmpty(text) && !text.equals("<p><br></p>")) {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
                    contentChanged = true;
                } else {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
                    contentChanged = false;
                }
            }
        });
        rt.moveCursorToEnd();
    }

    @OnClick({R.id.iv_finish, R.id.tv_change_edit_type, R.id.tv_submit})
    void click(View view) {
        // While the editor fragment still has uploads pending, the finish, change-type and save
        // buttons all do nothing.
        if (!editFragment.hasNoPendingUploads()) return;
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_change_edit_type:
                // Leaves for the EditProjForAddSection screen, asking first through
                // confirmLeaveEdit when there is changed text.
                confirmLeaveEdit();
                break;
            case R.id.tv_submit:
                checkFlagThenSubmit();
                break;
        }
    }

    /**
     * 查询是否需要弹窗选择后提交
     */
    private void checkFlagThenSubmit() {
        // The flag is fetched before anything else, and contentChanged and submittable are checked
        // only once the reply arrives. So a save tap with no content still makes this request but
        // submits nothing.
        ApiRequests2.getFastCreateVersion(itemId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object result) {
                super.onSuccess(httpRequest, result);
                JSONObject object = (JSONObject) result;
                try {
                    JSONObject datas = object.getJSONObject("datas");
                    needConfirmDialog = datas.getBoolean("flag");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (needConfirmDialog) {
                    // The dialog gets the project type held by the sticky ProjectEvent. Update
                    // submits with autoVote 1 and Cancel with 0, so either button saves.
                    GroupUpdateDialog updateDialog = GroupUpdateDialog.newInstance(EventBus.getDefault()
                            .getStickyEvent(ProjectDetailV2Activity.ProjectEvent.class).getInfo().getProjectType());
                    updateDialog.setListener(new GroupUpdateDialog.OnActionListener() {
                        @Override
                        public void onUpdate() {
                            if (contentChanged && submittable) {
                                checkAndSubmitContent(1);
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (contentChanged && submittable) {
                                checkAndSubmitContent(0);
                            }
                        }
                    });
                    updateDialog.show(getFragmentManager(), "");
                } else if (contentChanged && submittable) {
                    // With flag false the content is submitted at once, without auto vote.
                    checkAndSubmitContent(0);
                }
            }
        }).execute();
    }


    /**
     * 检测敏感词后提交数据
     */
    private void checkAndSubmitContent(int autoVote) {
        // Locks out further saves before any check runs.
        submittable = false;
        // 检查内容不为空
        String content = editor.getHtml().replaceAll("&nbsp;", "").replaceAll("<br>", "").trim();
        if (TextUtils.isEmpty(content)) {
            submittable = true;
            ToastUtils.showToastRes(R.string.error_tip_045);
            return;
        }
        // 检查敏感词汇
        String html = editor.getHtml();
        ApiRequests2.checkSensitiveWordsArticle(html).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest httpRequest, Object result) {
                // optJSONArray yields null when datas is missing or not an array, and only then
                // does submission go ahead. Any array, even an empty one, stops it with a toast.
                JSONArray sensitiveWords = ((JSONObject) result).optJSONArray("datas");
                if (sensitiveWords == null) {
                    // 成功的话将刚才的修改提交
                    submitSectionContent(html, autoVote);
                } else {
                    ToastUtils.showToastRes(R.string.common_sensitive_words);
                    submittable = true;
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                submittable = true;
                super.onFailure(request, e, result);
            }
        }).execute();
    }

    /**
     * 提交修订
     *
     * @param autoVote 是否需要自动投票
     */
    private void submitSectionContent(String content, final int autoVote) {
        // 提交
        ApiRequests2.resetRevise(paraId).setListener(new SensitiveCheckCallback(this, content, autoVote)).execute();
    }

    /**
     * Keyboard height is the screen height minus the bottom of the visible frame minus the
     * navigation bar height. For example, 2340 − 1500 − 126 gives 714px, and with the keyboard
     * closed and r.bottom at 2214 it gives 0, which drops the margin back to zero.
     */
    private void observeKeyboardHeight() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取当前界面可视部分
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        int screenHeight = ScreenUtils.getScreenHeight(NormalAddSectionEditorActivity.this);
                        //获取底部空白区域高度
                        int bottomSpaceH = ScreenUtils.getNavigationBarHeight(NormalAddSectionEditorActivity.this);
                        //计算键盘高度
                        int netKeyHeight = screenHeight - r.bottom - bottomSpaceH;
                        if (inputBar == null) {
                            return;
                        }
                        // The cast relies on the input bar's parent being a LinearLayout.
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) inputBar.getLayoutParams();
                        // Laid out again only when the keyboard height changed, or each layout would ask for the next.
                        if (lp.bottomMargin != netKeyHeight) {
                            lp.setMargins(0, 0, 0, netKeyHeight);
                            inputBar.requestLayout();
                        }
                    }
                });
    }

    /**
     * Sent after a successful submit when needSendMsg is true. Its onFinish sets submittable back
     * to true.
     */
    private void releaseRevise() {
        HttpRequest request = ApiRequests2.addInvolvement(itemId);
        request.setListener(new HttpCallback() {
            @Override
            public void onFinish(HttpRequest request) {
                submittable = true;
                super.onFinish(request);
            }

            @Override
            public void onSuccess(HttpRequest request, Object result) {
                super.onSuccess(request, result);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                super.onFailure(request, e, result);
            }
        });
        request.execute();
    }

    private void confirmLeaveEdit() {
        // Asks before leaving only when the stripped HTML is non-blank and contentChanged is true.
        // Otherwise it jumps at once. The dialog's listener makes the same jump, and finish() then
        // drops the unsaved text.
        if (!TextUtils.isEmpty(editor.getHtml().replaceAll("&nbsp;", "").replaceAll("<br>", "").trim()) && contentChanged) {
            DialogUtils.buildAlertDialog(NormalAddSectionEditorActivity.this, getString(R.string.common_tip), getString(R.string.common_confirm), getString(R.string.common_cancel), getString(R.string.project_049), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jumpToEditForAddSection();
                }
            }).show();
        } else {
            jumpToEditForAddSection();
        }
    }

    /**
     * 跳向增加章节
     */
    private void jumpToEditForAddSection() {
        //再跳回编辑页面
        Intent intent = new Intent();
        // Passes the launch context on under the same keys initWidget reads. finish() then removes
        // this editor from the back stack.
        intent.putExtra("intent_key_para_id", paraId);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("intent_key_version_id", versionId);
        intent.putExtra("roleType", roleType);
        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, detailType);
        intent.putExtra("accountType", accountType);
        intent.putExtra("currentWebPage", currentPage);
        intent.putExtra("showType", showType);
        intent.putExtra("isNeedSendMsg", needSendMsg);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.EditProjForAddSection", intent);
        finish();
    }

    public void jumpToEditList() {
        //再跳回编辑页面
        Intent intent = new Intent();
        intent.putExtra("paragraphId", paraId);
        intent.putExtra("versionId", versionId);
        intent.putExtra("roleType", roleType);
        intent.putExtra("accountType", accountType);
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("bundle_key_request_catalog", ProjEditDetailViewPagerFragment.TYPE_ADD);
        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, detailType);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.ProjEditDetail", intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while uploads are pending, matching the guard in click().
        if (keyCode == KeyEvent.KEYCODE_BACK && !editFragment.hasNoPendingUploads()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交修订列表
     *
     * @param autoVote 是否自动投票
     */
    final void submitReviseSection(final int autoVote) {
        SubmitReviseSectionEntity entity = new SubmitReviseSectionEntity();
        entity.setId(itemId);
        // isHidden comes from closeFlag, and maxVerId is the version id received at launch.
        entity.setIsHidden(closeFlag ? 1 : 0);
        entity.setMaxVerId(versionId);
        entity.setParaCode(paraId);
        entity.setIsAutoVote(autoVote);
        HttpRequest request = ApiRequests2.submitReviseList(new Gson().toJson(entity));
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // Shows the server's message and then finishes. With autoVote 1 it first starts
                // checkVersionAndPreview, and finish() runs without waiting for that check.
                JSONObject object = (JSONObject) result;
                ToastUtils.showToast(object.optString("message"));
                if (needSendMsg) {
                    releaseRevise();
                }
                // Event CODE_SECTION_REVISION_SUBMITTED is posted on every successful submit, whatever the autoVote value.
                EventBus.getDefault().post(new RequestCodes.PlainEvent(RequestCodes.CODE_SECTION_REVISION_SUBMITTED));
                if (autoVote == 1) {
                    checkVersionAndPreview();
                }
                finish();
            }

            @Override
            public void onStart(HttpRequest request) {
                // Locked again while this last request of the chain runs. onFailure unlocks it so
                // the user can retry.
                submittable = false;
                super.onStart(request);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                submittable = true;
                super.onFailure(request, e, result);
            }
        });
        request.execute();
    }

    /**
     * 检测是否可以生成新版本然后去往预览页
     */
    private void checkVersionAndPreview() {
        // Runs two requests in sequence: project info, to learn whether the project is secret,
        // then checkVersion, whose outcome picks the next screen.
        OswnRequest request = ApiRequests2.getMobileProject(itemId);
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // A null result shows error_tip_001 and stops before checkVersion.
                if (result != null) {
                    final BaseResponseEntity<ProjectBaseInfoEntity> response = GsonHelper.getGson().fromJson(result.toString(),
                            new TypeToken<BaseResponseEntity<ProjectBaseInfoEntity>>() {
                            }.getType());

                    OswnRequest versionRequest = ApiRequests2.checkVersion(itemId);
                    // Error toasts are turned off because onFailure below picks its own message by
                    // error code.
                    versionRequest.setShowErrorToast(false);
                    versionRequest.setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            Intent intent = new Intent();
                            intent.putExtra("intent_key_item_id", itemId);
                            intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, detailType);
                            // isSecret is true only when getIsSecreted() returns 1.
                            intent.putExtra("isSecret", response.getDatas().getIsSecreted() == 1);
                            intent.putExtra("sortType", "notAdd");
                            ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", intent);
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                            // The error code travels in the result's contentType. NEED_SORT opens
                            // GenerateNewVersion, VERSION_NO_CHANGED and
                            // CURRENT_VERSION_IS_EDITING each show their own toast, and any other
                            // code, or an empty one, shows the exception message. With no result,
                            // nothing is shown.
                            if (request.getResult() != null) {
                                String errorCode = request.getResult().contentType;
                                if (!TextUtils.isEmpty(errorCode)) {
                                    if (errorCode.equals(ConstDefine.NET_RESPONSE_NEED_SORT)) {
                                        Intent intent = new Intent();
                                        intent.putExtra("intent_key_item_id", itemId);
                                        intent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, detailType);
                                        intent.putExtra("isSecret", response.getDatas().getIsSecreted() == 1);
                                        ActivityRouter.getInstance().startActivity(".ui.activity.project.GenerateNewVersion", intent);
                                    } else if (errorCode.equals(ConstDefine.NET_RESPONSE_VERSION_NO_CHANGED)) {
                                        ToastUtils.showToastRes(R.string.project_version_006);
                                    } else if (errorCode.equals(ConstDefine.NET_RESPONSE_CURRENT_VERSION_IS_EDITING)) {
                                        ToastUtils.showToastRes(R.string.project_version_009);
                                    } else {
                                        ToastUtils.showToast(e.getMessage());
                                    }
                                } else {
                                    ToastUtils.showToast(e.getMessage());
                                }
                            }
                        }
                    });
                    versionRequest.execute();
                } else {
                    ToastUtils.showToastRes(R.string.error_tip_001);
                }
            }

        }).execute();
    }

}
