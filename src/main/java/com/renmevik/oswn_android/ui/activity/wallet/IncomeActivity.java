/*
 * Shows the user's income records as a paged list built on BaseRecyclerViewActivity, which calls
 * back into the overrides here for the adapter, the Gson response type and each page request.
 * requestData and onLoadingFailure share the page counter, so a failed load-more is retried on the
 * same page. The activity registers on the default EventBus while its views are created and
 * unregisters in onDestroy. In between, an IncomeEvent with CODE_INCOME_CHECKOUT_APPLIED updates
 * one record and redraws the list. Tapping a record opens its event, and the right title text
 * opens an explanatory dialog.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.fenmeren.app.Message2;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.IncomeListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.IncomeListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.DialogUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 收入
 */
public class IncomeActivity extends BaseRecyclerViewActivity<IncomeListEntity> {

    @BindView(R.id.tv_right_title)
    TextView mRightTitle;

    /**
     * Last page number requested; it stays 0 until the first requestData call sets it to 1.
     */
    int page = 0;

    @OnClick({R.id.iv_left_icon})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<IncomeListEntity> getRecyclerAdapter() {
        return new IncomeListAdapter(this);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the base
        // class can parse a list response of IncomeListEntity items.
        return new TypeToken<BaseResponseListEntity<IncomeListEntity>>() {
        }.getType();
    }

    /**
     * Type 0 restarts at page 1, any other type fetches the next page, so page numbers are
     * 1-based. The page is bumped before the request; a failed load-more takes it back in
     * onLoadingFailure.
     */
    @Override
    protected void requestData(int type) {
        // type 0 reloads from the first page
        if (type == 0) {
            page = 1;
        } else {
            page++;
        }
        // mCallback comes from the base class and receives the result for the page just set above.
        ApiRequests2.getCheckoutRecords(page).setListener(mCallback).execute();
        super.requestData(type);

    }

    @Override
    protected void onLoadingFailure(String code) {
        // Only a failed load-more rolls back. With page at 3, a failure makes it 2, so the next
        // load-more asks for page 3 again. A failed refresh leaves page at 1.
        if (!mIsRefresh && page > 1) {
            page--;
        }
        super.onLoadingFailure(code);
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_044;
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

    @Override
    protected void initData() {
        super.initData();
        mRightTitle.setText(getString(R.string.wallet_045_1));
        // The right padding of 16 dp is converted to pixels for the current screen density.
        mRightTitle.setPadding(0, 0, DensityUtils.dpToPx(16.0F), 0);
        mRightTitle.setTextColor(getResources().getColor(R.color.blue_base));
        mRightTitle.setOnClickListener(v -> showInfoDialog(v));
    }

    private void showInfoDialog(View v) {
        DialogUtils.buildMessageDialog(this, getString(R.string.wallet_086)).show();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, long id) {
        // The item is checked first because a null item has no act id to open; the base handler
        // still runs either way.
        if (mAdapter.getItem(position) != null) {
            AppRouter.openEvent(mAdapter.getItem(position).getActId());
        }
        super.onItemClick(position, id);
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    /**
     * Runs on the main thread because it touches the adapter. Event CODE_INCOME_CHECKOUT_APPLIED resets the carried
     * entity's audit status to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(IncomeEvent event){
        if (event.what==RequestCodes.CODE_INCOME_CHECKOUT_APPLIED){
            event.getEntity().setAuditStatus(0);
            // Every row from 0 to the item count is redrawn, so whichever row shows the changed
            // entity picks up its new status.
            mAdapter.notifyItemRangeChanged(0,mAdapter.getItems().size());
        }
    }

    /**
     * Event for EventBus that pairs a Message2 what code with the income record it concerns.
     */
    public static class IncomeEvent extends Message2 {
        private IncomeListEntity entity;

        public IncomeEvent(int what, IncomeListEntity entity) {
            super(what);
            this.entity = entity;
        }

        public IncomeListEntity getEntity() {
            return entity;
        }
    }
}
