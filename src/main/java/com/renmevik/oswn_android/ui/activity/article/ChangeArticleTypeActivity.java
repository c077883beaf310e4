/*
 * Screen for moving an article to another top-level category. initData reads the article uuid and
 * the current category id from the intent, then requests the category list. CategoryLoadCallback
 * fills the grid, and taps on tags rewrite categoryId. The confirm button sends articleUuid and
 * categoryId to the server; on success it shows the server's message, posts a WebReloadEvent
 * carrying the chosen id, and closes. The close icon just finishes.
 */
package com.renmevik.oswn_android.ui.activity.article;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.MyGridLayout;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChangeArticleTypeActivity extends BaseTitleActivity {
    @BindView(R.id.gv_article_category)
    MyGridLayout myGridLayout;

    /**
     * Package-private so TagGridAdapter and TagClickListener can read and replace it. When it is
     * null or empty, the adapter draws the first tag as selected.
     */
    String categoryId;
    private String articleUuid;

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
    protected int getContentLayoutId() {
        return R.layout.activity_change_article_tag;
    }

    @Override
    protected void initData() {
        hideTitleBar();

        articleUuid = getIntent().getStringExtra("uuid");
        // Must be set before loadArticleCategories runs, because the adapter decides which tag to
        // highlight from this value.
        categoryId = getIntent().getStringExtra("firstId");

        loadArticleCategories();

        super.initData();
    }

    private void submitArticleType() {
        // Sends whatever categoryId holds at the time of the tap, which can be null if the intent
        // had no firstId and no tag was tapped.
        HttpRequest request = ApiRequests2.setArticleCategory(articleUuid, categoryId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object obj) {
                // The response object is cast to JSONObject, and only its message field is shown.
                ToastUtils.showToast(((JSONObject) obj).optString("message"));
                // Posted on the default EventBus so WebReloadEvent subscribers receive the chosen
                // id before this screen finishes.
                EventBus.getDefault().post(new ArticleDetailActivity.WebReloadEvent(3, categoryId));
                finish();
            }
        });
        request.execute();
    }

    private void loadArticleCategories() {
        HttpRequest request = ApiRequests2.getFirstCategories();
        request.setListener(new CategoryLoadCallback(this));
        request.execute();
    }

    @OnClick({R.id.iv_config_close, R.id.bt_confirm})
    void click(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                submitArticleType();
                break;
            case R.id.iv_config_close:
                finish();
                break;
        }
    }
}
