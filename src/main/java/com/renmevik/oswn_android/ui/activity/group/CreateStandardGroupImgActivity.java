/*
 * Lets the user pick one image from a server-supplied list of image strings and hands the pick
 * back through EventBus. startImgActivity routes here with an optional preselected image in an
 * intent extra. initData reads that extra into selectedImg before super.initData runs, and
 * getRecyclerAdapter passes it to the adapter as the initial selection. Item clicks and the
 * adapter's onAffirm callback both overwrite selectedImg. The right title button then posts the
 * value and closes the page.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.StandardGroupImgAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import callback.AffirmCallback;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

/**
 * <p>Title:标准组图片选择页面</p>
 * <p>Description:标准组图片选择页面</p>
 */

public class CreateStandardGroupImgActivity extends
        BaseRecyclerViewActivity<String>
        implements AffirmCallback<String> {

    /**
     * The response is parsed as a list entity whose items are plain strings, one per image.
     */
    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<String>>() {
        }.getType();
    }

    // 不做图片加载的操作
    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
    }

    /**
     * The extra key must match the one read in initData. A null img simply leaves the page with no
     * initial selection.
     */
    public static void startImgActivity(String img) {
        Intent intent = new Intent();
        intent.putExtra("key_selelct_img", img);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.CreateStandardGroupImg", intent);
    }

    /**
     * Holds the current choice. It starts from the intent extra and is replaced by onItemClick or
     * onAffirm, so the last of these wins.
     */
    private String selectedImg;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // This runs before super.initData, so selectedImg already holds the passed value whenever
        // getRecyclerAdapter reads it.
        selectedImg = intent.getStringExtra("key_selelct_img");
        super.initData();
    }

    private StandardGroupImgAdapter imgAdapter;

    @Override
    protected LoadMoreRecyclerAdapter<String> getRecyclerAdapter() {
        imgAdapter = new StandardGroupImgAdapter(this, this);
        // The adapter receives the intent value here, so a previously chosen image appears
        // selected when the list first shows.
        imgAdapter.setInitialSelection(selectedImg);
        return imgAdapter;
    }

    @Override
    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_left_icon) {
            finish();
        } else if (i == R.id.tv_right_title) {
            // A null or empty selection shows a toast and keeps the page open without posting
            // anything.
            if (TextUtils.isEmpty(selectedImg)) {
                ToastUtils.showToast("还没有选择");
                return;
            }
            // Code CODE_THUMB_IMAGE_SELECTED tags the event carrying the chosen image; receivers must match this
            // number.
            EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_THUMB_IMAGE_SELECTED, selectedImg));
            finish();
        }
    }

    @Override
    protected void requestData(int page) {
        // The page number is not passed on: getProjectImages takes no arguments, and results go to
        // the base class's mCallback.
        super.requestData(page);
        ProjectMarketApi
                .getProjectImages()
                .setListener(mCallback)
                .execute();
    }

    @Override
    public void onAffirm(String value) {
        selectedImg = value;
    }

    /**
     * Cancelling from the adapter leaves selectedImg as it was.
     */
    @Override
    public void onCancel() {
    }

    @Override
    protected void onItemClick(String s, int position) {
        // The selection is recorded before the base class handles the click.
        selectedImg = s;
        super.onItemClick(s, position);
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
        return R.string.common_ok;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_074;
    }
}
