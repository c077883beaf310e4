/*
 * Adds or edits a project child title made of a name typed in an EditText and an image. The image
 * is either a preset icon URL picked in another activity or a local photo uploaded to Qiniu.
 * initData reads the item id, the GroupChildTitleData and the add flag from the Intent. The text
 * watcher and the two image pickers then write into the shared childTitleData and picPath. On
 * confirm, a non-empty picPath goes through getTokenAndUpload and uploadImage, which store the
 * uploaded URL before calling submitChildTitle; otherwise submitChildTitle runs at once, and
 * either create or update returns the data with RESULT_OK.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.group.GroupChildTitleData;
import com.renmevik.oswn_android.bean.response.qlweb.QLTokenBean;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.widget.ProgressDialogFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.io.File;
import java.util.UUID;

import upload.QiniuUploader;
import upload.TaskExecutor;

import org.json.JSONObject;

public class GroupChildTitleAddItemActivity extends BaseTitleFinishActivity {

  public static final String KEY_CHILD_TITLE_DATA = "child_title_data";

  public static final String KEY_CHILD_TITLE_IS_ADD = "child_title_is_add";

  /**
   * Project id; it is written into childTitleData only in add mode.
   */
  private String itemId;

  private GroupChildTitleData childTitleData;

  /**
   * True only when the screen was started with request code 188.
   */
  private boolean isAdd;

  /**
   * Local file waiting for upload; when empty or null, the current imgUrl is used as it is.
   * onImageSelected sets it, and choosing a preset icon clears it.
   */
  private String picPath;

  /**
   * Shown while the token request and the upload run; only their failure paths dismiss it.
   */
  private ProgressDialogFragment loadingDialog;

  @BindView(R.id.tv_title)
  TextView mTitle;

  @BindView(R.id.rl_item)
  RelativeLayout mRelativeLayout;

  @BindView(R.id.ed_title_name)
  EditText mEditText;

  @BindView(R.id.iv_pic)
  ImageView mImageView;

  @BindView(R.id.tv_title_name)
  TextView mname;

  /**
   * 上传到七牛
   */
  private void uploadImage(QLTokenBean tokenBean, String filePath) {

    String disposableKey = UUID.randomUUID().toString().replace("-", "").toLowerCase(); // 将一次性对应七牛云上的一个 key（这里使用了 Java 的 uuid 库）
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        // The put runs as a task on TaskExecutor rather than on the calling thread.
        QiniuUploader.getUploadManager().put(filePath, disposableKey, tokenBean.getToken(), new UpCompletionHandler() {
          @Override
          public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
            if (responseInfo.isOK()) { // 上传图片成功
              // The stored URL is the token's domain, a slash and the random key; submitChildTitle
              // then sends it with the rest of the data.
              childTitleData.setImgUrl(tokenBean.getDomain() + "/" + key);
              submitChildTitle();
            } else {
              // On failure a toast is shown and the loading dialog opened by getTokenAndUpload
              // is dismissed.
              ToastUtils.showToast("上传图失败");
              dismissLoading();
            }
          }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
          // Progress reports are ignored, and the cancellation signal passed after this handler
          // always returns false, so nothing here cancels the upload.
          @Override
          public void progress(String key, double percent) {
          }
        }, () -> false));
      }
    });
  }

  private void getTokenAndUpload(String filePath) {
    // A new dialog that cannot be cancelled is made on each confirm; the field keeps it so the
    // failure callbacks can dismiss it.
    loadingDialog = new ProgressDialogFragment();
    loadingDialog.setMessage(getString(R.string.loading));
    loadingDialog.setCancelable(false);
    loadingDialog.showDefault();

    // This request's own loading display is turned off because the dialog above already covers it.
    ApiRequests2.getUploadToken().setShowLoading(false)
      .setListener(new HttpCallback() {
        @Override
        public void onSuccess(HttpRequest request, Object response) {
          // The body is parsed as BaseResponseEntity<QLTokenBean>; getDatas supplies the token and
          // domain that uploadImage uses.
          BaseResponseEntity<QLTokenBean> responseEntity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<QLTokenBean>>() {
          }.getType());
          QLTokenBean tokenBean = responseEntity.getDatas();
          uploadImage(tokenBean, filePath);
        }

        @Override
        public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
          super.onFailure(request, e, response);
          dismissLoading();
        }
      }).execute();
  }

  public static void startAddTitleActivity(int requestCode, String itemId, GroupChildTitleData childTitleData) {
    Intent intent = new Intent();
    intent.putExtra("intent_key_item_id", itemId);
    intent.putExtra(KEY_CHILD_TITLE_DATA, childTitleData);
    // Request code 188 means add; any other code opens the screen in edit mode.
    intent.putExtra(KEY_CHILD_TITLE_IS_ADD, (requestCode == 188));
    ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.GroupChildTitleAddItem", intent, requestCode);
  }


  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_group_add_child_title;
  }

  @Override
  protected int getTitleRes() {
    return R.string.group_088;
  }

  @Override
  protected int getRightTitleRes() {
    return R.string.common_ok;
  }

  /**
   * The null check covers failures reached when no dialog was made, because loadingDialog is
   * created only in getTokenAndUpload, not on the direct submit path.
   */
  private void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  private void onImageSelected(String[] selectImageList) {
    // Only the first path is read; the picker is built with a maximum count of 1.
    String filePath = selectImageList[0];
    File temp = new File(filePath);
    if (!temp.exists()) {
      ToastUtils.showToastRes(R.string.error_tip_031);
      return;
    }
    // Size in MB: a 25,165,824-byte file gives 24.0, which is over the limit of 20, so it is
    // rejected and picPath keeps its old value.
    float temp2 = temp.length() / 1024.0F / 1024.0F;
    if (temp2 > 20) {
      ToastUtils.showToastRes(R.string.error_tip_032);
      return;
    }
    // Only the local path is stored here; the upload waits until confirm.
    picPath = filePath;
    // Caching is turned off so the preview is read from the file itself each time, not from a
    // cached copy.
    RequestOptions options = new RequestOptions()
      .diskCacheStrategy(DiskCacheStrategy.NONE)
      .skipMemoryCache(true);

    Glide.with(OSWNApplication.getContext())
      .load(filePath)
      .apply(options)
      .into(mImageView);

  }

  private void submitChildTitle() {
    // Add mode creates the title on the server and returns the server's copy; edit mode updates it
    // and returns the local childTitleData.
    if (isAdd) {
      childTitleData.setProjectId(itemId);
      ProjectApi.createProjectSubtitles(childTitleData).setShowLoading(true).setListener(new HttpCallback() {
        @Override
        public void onSuccess(HttpRequest request, Object response) {
          super.onSuccess(request, response);
          BaseResponseEntity<GroupChildTitleData> responseEntity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<GroupChildTitleData>>() {
          }.getType());
          // This local variable hides the field, so the result carries the server's response data
          // rather than the edited object.
          GroupChildTitleData childTitleData = responseEntity.getDatas();
          Intent intent = new Intent();
          intent.putExtra(KEY_CHILD_TITLE_DATA, childTitleData);
          setResult(Activity.RESULT_OK, intent);
          finish();
        }

        @Override
        public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
          super.onFailure(request, e, response);
          // Only failures dismiss the dialog; on success the activity finishes.
          dismissLoading();
        }
      }).execute();
    } else {
      ProjectApi.updateProjectSubtitles(childTitleData).setShowLoading(true).setListener(new HttpCallback() {
        @Override
        public void onSuccess(HttpRequest request, Object response) {
          super.onSuccess(request, response);
          Intent intent = new Intent();
          intent.putExtra(KEY_CHILD_TITLE_DATA, childTitleData);
          setResult(Activity.RESULT_OK, intent);
          finish();
        }

        @Override
        public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object response) {
          super.onFailure(request, e, response);
          dismissLoading();
        }
      }).execute();
    }

  }

  /**
   * The order of the items fixes the action ids used in onPickerItemClick: 0 is the preset icons
   * and 1 is the local album.
   */
  private void showPickerDialog() {
    new ActionSheet().addItem("系统图标")
      .addItem("本地相册")
      .setOnActionListener((sheet, actionId, tag) -> onPickerItemClick(sheet, actionId, tag))
      .setCancelEnabled(true)
      .showInActivity();
  }

  private void onPickerItemClick(ActionSheet sheet, int actionId, Object tag) {
    // Action ids other than 0 and 1 do nothing.
    if (actionId == 0) {
      launchPicSelect();

    } else if (actionId == 1) {
      showImagePicker();
    }
  }

  private void showImagePicker() {

    // The crop is square, as wide as the screen minus 32 dp in pixels; for example, a 1080 px
    // screen where 32 dp is 96 px crops 984 by 984.
    int width = (int) (ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(getResources(), 32));

    ImagePicker picker = new ImagePicker.ImagePickerBuilder()
      .setMaxCount(1)
      .setShowCamera(false)
      .setCropSize(width, width)
      .setCallback(selectImageList -> {
        onImageSelected(selectImageList);
      }).build();
    SelectImageActivity.show(picker);
  }

  private void launchPicSelect() {
    GroupChildTitlePicSelectActivity.startSelectPicActivity(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 300 is treated as the preset icon picker's result: the URL is stored directly and
    // picPath is cleared so confirm skips the upload.
    if (resultCode == Activity.RESULT_OK && requestCode == 300) {
      String selectPicUrl = data.getStringExtra("key_select_pic");
      childTitleData.setImgUrl(selectPicUrl);
      picPath = "";
      Glide.with(OSWNApplication.getContext())
        .load(MediaUrlUtils.normalizeImageUrl(selectPicUrl))
        .into(mImageView);
    }
  }

  @Override
  protected void initData() {
    super.initData();
    itemId = getIntent().getStringExtra("intent_key_item_id");
    // childTitleData must be present in the Intent, because the text watcher, the pickers and
    // onClick all use it without a null check.
    childTitleData = getIntent().getParcelableExtra(KEY_CHILD_TITLE_DATA);
    isAdd = getIntent().getBooleanExtra(KEY_CHILD_TITLE_IS_ADD, false);
    mTitle.setText(isAdd ? R.string.group_088 : R.string.group_089);
    mname.setVisibility(View.GONE);
    mEditText.setVisibility(View.VISIBLE);
    // Each edit writes the trimmed text into childTitleData as its title; the setText below in
    // edit mode also passes through this watcher.
    mEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        childTitleData.setTitle(s.toString().trim());
      }
    });
    // Edit mode fills in the existing name with the cursor at its end and loads the existing
    // image.
    if (!isAdd) {
      mEditText.setText(childTitleData.getName());
      mEditText.setSelection(childTitleData.getName().length());
      Glide.with(this)
        .load(MediaUrlUtils.normalizeImageUrl(childTitleData.getImgUrl()))
        .into(mImageView);
    }
  }

  @OnClick({R.id.iv_pic, R.id.tv_right_title})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_pic:
        showPickerDialog();
        break;
      case R.id.tv_right_title:
        // An image is required, either as an existing URL or as a local file waiting for upload.
        if (TextUtils.isEmpty(childTitleData.getImgUrl()) && TextUtils.isEmpty(picPath)) {
          ToastUtils.showToast("请选择图片");
          return;
        }
        if (TextUtils.isEmpty(childTitleData.getName())) {
          ToastUtils.showToast("请输入标题");
          return;
        }

        // A local file waiting for upload goes first, and its uploaded URL replaces imgUrl before
        // the submit.
        if (TextUtils.isEmpty(picPath)) {
            submitChildTitle();
        } else {
            getTokenAndUpload(picPath);
        }
        break;
    }
  }
}
