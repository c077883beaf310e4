/*
 * Edits the fee settings of a project, held in a PricateGroupPayBean. The bean comes from the
 * launching intent, or a new one is made when none is passed. The billing period, original price,
 * current price and renewal discount are edited through text watchers and action sheets, and each
 * of them writes straight into that bean. initData reads the intent extras, starts an asynchronous
 * fetch of the allowed price range into minPrice and maxPrice, and then either locks the fields
 * for viewing or attaches the watchers. The right title button finishes the flow: it either
 * returns the bean to the caller through setResult or, in amend mode, sends the new current price
 * to the server.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.bean.response.group.PricateGroupPayBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 描述：创建项目保费费用设置
 */
public class CreateProjectPayActivity extends BaseTitleActivity {

    private static final String TAG = "CreateProjectPayActivit";

    /**
     * The bean being edited. Every watcher and sheet selection writes into it, and
     * returnResultAndFinish hands this same object back under KEY_CREATE_PAY.
     */
    private PricateGroupPayBean payBean;

    /**
     * Both bounds are in whole units, because loadPriceRange divides the server values by 100.
     * They stay 0 until that request succeeds, and isDataFull is checked against them.
     */
    private int minPrice;   //服务费的最小值
    private int maxPrice;   //服务费的最大值

    /**
     * Server id of the cost entry; submitModifiedPrice is only reached when this is non-empty.
     */
    private String costId;
    /**
     * View mode: every field is locked in initData, and the right title stays hidden unless
     * isAmend is also set.
     */
    private boolean isLook;
    /**
     * Only has an effect together with isLook: it shows the amend button and sends the confirmed
     * price to the server instead of returning a result.
     */
    private boolean isAmend;

    public static final String KEY_CREATE_PAY = "create_pay";

    public static final int REQUEST_CREATE_PAY = 142;

    public static final String KEY_COST_ID = "cost_id";

    public static final String KEY_IS_LOOK = "is_look";

    public static final String KEY_IS_AMEND = "is_amend";

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }


    @BindView(R.id.rl_proj_create_pay)
    RelativeLayout mRlPay;

    @BindView(R.id.iv_create_pay_protocol_select)
    ImageView mProtocolSelect; //协议选择按钮

    @BindView(R.id.tv_create_pay_protocol)
    TextView mTvProtocol;   //使用协议

    @BindView(R.id.tv_proj_create_property_pay)
    TextView mTvProjPayValidity;
    @BindView(R.id.ll_pay_toll)
    LinearLayout mLLPayToll;
    @BindView(R.id.tv_proj_create_property_pay_original)
    EditText mETOriginal;
    @BindView(R.id.tv_proj_create_property_pay_now)
    EditText mETNowPay;
    @BindView(R.id.tv_proj_create_property_pay_rebate)
    TextView mTVRebate;//续费折扣

    @BindView(R.id.iv_right_pay)
    ImageView payRight;

    @BindView(R.id.iv_right_pay_rebate)
    ImageView mPayRebate;

    @BindView(R.id.rl_proj_create_pay_rebate)
    RelativeLayout mRLPayRebate;
    @BindView(R.id.tv_right_title)
    TextView mRightTitle;
    /**
     * Current price saved on the first press of the amend button, so the second press can tell
     * whether it changed.
     */
    private int oldRealPrice;

    @Override
    protected int getTitleRes() {
        return R.string.proj_create_068;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }


    @Override
    protected int getRightTitleRes() {
        return R.string.proj_create_078;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_project_pay;
    }


    @Override
    protected void initData() {
        super.initData();

        // The protocol box starts checked; confirmPay refuses to return anything while it is
        // unchecked.
        mProtocolSelect.setSelected(true);
        payBean = getIntent().getParcelableExtra(KEY_CREATE_PAY);
        costId = getIntent().getStringExtra(KEY_COST_ID);
        isLook = getIntent().getBooleanExtra(KEY_IS_LOOK, false);
        isAmend = getIntent().getBooleanExtra(KEY_IS_AMEND, false);
        //获取保费价格范围
        loadPriceRange();

        // Without an incoming bean a fresh one is made with expire day 0 and the paid fields are
        // hidden. With a bean, the paid fields are shown and filled from it unless it is free.
        if (payBean == null) {
            payBean = new PricateGroupPayBean();
            payBean.setExpireDay(0);
            mLLPayToll.setVisibility(View.GONE);
        } else {
            if (payBean.isFree()) {     //免费
                setTollVisibility(View.GONE);
            } else {
                setTollVisibility(View.VISIBLE);
                mTvProjPayValidity.setText(payBean.getExpireDay());
                mETOriginal.setText(String.valueOf(payBean.getOriginalPrice()));
                mETNowPay.setText(String.valueOf(payBean.getRealPrice()));
                mTVRebate.setText(payBean.getRenewDiscount());
            }
        }
        // View mode locks every editable part: the arrows are hidden, the rows and the protocol
        // box stop taking clicks, and both edit texts lose focus.
        if (isLook) {//查看不能修改
            payRight.setVisibility(View.GONE);
            mPayRebate.setVisibility(View.GONE);
            mRlPay.setClickable(false);
            mETOriginal.setFocusable(false);
            mETNowPay.setFocusable(false);
            mETOriginal.setTextColor(getResources().getColor(R.color.text_color_666));
            mETNowPay.setTextColor(getResources().getColor(R.color.text_color_666));
            mRLPayRebate.setClickable(false);
            mProtocolSelect.setClickable(false);
            // No watcher is attached in this branch, so the unit suffix is never parsed. The amend
            // branch of onClick replaces the text with the plain number before it attaches one.
            mETOriginal.setText(mETOriginal.getText().toString() + "元");
            mETNowPay.setText(mETNowPay.getText().toString() + "元");
            // The right title doubles as the amend button, and onClick decides what to do from its
            // text.
            if (isAmend) {//设置修改提交
                mRightTitle.setVisibility(View.VISIBLE);
                mRightTitle.setText("修改");
            } else {
                mRightTitle.setVisibility(View.INVISIBLE);
            }

        } else {
            //原始金额
            mETOriginal.setSelection(mETOriginal.getText().length());
            mETOriginal.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //防止输入0
                    if (!TextUtils.isEmpty(s)) {
                        // A leading zero is dropped when more digits follow, e.g. "05" becomes
                        // "5". The setText call runs this watcher again with the shorter text, and
                        // the caret is moved back to the end.
                        if (s.length() > 1) {
                            if (s.charAt(0) == '0') {
                                mETOriginal.setText(s.subSequence(1, s.length()));
                                mETOriginal.setSelection(mETOriginal.getText().length());
                            }
                        }
                    }
                    // Runs on every change, including a cleared field, so the bean always matches
                    // the text; empty text becomes 0.
                    updateOriginalPrice();
                }
            });

            // The current-price watcher is attached separately so that the amend flow in onClick
            // can reuse it.
            watchNowPay();

        }

    }

    /**
     * 监听现支付金额
     */
    private void watchNowPay() {

        // The number class accepts digits only.
        mETNowPay.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Uses the same leading-zero rule as the original price, except that a zero followed by a
        // decimal point is kept: "0.5" is left alone, while "07" becomes "7".
        mETNowPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //防止输入0
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() > 1) {
                        if (s.charAt(0) == '0' && s.charAt(1) != '.') {
                            mETNowPay.setText(s.subSequence(1, s.length()));
                            mETNowPay.setSelection(mETNowPay.getText().length());
                        }
                    }
                }
                // Parses the cleaned text into the bean after the zero check.
                updateRealPrice();
            }
        });
    }

    /**
     * Fetches the allowed range with a loading indicator. On success, minPrice and maxPrice from
     * "datas" are divided by 100 with integer division (e.g. 9950 becomes 99) and shown as the
     * hint of both amount fields.
     */
    private void loadPriceRange() {
        ProjectApi.getProjectCostRange()
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        JSONObject data = ((JSONObject) result).optJSONObject("datas");
                        minPrice = data.optInt("minPrice") / 100;
                        maxPrice = data.optInt("maxPrice") / 100;
                        mETOriginal.setHint(getString(R.string.proj_create_082, minPrice, maxPrice));
                        mETNowPay.setHint(getString(R.string.proj_create_082, minPrice, maxPrice));
                    }
                })
                .execute();
    }

    @OnClick({R.id.iv_left_icon, R.id.rl_proj_create_pay, R.id.iv_create_pay_protocol_select, R.id.tv_create_pay_protocol, R.id.rl_proj_create_pay_rebate, R.id.tv_right_title})
    void onClick(View view) {
        // One handler serves the back icon, the billing-period row, the protocol box and link, the
        // discount row and the right title; the view id picks the branch.
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_proj_create_pay://付费时间
                showPayTypeDialog();
                break;
            case R.id.iv_create_pay_protocol_select://协议选择
                // Toggles the agreement flag that confirmPay checks.
                mProtocolSelect.setSelected(!mProtocolSelect.isSelected());
                break;
            case R.id.tv_create_pay_protocol://协议框架
                AppRouter.openGroup("1143825111860699136");
                break;
            case R.id.rl_proj_create_pay_rebate://续费折扣
                showRebateDialog();
                break;
            case R.id.tv_right_title:
                // Two-step button keyed by its own text: the amend label unlocks the current-price
                // field and relabels the button, and any other text confirms.
                if (mRightTitle.getText().toString().equals("修改")) {//首次选择修改
                    mRightTitle.setText("确认");
                    // Saves the price before editing, e.g. 30, so that confirming with the field
                    // still at 30 only shows the no-change toast.
                    oldRealPrice = payBean.getRealPrice();
                    //输入框打开并自动弹出键盘
                    mETNowPay.setText(String.valueOf(payBean.getRealPrice()));
                    mETNowPay.setFocusableInTouchMode(true);
                    mETNowPay.setFocusable(true);
                    mETNowPay.setEnabled(true);
                    mETNowPay.setSelection(mETNowPay.getText().length());
                    // Focus and the soft keyboard are requested 100 ms later, after the field has
                    // been made focusable and enabled above.
                    mETNowPay.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mETNowPay.requestFocus();
                            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (mInputMethodManager != null) {
                                mInputMethodManager.showSoftInput(mETNowPay, 0);
                            }
                        }
                    }, 100);

                    // The watcher is attached only now, after the plain number has replaced the
                    // suffixed view-mode text.
                    watchNowPay();
                } else {//确认
                    // An amend with an unchanged price stops here. The server call needs amend,
                    // view mode and a cost id together; every other case goes through the local
                    // confirmPay path.
                    if (isAmend && oldRealPrice == payBean.getRealPrice()) {//当前为修改操作
                        ToastUtils.showToast("没有修改");
                    } else {
                        if (isAmend && isLook && !TextUtils.isEmpty(costId)) {//修改操作
                            submitModifiedPrice();
                        } else {
                            confirmPay();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 更新原始金额
     */
    private void updateOriginalPrice() {
        // Empty text stores 0; otherwise the integer value of the text is stored.
        payBean.setOriginalPrice(TextUtils.isEmpty(mETOriginal.getText().toString()) ? 0 : Integer.parseInt(mETOriginal.getText().toString()));

    }

    /**
     * 更新实际支付金额
     */
    private void updateRealPrice() {
        String nowPrice = mETNowPay.getText().toString();
        if (!TextUtils.isEmpty(nowPrice)) {
            // Debug builds parse the text as a double and release builds as an int; empty text
            // stores 0.
            if (OSWNApplication.isDebug()) {
                double nowP = Double.parseDouble(nowPrice);
                payBean.setRealPrice(nowP);
            } else {
                payBean.setRealPrice(Integer.parseInt(nowPrice));
            }
        } else {
            payBean.setRealPrice(0);
        }
    }

    /**
     * 更新续费折扣
     */
    private void updateRenewDiscount() {
        // The discount is stored as the displayed label text, not as a number.
        payBean.setRenewDiscount(mTVRebate.getText().toString());
    }

    /**
     * 设置付费信息是否显示
     */
    private void setTollVisibility(int visibility) {
        mLLPayToll.setVisibility(visibility);
    }

    /**
     * 设置项目保费时间
     */
    private void setPayValidity(String validity) {
        // Stores the chosen label in the bean and shows the same text in the row.
        payBean.setExpireDay(validity);
        mTvProjPayValidity.setText(validity);
    }


    /**
     * 选择服务费续费折扣
     */
    private void showRebateDialog() {
        // Ten labels, from the first discount level to no discount; the chosen label's text is
        // what gets stored. Cancel is disabled, so the sheet closes only with a choice.
        final List<String> strList = new ArrayList<>();
        strList.add("一折");
        strList.add("二折");
        strList.add("三折");
        strList.add("四折");
        strList.add("五折");
        strList.add("六折");
        strList.add("七折");
        strList.add("八折");
        strList.add("九折");
        strList.add("无折扣");
        ActionSheet actionSheet = new ActionSheet();
        for (int i = 0, length = strList.size(); i < length; i++) {
            actionSheet.addItem(strList.get(i));
        }
        actionSheet
                .setOnActionListener((sheet, index, which) -> onRebateSelected(strList, sheet, index, which))
                .setCancelEnabled(false)
                .showInActivity();
    }

    /**
     * 选择付费方式
     */
    private void showPayTypeDialog() {
            // The sheet can be cancelled. onPayTypeSelected hides the paid fields for the first
            // option and shows them for the other three.
            final List<String> strList = new ArrayList<>();
        strList.add(getString(R.string.proj_create_058));
        strList.add(getString(R.string.proj_create_074));
        strList.add(getString(R.string.proj_create_075));
        strList.add(getString(R.string.proj_create_076));
        ActionSheet actionSheet = new ActionSheet();
        for (int i = 0, length = strList.size(); i < length; i++) {
            actionSheet.addItem(strList.get(i));
        }
        actionSheet
                .setOnActionListener((sheet, index, which) -> onPayTypeSelected(strList, sheet, index, which))
                .setCancelEnabled(true)
                .showInActivity();
    }

    //选择付费类型
    private void onPayTypeSelected(List<String> strList, ActionSheet sheet, int index, Object which) {
        // Indexes outside the list are ignored, so the bean is only touched for a real choice.
        if (index >= 0 && index < strList.size()) {
            setPayValidity(strList.get(index));

            //更新所有支付项
            if (index != 0) {
                // Any option but the first shows the paid fields and copies the current original
                // price and discount text back into the bean.
                setTollVisibility(View.VISIBLE);
                updateOriginalPrice();
                updateRenewDiscount();
            } else {
                setTollVisibility(View.GONE);
            }
        }
    }

    //选择续费折扣
    private void onRebateSelected(List<String> strList, ActionSheet sheet, int index, Object which) {
        if (index >= 0 && index < strList.size()) {
            mTVRebate.setText(strList.get(index));
            updateRenewDiscount();
        }
    }

    /**
     * 确认选中
     */
    private void confirmPay() {
        // The protocol box must be checked. A free bean is then cleared and returned, while a paid
        // one is returned only when isDataFull accepts it against the loaded range; if it fails,
        // the screen stays open.
        if (!mProtocolSelect.isSelected()) {
            ToastUtils.showToast("需同意《收费群用户协议》");
            return;
        }

        if (payBean.isFree()) {//免费
            payBean.clearData();
            returnResultAndFinish();
        } else if (payBean.isDataFull(minPrice, maxPrice)) {
            returnResultAndFinish();
        }
    }

    private void returnResultAndFinish() {
        // Returns the edited bean under KEY_CREATE_PAY with RESULT_OK, then closes.
        Intent intent = new Intent();
        intent.putExtra(KEY_CREATE_PAY, payBean);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Opens this screen for a result through ActivityRouter by route name, passing only the bean.
     * With no cost id or mode flags, it opens in edit mode.
     */
    public static void startCreateProjectPay(PricateGroupPayBean payBean, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(KEY_CREATE_PAY, payBean);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.project.CreateProjectPay", intent, requestCode);
    }

    /**
     * 提交修改后的现支付金额
     */
    private void submitModifiedPrice() {
        // Sends realPrice multiplied by 100 (e.g. 30 becomes 3000), the reverse of the division in
        // loadPriceRange. On success it posts ProjManagementActivity.ReloadEvent(1) on the default
        // EventBus and closes without setting a result.
        if (payBean.isDataFull(minPrice, maxPrice)) {
            ProjectApi.setProjectCost(costId, payBean.getRealPrice() * 100)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object result) {
                            super.onSuccess(request, result);
                            ToastUtils.showToast("修改成功");
                            EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(1));
                            finish();
                        }

                        @Override
                        public void onFailure(HttpRequest request, MSHttpException exception, @Nullable Object tag) {
                            // Failure is left to the base callback; the screen stays open with the
                            // edited value.
                            super.onFailure(request, exception, tag);
                        }
                    })
                    .execute();
        }
    }
}
