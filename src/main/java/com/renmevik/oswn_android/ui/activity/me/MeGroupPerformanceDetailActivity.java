/*
 * Paged list of performance detail records for one item, opened through startMarketing with an
 * item id, item type and display name. initData reads these extras and sets the title from the
 * name before the base list setup runs. Each requestData call either resets to page 1 or moves to
 * the next page, and then queries the detail endpoint. Results go to the base class's mCallback
 * and are parsed with the type returned by getType.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.MeGroupMemberBean;
import com.renmevik.oswn_android.http.PartnerPerformanceApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.MeGroupPerformanceDetailsAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import java.lang.reflect.Type;

/**
 * describe: 业绩详情列表
 **/
public class MeGroupPerformanceDetailActivity extends BaseRecyclerViewActivity<MeGroupMemberBean> {

    private int pageIndex, itemType;
    private String itemId;
    private String titleName;

    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * The extra keys used here must match those read in initData; the screen is opened through the
     * router path, not an explicit class.
     */
    public static void startMarketing(String itemId, int itemType, String titleName) {
        Intent intent = new Intent();
        intent.putExtra("itemId", itemId);
        intent.putExtra("itemType", itemType);
        intent.putExtra("titleName", titleName);
        ActivityRouter.getInstance().startActivity(".ui.activity.me.MeGroupPerformanceDetail", intent);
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
    protected int getContentLayoutId() {
        return R.layout.activity_group_performance_details;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("itemId");
        itemType = getIntent().getIntExtra("itemType", 0);
        itemType = getIntent().getIntExtra("itemType", 0);
        titleName = getIntent().getStringExtra("titleName");
        // The title is the name plus a fixed suffix; a missing name would show as the text "null"
        // followed by the suffix.
        mTitle.setText(titleName + "业绩详情");
        // The extras are assigned before the base initialization, so any request it issues already
        // sees them.
        super.initData();
    }

    @Override
    protected LoadMoreRecyclerAdapter<MeGroupMemberBean> getRecyclerAdapter() {
        return new MeGroupPerformanceDetailsAdapter(getContext());
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic type, so responses parse into a list
        // of MeGroupMemberBean.
        return new TypeToken<BaseResponseListEntity<MeGroupMemberBean>>() {
        }.getType();
    }

    @OnClick({R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    @Override
    protected void requestData(int pageType) {
        // 0 表示刷新，从第一页重新加载
        if (pageType == 0) {
            // A refresh (pageType 0) restarts at page 1; every other call advances, so after a
            // refresh two load-more calls request pages 2 and 3.
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        PartnerPerformanceApi.getPartnerDailyPerformanceDetail(itemId, itemType, titleName, pageIndex)
                .setListener(mCallback)
                .execute();
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }
}
