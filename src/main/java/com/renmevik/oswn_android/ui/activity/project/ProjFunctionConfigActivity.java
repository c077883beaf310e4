/*
 * Lets the user switch one project feature on or off. The launching intent picks which feature
 * (type 0 to 3), its starting state and the project id. Each toggle change builds a new request
 * from ApiRequests2 and, on success, posts a ProjFunctionListActivity.FunctionChangedEvent on the
 * default EventBus for any subscriber. setupFuncToggle touches the bound views, so it must run
 * only after they are bound.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.UpdateProjInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能设置
 */

public class ProjFunctionConfigActivity extends BaseTitleActivity {
    @BindView(R.id.tv_func_title)
    TextView mTvFuncTitle;
    @BindView(R.id.tb_func)
    ToggleButton mTbFunc;

    /**
     * Index into titleResIds and the case number in setupFuncToggle; only 0 to 3 are valid.
     */
    private int funcType;//功能代号
    private boolean switchStatus;//开关状态
    /**
     * Ordered by funcType: entry n titles feature n, so this order must match the switch cases.
     */
    private int[] titleResIds = new int[]{
            R.string.proj_management_057, R.string.proj_management_055,
            R.string.proj_management_056, R.string.proj_management_058
    };
    private String itemId;

    @Override
    protected void initData() {
        super.initData();
        // Missing extras default to switched on and to feature 0, the comment setting.
        switchStatus = getIntent().getBooleanExtra("switchStatus", true);
        funcType = getIntent().getIntExtra("type", 0);
        itemId = getIntent().getStringExtra("intent_key_item_id");

        setupFuncToggle();
    }

    private void setupFuncToggle() {
        // A type outside 0 to 3 throws ArrayIndexOutOfBoundsException here; for example, type 4
        // against this four-element array.
        mTvFuncTitle.setText(titleResIds[funcType]);
        // The initial state is set before the listener is attached, so presetting it cannot send a
        // request.
        if (switchStatus) {
            mTbFunc.setChecked();
        } else {
            mTbFunc.setUnchecked();
        }
        mTbFunc.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean status) {
                // Each case sends status as the new value and, only when onSuccess fires, posts
                // FunctionChangedEvent(1, funcType). No failure callback is overridden, so a
                // failed request posts nothing, and a funcType with no case does nothing.
                switch (funcType) {
                    case 0: //可否点评
                        final UpdateProjInfoEntity entity = new UpdateProjInfoEntity();
                        entity.setId(itemId);
                        // The entity carries only id, type "6" and isComment; its other fields
                        // stay at their defaults.
                        entity.setType("6");
                        entity.setIsComment(status ? 1 : 0);
                        final HttpRequest requestComment = ApiRequests2.updateProject(entity);
                        requestComment.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                EventBus.getDefault().post(new ProjFunctionListActivity.FunctionChangedEvent(1, 0));
                            }
                        });
                        requestComment.execute();
                        break;
                    case 1:
                        final HttpRequest requestAdd = ApiRequests2.setProjectShowAdd(itemId, status ? 1 : 0);
                        requestAdd.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                EventBus.getDefault().post(new ProjFunctionListActivity.FunctionChangedEvent(1, 1));
                            }
                        });
                        requestAdd.execute();
                        break;
                    case 2:
                        final HttpRequest requestReview = ApiRequests2.setProjectShowRevise(itemId, status ? 1 : 0);
                        requestReview.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                EventBus.getDefault().post(new ProjFunctionListActivity.FunctionChangedEvent(1, 2));
                            }
                        });
                        requestReview.execute();
                        break;
                    case 3:
                        // Unlike the other three calls, this one takes the boolean status directly
                        // instead of 1 or 0.
                        final HttpRequest requestDoc = ApiRequests2.setProjectShowOpen(itemId, status);
                        requestDoc.setListener(new HttpCallback() {
                            @Override
                            public void onSuccess(HttpRequest request, Object response) {
                                EventBus.getDefault().post(new ProjFunctionListActivity.FunctionChangedEvent(1, 3));
                            }
                        });
                        requestDoc.execute();
                        break;
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_proj_function_config;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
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
    protected int getTitleRes() {
        return 0;
    }

    @OnClick({R.id.iv_left_icon})
    void click() {
        finish();
    }
}
