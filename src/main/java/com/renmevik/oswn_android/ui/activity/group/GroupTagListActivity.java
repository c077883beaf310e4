/*
 * Lists the groups under one tag, fetched page by page from ProjectTagApi with a chosen sort
 * order. The tag id and name arrive as Intent extras from newIntent: the name becomes the header
 * text and the id goes into every request. A sort popup changes sortType and refreshes.
 * requestData advances pageNo, and onLoadingFailure steps it back when a load-more fails. Tapping
 * a row opens that group, and the header icons either go back or open the search screen.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupListResponseBean;
import com.renmevik.oswn_android.http.ProjectTagApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.activity.SearchActivity;
import com.renmevik.oswn_android.ui.adapter.HomeOpenWhyAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import java.lang.reflect.Type;

/**
 * 小组标签列表
 */
public class GroupTagListActivity extends BaseRecyclerViewActivity<GroupListResponseBean> {


    private static final String KEY_TAG_ID = "key_group_tag_id";
    private static final String KEY_TAG_NAME = "key_group_tag_name";

    @BindView(R.id.tv_tag)
    TextView mTvLeftTitle;
    @BindView(R.id.tv_sort)
    TextView mTvRightTitle;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitleBar;

    /**
     * Read from the Intent in initData and sent with every page request.
     */
    String tagId;
    /**
     * Page counter owned by requestData and onLoadingFailure; it is 1 after a refresh and rises by
     * one with each load-more.
     */
    int pageNo = 0;

    // 默认是热门列表
    int sortType = 1;

    /**
     * Builds an explicit Intent for this class that the caller passes to startActivity; initData
     * reads both values back under the same keys.
     */
    public static Intent newIntent(Context context, String tagId, String tagName) {
        Intent intent = new Intent(context, GroupTagListActivity.class);
        intent.putExtra(KEY_TAG_ID, tagId);
        intent.putExtra(KEY_TAG_NAME, tagName);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_list;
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
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<GroupListResponseBean>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupListResponseBean> getRecyclerAdapter() {
        return new HomeOpenWhyAdapter(this, 2);
    }

    @Override
    protected void initData() {
        // The base title bar is hidden and the layout's ll_title bar is used instead, with top
        // padding equal to the status bar height.
        hideTitleBar();

        // tagId is set before super.initData(), so any request started from there can read it.
        tagId = getIntent().getStringExtra(KEY_TAG_ID);
        String tagName = getIntent().getStringExtra(KEY_TAG_NAME);
        mTvLeftTitle.setText(tagName);

        // 为状态栏留出空间
        mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        super.initData();
    }


    @OnClick({
            R.id.iv_back,
            R.id.tv_sort,
            R.id.iv_search_icon
    })
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sort:
                showSortMenu(v);
                break;
            case R.id.iv_search_icon:
                // The Intent carries only the search type and no tag id.
                Intent intent = new Intent();
                intent.putExtra("INTENT_KEY_SEARCH_TYPE", SearchActivity.SEARCH_TYPE_MULTIPLE);
                ActivityRouter.getInstance().startActivity(".ui.activity.Search", intent);
                break;
            default:
                break;
        }
    }

    private void showSortMenu(View v) {
        // Each option carries a key string. The listener switches on the clicked row's tag, so
        // "hot" sets sortType 1 and "new" sets 2, and the right header label is changed to match.
        OptionPopupWindow popupWindow = OptionPopupWindow.create(OSWNApplication.getContext());

        popupWindow.addItem(new OptionPopupWindow.OptionItem(getString(R.string.discover_015), "hot", 0, 0));
        popupWindow.addItem(new OptionPopupWindow.OptionItem(getString(R.string.discover_016), "new", 0, 0));
        popupWindow.setOnItemClickListener((adapterView, view, i, l) -> {
            String type = (String) view.getTag();
            switch (type) {
                case "hot":
                    mTvRightTitle.setText(R.string.discover_015);
                    sortType = 1;
                    break;
                case "new":
                    mTvRightTitle.setText(R.string.discover_016);
                    sortType = 2;
                    break;
                default:
                    break;
            }

            // The list refreshes after any choice, even the sort already in use or an unmatched
            // key, and only then is the popup dismissed.
            onRefreshing();

            popupWindow.dismiss();
        });

        popupWindow.setAnchorView(v);
        // The width is given as 120 dp and converted to pixels.
        popupWindow.setContentWidth(DensityUtils.dpToPx(120));
        popupWindow.setTextSize(16);

        popupWindow.show();
    }

    @Override
    public void onItemClick(int position, long id) {
        // The clicked item's id is looked up in the adapter before the base handler runs.
        AppRouter.openGroup(mAdapter.getItem(position).getId());

        super.onItemClick(position, id);
    }

    /**
     * @param page 页数
     */
    @Override
    protected void requestData(int page) {
        // Page 0 means a refresh and restarts at 1. Any other value advances the counter by one
        // and ignores the requested page; a failed load-more takes it back in onLoadingFailure.
        if (page == 0) {
            pageNo = 1;
        } else {
            pageNo++;
        }

        ProjectTagApi.getProjectTagProjects(pageNo, tagId, sortType).setListener(mCallback).execute();
    }

    @Override
    protected void onLoadingFailure(String code) {
        // Worked case: a load-more moves pageNo from 1 to 2, and if it fails, pageNo goes back to
        // 1, so the next load-more asks for page 2 again. A failed refresh leaves pageNo at 1, and
        // the > 1 guard keeps it from reaching 0.
        if (!mIsRefresh && pageNo > 1) {
            pageNo--;
        }
        super.onLoadingFailure(code);
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

}
