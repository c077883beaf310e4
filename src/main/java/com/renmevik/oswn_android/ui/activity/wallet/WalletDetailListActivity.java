/*
 * Lists wallet transactions page by page on top of the base recycler screen, which supplies
 * mAdapter and the shared mCallback. requestData turns a load mode into a page number and asks the
 * server for that page, and getType gives the generic type a response is parsed into. Tapping a
 * row opens the detail screen and hands it the row through a sticky event.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.WalletDetailEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.WalletDetailAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public class WalletDetailListActivity extends
    BaseRecyclerViewActivity<WalletDetailEntity> {

    @OnClick(R.id.iv_left_icon)
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;

            default:
                break;

        }
    }
    /**
     * Last requested page; 0 until the first load, which sets it to 1.
     */
    int pageIndex = 0;
    @Override
    protected Type getType() {
        // An anonymous TypeToken subclass keeps the WalletDetailEntity type argument, which a
        // plain class literal would erase.
        return new TypeToken<BaseResponseListEntity<WalletDetailEntity>>() {
        }.getType();
    }

    @Override
    protected int getTitleRes() {
        return R.string.wallet_050;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected LoadMoreRecyclerAdapter<WalletDetailEntity> getRecyclerAdapter() {
        return new WalletDetailAdapter(this);
    }

    @Override
    public void onItemClick(int position, long id) {
        WalletDetailEntity data = mAdapter.getItem(position);
        // postSticky keeps the event stored, so the detail screen still receives it when it
        // registers after this post.
        ActivityRouter.getInstance().startActivity(".ui.activity.wallet.TradeDetail");
        // Code CODE_TRADE_DETAIL_DATA is the only one that TradeDetailActivity accepts.
        EventBus.getDefault().postSticky(new TradeDetailActivity.TradeDetailEvent(RequestCodes.CODE_TRADE_DETAIL_DATA, data));
        super.onItemClick(position, id);
    }

    @Override
    protected void requestData(int mode) {
        // mode 0 reloads from the first page, anything else loads the next one
        if (mode == 0) {
            // Example: a first load requests page 1, and two later loads request pages 2 and 3; a
            // reload with mode 0 resets to page 1.
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // Responses go to the shared mCallback from the base class, so this class only chooses the
        // page.
        ApiRequests2.getWalletBills(pageIndex)
            .setListener(mCallback)
            .execute();
        super.requestData(mode);


    }

}
