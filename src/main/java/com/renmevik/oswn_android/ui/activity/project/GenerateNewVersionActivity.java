/*
 * Walks the user through a project's sort areas one at a time, letting them reorder each area's
 * items by dragging before saving the new order to the server. The area list comes first from
 * loadSortAreas, and each area's detail is then fetched by loadAreaDetail, which rebuilds the drag
 * list and the viewIds order list. The next and previous buttons save the current area's order
 * through saveAreaAndLoad before loading the neighbouring area, and submit saves the last one and
 * opens a preview. The web views created for the area content are tracked by the adapter, so the
 * lifecycle methods can pause, resume and destroy them.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.GetSortAreaEntity;
import com.renmevik.oswn_android.bean.response.SortAreaDetailEntity;
import com.renmevik.oswn_android.bean.response.SortViewListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.adapter.GenerateNewVersionDragAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.MyWebView;
import com.renmevik.oswn_android.utils.ChineseNumberFormatter;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;
import json.GsonHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 描述: 生成新版本页面
 *
 */
public class GenerateNewVersionActivity extends BaseActivity {

    /**
     * Title bar container; initData gives it a top padding equal to the status bar height so its
     * content sits below the status bar.
     */
    @BindView(R.id.ll_multiply)
    LinearLayout mLlTitleBar;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.tv_preview)
    TextView mTvPreview;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Project item id passed in by the caller and sent with every request made here.
     */
    private String itemId;
    //当前区域
    private int currentArea = 1;
    //区域总数
    private int totalArea;
    private GenerateNewVersionDragAdapter dragAdapter;
    //是否保密
    private boolean isSecret;
    //项目状态
    private int projectType;

    /*区域代号集合*/
    private ArrayList<String> paraList;

    /**
     * Item ids of the current area in their displayed order; this is what gets saved. It is null
     * until an area's detail arrives, and the button handlers do nothing while it is null.
     */
    private ArrayList<String> viewIds;

    @Override
    protected int getContentView() {
        return R.layout.activity_generate_new_version;
    }

    @Override
    protected void initData() {
        super.initData();

        // Right padding of 16dp is converted to pixels, while the top padding makes room for the
        // status bar.
        mLlTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), DensityUtils.dpToPx(16), 0);
        itemId = getIntent().getStringExtra("intent_key_item_id");
        // Falls back to status 2 when the caller sends no status; the value is only passed on to
        // the preview screen.
        projectType = getIntent().getIntExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, 2);
        isSecret = getIntent().getBooleanExtra("isSecret", false);

        //设置排列方式
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Nothing is shown until this request succeeds, since the list and the buttons are set up
        // from its response.
        loadSortAreas();
    }

    //头部
    private View createHeaderView() {
        // Built again on every area load, so the title always reflects currentArea at the time the
        // detail arrives.
        View headerView = getLayoutInflater().inflate(R.layout.item_sort_tip_header, (ViewGroup) mRvContent.getParent(), false);
        TextView tvAreaCode = headerView.findViewById(R.id.tv_area_code);
        String areaCode = com.renmevik.oswn_android.utils.ChineseNumberFormatter.toChinese(currentArea);
        tvAreaCode.setText(getString(R.string.project_version_001, areaCode));
        return headerView;
    }

    //获取区域信息
    private void loadSortAreas() {
        HttpRequest httpRequest = ApiRequests2.getOrderAreas(itemId);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    BaseResponseEntity<GetSortAreaEntity> entity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<GetSortAreaEntity>>() {
                    }.getType());
                    // An empty or missing area list leaves the screen empty with no buttons,
                    // because neither button is made visible.
                    if (entity != null && entity.getDatas() != null && entity.getDatas().getParaList() != null && entity.getDatas().getParaList().size() > 0) {
                        paraList = entity.getDatas().getParaList();
                        // The first area is loaded right away, which matches currentArea starting
                        // at 1.
                        loadAreaDetail(paraList.get(0));
                        totalArea = entity.getDatas().getTotalArea();
                        // With one area or fewer only submit appears; otherwise next is shown.
                        // Later button changes are driven by paraList.size() rather than
                        // totalArea.
                        if (totalArea<=1){
                            mTvSubmit.setVisibility(View.VISIBLE);
                        }else {
                            mTvNext.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        });
        httpRequest.execute();
    }

    //区域详情
    private void loadAreaDetail(String paraId) {
        HttpRequest httpRequest = ApiRequests2.getParagraphOrderList(itemId, paraId);
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    BaseResponseEntity<SortAreaDetailEntity> entity = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<SortAreaDetailEntity>>() {
                    }.getType());
                    if (entity != null && entity.getDatas() != null) {
                        // The list is set up before viewIds is filled; both come from the same
                        // viewList, so at the start viewIds follows the adapter's row order.
                        setupDragList(entity.getDatas());
                        // A fresh list replaces whatever an earlier area left behind, which also
                        // re-enables the buttons after saveAreaAndLoad cleared the field.
                        viewIds = new ArrayList<>();
                        for (SortViewListEntity sortViewListEntity : entity.getDatas().getViewList()) {
                            viewIds.add(sortViewListEntity.getId());
                        }
                    }
                }
            }
        });
        httpRequest.execute();
    }

    //设置拖拽列表
    private void setupDragList(SortAreaDetailEntity detailEntity) {
        //释放资源
        if (dragAdapter != null && dragAdapter.getWebViews() != null) {
            // Web views from the previous area's headers and footer are destroyed before the
            // adapter that tracks them is replaced.
            for (MyWebView webView : dragAdapter.getWebViews()) {
                if (webView != null) {
                    webView.destroy();
                }
            }
        }
        // 开启拖拽
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                if (viewIds != null) {
                    // Mirrors every step of the drag into viewIds, so the list saved later matches
                    // what the user sees. Each adapter position is shifted down by one before the
                    // swap, and a drag across three rows swaps step by step, moving the id one
                    // place at a time.
                    Collections.swap(viewIds, source.getAdapterPosition() - 1, target.getAdapterPosition() - 1);
                }
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            }
        };

        // The new adapter must exist before the content headers are created, because those methods
        // register their web views with dragAdapter.
        dragAdapter = new GenerateNewVersionDragAdapter(detailEntity.getViewList());
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(dragAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRvContent);
        // Dragging is wired through the ItemTouchHelper attached above; without enableDragItem,
        // touches would not start a drag.
        dragAdapter.enableDragItem(itemTouchHelper);
        dragAdapter.setOnItemDragListener(onItemDragListener);

        //添加头部
        dragAdapter.addHeaderView(createHeaderView());
        //上层区域内容
        if (!TextUtils.isEmpty(detailEntity.getUpContent())) {
            dragAdapter.addHeaderView(createUpContentHeader(detailEntity));
        }
        //下层区域内容
        if (!TextUtils.isEmpty(detailEntity.getNextContent())) {
            // Content of the following area is shown below the draggable rows as a footer, using
            // the same layout as the header.
            dragAdapter.addFooterView(createNextContentHeader(detailEntity));
        }
        mRvContent.setAdapter(dragAdapter);
        // Forces a full redraw so the new headers, footer and rows show even if the view already
        // held an adapter.
        dragAdapter.notifyDataSetChanged();
    }

    private void configureWebView(WebView wbContent) {
        WebSettings webSettings = wbContent.getSettings();
        //允许访问 Content Provider 数据
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
    }

    private View createNextContentHeader(SortAreaDetailEntity detailEntity) {
        View headerView = getLayoutInflater().inflate(R.layout.item_generate_new_version_header, (ViewGroup) mRvContent.getParent(), false);
        MyWebView wbContent = headerView.findViewById(R.id.wv_content);
        configureWebView(wbContent);
        wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
                // Returning true for every URL means link taps are consumed and the web view never
                // navigates away from the area content.
                return true;
            }
        });
        // The area HTML is wrapped in a page that pulls in the sort.css asset and pads paragraphs
        // by 20px on the right, after MediaUrlUtils rewrites the media URLs in it.
        wbContent.loadDataWithBaseURL("", String.format("<!DOCTYPE html><html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\"><style>p{padding-right:20px;}</style></head><body>%s</body></html>", MediaUrlUtils.fixMediaUrls(detailEntity.getNextContent())), "text/html", "UTF-8", "");
        if (dragAdapter != null && dragAdapter.getWebViews() != null) {
            // Registered so onPause, onResume, onDestroy and the next setupDragList reach this web
            // view.
            dragAdapter.getWebViews().add(wbContent);
        }
        return headerView;
    }

    /**
     * Same as createNextContentHeader but for the upper-area content, added above the draggable
     * rows.
     */
    private View createUpContentHeader(SortAreaDetailEntity detailEntity) {
        View headerView = getLayoutInflater().inflate(R.layout.item_generate_new_version_header, (ViewGroup) mRvContent.getParent(), false);
        MyWebView wbContent = headerView.findViewById(R.id.wv_content);
        configureWebView(wbContent);
        wbContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
                return true;
            }
        });
        wbContent.loadDataWithBaseURL("", String.format("<!DOCTYPE html><html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/sort.css\"><style>p{padding-right:20px;}</style></head><body>%s</body></html>", MediaUrlUtils.fixMediaUrls(detailEntity.getUpContent())), "text/html", "UTF-8", "");
        if (dragAdapter != null && dragAdapter.getWebViews() != null) {
            dragAdapter.getWebViews().add(wbContent);
        }
        return headerView;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_submit, R.id.tv_preview, R.id.tv_next})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                showExitConfirm();
                break;
            case R.id.tv_submit://提交
                // Ignored while an area is still loading, since there is no order to save yet.
                if (viewIds == null) {
                    break;
                }
                //先保存当前区域
                HttpRequest httpRequest = ApiRequests2.sortOrderAreas(paraList.get(currentArea - 1), itemId, viewIds);
                httpRequest.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        showSubmitConfirm();
                    }
                });
                httpRequest.execute();
                break;
            case R.id.tv_next:
                if (viewIds == null) {
                    break;
                }
                // Example with three areas: from area 1 the counter becomes 2, and 2 < 3 keeps
                // next visible. From area 2 it becomes 3, so next is hidden and submit is shown.
                currentArea++;
                mTvPreview.setVisibility(View.VISIBLE);
                if (currentArea < paraList.size()) {
                    mTvNext.setVisibility(View.VISIBLE);
                    mTvSubmit.setVisibility(View.GONE);
                } else {
                    mTvNext.setVisibility(View.GONE);
                    mTvSubmit.setVisibility(View.VISIBLE);
                }
                // Saves the area just left (index currentArea - 2) and then loads the new one
                // (index currentArea - 1); from area 1 that saves paraList[0] and loads
                // paraList[1].
                saveAreaAndLoad(paraList.get(currentArea - 2), paraList.get(currentArea - 1));
                break;
            case R.id.tv_preview:
                if (viewIds == null) {
                    break;
                }
                // Going back from area 3 to 2 saves paraList[2] and loads paraList[1]; the
                // previous button is hidden only once area 1 is reached again.
                currentArea--;
                if (currentArea == 1) {
                    mTvPreview.setVisibility(View.GONE);
                } else {
                    mTvPreview.setVisibility(View.VISIBLE);
                }
                // Going back always leaves at least one later area, so submit gives way to next.
                mTvSubmit.setVisibility(View.GONE);
                mTvNext.setVisibility(View.VISIBLE);
                saveAreaAndLoad(paraList.get(currentArea), paraList.get(currentArea - 1));
                break;
        }
    }

    //保存区域并切换区域
    private void saveAreaAndLoad(String previousParaId, String nextParaId) {
        // Order of the area being left is sent before the next area is requested, so edits are
        // kept when moving in either direction.
        HttpRequest httpRequest = ApiRequests2.sortOrderAreas(previousParaId, itemId, viewIds);
        // Clearing the field blocks all three buttons until loadAreaDetail rebuilds it, which
        // stops repeated clicks from moving the counter ahead of the loaded area.
        viewIds = null;
        httpRequest.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // The next area is loaded only from this success callback, after the save has gone
                // through.
                loadAreaDetail(nextParaId);
            }
        });
        httpRequest.execute();
    }

    //提交确认弹窗
    private void showSubmitConfirm() {
        DialogUtils.buildAlertDialog(
                this, getString(R.string.common_confirm_info),
                getString(R.string.common_confirm),
                getString(R.string.common_cancel),
                getString(R.string.project_version_004),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the item id, status, secret flag and an "add" sort type to the
                        // preview screen, then closes this screen.
                        Intent mIntent = new Intent();
                        mIntent.putExtra("intent_key_item_id", itemId);
                        mIntent.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
                        mIntent.putExtra("isSecret", isSecret);
                        mIntent.putExtra("sortType", "add");
                        ActivityRouter.getInstance().startActivity(".ui.activity.project.NewVersionPreview", mIntent);
                        finish();
                    }
                }).show();
    }

    //弹出退出确认
    private void showExitConfirm() {
        DialogUtils.buildAlertDialog(
                this,
                getString(R.string.common_confirm_back),
                getString(R.string.common_confirm),
                getString(R.string.common_cancel),
                getString(R.string.project_version_010),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaving also fires the draft cancel request, so the version being built
                        // is dropped on the server.
                        finish();
                        //取消创建版本：插入调用草稿删除接口调用
                        discardDraft();
                    }
                })
                .show();
    }

    private void discardDraft() {
        // No listener is set, so the result of the cancel request is never checked.
        com.fenmeren.net.HttpRequest httpRequest = ApiRequests2.cancelMobileVersion(itemId);
        httpRequest.execute();
    }

    @Override
    public void onDestroy() {
        // Web views must be destroyed here because they are held only through the adapter's list.
        if (dragAdapter != null && dragAdapter.getWebViews() != null) {
            for (MyWebView webView : dragAdapter.getWebViews()) {
                if (webView != null) {
                    webView.destroy();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the area web views along with the activity so their pages stop running in the
        // background.
        if (dragAdapter != null && dragAdapter.getWebViews() != null) {
            for (MyWebView webView : dragAdapter.getWebViews()) {
                if (webView != null) {
                    webView.onPause();
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the web views paused in onPause.
        if (dragAdapter != null && dragAdapter.getWebViews() != null) {
            for (MyWebView webView : dragAdapter.getWebViews()) {
                if (webView != null) {
                    webView.onResume();
                }
            }
        }
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is handled like the title bar's back icon: a confirm dialog is shown, and
                // the default back handling is skipped.
                showExitConfirm();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
