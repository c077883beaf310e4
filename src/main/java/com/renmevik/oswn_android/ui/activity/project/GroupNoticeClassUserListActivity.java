/*
 * Shows the users attached to one group notice, loaded in a single request built from the group
 * and notice ids passed in the launching intent, and keeps the title's count in step with the
 * number of rows returned. The intent extras are read in initWidget and then reused by the title,
 * the adapter and each request. Managers viewing a notice of type 3 also get a bottom bar; its
 * confirm button opens a text input dialog, and onAffirm checks the entered address before asking
 * the server to mail the notice to it.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupActorInfoItemBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.GroupActorUserListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.dialog.TextInputDialog;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import callback.AffirmCallback;

import java.lang.reflect.Type;

public class GroupNoticeClassUserListActivity extends BaseRecyclerViewActivity<GroupActorInfoItemBean>
        implements AffirmCallback<String> {

    @BindView(R.id.tv_title)
    TextView mTitile;
    @BindView(R.id.ll_bottom_to_guide)
    LinearLayout mBottom;

    private String noticeId;
    /**
     * Holds -1 when the launching intent carries no "notice_type" extra, so the type-3 check in
     * initData fails and the bottom bar stays in its layout state.
     */
    private int noticeType;
    private boolean isManager;
    private String groupId;
    /**
     * Kept as a field so the mail request's success callback can dismiss the dialog that started
     * it.
     */
    private TextInputDialog emailDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_user_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows a count of 0 until rewriteEntity replaces the text with the size of the loaded
        // list.
        mTitile.setText(getString(R.string.group_065,0));
        // The bottom bar is only made visible here, and only for a manager viewing a type-3
        // notice; in every other case it keeps its layout visibility.
        if(noticeType==3 && isManager) {
            mBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initWidget() {
        // The extras are read before delegating so that isManager, groupId, noticeId and
        // noticeType are already set if the base setup calls getTitleRes or getRecyclerAdapter.
        isManager = getIntent().getBooleanExtra("is_manager", false);
        groupId = getIntent().getStringExtra("group_id");
        noticeId = getIntent().getStringExtra("notice_id");
        noticeType = getIntent().getIntExtra("notice_type",-1);
        super.initWidget();
    }

    @Override
    public com.bumptech.glide.RequestManager getImgLoader() {
        return null;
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
    protected int getTitleRes() {
        return isManager ? R.string.group_025 : R.string.group_026;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupActorInfoItemBean> getRecyclerAdapter() {
        // The adapter gets the notice id, the manager flag and the notice type along with the
        // group id, so its rows can act on this particular notice.
        GroupActorUserListAdapter groupActorUserListAdapter = new GroupActorUserListAdapter(GroupNoticeClassUserListActivity.this,2,groupId);
        groupActorUserListAdapter.setMode(2);
        groupActorUserListAdapter.setGroupInfo(noticeId,isManager,noticeType);
        return groupActorUserListAdapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<GroupActorInfoItemBean>>() {
        }.getType();
    }

    @Override
    @OnClick({R.id.iv_left_icon,R.id.bt_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.bt_confirm:
                // A new dialog is created on each tap and replaces the field, so a later success
                // dismisses the dialog that was shown last.
                emailDialog = TextInputDialog.newInstance();
                emailDialog.setCallback(this);
                emailDialog.show(getSupportFragmentManager(), "mail");
                break;
            default:
                break;
        }
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);

        // The page number reaches only the base class; getClassUsers receives just the group and
        // notice ids.
        ProjectMarketApi.getClassUsers(groupId, noticeId).setListener(mCallback).execute();
    }

    @Override
    protected BaseResponseListEntity<GroupActorInfoItemBean> rewriteEntity(
            BaseResponseListEntity<GroupActorInfoItemBean> baseEntity) {

        // For example, a manager receiving 12 rows sees group_025 formatted with 12, while an
        // empty or null list formats the same title with 0.
        if (baseEntity.getDatas() != null && baseEntity.getDatas().size() > 0) {
            int size = baseEntity.getDatas().size();
            mTitile.setText(isManager ? getString(R.string.group_025,size) : getString(R.string.group_026,size));
        } else {
            mTitile.setText(isManager ? getString(R.string.group_025,0) : getString(R.string.group_026,0));
        }

        return super.rewriteEntity(baseEntity);
    }

    @Override
    public void onAffirm(String value) {
        if (!TextUtils.isEmpty(value) && value.trim().matches("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")) {
            // The dialog is dismissed only in onSuccess, so a failed send leaves the input open
            // with the entered address.
            ProjectMarketApi.sendNoticeMail(noticeId,value.trim()).setShowLoading(true).setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    super.onSuccess(request, result);

                    if (emailDialog != null) {
                        emailDialog.dismiss();
                    }
                    ToastUtils.showToast("提交成功");
                }
            }).execute();
        } else {
            // Invalid input leaves the dialog open so the user can correct the address.
            ToastUtils.showToast("请输入正确的邮箱");
        }
    }

    /**
     * Cancelling needs no work because the dialog closes itself and no request has been sent.
     */
    @Override
    public void onCancel() {

    }
}
