/*
 * Shows a sales summary for one item fetched from the market API, and routes taps to the sales
 * management, invite code, group list, marketing and member screens. initData reads the item id
 * and shell type from the launching intent and calls loadOpenData. The success callback parses the
 * JSON into a SellOpenDataBean and passes it to showOpenData, which caches it in openData and
 * fills the views. From view creation until onDestroy the activity is subscribed to
 * ShellStatusEvent on the default EventBus, and it reloads the same data when a sales-switched
 * event with status "1" arrives.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.group.SellOpenDataBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.activity.me.MeGroupmemberActivity;
import com.renmevik.oswn_android.utils.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import json.GsonHelper;

public class GroupSellFirstOpenActivity extends BaseTitleFinishActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_sell_first_open;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_112;
    }

    @BindView(R.id.tv_total_amount)
    TextView mTotalAmount;
    @BindView(R.id.tv_net_income)
    TextView mNetIncome;
    @BindView(R.id.tv_day_amount)
    TextView mDayAmount;
    @BindView(R.id.tv_pay_count)
    TextView mPayCount;
    @BindView(R.id.tv_day_pay_count)
    TextView mDayPayCount;
    @BindView(R.id.tv_open_status)
    TextView mStatus;
    @BindView(R.id.tv_all_detailsandimage)
    TextView mAllDetails;
    @BindView(R.id.rl_invite_code)
    RelativeLayout mInviteCode;
    @BindView(R.id.rl_sell_pintuan)
    RelativeLayout mPintuanLayout;
    @BindView(R.id.rl_sell_hehuoren)
    RelativeLayout mHeHuoRenLayout;

    /**
     * Null if the launcher omitted the extra; it is passed unchanged to the API call and to every
     * screen opened from here.
     */
    private String itemId;
    /**
     * Defaults to 0 when the extra is absent; only the value 1 makes the invite code, group list
     * and member rows visible.
     */
    private int shellType;

    @Override protected void initData() {
        super.initData();

        // These keys must match the ones written by startGroupSellFirstOpen.
        itemId=getIntent().getStringExtra("intent_key_item_id");
        shellType=getIntent().getIntExtra("INTENT_KEY_SHELL_TYPE",0);

        loadOpenData(itemId);
    }

    private void loadOpenData(String itemId){
        ProjectMarketApi.getMarketCenterDetail(itemId,shellType)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        // The anonymous TypeToken keeps the generic parameter after erasure, so
                        // getDatas returns a typed SellOpenDataBean rather than a Gson map.
                        BaseResponseEntity<SellOpenDataBean> a=GsonHelper.getGson()
                                .fromJson(result.toString(), new TypeToken<BaseResponseEntity<SellOpenDataBean>>(){}.getType());

                        showOpenData(a.getDatas());

                    }
                }).execute();
    }

    /**
     * Stays null until the first successful response, and onClick uses that to ignore the
     * open-sell row until data exists.
     */
    private SellOpenDataBean openData;
    private void showOpenData(SellOpenDataBean data){
        openData=data;
        // The three amounts go through MoneyFormatter.formatCents, while the two counts are shown
        // as plain integers by string concatenation.
        mTotalAmount.setText(MoneyFormatter.formatCents(data.getTotalAmount()));
        mNetIncome.setText(MoneyFormatter.formatCents(data.getNetWorth()));
        mDayAmount.setText(MoneyFormatter.formatCents(data.getDayAmount()));
        mPayCount.setText(""+data.getPayCount());
        mDayPayCount.setText(""+data.getDayPayCount());
        // A true isSalesOpen picks group_121 and false picks group_120.
        mStatus.setText(getString(data.isSalesOpen()?R.string.group_121:R.string.group_120));

        // All three rows follow one rule: shellType 1 shows them, and any other value, such as the
        // default 0, removes them from layout with GONE.
        mInviteCode.setVisibility(shellType==1?View.VISIBLE:View.GONE);
        mPintuanLayout.setVisibility(shellType==1?View.VISIBLE:View.GONE);
        mHeHuoRenLayout.setVisibility(shellType==1?View.VISIBLE:View.GONE);
    }

    @OnClick({R.id.im_shell_hint,R.id.rl_open_sell
            ,R.id.rl_invite_code
            ,R.id.tv_all_detailsandimage
            ,R.id.rl_sell_pintuan
            ,R.id.rl_sell_hehuoren})
    public void onClick(View v){
        if (v.getId() == R.id.rl_open_sell){
            // A tap that arrives before the first response does nothing, because the open flag
            // passed on comes from the loaded data.
            if (openData==null){
                return;
            }
            // The current sales-open state tells the main screen which tab to select first.
            GroupSellMainActivity.startGroupSellMain(
                    itemId
                    ,openData.isSalesOpen()
                    ,shellType);
        }else if (R.id.im_shell_hint==v.getId()){
            // Shows a message dialog whose body is group_167 and whose title is group_168.
            DialogUtils.buildMessageDialog(this, getString(R.string.group_167))
                    .setTitle(getString(R.string.group_168)).show();
        }else if (v.getId() == R.id.rl_invite_code){
            GroupInviteCodeActivity.startGroupInviteCode(itemId,shellType);
        }else if (v.getId() == R.id.rl_sell_pintuan){
            GroupListActivity.startGroupList(itemId,shellType);
        }else if (v.getId() == R.id.tv_all_detailsandimage){
            MarketingActivity.startMarketing(itemId,shellType);
        }else if (v.getId() == R.id.rl_sell_hehuoren){
            MeGroupmemberActivity.startMeGroupmember(itemId,shellType);
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView runs once for each view the layout inflater creates. The isRegistered check
        // keeps it to one registration, since EventBus throws if the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override protected void onDestroy() {
        // Pairs with the registration in onCreateView so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload and the view updates in
     * showOpenData happen there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataStatus(ShellStatusEvent e) {
        // Both conditions must hold: the event code must equal WHAT and the status must equal "1".
        // Any other code or status leaves the screen unchanged.
        if (e.what == ShellStatusEvent.WHAT && e.status.equals("1")) {
            loadOpenData(itemId);
        }
    }

    /**
     * Launches through ActivityRouter by route string. The two extras are the ones initData reads
     * back.
     */
    public static void startGroupSellFirstOpen(String mItemId, int shellType){
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", mItemId);
        intent.putExtra("INTENT_KEY_SHELL_TYPE",shellType);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupSellFirstOpen", intent);
    }

    /**
     * Carries a status string next to the code handled by Message2. updataStatus reads status
     * directly, which Java allows because this is a nested class.
     */
    public static class ShellStatusEvent extends Message2 {

        private static final int WHAT = RequestCodes.CODE_GROUP_SALES_SWITCHED;
        private final String status;

        public ShellStatusEvent(int what,String status) {
            super(what);
            this.status = status;
        }
    }
}
