/*
 * Lets the user pick exactly one first-level category for an article, then either changes an
 * existing article's category or publishes the article under it. initData reads the article data
 * and mode from the intent and loads the categories; the load callback builds the adapter,
 * preselects the "firstId" category when one is given, and listens for taps. Any selection sets
 * hasSelection and turns the confirm title green, and confirm then calls updateArticleType or
 * publishArticle depending on "isForChangeType". After publishing it opens the article detail
 * screen and finishes most of the activities the router holds.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.bean.request.CreateArticleEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.activity.SearchActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity;
import com.renmevik.oswn_android.ui.activity.me.MyManagementActivity;
import com.renmevik.oswn_android.ui.adapter.ProfessionTypeAdapter;
import com.renmevik.oswn_android.ui.fragment.article.MyArticleListFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 作用：选择公开文章的专业类型,只能选择一个
 */
@Deprecated
public class SelectTypeForArticleActivity extends BaseTitleActivity {
    /**
     * 专业类型的recyclerView
     */
    @BindView(R.id.rv_profession_type)
    RecyclerView mRvProfessionType;
    /**
     * Confirm title; grey until a category is chosen, then green, matching hasSelection.
     */
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    /**
     * 专业类型列表的适配器
     */
    private ProfessionTypeAdapter adapter;
    /**
     * 初始选中的位置
     */
    private int selectedPosition = -1;
    /**
     * 专业类型列表
     */
    private List<ProfessionTypeEntity> types = new ArrayList<>();
    /**
     * 传递过来的文章id
     */
    private String articleId;
    /**
     * 传递过来的文章内容
     */
    private String articleContent;
    /**
     * 传递过来的文章标题
     */
    private String articleTitle;

    /**
     * Holds at most one category; null until a selection or preset is made.
     */
    private ArrayList<ProfessionTypeEntity> selectedTypes;

    /**
     * Category id to preselect; its presence also decides which event publishArticle posts.
     */
    private String firstTypeId;

    /**
     * From "isForChangeType"; true sends confirm to updateArticleType instead of publishing.
     */
    private boolean isChangingType;

    private boolean hasSelection = false;

    @Override
    protected void initData() {
        // Confirm starts disabled and grey until a category is chosen.
        hasSelection = false;
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
        articleId = getIntent().getStringExtra("uuid");
        articleContent = getIntent().getStringExtra("content");
        articleTitle = getIntent().getStringExtra("title");
        firstTypeId = getIntent().getStringExtra("firstId");
        isChangingType = getIntent().getBooleanExtra("isForChangeType", false);
        loadProfessionTypes();
    }

    private void loadProfessionTypes() {
        HttpRequest request = ApiRequests2.getFirstCategories();
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object model) {
                // The raw cast works because getType supplies the generic ProfessionTypeEntity
                // argument to Gson.
                BaseResponseListEntity responseInfo = (BaseResponseListEntity) GsonHelper.getGson().fromJson(model.toString(), getType());
                // Clearing first means a reload replaces the list instead of adding to it.
                types.clear();
                types.addAll(responseInfo.getDatas());
                // Preselection runs before the adapter is built so selectedPosition reaches the
                // adapter.
                if (!TextUtils.isEmpty(firstTypeId)) {
                    selectPresetType();
                }
                adapter = new ProfessionTypeAdapter(SelectTypeForArticleActivity.this, types);
                mRvProfessionType.setLayoutManager(new LinearLayoutManager(SelectTypeForArticleActivity.this));
                adapter.setSelectedPosition(selectedPosition);
                mRvProfessionType.setAdapter(adapter);
                adapter.setListener(new ProfessionTypeAdapter.OnProfessionSelectListener() {
                    @Override
                    public void onSelected(int position) {
                        // Each tap replaces selectedTypes with a one-element list and enables
                        // confirm.
                        selectedPosition = position;
                        ProfessionTypeEntity type = types.get(selectedPosition);
                        selectedTypes = new ArrayList<>();
                        selectedTypes.clear();
                        selectedTypes.add(type);
                        mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
                        hasSelection = true;
                    }
                });
            }
        });
        request.execute();
    }

    private void selectPresetType() {
        // First id match wins; with no match selectedPosition stays -1 and hasSelection is left
        // unchanged, so confirm remains grey.
        for (int i = 0; i < types.size(); i++) {
            if (!TextUtils.isEmpty(firstTypeId)) {
                if (types.get(i).getTid().equals(firstTypeId)) {
                    selectedPosition = i;
                    selectedTypes = new ArrayList<>();
                    selectedTypes.add(types.get(i));
                    types.get(i).setSelected(true);
                    hasSelection = true;
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
                    break;
                }
            }
        }
    }

    /**
     * Builds the same adapter from the current types; its listener records the choice without
     * setting hasSelection or the green colour.
     */
    private void setupAdapter() {
        // 默认选择文章添加时的专业类型
        if (!TextUtils.isEmpty(firstTypeId)) {
            selectPresetType();
        }
        adapter = new ProfessionTypeAdapter(this, types);
        mRvProfessionType.setLayoutManager(new LinearLayoutManager(this));
        adapter.setSelectedPosition(selectedPosition);
        mRvProfessionType.setAdapter(adapter);
        adapter.setListener(new ProfessionTypeAdapter.OnProfessionSelectListener() {
            @Override
            public void onSelected(int position) {
                selectedPosition = position;
                selectedTypes = new ArrayList<>();
                selectedTypes.add(types.get(position));
            }
        });
    }

    private Type getType() {
        return new TypeToken<BaseResponseListEntity<ProfessionTypeEntity>>() {
        }.getType();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_profession;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_confirm;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.article_037;
    }

    private void updateArticleType() {
        // Sends only when exactly one category is held; on success shows the server's "message"
        // and closes the screen.
        if (selectedTypes != null && selectedTypes.size() == 1) {
            HttpRequest request = ApiRequests2.setArticleCategory(articleId, selectedTypes.get(0).getTid());
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object model) {
                    ToastUtils.showToast(((JSONObject) model).optString("message"));
                    finish();
                }
            });
            request.execute();
        }
    }

    /**
     * 发表文章
     */
    private void publishArticle() {
        CreateArticleEntity entity = new CreateArticleEntity();
        entity.setContent(articleContent);
        entity.setId(articleId);
        entity.setTitle(articleTitle);
        // With no selection the first loaded category is used, for example the item at index 0 of
        // three.
        if (selectedTypes != null && selectedTypes.size() == 1) {
            entity.setFirstClassId(selectedTypes.get(0).getTid());
        } else if (types != null && types.size() > 0) {
            entity.setFirstClassId(types.get(0).getTid());
        }
        HttpRequest request = ApiRequests2.createArticleV3(entity);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object model) {
                ToastUtils.showToastRes(R.string.article_013);
                // A preset category means an edited article, so an update event with status "Y"
                // and the chosen category is posted; otherwise the article list is told to
                // refresh.
                if (!TextUtils.isEmpty(firstTypeId)) {
                    // 编辑文章发布
                    EventBus.getDefault().post(new MyArticleListFragment.ArticleUpdateEvent(2, "Y", articleTitle, selectedTypes));
                } else {
                    // 刷新我的文章列表
                    EventBus.getDefault().post(new MyArticleListFragment.RefreshEvent(1));
                }
                // 跳转到文章详情
                Intent data = new Intent();
                // Extras for the detail screen, which is started through the router by its path
                // string.
                data.putExtra("intent_key_article_id", articleId);
                data.putExtra("intent_key_user_id", SessionManager.getInstance().getUserId());
                data.putExtra("status", "Y");
                data.putExtra("isVideoOpen", "N");
                ActivityRouter.getInstance().startActivity(".ui.activity.article.ArticleDetail", data);

                // MainActivity, SearchActivity, EventDetailActivity and SelectDocumentsActivity
                // stay open; MyManagementActivity also stays and triggers a list refresh event;
                // every other activity in the router's list is finished.
                for (Activity a : ActivityRouter.getInstance().getActivities()) {
                    if (a instanceof MainActivity || a instanceof SearchActivity || a instanceof EventDetailActivity || a instanceof SelectDocumentsActivity) {
                        continue;
                    } else if (a instanceof MyManagementActivity) {
                        EventBus.getDefault().post(new MyArticleListFragment.RefreshEvent(1));
                    } else {
                        a.finish();
                    }
                }

            }
        });
        request.execute();
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // Confirm does nothing until a category has been chosen or preset.
                if (!hasSelection) {
                    return;
                }
                // In change mode only the category is updated and publishing is skipped.
                if (isChangingType) {
                    updateArticleType();
                    return;
                }
                publishArticle();
                break;
        }
    }
}
