/*
 * Lists one user's articles page by page without the cache. A tap opens either the editor or the
 * article view, and EventBus events update the selected row in place. userId comes from the
 * arguments or from setUserParams. updatePageIndex turns the base page into a 1-based page number
 * and requests that user's articles, and onLoadError undoes a failed load-more. selectedArticle is
 * shared state: taps and onMenuOpen set it, the update handlers copy new values into it, and then
 * the whole list is redrawn. RefreshEvent reloads the list, and ReloadEvent resets the adapter and
 * shows the empty layout.
 */
package com.renmevik.oswn_android.ui.fragment.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProfessionTypeEntity;
import com.renmevik.oswn_android.bean.response.ArticleDetailEntity;
import com.renmevik.oswn_android.bean.response.ArticleListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.adapter.ArticleListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.utils.DensityUtils;

import json.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyArticleListFragment extends BaseListFragment<ArticleListEntity> implements ArticleListAdapter.OnMoreListener {

    /**
     * 1-based page number: page 0 gives 1, and later pages add one.
     */
    private int pageNum;
    /**
     * Protected so subclasses can pass it to their own adapters.
     */
    protected String userId;//用户id
    /**
     * Last row that was tapped or had its menu opened. The event handlers edit this object and
     * then redraw the list.
     */
    private ArticleListEntity selectedArticle;//选中的文章
    @BindView(R.id.img_error_layout)
    ImageView mIvEmpty;
    /**
     * When true, initData lifts the empty-state icon.
     */
    private boolean showTopIcon;

    @Override
    protected void updatePageIndex(int page) {
        super.updatePageIndex(page);
        if (page == 0) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        HttpRequest request = ApiRequests2.getPersonArticles(userId, pageNum);
        request.setListener(mHttpCallback);
        request.execute();
    }

    @Override
    protected void onLoadError() {
        // For example, pages 1 and 2 are loaded, page 3 fails, pageNum goes back to 2, and the
        // next load-more asks for 3 again.
        if (!mIsRefreshing && pageNum > 1) {
            pageNum--;
        }
        super.onLoadError();
    }

    /**
     * Another way to set the arguments; if readArguments runs later, it overwrites these values.
     */
    public void setUserParams(String id, boolean showTopIcon) {
        userId = id;
        this.showTopIcon = showTopIcon;
    }

    @Override
    protected void readArguments(Bundle args) {
        userId = args.getString("intent_key_user_id");
        // A missing "isTopEmptyIcon" reads as false, so the icon keeps its layout.
        showTopIcon = args.getBoolean("isTopEmptyIcon");
        super.readArguments(args);
    }

    @Override
    public void initData() {
        if (showTopIcon){
            // Replaces the icon's layout params with wrap-content LinearLayout params and a
            // negative top margin, which moves it up by 180 dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtils.dpToPx(-180);
            layoutParams.topMargin = margin;
            mIvEmpty.setLayoutParams(layoutParams);
        }
        super.initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Checked first because onCreateView can run again for the same instance; onDestroy
        // unregisters once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, long id) {
        selectedArticle = mAdapter.getItem(position);
        if (selectedArticle != null) {
            // A status of 1 or an isValid of "N" opens the editor with the article loaded; any
            // other article opens for reading.
            if (selectedArticle.getStatus() == 1 || "N".equals(selectedArticle.getIsValid())) {
                Intent intent = new Intent();
                intent.putExtra("intent_key_article_id", selectedArticle.getId());
                intent.putExtra("isHasContent", true);
                intent.putExtra("isFromEdit", true);
                ActivityRouter.getInstance().startActivity(".ui.activity.article.WriteArticle", intent);
            } else {
                AppRouter.openArticle(selectedArticle.getId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event) {
        // Only code 1 triggers a reload.
        if (event.what == RefreshEvent.REFRESH_CODE) {
            onRefreshing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSingleData(ArticleUpdateEvent event) {
        switch (event.what) {
            // The id arrives through getContent because the two-argument constructor stores it
            // there. The detail is fetched without a loading indicator and copied into the
            // selected row.
            case ArticleUpdateEvent.CODE_THREE: {
                OswnRequest oswnRequest = ApiRequests2.getActivityDetail(
                    event.getContent());
                oswnRequest.setShowLoading(false);
                // 刷新当前的文章内容
                oswnRequest.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object result) {
                        ArticleDetailEntity detailsEntity = ((BaseResponseEntity<ArticleDetailEntity>) GsonHelper.getGson()
                            .fromJson(result.toString(),
                                new TypeToken<BaseResponseEntity<ArticleDetailEntity>>() {
                                }.getType())).getDatas();
                        // A response with no data leaves the row unchanged.
                        if (detailsEntity != null) {
                            selectedArticle.setTitle(detailsEntity.getTitle());
                            selectedArticle.setIsValid(detailsEntity.getIsValid());
                            selectedArticle.setStatus(detailsEntity.getStatus());
                            selectedArticle.setFirstClassId(detailsEntity.getFirstClassId());
                            selectedArticle.setFirstClassName(detailsEntity.getFirstClassName());
                            selectedArticle.setSecondClassId(detailsEntity.getSecondClassId());
                            selectedArticle.setSecondClassName(detailsEntity.getSecondClassName());
                            selectedArticle.setContent(detailsEntity.getContent());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                oswnRequest.execute();
                break;
            }

            case ArticleUpdateEvent.CODE_TWO: {
                if (selectedArticle == null) break;
                // An articleId of "N" means only the title changed. Any other value is stored as
                // isValid, and the flag sets the status to 1 or 0.
                if (event.getArticleId().equals("N")) {
                    selectedArticle.setTitle(event.getTitle());
                } else {
                    selectedArticle.setIsValid(event.getArticleId());
                    if (event.isValidFlag()) {
                        selectedArticle.setStatus(1);
                    } else {
                        selectedArticle.setStatus(0);
                    }

                    // At least two profession types are needed: entry 0 gives the first class and
                    // entry 1 the second. A list with fewer entries leaves both classes as they
                    // were.
                    if (event.getProfessionTypes() != null && event.getProfessionTypes().size() > 1) {
                        selectedArticle.setFirstClassId(event.getProfessionTypes().get(0).getTid());
                        selectedArticle.setFirstClassName(event.getProfessionTypes().get(0).getClassName());
                        selectedArticle.setSecondClassId(event.getProfessionTypes().get(1).getTid());
                        selectedArticle.setSecondClassName(event.getProfessionTypes().get(1).getClassName());
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadPage(ArticleDetailActivity.WebReloadEvent event) {
        // Code 3 carries a new first class id in getCount.
        if (event.what == 3 && selectedArticle != null) {
            String classifyId = event.getCount();
            selectedArticle.setFirstClassId(classifyId);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新event
     */
    public static class RefreshEvent extends Message2 {
        /**
         * The code refreshData checks before reloading.
         */
        public static final int REFRESH_CODE = 1;

        public RefreshEvent(int what) {
            super(what);
        }
    }

    /**
     * 刷新当个文章的event
     */
    public static class ArticleUpdateEvent extends Message2 {
        public static final int CODE_TWO = 2;
        public static final int CODE_THREE = 3;
        private String title;
        private String articleId;
        private boolean isValid;
        private String content;
        private ArrayList<ProfessionTypeEntity> professionTypes;

        /**
         * Form read by CODE_TWO; professionTypes stays null, so the classes are not touched.
         */
        public ArticleUpdateEvent(int what, String articleId, String title, boolean isValid) {
            super(what);
            this.title = title;
            this.articleId = articleId;
            this.isValid = isValid;
        }

        /**
         * Stores its argument as content, not as articleId, which is where the CODE_THREE handler
         * reads it.
         */
        public ArticleUpdateEvent(int what, String articleId) {
            super(what);
            this.content = articleId;
        }

        /**
         * Form with class data; isValid stays false, so CODE_TWO sets status 0 unless articleId is
         * "N".
         */
        public ArticleUpdateEvent(int what, String articleId, String title, ArrayList<ProfessionTypeEntity> professionTypes) {
            super(what);
            this.title = title;
            this.articleId = articleId;
            this.professionTypes = professionTypes;
        }


        public String getContent() {
            return content;
        }

        public ArrayList<ProfessionTypeEntity> getProfessionTypes() {
            return professionTypes;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isValidFlag() {
            return isValid;
        }
    }

    /**
     * 刷新event
     */
    public static class ReloadEvent extends Message2 {
        public static final int REFRESH_CODE = 9004;

        public ReloadEvent(int what) {
            super(what);
        }
    }

    /**
     * 通过event刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ReloadEvent event) {
        // Only code 9004 resets the adapter state and shows the empty layout; no request is sent.
        if (event.what == ReloadEvent.REFRESH_CODE) {
            mAdapter.setState(1, true);
            mEmptyLayout.setErrorType(3);
        }
    }


    @Override
    protected LoadMoreRecyclerAdapter<ArticleListEntity> createAdapter() {
        ArticleListAdapter adapter = new ArticleListAdapter(this, false);
        adapter.setMode(1);
        adapter.setOwnerId(userId);
        adapter.setOnMoreListener(this);
        return adapter;
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<ArticleListEntity>>() {
        }.getType();
    }

    @Override
    public void onMenuOpen(ArticleListEntity item) {
        // Called by the adapter, so later update events change the row whose menu was opened.
        selectedArticle = item;
    }

    @Override
    protected boolean shouldUseCache() {
        return false;
    }
}
