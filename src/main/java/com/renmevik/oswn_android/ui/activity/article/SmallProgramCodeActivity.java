/*
 * Shows one mini program's detail page: its cover image, name, signature text and QR code.
 * initData reads the "appid" extra and requests the program's info with a loading indicator. On
 * success it parses the raw result as JSON into a response wrapper, then fills the two text views
 * and loads the cover and QR code images with Glide. The back icon closes the page.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.MiniProgramDetailEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ImageView.RoundImageView;

import java.lang.reflect.Type;

import json.GsonHelper;

/**
 * @desc  小程序二维码页面
 */
public class SmallProgramCodeActivity extends BaseTitleActivity {

    /**
     * 小程序封面
     */
    @BindView(R.id.img_header)
    public RoundImageView imgHeader;

    /**
     * 二维码
     */
    @BindView(R.id.img_code)
    public ImageView imgCode;

    /**
     * 小程序名称
     */
    @BindView(R.id.tv_name)
    public TextView tvName;

    /**
     * 小程序介绍
     */
    @BindView(R.id.tv_introduce)
    public TextView tvIntroduce;

    /**
     * Taken from the launching intent and passed unchanged to the request; it is null if the extra
     * was not supplied.
     */
    private String appId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_small_program_code;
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
    protected int getTitleRes() {
        return R.string.small_program_detail;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void initData() {
        // The extra key is the lower-case "appid", so callers must use exactly this key.
        appId = getIntent().getStringExtra("appid");


        ApiRequests2.getWeappInfo(appId)
            .setShowLoading(true)
            .setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // a MiniProgramDetailEntity for the data part and not a plain map.
                    Type type = new TypeToken<BaseResponseEntity<MiniProgramDetailEntity>>() {}.getType();
                    // The callback result is turned back into text and parsed here, so it must be
                    // JSON in the wrapper's shape.
                    BaseResponseEntity<MiniProgramDetailEntity> responseEntity = GsonHelper.getGson()
                        .fromJson(result.toString(), type);
                    MiniProgramDetailEntity entity = responseEntity.getDatas();
                    String appid = entity.getAppid();
                    String appImg = entity.getAppImg();
                    String appSignature = entity.getAppSignature();
                    String nickName = entity.getNickName();
                    String qrcodeUrl = entity.getQrcodeUrl();

                    // Glide.with(activity) ties both image loads to this activity's lifecycle, so
                    // they stop when it is destroyed.
                    Glide.with(SmallProgramCodeActivity.this)
                        .load(appImg)
                        .into(imgHeader);
                    // The signature string is shown as the introduction text under the name.
                    tvName.setText(nickName);
                    tvIntroduce.setText(appSignature);

                    Glide.with(SmallProgramCodeActivity.this)
                        .load(qrcodeUrl)
                        .into(imgCode);
                }

                @Override
                public void onFailure(HttpRequest request, MSHttpException e, @Nullable Object result) {
                    // Failure only defers to the base callback, so the views keep whatever the
                    // layout shows by default.
                    super.onFailure(request, e, result);
                }
            }).execute();
    }

    @OnClick({
            R.id.iv_left_icon
    })
    public void onClick(View v) {
        // Only the back icon is registered for this handler, so any other id is ignored.
        if (v.getId() == R.id.iv_left_icon) {
            finish();
        }
    }

}
