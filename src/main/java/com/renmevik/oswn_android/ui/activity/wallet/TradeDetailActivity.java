/*
 * Shows one wallet transaction in detail. A list screen posts a sticky TradeDetailEvent, and the
 * activity registers with EventBus while its views are inflated, keeping the event's row in
 * tradeDetail. initData requests the full record by the row's trade number. On success the JSON
 * response is parsed with Gson, and bindDetail fills the views with the description and batch from
 * the list row and everything else from the server record. Registration is removed in onDestroy.
 */
package com.renmevik.oswn_android.ui.activity.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.HttpCallback;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.WalletDetailEntity;
import com.renmevik.oswn_android.bean.response.WalletMostDetailsBean;
import com.renmevik.oswn_android.http.TradeDetailApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Locale;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TradeDetailActivity extends BaseTitleActivity {

    /**
     * Resolved once when the class loads: the symbol of the CNY currency as rendered in the
     * default display locale of that moment, so a later locale change does not update it.
     */
    private static final String currencySymbol = Currency.getInstance(Locale.CHINA).getSymbol();

    /**
     * List row taken from the sticky event; null until receiveTradeDetail has accepted an event,
     * and read by both initData and bindDetail.
     */
    private WalletDetailEntity tradeDetail;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_trade_cash)
    TextView mTvTradeCash;
    @BindView(R.id.tv_batch)
    TextView mTvBatch;
    @BindView(R.id.tv_trade_desc)
    TextView mTvTradeDesc;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_trade_date)
    TextView mTvTradeDate;
    @BindView(R.id.tv_trade_status)
    TextView mTradeStatus;
    @BindView(R.id.iv_open_why_bi)
    ImageView mOpenWhyBi;
    @BindView(R.id.ll_pay_mode)
    LinearLayout mLLPayMode;
    @BindView(R.id.ll_balance)
    LinearLayout mLLBalance;

    @BindView(R.id.tv_details_status)
    TextView mDealReture;

    @BindView(R.id.tv_pay_mode)
    TextView mPayMode;

    @BindView(R.id.tv_trade_details_tig)
    TextView mTradeDetatilsTig;

    /**
     * No title resource; bindDetail sets the text of mTvTitle once the record has loaded.
     */
    @Override
    protected int getTitleRes() {
        return 0;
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
    protected int getContentLayoutId() {
        return R.layout.activity_trade_detail;
    }

    @OnClick(R.id.iv_left_icon)
    void click() {
        finish();
    }

    /**
     * Sticky, so an event posted just before the activity starts still reaches it. Events with any
     * other code than CODE_TRADE_DETAIL_DATA leave the detail unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,
            sticky = true)
    public void receiveTradeDetail(TradeDetailEvent event) {
        if (event.what == RequestCodes.CODE_TRADE_DETAIL_DATA) {
            this.tradeDetail = event.getDetail();
        }

    }

    /**
     * onCreateView is the inflater hook and is called once for every view inflated through the
     * activity, so the isRegistered check limits registration to the first call. Registering on
     * the main thread delivers a stored sticky TradeDetailEvent to the MAIN-mode subscriber at
     * once, which is how tradeDetail gets filled.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return super.onCreateView(name, context, attrs);

    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreateView, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Precondition: a TradeDetailEvent with code CODE_TRADE_DETAIL_DATA must already have been
        // received, since its trade number selects the record to load.
        loadDetail(tradeDetail.getTradeNo());
        super.initData();
    }

    private void loadDetail(String tradeNo) {

        // Shows a loading indicator while the request is pending; the result arrives only through
        // the callback, which parses and binds it.
        TradeDetailApi.getWalletBillDetail(tradeNo)
            .setShowLoading(true)
            .setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object response) {
                    super.onSuccess(request, response);
                    // Parses the response's string form; the anonymous TypeToken subclass keeps
                    // the WalletMostDetailsBean type argument, which a plain class literal would
                    // lose, so getDatas returns a typed record.
                    BaseResponseEntity<WalletMostDetailsBean> result = GsonHelper.getGson()
                        .fromJson(response.toString(),
                            new TypeToken<BaseResponseEntity<WalletMostDetailsBean>>() {
                            }.getType());
                    bindDetail(result.getDatas());
                }
            })
            .execute();
    }

    private void bindDetail(WalletMostDetailsBean datas) {
        mTvTradeDesc.setText(tradeDetail.getDesc());
        // Order status 2 selects the first of two fixed labels; any other value, including an
        // unexpected one, shows the second.
        mDealReture.setText(datas.getOrderStatus() == 2 ? "已完成" : "审核中");
        mTvBatch.setText(tradeDetail.getBatch());
        // Formatting a Long treats it as milliseconds since the epoch, shown in the device's
        // default time zone.
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        mTvTradeDate.setText(date.format(Long.valueOf(datas.getCreateTime())));
        mTvTradeCash
            .setText(MoneyFormatter
                .formatCents(Long.valueOf(datas.getAmount())));
        // The pay-mode row is shown only when a pay type is present; otherwise its visibility
        // stays as the layout set it.
        if (!TextUtils.isEmpty(datas.getPayType())) {
            mLLPayMode.setVisibility(View.VISIBLE);
            mPayMode.setText(datas.getPayType());
        }
        // Picks the sign before the amount from the trade type, falling back to the type field.
        // For example, tradeType 9 gives a bare plus and reveals mOpenWhyBi and the balance row
        // filled from realAmount. tradeType 7 matches no branch, so type 1 then gives a plus with
        // the symbol and any other type a minus with it.
        if (datas.getTradeType() == 1) {
            mTradeStatus.setText("+" + currencySymbol);
        } else if (datas.getTradeType() == 9) {
            mTradeStatus.setText("+");
            mOpenWhyBi.setVisibility(View.VISIBLE);
            mLLBalance.setVisibility(View.VISIBLE);
            mTvBalance.setText(
                currencySymbol + MoneyFormatter.formatCents(Long.valueOf(datas.getRealAmount())));
        } else if (datas.getTradeType() == 8) {
            mTradeStatus.setText("-");
            mOpenWhyBi.setVisibility(View.VISIBLE);
        } else if (datas.getTradeType() == 4 || datas.getTradeType() == 5) {
            mTradeStatus.setText("-" + currencySymbol);
        } else {
            if (datas.getType() == 1) {
                mTradeStatus.setText("+" + currencySymbol);
            } else {
                mTradeStatus.setText("-" + currencySymbol);
            }
        }
        // The title depends only on type, not on tradeType, so tradeType 9 with type 2 shows a
        // plus sign under the wallet_056 title.
        if (datas.getType() == 1) {
            mTvTitle.setText(R.string.wallet_057);
        } else {
            mTvTitle.setText(R.string.wallet_056);
        }
    }

    /**
     * Sticky payload that carries the clicked list row. The code passed to the superclass must be
     * CODE_TRADE_DETAIL_DATA for the activity to accept it.
     */
    public static class TradeDetailEvent extends Message2 {

        /**
         * Holds the same row object the poster passed in; the event does not copy it.
         */
        private WalletDetailEntity detail;

        public TradeDetailEvent(int costType, WalletDetailEntity detail) {
            super(costType);
            this.detail = detail;
        }

        public WalletDetailEntity getDetail() {
            return detail;
        }
    }
}
