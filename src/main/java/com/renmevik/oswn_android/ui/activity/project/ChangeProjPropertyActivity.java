/*
 * Lets the user change a project's property after a confirmation dialog. initData reads the
 * project id and current type from the intent, and type 3 shows the under-review button instead of
 * the change button. A change tap first fetches attachment usage to choose the dialog text.
 * Confirming calls changeProperty, whose response either posts a PropertyResetEvent and closes the
 * screen or switches to the under-review buttons. Every finish plays the top-out exit animation
 * through the overridden method.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.response.group.GroupFileSizeData;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import json.GsonHelper;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChangeProjPropertyActivity extends BaseTitleActivity {

    @BindView(R.id.bt_change_property)
    Button mBtChangeProperty;

    @BindView(R.id.bt_change_property_auditing)
    Button mBtAuditing;

    @BindView(R.id.iv_left_icon)
    ImageView mIvLeft;

    private String itemId;

    /**
     * Type passed by the caller. Only 3 is checked, and it starts the screen in the under-review
     * state.
     */
    private int propertyType;

    @OnClick({R.id.bt_change_property, R.id.tv_left_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.bt_change_property:
                checkUsageAndChange();
                break;
            case R.id.tv_left_title:
                this.finish();
                break;
        }
    }

    private void checkUsageAndChange() {
        ProjectApi.getAttachmentUsageAmount(itemId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                super.onSuccess(request, data);
                Type type = new TypeToken<BaseResponseEntity<GroupFileSizeData>>() {
                }.getType();
                // The response text is parsed again with Gson into a typed wrapper to read the
                // usage size.
                BaseResponseEntity<GroupFileSizeData> entity = GsonHelper.getGson().fromJson(data.toString(), type);

                GroupFileSizeData fileSizeData = entity.getDatas();

                // Nonzero usage picks the proj_management_086 message and zero picks
                // proj_management_079. Both dialogs confirm into the same changeProperty call.
                if (fileSizeData.getUsageSize() > 0) {
                    DialogUtils.buildAlertDialog(ChangeProjPropertyActivity.this,
                            getString(R.string.common_tip),
                            getString(R.string.common_confirm),
                            getString(R.string.common_cancel),
                            getString(R.string.proj_management_086), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    changeProperty();
                                }
                            }).show();
                } else {
                    DialogUtils.buildAlertDialog(ChangeProjPropertyActivity.this,
                            getString(R.string.common_tip),
                            getString(R.string.common_confirm),
                            getString(R.string.common_cancel),
                            getString(R.string.proj_management_079),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    changeProperty();
                                }
                            }
                    ).show();
                }

            }
        }).execute();
    }

    private void changeProperty() {
        ApiRequests2.setProjectSecreted(itemId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                JSONObject jsonObject = (JSONObject) data;
                // A type absent from datas reads as 0, matches neither branch and leaves the
                // screen unchanged.
                int dataType = jsonObject.optJSONObject("datas").optInt("type");
                if (dataType == 2) {
                    //修改成功
                    EventBus.getDefault().post(new ProjManagementActivity.PropertyResetEvent(1));
                    ChangeProjPropertyActivity.this.finish();
                } else if (dataType == 3) {
                    //修改成功需要审核
                    ToastUtils.showToastRes(R.string.proj_management_080);
                    // For review pending, the screen stays open and swaps to the auditing button,
                    // the same state initData shows for type 3.
                    mBtAuditing.setVisibility(View.VISIBLE);
                    mBtChangeProperty.setVisibility(View.GONE);
                }
            }
        }).execute();
    }

    @Override
    protected int getTitleRes() {
        // The title bar shows only the left close text: no title, no icons and no right text.
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return R.string.close;
    }

    @Override
    protected int getLeftIconRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_proj_property;
    }

    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("intent_key_item_id");
        propertyType = getIntent().getIntExtra("type", 0);
        // Hidden so that the left close text is the only back control on the title bar.
        mIvLeft.setVisibility(View.GONE);
        if (propertyType == 3) {
            //正在审核中
            mBtAuditing.setVisibility(View.VISIBLE);
            mBtChangeProperty.setVisibility(View.GONE);
        }
        super.initData();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies to every finish, including the one after a successful change.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_top_out);
    }
}
