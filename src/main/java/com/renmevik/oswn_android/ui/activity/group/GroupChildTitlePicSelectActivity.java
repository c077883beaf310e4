/*
 * Lets the user pick one sub-title picture from a list fetched from the server, shown as a grid.
 * The adapter reports a tap through onAffirm, which returns the picked string under key_select_pic
 * with RESULT_OK and closes the screen. If the fetch fails, the empty layout is shown in its error
 * state instead of a grid.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.adapter.ChildTitlePicSelectAdapter;
import com.renmevik.oswn_android.ui.widget.layout.EmptyLayout;

import androidx.annotation.NonNull;

import callback.AffirmCallback;

import json.GsonHelper;

import java.util.List;

public class GroupChildTitlePicSelectActivity extends BaseTitleFinishActivity implements AffirmCallback<String> {

    /**
     * Both views are filled in by the view binding before initData runs.
     */
    @BindView(R.id.rl_base)
    RecyclerView mRecyclerView;
    @BindView(R.id.el_empty)
    EmptyLayout mEmptyLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recycler_base;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_090;
    }

    @Override
    protected void initData() {
        super.initData();
        // The request starts as soon as the screen's data is initialized; the grid is built only
        // on success.
        ProjectApi.getSubtitleImages()
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        super.onSuccess(request, response);
                        // TypeToken keeps the String element type across Gson's generic parsing.
                        BaseResponseListEntity<String> responseListEntity = GsonHelper.getGson().fromJson(response.toString(),new TypeToken<BaseResponseListEntity<String>>(){}.getType());
                        setupPicAdapter(responseListEntity.getDatas());
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object data) {
                        super.onFailure(request, e, data);
                        // The empty layout is made visible on failure, and error type 3 selects
                        // which state it shows.
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(3);
                    }
                })
                .execute();
    }

    private void setupPicAdapter(List<String> datas){
        ChildTitlePicSelectAdapter adapter = new ChildTitlePicSelectAdapter(datas);
        // Four pictures per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this,4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The adapter calls back into this activity when a picture is chosen.
        adapter.setAffirmCallback(this);
    }

    @Override
    public void onAffirm(final String pic) {
        Intent intent = new Intent();
        intent.putExtra("key_select_pic",pic);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onCancel() {

    }

    /**
     * Opened for result with request code 300, which the caller uses to recognize the returned
     * picture.
     */
    public static void startSelectPicActivity(Context context){
        Intent intent = new Intent();
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.GroupChildTitlePicSelect",intent,300);
    }
}
