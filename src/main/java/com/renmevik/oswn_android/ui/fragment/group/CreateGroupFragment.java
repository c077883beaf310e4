/*
 * Runs the form for creating a standard group: every input handler writes into one
 * CreateStandradGroupBean, which createGroup sends as it stands. A cover can come from three
 * places: the default fetched in initData, a library thumb sent back through EventBus, or a local
 * file from the image picker. A local file is uploaded to Qiniu before the group is created.
 * submitGroup checks the title, notice and cover, fetches an upload token when a local file is
 * waiting, and uploads it on a background executor. The completion handler stores the remote URL
 * and calls createGroup, which opens the new group and finishes the host activity. EventBus
 * registration in onCreate and removal in onDestroy bracket the two subscriber methods.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.EditDataCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.EditSubData;
import com.renmevik.oswn_android.bean.response.EventThumbListEntity;
import com.renmevik.oswn_android.bean.response.group.CreateStandradGroupBean;
import com.renmevik.oswn_android.bean.response.group.PricateGroupPayBean;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.event.EventEditNoticeActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectEventThumbNewActivity;
import com.renmevik.oswn_android.ui.activity.group.CreateGroupEnhanceActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.activity.project.CreateProjectPayActivity;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ProgressDialogFragment;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.glideUtils.GlideOptions;
import com.renmevik.oswn_android.ui.widget.glideUtils.RoundedCornersTransform;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import androidx.annotation.Nullable;

import json.GsonHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import upload.QiniuUploader;
import upload.TaskExecutor;

/**
 * EditDataCallback lets an editor push notice edits here, and only onDataChange acts on them, by
 * updating the counter.
 */
public class CreateGroupFragment extends BaseFragment implements EditDataCallback {
    @BindView(R.id.nsv_content)
    NestedScrollView mNestedScrollView;


    /**
     * This is the only request body; the watcher, toggle, pay, type, notice and cover handlers all
     * change it in place.
     */
    private CreateStandradGroupBean groupBean = new CreateStandradGroupBean();


    /**
     * The dialog is created only when a local image must be uploaded first; the failure paths
     * close it through dismissLoading.
     */
    private ProgressDialogFragment loadingDialog;

    /**
     * 申请权限的标识
     */
    private int permissionRequestCode = 1;


    /**
     * 需要申请的读写存储权限
     */
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The null check covers failures when no upload dialog was ever shown, such as createGroup
     * failing with a library cover.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }



    @BindView(R.id.iv_create_img)
    ImageView imCreateImg;
    @BindView(R.id.ed_title)
    EditText edTitle;//群名称
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum; //群标题字数
    @BindView(R.id.tb_grade_off_on)
    ToggleButton tbGradeOffOn; //班级群开启关闭
    @BindView(R.id.tv_proj_create_pay)
    TextView mTvCostHint; //群是否收费

    @BindView(R.id.tv_proj_create_enhance)
    TextView mCreateEnhance; //群是否认证

    @BindView(R.id.tv_content_hint)
    TextView mContenHint;//群公告输入内容hint

    @BindView(R.id.tv_content_num)
    TextView tvContentNum;//群公告输入字数

    @BindView(R.id.wb_content)
    WebView mWebView;

    /**
     * The last pay setting from setPayInfo is passed back to the pay screen so it opens with it;
     * it is null until a setting arrives.
     */
    private PricateGroupPayBean payBean;

    /**
     * A non-empty path means a local file is still waiting to be uploaded. setCoverImage sets it,
     * a library thumb sets it to "", and a finished upload sets it to null.
     */
    private String localImagePath; //本地图片选择器返回值

    /**
     * Each edit copies the full title into groupBean, so the bean never lags behind the field.
     */
    private void bindTitleWatcher() {
        if (this.edTitle != null) {
            this.edTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (CreateGroupFragment.this.tvTitleNum != null) {
                        // The counter shows how many of 35 characters remain; for example, 5 typed
                        // characters shows 30.
                        CreateGroupFragment.this.tvTitleNum.setText(String.valueOf(35 - editable.length()));
                    }

                    groupBean.setProjectName(editable.toString());

                }
            });
        }
    }

    private void initGradeToggle() {
        if (this.tbGradeOffOn != null) {
            this.tbGradeOffOn.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
                @Override
                public void onToggleChanged(boolean on) {
                    // The toggle maps to 1 when on and 0 when off.
                    groupBean.setIsClassParent(on ? 1 : 0);
                }
            });
            // The toggle and the bean both start at 0, so they agree before the user touches the
            // toggle.
            this.tbGradeOffOn.setUnchecked();
            groupBean.setIsClassParent(0);
        }

    }


    /**
     * 封面图片
     */
    private void setCoverImage(String[] imginfs) {
        // Only the first path is used, and openImageSelector limits the picker to one image.
        String img = imginfs[0];
        File file = new File(img);
        if (!file.exists()) {
            ToastUtils.showToastRes(R.string.error_tip_031);
            return;
        }
        // Bytes are converted to megabytes. For example, 31457280 bytes is 30.0, which is over 20,
        // so it is rejected and the old cover stays.
        float fileSize = file.length() / 1024.0f / 1024.0f;
        if (fileSize > 20) {
            ToastUtils.showToastRes(R.string.error_tip_032);
            return;
        }
        localImagePath = img;
        //显示图片
        RequestOptions opt = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCornersTransform(4)).skipMemoryCache(true);
        // Clearing the remote URL leaves the local file as the only cover source; the upload later
        // fills this in with the hosted URL.
        groupBean.setSmallImg("");
        Glide.with(OSWNApplication.getContext()).load(localImagePath).apply(opt).into(imCreateImg);
    }


    public static CreateGroupFragment newInstance() {
        Bundle args = new Bundle();
        CreateGroupFragment fragment = new CreateGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void submitGroup() {
        // A title that is only whitespace counts as empty. The checks run in the order title,
        // notice, cover, and the first one that fails shows a toast and stops.
        if (TextUtils.isEmpty(groupBean.getProjectName()) || TextUtils.isEmpty(groupBean.getProjectName().trim())) {
            ToastUtils.showToast("群标题不能为空");
        } else if (TextUtils.isEmpty(stripHtml(groupBean.getNotice()))) {

            ToastUtils.showToast("公告内容不能为空");
        } else if (TextUtils.isEmpty(groupBean.getSmallImg()) && TextUtils.isEmpty(localImagePath)) {
            ToastUtils.showToast("公告图片不能为空");
        } else {
            if (!TextUtils.isEmpty(localImagePath)) { //先上传图片
                //显示正在加载对话框
                loadingDialog = new ProgressDialogFragment();
                loadingDialog.setMessage(getString(R.string.loading));
                // The dialog cannot be dismissed, so the form cannot be submitted again while the
                // token and upload are in progress.
                loadingDialog.setCancelable(false);
                loadingDialog.showDefault();

                // The request's own loading view is turned off because the dialog above is already
                // showing.
                ApiRequests2.getUploadToken().setShowLoading(false).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        Type type = new TypeToken<BaseResponseEntity<QLTokenBean>>() {
                        }.getType();
                        // The response text is parsed into a wrapper whose datas hold the upload
                        // token and the domain used to build the cover URL.
                        BaseResponseEntity<QLTokenBean> entity = GsonHelper.getGson().fromJson(data.toString(), type);
                        final QLTokenBean qLTokenBean = entity.getDatas();
                        uploadNoticeImage(qLTokenBean);
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object data) {
                        super.onFailure(request, e, data);
                        dismissLoading();
                    }
                }).execute();

            } else {
                createGroup();
            }
        }

    }

    /**
     * 显示图片选择选择dialog
     */
    private void showImageSourceDialog() {
        new ActionSheet()
                .addItem(R.string.group_074)
                .addItem(R.string.me_189)

                .setOnActionListener(new ActionSheet.OnActionSheetListener() {

                    /**
                     * 请求存储读写权限
                     */
                    private void requestStoragePermission(DialogInterface dialog, int which) {
                        EasyPermissions.requestPermissions(getActivity(), "开问需要您的存储权限",
                                permissionRequestCode, storagePermissions);
                    }

                    @Override
                    public void onItemClick(ActionSheet actionSheet, int position, @Nullable Object tag) {
                        if (position == 0) { //图片选择
                            // Position 0 opens the thumb library; the choice comes back as a
                            // CODE_THUMB_IMAGE_SELECTED event handled by eventBus.
                            Intent intent = new Intent(context, SelectEventThumbNewActivity.class);
                            intent.putExtra("is_group", true);
                            startActivity(intent);
                        } else if (position == 1) { //从本地选择

                            // Both storage permissions must already be granted. Otherwise a dialog
                            // explains why, where allow requests them and deny just closes it; the
                            // picker is not opened in that case.
                            if (!EasyPermissions.hasPermissions(CreateGroupFragment.this.getContext(), storagePermissions)) {
                                DialogUtils.buildAlertDialogWithListeners(getActivity(), "提示", "允许", "不允许", "是否允许读写设备上的照片及文件用于账号头像、写文章、云协作、活动使用", this::requestStoragePermission, (dialog, which) -> dismissDialog(dialog, which)).show();

                            } else {
                                //打开图片选择器，进行图片选择
                                openImageSelector();
                            }
                        }
                    }

                    /**
                     * 关闭dialog
                     */
                    private void dismissDialog(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }).setCancelEnabled(true).showInActivity();
    }

    /**
     * 创建标准群
     */
    private void createGroup() {
        // This request shows its own loading view; it posts groupBean with whatever cover, notice
        // and settings it holds at this point.
        ProjectApi.createProject(groupBean).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                // The response is expected to hold datas.id. If it does not, the JSONException is
                // only printed, and the screen stays open.
                org.json.JSONObject jsData = (org.json.JSONObject) data;
                try {
                    org.json.JSONObject datas = jsData.getJSONObject("datas");
                    String id = datas.getString("id");

                    AppRouter.openGroupWithWebFlag(id, true);

                    // The activity may be gone by the time the response arrives, so it is checked
                    // before setting RESULT_OK and finishing.
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }


                } catch (org.json.JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object data) {
                super.onFailure(request, e, data);
                dismissLoading();
            }
        }).execute();
    }


    /**
     * 上传公告图片到七牛
     */
    private void uploadNoticeImage(final QLTokenBean qLTokenBean) {


        // A UUID with its dashes removed gives 32 lowercase hex characters; for example,
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        final String key = UUID.randomUUID().toString().replace("-", "").toLowerCase(); // 七牛上生成唯一的key
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                QiniuUploader.getUploadManager().put(localImagePath, key, qLTokenBean.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        if (responseInfo.isOK()) {
                            // Clearing the path means a later submit after a failed create reuses
                            // the hosted URL instead of uploading again. The cover becomes domain
                            // + "/" + key; for example, domain d and key k give d/k.
                            localImagePath = null;
                            //创建群的时候一并把coverimage 值传递过去
                            groupBean.setSmallImg(qLTokenBean.getDomain() + "/" + s);

                            createGroup();
                        } else {
                            dismissLoading();
                            ToastUtils.showToast("上传公告图失败");
                        }
                    }
                }, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                    }
                }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // The upload is reported as cancelled for as long as isNetConnected is
                        // false.
                        return !isNetConnected;
                    }
                }));
            }
        });
    }

    /**
     * 打开图片选择器
     */
    public void openImageSelector() {
        ImagePicker.ImagePickerBuilder builder = new ImagePicker.ImagePickerBuilder();
        DecimalFormat fnum = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // 240 / 420 = 0.5714…, which is formatted as "0.57" with US symbols so that Float.valueOf
        // can parse it even where the locale uses a decimal comma.
        float prop = Float.valueOf(fnum.format(240.0 / 420.0));
        // The crop is the screen width minus 16dp on each side. For example, a 1080px screen at
        // density 3 gives 1080 - 96 = 984 wide and 984 × 0.57 = 560 high after truncation.
        int width = (int) (ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(getResources(), 2 * 16));
        int height = (int) (width * prop);

        builder.setMaxCount(1).setShowCamera(false).setCropSize(width, height).setCallback(imageUrls -> setCoverImage(imageUrls));
        // 启动图片选择器
        SelectImageActivity.show(builder.build());
    }

    /**
     * Removes only &nbsp;, <p>, </p>, <br>, plain spaces and U+00A0. Any other tag stays in the
     * text. Null or empty input gives "".
     */
    public String stripHtml(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        //去除空格&nbsp;和标签
        content = content.replaceAll("&nbsp;", "");
        content = content.replaceAll("<p>", "");
        content = content.replaceAll("</p>", "");
        content = content.replaceAll("<br>", "");
        // Every ASCII space is removed, including those inside words, so "a b" counts as two
        // characters.
        content = content.replaceAll(" ", "");
        //去除不间断空格，它和键盘输入的空格不一样
        content = content.replaceAll("\u00a0", "");
        content = content.trim();
        return content;
    }

    /**
     * The pay text view must already be bound; the whole bean becomes the cost setting, and isCost
     * maps to 1 or 0.
     */
    public void setPayInfo(PricateGroupPayBean bean) {

        payBean = bean;
        mTvCostHint.setText(bean.getExpireDay());
        groupBean.setCostSetting(bean);

        groupBean.setIsCost(bean.isCost() ? 1 : 0);
    }

    public void onProjectTypeChanged(int projectType) {
        // Types 0 to 3 each set a label and an audit flag, and only type 3 turns auditing on
        // ("1"). Any other value changes only projectType.
        groupBean.setProjectType(projectType);
        if (projectType == 0) {
            mCreateEnhance.setText(R.string.group_172);
            groupBean.setIsAudit("0");
        } else if (projectType == 1) {
            mCreateEnhance.setText(R.string.group_054);
            groupBean.setIsAudit("0");
        } else if (projectType == 2) {
            groupBean.setIsAudit("0");
            mCreateEnhance.setText(R.string.group_173);
        } else if (projectType == 3) {
            groupBean.setIsAudit("1");
            mCreateEnhance.setText(R.string.group_190);//开启审核
        }
    }

    /**
     * 群公告
     */
    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusNotice(RequestCodes.ContentEvent event) {
        // Both subscribers receive every ContentEvent, and each one acts only on its own what
        // code.
        if (event.what == RequestCodes.CODE_NOTICE_HTML_EDITED) {
            groupBean.setNotice(event.getContent());
            // The hint shows whenever the notice has no text left after stripping, such as
            // "<p>&nbsp;</p>".
            if (TextUtils.isEmpty(stripHtml(event.getContent()))) {
                mContenHint.setVisibility(View.VISIBLE);
            } else {
                mContenHint.setVisibility(View.GONE);
            }
            // The notice is wrapped in a full page that links sort.css from the app assets, and
            // its media URLs are fixed first.
            String content = String.format("<!DOCTYPE html><html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\"></head><body class='main-content'>%s</body></html>", MediaUrlUtils.fixMediaUrls(groupBean.getNotice()));
            mWebView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");

            if (tvContentNum != null && stripHtml(groupBean.getNotice()) != null) {
                if (stripHtml(groupBean.getNotice()) != null) {
                    // Counts stripped text against 3000, e.g. "<p>abc&nbsp;</p>" becomes "abc" and
                    // shows 2997.
                    tvContentNum.setText(String.valueOf(3000 - stripHtml(groupBean.getNotice()).length()));
                } else {
                    tvContentNum.setText(String.valueOf(3000));
                }
            }

        }
    }

    /**
     * 选择封面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(RequestCodes.ContentEvent event) {
        // A library thumb replaces any local pick: its URL goes into the bean, and the "" path
        // makes submitGroup skip the upload.
        if (event.what == RequestCodes.CODE_THUMB_IMAGE_SELECTED) {
            groupBean.setSmallImg(event.getContent());
            localImagePath = "";
            Glide.with(OSWNApplication.getContext()).load(MediaUrlUtils.normalizeImageUrl(event.getContent())).apply(GlideOptions.DEFAULT_OPTIONS).into(imCreateImg);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();

        // Fetches the thumb lists without a loading view; the response arrives after the watcher
        // and toggle below are set up.
        ApiRequests2.getActivityTypeImages().setShowLoading(false).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);

                Type type = new TypeToken<BaseResponseListEntity<EventThumbListEntity>>() {

                }.getType();
                BaseResponseListEntity<EventThumbListEntity> entity = GsonHelper.getGson().fromJson(data.toString(), type);

                if (entity != null) {
                    // The first image of the first returned list, when it has one, becomes the
                    // default cover, so the cover rule passes without a pick.
                    EventThumbListEntity eventThumbListEntity = entity.getDatas().get(0);
                    // When there are no images, the cover stays unset and a cover has to be picked
                    // before submitting.
                    if (eventThumbListEntity.getImageList() == null || eventThumbListEntity.getImageList().isEmpty()) {
                        return;
                    }
                    String fileUlr = eventThumbListEntity.getImageList().get(0);
                    // The normalized URL is what gets stored, and it is what createGroup will
                    // send.
                    fileUlr = MediaUrlUtils.normalizeImageUrl(fileUlr);
                    groupBean.setSmallImg(fileUlr);
                    Glide.with(OSWNApplication.getContext()).load(MediaUrlUtils.normalizeImageUrl(groupBean.getSmallImg())).apply(GlideOptions.DEFAULT_OPTIONS).into(imCreateImg);
                }


            }
        }).execute();
        //绑定 edit title
        bindTitleWatcher();
        //开启等级
        initGradeToggle();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group_standard;
    }


    /**
     * Each bound id is routed to one action: cover choice, submit, class hint, pay, enhancement,
     * or notice editing.
     */
    @OnClick({R.id.rl_create_img, R.id.but_create_group
            , R.id.iv_grade_hint, R.id.rl_cost, R.id.re_notice_start, R.id.rl_enhance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_create_img: //选择封面
                showImageSourceDialog();
                break;
            case R.id.but_create_group: //创建组织
                submitGroup();
                break;
            case R.id.iv_grade_hint: //是否等级
                DialogUtils.buildMessageDialog(context, getString(R.string.group_075)).show();
                break;
            case R.id.rl_cost: //设置费用
                // The pay screen is opened with the previous payBean, so earlier choices are shown
                // again.
                CreateProjectPayActivity.startCreateProjectPay(payBean, CreateProjectPayActivity.REQUEST_CREATE_PAY);
                break;
            case R.id.rl_enhance:
                // The current type is passed so the enhancement screen can start from it.
                CreateGroupEnhanceActivity.startCreateGroupEnhance(groupBean.getType(), 109);
                break;

            case R.id.re_notice_start: //公告
                // The current notice HTML is passed so the editor opens with it; the edited text
                // comes back as a CODE_NOTICE_HTML_EDITED event.
                EventEditNoticeActivity.startEditActivity(groupBean.getNotice());
                break;
        }
    }

    /**
     * Completion of an edit needs no action here; only live changes update the counter.
     */
    @Override
    public void onDataSucceed(EditSubData data) {

    }

    /**
     * 编辑字数
     */
    @Override
    public void onDataChange(EditSubData data) {

        if (tvContentNum != null) {
            if (data != null && data.getContent() != null) {
                // This counts the raw content, tags included, while eventBusNotice counts stripped
                // text; for example, "<p>ab</p>" shows 2991 here.
                tvContentNum.setText(String.valueOf(3000 - data.getContent().length()));
            }

        }
    }


    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreate, so no events arrive after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
