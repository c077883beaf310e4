/*
 * Hosts a MeTempSaveViewPagerFragment in fl_container and picks the page it opens on, passed as
 * the "page" int in the fragment's arguments Bundle. When the intent does not set "needNoCheck" to
 * true, the page is chosen from temporary-save counts fetched through
 * ApiRequests2.getTemporaryCounts, and the fragment is attached only once that response arrives.
 * Otherwise the fragment is attached at once, using the intent's own "page" extra. Tapping the
 * left icon closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.TempSaveCountEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.MeTempSaveViewPagerFragment;

import json.GsonHelper;

/**
 * 我的 临时保存
 */
public class MyTempSaveActivity extends BaseTitleActivity {

    /**
     * Set to the newly created pager fragment in whichever branch of initWidget runs; it stays
     * null until a fragment is attached.
     */
    private MeTempSaveViewPagerFragment fragment;

    @Override
    protected int getTitleRes() {
        return R.string.me_002;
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
    protected int getContentLayoutId() {
        return R.layout.activity_my_temp_save;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initWidget() {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but still has to store the chosen page.
        final int[] page = {0};
        final Bundle bundle = new Bundle();
        // The extra defaults to false, so the server lookup runs unless the caller passes true.
        if (!getIntent().getBooleanExtra("needNoCheck", false)) {
            ApiRequests2.getTemporaryCounts().setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {

                    // If the parsed entity or its data is null, no fragment is attached and the
                    // container stays empty.
                    BaseResponseEntity responseEntity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<TempSaveCountEntity>>() {
                    }.getType());
                    if (responseEntity != null && responseEntity.getDatas() != null) {
                        // Example: a project count of 0 and a revise count of 3 give page 1;
                        // counts of 0, 0 and an unaudited count of 2 give page 2; a project count
                        // of 5 gives page 0 whatever the other counts are.
                        TempSaveCountEntity countEntity = (TempSaveCountEntity) responseEntity.getDatas();

                        // 按暂存数量选择初始页
                        if (countEntity.getTemporaryProjectCount() == 0 && countEntity.getTemporaryReviseCount() > 0) {
                            page[0] = 1;
                        } else if (countEntity.getTemporaryProjectCount() == 0 && countEntity.getTemporaryReviseCount() == 0 && countEntity.getUnauditedProjectCount() > 0) {
                            page[0] = 2;
                        } else {
                            page[0] = 0;
                        }

                        // The response arrives asynchronously, so the activity may already be
                        // gone; no transaction is started on a destroyed fragment manager.
                        if (getSupportFragmentManager().isDestroyed()) {
                            return;
                        }
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        fragment = new MeTempSaveViewPagerFragment();
                        bundle.putInt("page", page[0]);
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.fl_container, fragment);
                        // Commits even after the activity's state has been saved, at the cost that
                        // this replacement may be lost if that state is later restored.
                        transaction.commitAllowingStateLoss();
                    }

                }
            }).execute();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment = new MeTempSaveViewPagerFragment();
            // Falls back to page 0 when the caller gave no "page" extra.
            bundle.putInt("page", getIntent().getIntExtra("page", 0));
            fragment.setArguments(bundle);
            transaction.replace(R.id.fl_container, fragment);
            transaction.commitAllowingStateLoss();
        }


        // In the server branch this runs before the response arrives, so the base setup finishes
        // while the container is still empty.
        super.initWidget();
    }

    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }
}
