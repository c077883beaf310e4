/*
 * Lets the user set up group selling: an on/off switch, up to three commission percentages and one
 * of two binding modes. Settings are fetched once for the host GroupSellMainActivity's group id
 * and kept in a working bean that the pickers and buttons edit. A cloned baseline is compared
 * against that bean, so submit sends a request only when something changed. The switch goes
 * through a confirm dialog before the toggle's change listener asks the server, and local state
 * changes only on success. While selling is off, an overlay covers the settings area and the
 * submit button is dimmed.
 */
package com.renmevik.oswn_android.ui.fragment.group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.group.SellSettingInfoBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.group.GroupSellFirstOpenActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupSellMainActivity;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.wheelPicker.WheelPicker;
import com.renmevik.oswn_android.utils.DensityUtils;

import androidx.annotation.Nullable;

import callback.AffirmCallback;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子出售的设置界面
 */
public class GroupSellMainSettingFragment extends BaseFragment {

    @BindView(R.id.tb_is_sell_open)
    ToggleButton mSellOpen;
    @BindView(R.id.tv_one_brokerage)
    TextView mOneBeolerage;
    @BindView(R.id.tv_two_brokerage)
    TextView mTwoBeolerage;
    @BindView(R.id.tv_three_brokerage)
    TextView mThreeBeokerage;
    /**
     * Rows for the second and third levels; submit validates a level by whether its row is
     * visible, not by its stored value alone.
     */
    @BindView(R.id.ll_two)
    LinearLayout mTwoParent;
    @BindView(R.id.ll_three)
    LinearLayout mThreeParent;
    /**
     * Shown only while the third row is hidden, so level two can be removed only when it is the
     * last level shown.
     */
    @BindView(R.id.iv_two_delete)
    ImageView mTwoDelete;
    /**
     * Reveals the next hidden level; it is hidden once all three levels are shown.
     */
    @BindView(R.id.but_add_brokerage)
    Button mAdd;
    @BindView(R.id.rl_perpetual_model)
    RelativeLayout mPerpetualModel;
    @BindView(R.id.rl_brevity_model)
    RelativeLayout mBrevityModel;
    @BindView(R.id.but_ok_sub)
    Button mOkSub;
    /**
     * Overlay laid over the content while selling is off, sized in updateSellContent.
     */
    @BindView(R.id.view_sell_bg)
    View mBg;
    @BindView(R.id.ll_content_sell)
    LinearLayout mSellConten;
    @BindView(R.id.im_model_bg_1)
    ImageView mModelBg1;
    @BindView(R.id.im_model_bg_2)
    ImageView mModelBg2;

    /**
     * Working copy that the pickers, delete, add and mode buttons edit and that saveSettings
     * sends; it is null until loadSettings succeeds, so every handler that reads it assumes the
     * load has finished.
     */
    private SellSettingInfoBean sellInfo;

    /**
     * Baseline of the last loaded or saved values; submit returns without a request when all three
     * scales and the bind mode match it.
     */
    private SellSettingInfoBean originalSellInfo;
    private GroupSellMainActivity sellActivity;
    /**
     * Taken from the host activity, written into sellInfo by updateViews and sent with the switch
     * request.
     */
    private int itemType;

    /**
     * Set to the inverse of the last toggle state in onToggleChanged.
     */
    private boolean sellClosed;

    /**
     * The arguments bundle is empty; every input comes from the host activity in initData.
     */
    public static GroupSellMainSettingFragment newInstance() {
        Bundle args = new Bundle();
        GroupSellMainSettingFragment fragment = new GroupSellMainSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_sell_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        // Nothing loads unless the host is GroupSellMainActivity; in that case sellActivity stays
        // null and the views keep their layout defaults.
        if (getActivity() instanceof GroupSellMainActivity) {
            sellActivity = (GroupSellMainActivity) getActivity();
            String groupId = sellActivity.getId();
            boolean sellOpen = sellActivity.getOpen();
            itemType = sellActivity.getItemType();
            loadSettings(groupId, sellOpen);
        }
    }

    /**
     * 加载圈子相关的设置
     */
    private void loadSettings(String groupId, final boolean sellOpen) {
        // Shows a loading indicator while fetching; the response is parsed from its string form
        // into the generic wrapper via a TypeToken.
        ProjectMarketApi.getMarketSalesSetting(groupId)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        super.onSuccess(request, data);
                        BaseResponseEntity<SellSettingInfoBean> responseEntity = GsonHelper.getGson()
                                .fromJson(data.toString(),
                                        new TypeToken<BaseResponseEntity<SellSettingInfoBean>>() {
                                        }.getType());
                        sellInfo = responseEntity.getDatas();
                        // An empty datas field falls back to a default bean so the views still
                        // render.
                        if (sellInfo == null) {
                            sellInfo = new SellSettingInfoBean();
                        }
                        // The clone is taken before the id is set and serves only as the value
                        // baseline for change detection.
                        originalSellInfo = sellInfo.clone();
                        // Later switch and save requests take the group id from this working copy.
                        sellInfo.setId(groupId);

                        updateViews();
                    }
                })
                .execute();
    }

    /** Shows the stored promoter switch state on the toggle. */
    private void showSalesOpen() {
        if (sellInfo.getSalesOpen() == 1) {
            mSellOpen.setChecked();
        } else {
            mSellOpen.setUnchecked();
        }
    }

    /**
     * Pushes the loaded bean into every view. The third row is shown only when the second is, and
     * the add button and level-two delete icon are hidden once all three levels are in use. For
     * example, second 20 and third 0 shows row two with its delete icon and the add button, with
     * row three hidden.
     */
    private void updateViews() {
        sellInfo.setItemType(itemType);
        showSalesOpen();
        // A tap opens a confirm dialog instead of flipping the switch; the request is sent from
        // the change listener registered next.
        mSellOpen.setOnClickListener(v -> showSwitchDialog(v));
        mSellOpen.setOnToggleChanged(checked -> {
            onToggleChanged(checked);
        });

        // Keeps the host activity's first-level percentage in step with the loaded value.
        sellActivity.setFirstBrokerage(sellInfo.getFirstScale());

        setScaleText(mOneBeolerage, sellInfo.getFirstScale());
        setScaleText(mTwoBeolerage, sellInfo.getSecondScale());
        setScaleText(mThreeBeokerage, sellInfo.getThirdScale());

        // 显示隐藏二级佣金设置
        if (sellInfo.getSecondScale() != 0) {
            mTwoParent.setVisibility(View.VISIBLE);
            if (sellInfo.getThirdScale() != 0) {
                mThreeParent.setVisibility(View.VISIBLE);
                mTwoDelete.setVisibility(View.GONE);
                mAdd.setVisibility(View.GONE);
            } else {
                mTwoDelete.setVisibility(View.VISIBLE);
                mAdd.setVisibility(View.VISIBLE);
            }
        } else {
            mTwoParent.setVisibility(View.GONE);
            mThreeParent.setVisibility(View.GONE);
            mTwoDelete.setVisibility(View.VISIBLE);
            mAdd.setVisibility(View.VISIBLE);
        }
        // A bindMode of 0 selects the perpetual option; any other value selects the brevity one.
        updateModelView(sellInfo.getBindMode() == 0);
        updateSellContent(sellInfo.getSalesOpen() == 1);
    }

    @OnClick({R.id.rl_perpetual_model, R.id.rl_brevity_model, R.id.tv_one_brokerage, R.id.iv_arrow_1,
            R.id.tv_two_brokerage, R.id.iv_arrow_2, R.id.tv_three_brokerage, R.id.iv_arrow_3,
            R.id.iv_three_delete, R.id.but_add_brokerage, R.id.but_ok_sub, R.id.iv_two_delete,
            R.id.im_shell_model_hint, R.id.im_shell_yield_hint})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow_1:

            // The arrow and the text share a case, so either opens the picker. An unset first
            // level opens at 10, and unset second and third levels open at 1.
            case R.id.tv_one_brokerage:
                showScalePicker(1, 70,
                        sellInfo.getFirstScale() == 0 ? 10 : sellInfo.getFirstScale());
                break;

            case R.id.iv_arrow_2:

            case R.id.tv_two_brokerage:
                showScalePicker(2, 70,
                        sellInfo.getSecondScale() != 0 ? sellInfo.getSecondScale() : 1);
                break;

            case R.id.iv_arrow_3:

            case R.id.tv_three_brokerage:
                showScalePicker(3, 70,
                        sellInfo.getThirdScale() != 0 ? sellInfo.getThirdScale() : 1);
                break;

            // Removing level three zeroes it and brings back the level-two delete icon and the add
            // button.
            case R.id.iv_three_delete:
                sellInfo.setThirdScale(0);
                mThreeParent.setVisibility(View.GONE);
                mTwoDelete.setVisibility(View.VISIBLE);
                mAdd.setVisibility(View.VISIBLE);
                break;

            // Reachable only while row three is hidden, so clearing level two leaves just level
            // one shown.
            case R.id.iv_two_delete:
                sellInfo.setSecondScale(0);
                mTwoParent.setVisibility(View.GONE);
                break;

            // Each press reveals the next level, second then third. A revealed row shows the
            // stored value, or the placeholder text when that value is 0.
            case R.id.but_add_brokerage:
                if (mTwoParent.getVisibility() == View.GONE) {
                    mTwoParent.setVisibility(View.VISIBLE);
                    setScaleText(mTwoBeolerage, sellInfo.getSecondScale());
                    mTwoDelete.setVisibility(View.VISIBLE);
                } else if (mThreeParent.getVisibility() == View.GONE) {
                    mTwoDelete.setVisibility(View.GONE);
                    mThreeParent.setVisibility(View.VISIBLE);
                    mAdd.setVisibility(View.GONE);
                    setScaleText(mThreeBeokerage, sellInfo.getThirdScale());
                }
                break;

            case R.id.but_ok_sub: // 确认修改
                // Checks run in order, and the first failure toasts and returns. The sum must be
                // at most 70, the first level must be set, and each visible lower level must be
                // non-zero and strictly less than the one above. For example, 40/20/15 sums to 75
                // and is rejected, 30/20/10 passes, and 30/30 fails because second equals first.
                if (sellInfo.getFirstScale() + sellInfo.getSecondScale()
                        + sellInfo.getThirdScale() > 70) {
                    ToastUtils.showToast("佣金比例总和不可超过70%:");
                    return;
                } else if (sellInfo.getFirstScale() == 0) {
                    ToastUtils.showToast("请设置佣金比例");
                    return;
                } else if (mTwoParent.getVisibility() == View.VISIBLE
                        && sellInfo.getSecondScale() >= sellInfo.getFirstScale()) {
                    ToastUtils.showToast("二级佣金比例不能大于一级佣金比例");
                    return;
                } else if (mTwoParent.getVisibility() == View.VISIBLE
                        && sellInfo.getSecondScale() == 0) {
                    ToastUtils.showToast("请设置佣金比例");
                    return;
                } else if (mThreeParent.getVisibility() == View.VISIBLE
                        && sellInfo.getThirdScale() >= sellInfo.getSecondScale()) {
                    ToastUtils.showToast("三级佣金比例不能大于二级佣金比例");
                    return;
                } else if (mThreeParent.getVisibility() == View.VISIBLE
                        && sellInfo.getThirdScale() == 0) {
                    ToastUtils.showToast("请设置佣金比例");
                    return;
                } else if (originalSellInfo.getFirstScale() == sellInfo.getFirstScale()
                        && originalSellInfo.getSecondScale() == sellInfo.getSecondScale()
                        && originalSellInfo.getThirdScale() == sellInfo.getThirdScale()
                        && originalSellInfo.getBindMode() == sellInfo.getBindMode()) {
                    return;
                } else {
                    saveSettings();
                }
                break;
            // The mode buttons change only the working copy; the choice is saved together with the
            // percentages on submit.
            case R.id.rl_perpetual_model:
                sellInfo.setBindMode(0);
                updateModelView(true);
                break;
            case R.id.rl_brevity_model:
                sellInfo.setBindMode(1);
                updateModelView(false);
                break;
            case R.id.im_shell_model_hint: //模式提示
                DialogUtils.buildMessageDialog(getContext(), getString(R.string.check_equity_moshijeishi)).show();
                break;
            case R.id.im_shell_yield_hint: //佣金比例提示
                DialogUtils.buildMessageDialog(getContext(), getString(R.string.group_162)).show();
                break;
        }
    }

    /**
     * The selected state and the background image both follow the mode, so exactly one of the two
     * options is marked.
     */
    private void updateModelView(boolean selectedPerpetual) {
        mPerpetualModel.setSelected(selectedPerpetual);
        mBrevityModel.setSelected(!selectedPerpetual);
        mModelBg1.setVisibility(selectedPerpetual ? View.VISIBLE : View.GONE);
        mModelBg2.setVisibility(selectedPerpetual ? View.GONE : View.VISIBLE);
    }

    /**
     * Null or 0 shows the placeholder string; otherwise, for example, 15 shows "15%".
     */
    private void setScaleText(TextView tv, Integer beolerage) {
        if (beolerage == null || beolerage == 0) {
            tv.setText(R.string.proj_create_031_01);
        } else {
            tv.setText(beolerage + "%");
        }
    }

    // level: 1 一级佣金, 2 二级佣金, 3 三级佣金
    private void showScalePicker(final int level, int max, int currentValue) {
        // A fresh picker is built on every tap, limited to 1..max with cycling disabled so the
        // wheel does not wrap from 70 back to 1.
        WheelPicker mNumberPicker = new WheelPicker(getActivity());
        int width = DensityUtils.dpToPx(getResources(), 277.0F);
        mNumberPicker.setWidth(width);
        mNumberPicker.setTextColor(getResources().getColor(R.color.text_color_333));
        mNumberPicker.setSubmitTextColor(getResources().getColor(R.color.text_color_333));
        mNumberPicker.setCancelTextColor(getResources().getColor(R.color.text_color_333));
        mNumberPicker.setDividerColor(getResources().getColor(R.color.list_divider_color));
        mNumberPicker.setDividerVisible(true);
        mNumberPicker.setCycleDisabled(true);
        mNumberPicker.setOffset(2);
        mNumberPicker.setRange(1, max);
        mNumberPicker.setSelectedItem(currentValue);
        mNumberPicker.setOnNumberSelectedListener(new WheelPicker.OnNumberSelectedListener() {

            @Override
            public void onNumberSelected(int index, Number data) {
                // The picked value goes to the matching level and its label is refreshed; it
                // reaches the server only on submit.
                if (level == 1) {
                    sellInfo.setFirstScale(data.intValue());
                    setScaleText(mOneBeolerage, sellInfo.getFirstScale());
                } else if (level == 2) {
                    sellInfo.setSecondScale(data.intValue());
                    setScaleText(mTwoBeolerage, sellInfo.getSecondScale());
                } else if (level == 3) {
                    sellInfo.setThirdScale(data.intValue());
                    setScaleText(mThreeBeokerage, sellInfo.getThirdScale());
                }
            }
        });
        mNumberPicker.show();
    }

    /**
     * 切换圈子出售开关
     */
    private void requestSalesOpen(boolean open) {
        // Sends 1 for open and 0 for closed, together with the item type.
        ProjectMarketApi.switchMarketSales(sellInfo.getId(), open ? 1 : 0, itemType)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        super.onSuccess(request, data);
                        if (open) {
                            ToastUtils.showToast("开启成功");
                        } else {
                            ToastUtils.showToast("关闭成功");
                        }
                        // Local state and the overlay change only after the server accepts. On
                        // failure the toggle widget is set back to the stored state.
                        sellInfo.setSalesOpen(open ? 1 : 0);

                        updateSellContent(open);
                        if (getActivity() instanceof GroupSellMainActivity) {
                            ((GroupSellMainActivity) getActivity()).setOpen(open);
                            // Other screens are told about the change with code CODE_GROUP_SALES_SWITCHED and payload
                            // "1", whichever direction the switch moved.
                            EventBus.getDefault()
                                    .postSticky(new GroupSellFirstOpenActivity.ShellStatusEvent(
                                            RequestCodes.CODE_GROUP_SALES_SWITCHED, "1"));
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e,
                                          @Nullable Object data) {
                        super.onFailure(request, e, data);
                        showSalesOpen();
                    }
                })
                .execute();
    }

    /**
     * When off, the overlay is sized to the content block's current height and shown. It gets a
     * do-nothing click listener so taps land on it instead of the controls below, and submit drops
     * to half opacity. When on, the overlay is hidden and full opacity returns.
     */
    private void updateSellContent(boolean sellOpen) {
        if (!sellOpen) {
            int height = mSellConten.getHeight();
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) mBg.getLayoutParams();
            params.height = height;
            mBg.setLayoutParams(params);
            mBg.setVisibility(View.VISIBLE);
            mBg.setOnClickListener(v -> ignoreClick(v));
            mOkSub.setAlpha(0.5f);
        } else {
            mBg.setVisibility(View.GONE);
            mOkSub.setAlpha(1);
        }
    }

    /**
     * Consumes overlay clicks without acting on them.
     */
    private static void ignoreClick(View v) {

    }

    /**
     * The title follows the stored state: a non-zero salesOpen picks group_158 and zero picks
     * group_159.
     */
    private void showSwitchDialog(View v) {
        int titleId = sellInfo.getSalesOpen() != 0 ? R.string.group_158 : R.string.group_159;
        DialogUtils
                .buildConfirmCancelDialog(getContext(), getString(titleId),
                        (dialog, which) -> onSwitchConfirm(dialog, which),//确认
                        (dialog, which) -> ignoreDialog(dialog, which)//取消
                )
                .show();
    }

    /**
     * Cancel leaves the switch and the stored state unchanged.
     */
    private static void ignoreDialog(DialogInterface dialog, int which) {
    }

    /**
     * Runs when the dialog is confirmed; no request is sent here, which is left to the
     * toggle-changed listener registered in updateViews.
     */
    private void onSwitchConfirm(DialogInterface dialog, int which) {
        boolean isFirstOpen = OSWNApplication.getBooleanPref("key_is_first_shell_open", false);
        // 未标记时先弹出首次开启说明，确认后再切换开关
        if (isFirstOpen) {
            mSellOpen.toggle();
        } else {
            // Outside GroupSellMainActivity with the flag unset, confirming changes nothing.
            if (getActivity() instanceof GroupSellMainActivity) {
                ((GroupSellMainActivity) getActivity()).showFirstIdes(new AffirmCallback<String>() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onAffirm(String o) {
                        mSellOpen.toggle();
                    }
                });
            }
        }

    }

    /**
     * Records the new state and asks the server; if the request fails, showSalesOpen puts the
     * widget back to the stored value.
     */
    private void onToggleChanged(boolean open) {
        sellClosed = !open;
        requestSalesOpen(open);
    }

    /**
     * 修改圈子相关的设置
     */
    private void saveSettings() {
        // Sends the whole working bean, including the id and itemType set earlier.
        ProjectMarketApi.updateMarketSalesSetting(sellInfo)
                .setShowLoading(true)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object data) {
                        super.onSuccess(request, data);
                        ToastUtils.showToast("设置成功");
                        // Moves the baseline to the saved values so a repeat submit without edits
                        // sends nothing.
                        originalSellInfo.setFirstScale(sellInfo.getFirstScale())
                                .setSecondScale(sellInfo.getSecondScale())
                                .setThirdScale(sellInfo.getThirdScale())
                                .setBindMode(sellInfo.getBindMode());
                        // Keeps the host activity's first-level percentage in step after the save.
                        sellActivity.setFirstBrokerage(sellInfo.getFirstScale());
                    }
                })
                .execute();
    }

}
