/*
 * Lets the user view, replace or remove the cover image of a project or an article, chosen by the
 * SourceType extra. The value "project" selects the project endpoints, and any other value,
 * including none, selects the article ones. initData reads the item id, source type and current
 * image URL from the intent and shows either the image with a delete button or a tip with an add
 * label. Picking an image goes through the image picker into uploadThumb, while deleting asks for
 * confirmation before removeThumb. After either succeeds for a project, a ReloadEvent is posted on
 * the default EventBus.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ImagePicker;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.me.SelectImageActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.ScreenUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 上传/删除缩略图界面
 */
public class ThumbManagementActivity extends BaseTitleActivity {
    @BindView(R.id.iv_selected_pic)
    ImageView mIvSelectedPic;
    @BindView(R.id.bt_change_pic)
    Button mBtChangeImg;
    @BindView(R.id.bt_delete)
    Button mStDelete;
    @BindView(R.id.bt_cancel)
    Button mStCancel;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * 资源的ID，可以是项目ID， 也可以是文章ID
     */
    private String itemId;
    /**
     * Compared only against "project"; null or any other value is handled as an article.
     */
    private String sourceType;
    /**
     * Created on first use by showWaitDialog and reused for later uploads.
     */
    private ProgressDialog waitDialog;

    /**
     * Removes the server-side image: project sources use the request built by
     * uploadProjectExtendImage, others use deleteArticleImageById, and on success the screen
     * returns to its no-image state.
     */
    private void removeThumb() {
        HttpRequest request;
        if (TextUtils.equals(sourceType, "project")) {
            request = ApiRequests2.uploadProjectExtendImage(itemId);
        } else {
            request = ApiRequests2.deleteArticleImageById(itemId);
        }
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                mIvSelectedPic.setVisibility(View.GONE);
                mTvTip.setVisibility(View.VISIBLE);
                mBtChangeImg.setText(R.string.proj_management_040);
                mStDelete.setVisibility(View.GONE);
                // Clearing the drawable keeps the old image from showing when the view is made
                // visible again before a new upload returns.
                mIvSelectedPic.setImageDrawable(null);
                // 更新封面
                if (TextUtils.equals(sourceType, "project")) {
                    EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(1));
                }
            }
        });
        request.execute();
    }

    private void chooseThumb() {
        // 240/420 is 0.5714…, which is formatted to "0.57" and parsed back, giving a ratio rounded
        // to two places; Locale.US keeps the decimal separator a dot so Float.valueOf can parse it
        // in any device locale.
        float thumbScale = Float.valueOf(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(240d / 420d));
        // Crop width is the screen width less 32dp of margin: on a 1080px screen at density 3 that
        // is 1080 - 96 = 984px, and the crop height is 984 * 0.57 = 560.88, truncated to 560.
        int screenWidth = (int) (ScreenUtils.getScreenWidth(this) - DensityUtils.dpToPx(getResources(), 16 * 2));
        SelectImageActivity.show(new ImagePicker.ImagePickerBuilder()
                .setMaxCount(1)
                .setShowCamera(false)
                .setCropSize(screenWidth, (int) (screenWidth * thumbScale))
                .setCallback(new ImagePicker.ImagePickerCallback() {
                    @Override
                    public void onResult(String[] paths) {
                        // Only the first path is used, matching the picker's max count of one.
                        String path = paths[0];
                        File file = new File(path);
                        // 如果文件不存在
                        if (!file.exists()) {
                            ToastUtils.showToastRes(R.string.error_tip_031);
                            return;
                        }

                        // Converts bytes to megabytes: a 21,000,000-byte file gives about 20.03
                        // and is rejected, while exactly 20 MB passes.
                        float length = (float) file.length() / 1024 / 1024;
                        if (length > 20) {  // 限制20M
                            ToastUtils.showToastRes(R.string.error_tip_032);
                            return;
                        }

                        // The view is shown before the upload starts; the image itself loads only
                        // once the server returns its URL.
                        mTvTip.setVisibility(View.GONE);
                        mIvSelectedPic.setVisibility(View.VISIBLE);
                        mBtChangeImg.setText(R.string.proj_management_041);
                        uploadThumb(new File(path));
                    }
                }).build());
    }

    /**
     * 设置缩小图的大小
     */
    private void sizeThumbView() {
        // Same rounding as in chooseThumb: 76/100 becomes 0.76.
        float thumbScale = Float.valueOf(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(76d / 100d));

        int screenWidth = ScreenUtils.getScreenWidth(this);

        ViewGroup.LayoutParams layoutParams = mIvSelectedPic.getLayoutParams();
        // The view spans the full screen width and 76 percent of that in height, e.g. 1080 * 0.76
        // = 820.8, cast to 820px.
        layoutParams.height = (int) (screenWidth * thumbScale);
        layoutParams.width = screenWidth;

        mIvSelectedPic.setLayoutParams(layoutParams);
    }

    /**
     * Uploads the chosen file to the project or article endpoint. The wait dialog opens in onStart
     * and is dismissed in both onFinish and onFailure, so it closes on whichever of those the
     * request reaches.
     */
    private void uploadThumb(File file) {
        HttpRequest request;
        if (TextUtils.equals(sourceType, "project")) {
            request = ApiRequests2.uploadMobileProjectImage(file, itemId);
        } else {
            request = ApiRequests2.uploadArticleImage(file, itemId);
        }
        request.setListener(new HttpCallback() {
            @Override
            public void onStart(HttpRequest request) {
                showWaitDialog(getString(R.string.tip_proj_009));
                super.onStart(request);
            }

            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // 删除本地文件
                if (file.exists()) {
                    // The local file is removed only after a successful upload; on failure it
                    // stays on disk.
                    file.delete();
                }

                // Reads the new image URL from datas.imgUrl in the JSON response, then normalizes
                // it before Glide loads it.
                String uploadUrl = ((JSONObject) result).optJSONObject("datas").optString("imgUrl");
                mStDelete.setVisibility(View.VISIBLE);
                Glide.with(ThumbManagementActivity.this).load(MediaUrlUtils.normalizeImageUrl(uploadUrl)).into(mIvSelectedPic);

                // 更新封面
                if (TextUtils.equals(sourceType, "project")) {
                    EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(1));
                }
            }

            @Override
            public void onFinish(HttpRequest request) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                super.onFinish(request);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object msg) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                super.onFailure(request, exception, msg);
            }
        });
        request.execute();
    }

    @OnClick({R.id.bt_change_pic, R.id.bt_cancel, R.id.bt_delete, R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.bt_change_pic:
                chooseThumb();
                break;
            case R.id.bt_delete:
                // The confirmation text differs by source type, and removal runs only when the
                // positive button is pressed.
                String tip = getString(TextUtils.equals(sourceType, "project") ? R.string.proj_management_044 : R.string.article_028);
                DialogUtils
                        .buildAlertDialog(ThumbManagementActivity.this, getString(R.string.warning),
                                getString(R.string.common_confirm), getString(R.string.common_cancel),
                                tip,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        removeThumb();
                                    }
                                })
                        .show();
                break;
            // Cancel and the back icon share one case, and both just close the screen.
            case R.id.bt_cancel:
            case R.id.iv_left_icon:
                this.finish();
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_management_071;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_thumb_management;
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
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        sizeThumbView();
        // An empty URL after normalization selects the no-image layout below.
        String thumb = MediaUrlUtils.normalizeImageUrl(getIntent().getStringExtra("intent_key_thumb"));
        itemId = getIntent().getStringExtra("intent_key_item_id");
        sourceType = getIntent().getStringExtra("SourceType");
        // Cancel is made visible in both branches, whether or not an image exists.
        mStCancel.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(thumb)) {
            Glide.with(this).load(thumb).into(mIvSelectedPic);
            mStDelete.setVisibility(View.VISIBLE);
            mBtChangeImg.setText(R.string.proj_management_041);
            mTvTip.setVisibility(View.GONE);
            mIvSelectedPic.setVisibility(View.VISIBLE);
        } else {
            mStDelete.setVisibility(View.GONE);
            mBtChangeImg.setText(R.string.proj_management_040);
            mTvTip.setVisibility(View.VISIBLE);
            mIvSelectedPic.setVisibility(View.GONE);
        }
    }

    public ProgressDialog showWaitDialog(String message) {
        // Only the first call creates the dialog; later calls reuse it and just replace its
        // message.
        if (waitDialog == null) {
            waitDialog = DialogUtils.createProgressDialog(this, message);
        }
        waitDialog.setMessage(message);
        // Touching outside does not dismiss it, so it stays up until the upload callbacks close
        // it.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        return waitDialog;
    }
}
