/*
 * Edits a nickname through the project nickname update call. The field is prefilled with the old
 * name from the intent. Tapping the right title sends the trimmed new name, and on success the
 * screen returns that name to the caller under the same extra key it arrived with. The delete icon
 * empties the field, and the left icon leaves without a result.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

/**
 * 修改群内昵称
 */
public class AmendGroupNameActivity extends BaseTitleActivity {

    @BindView(R.id.tv_right_title)
    TextView  mTitleRight;

    @BindView(R.id.ed_apply_name)
    EditText  mGroupName;

    @BindView(R.id.iv_note_name_delete)
    ImageView mDeleteName;

    /**
     * Both values come from the launching intent. itemId is passed unchanged as the first argument
     * of the update call.
     */
    private String itemId;
    private String oldName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_amend_group_note_name;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_045;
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
        return R.string.common_done;
    }

    @Override
    protected void initData() {
        super.initData();
        itemId = getIntent().getStringExtra("intent_key_item_id");
        oldName = getIntent().getStringExtra("group_user_old_name");
        // A missing, empty or literal "null" old name becomes "", so later comparisons never see
        // null.
        if("null".equals(oldName) || TextUtils.isEmpty(oldName)){
            oldName = "";
        }
        // This listener is set by hand in initData, so the views must already be bound when
        // initData runs.
        mDeleteName.setOnClickListener(v->{
            clearName(v);
        });
        if (!TextUtils.isEmpty(oldName)) {
            mGroupName.setText(oldName);
            mGroupName.setSelection(oldName.length());
        }
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
               // Example: with old name "abc", the input " abc " trims to "abc" and matches, so
               // only a toast is shown. With an empty old name, clearing the field and tapping
               // done also only shows the toast.
               final String newName = mGroupName.getText().toString().trim();
                if (newName.trim().equals(oldName)) {
                    ToastUtils.showToast("一样的昵称");
                    break;
                }
                ProjectMarketApi.updateProjectNickname(itemId, newName)
                        .setShowLoading(true).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object result) {
                        super.onSuccess(request, result);
                        Intent intent = new Intent();
                        // The result reuses the old-name key, so the caller reads the saved name
                        // back with the key it sent.
                        intent.putExtra("group_user_old_name", newName);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }).execute();
        }
    }

    private void clearName(View view){
        mGroupName.setText("");
    }
}
