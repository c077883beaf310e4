/*
 * Opens the favorites pager on a tab chosen from per-type favorite counts returned by the server.
 * initData hides the title bar and starts an asynchronous count request with a loading indicator.
 * The success callback turns the counts into a page index, and the failure callback uses page 0.
 * Either one places a MyFavoriteViewPagerFragment with that "page" argument in the container. The
 * base initData runs right after the request is sent, before any callback arrives.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.FavoritesCountEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.fragment.me.MyFavoriteViewPagerFragment;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.util.ArrayList;

/**
 * 我的收藏
 *
 */
public class MyFavoriteActivity extends BaseTitleActivity {

    @Override
    protected void initData() {
        hideTitleBar();

        // A one-element array lets the anonymous callback write the chosen page. It starts at 0,
        // which stays when no count is positive.
        final int[] pager = {0};
        final Bundle bundle = new Bundle();
        ApiRequests2.getFavoriteCounts()
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object json) {
                        BaseResponseEntity responseEntity = GsonHelper.getGson().fromJson(json
                                .toString(), new TypeToken<BaseResponseEntity<FavoritesCountEntity>>() {
                        }.getType());

                        // A null parse result or missing datas returns early, and then no fragment
                        // is placed in the container at all.
                        if (responseEntity == null || responseEntity.getDatas() == null) return;
                        FavoritesCountEntity entity = (FavoritesCountEntity) responseEntity.getDatas();

                        // The order of adds sets the tab index: the project, article and activity
                        // counts become indices 0, 1 and 2. For example, counts 0, 3 and 5 give
                        // page 1, and 0, 0, 0 give page 0.
                        ArrayList<Integer> itemPages = new ArrayList<>();
                        itemPages.add(entity.getFavoriteProjectCount());
                        itemPages.add(entity.getFavoriteArticleCount());
                        itemPages.add(entity.getFavoriteActivityCount());

                        // open on the first tab that has favorites
                        for (int i = 0; i < itemPages.size(); i++) {
                            if (itemPages.get(i) > 0) {
                                pager[0] = i;
                                break;
                            }
                        }

                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        Fragment fragment = new MyFavoriteViewPagerFragment();
                        bundle.putInt("page", pager[0]);
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.fl_container, fragment);
                        // commitAllowingStateLoss lets the replace go through even when the
                        // response arrives after the activity's state has been saved.
                        transaction.commitAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, MSHttpException e, @NonNull Object json) {
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();
                        Fragment fragment = new MyFavoriteViewPagerFragment();
                        // A failed request still shows the pager, opened on its first tab.
                        bundle.putInt("page", 0);
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.fl_container, fragment);
                        transaction.commitAllowingStateLoss();
                    }
                }).execute();

        super.initData();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.lay_common_container;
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
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * MyFavoriteActivity_ViewBinding attaches this to the back icon, and finish closes the screen.
     */
    @OnClick({R.id.iv_left_icon})
    void click() {
        finish();
    }

}
