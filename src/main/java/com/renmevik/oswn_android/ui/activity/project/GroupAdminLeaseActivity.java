/*
 * Shows the people for the item passed in as "intent_key_item_id" and drops every entry whose
 * isAuth is not 0 before the list is displayed. Tapping a person sends an update request for that
 * item and person. If the server answers with the success code, the chosen bean goes back to the
 * caller as a RESULT_OK result and the screen closes. Otherwise the server's message is shown as a
 * toast and the screen stays open. The back icon closes it without a result.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.ConstDefine;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.group.GroupAdmniLeaseResponseBean;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.GroupAdminLeaseAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 群项目-权限-负责人设置-转出
 */
public class GroupAdminLeaseActivity extends BaseRecyclerViewActivity<GroupAdmniLeaseResponseBean> {
    private String itemId;

    int pendingCount = 0;

    @Override
    protected Type getType() {
        // The anonymous subclass keeps the full generic type, which Gson's TypeToken needs in
        // order to know the list's element type at run time.
        return new TypeToken<BaseResponseListEntity<GroupAdmniLeaseResponseBean>>() {
        }.getType();
    }

    @Override
    protected void initData() {
        // itemId is set before super.initData(), so any request the base class issues from there
        // already carries it.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        super.initData();
    }

    @OnClick(R.id.iv_left_icon)
    void onViewClick(View view) {
        if (view.getId() == R.id.iv_left_icon) {
            finish();
        }
    }

    @Override
    protected void requestData(int type) {
        // The type argument is ignored, so every call fetches the whole list for itemId with no
        // paging. The response goes to the inherited mCallback, which feeds rewriteEntity.
        OswnRequest request = ProjectApi.getAuthPersonAll(itemId);
        request.setListener(mCallback);
        request.execute();
        super.requestData(type);
    }

    @Override
    protected BaseResponseListEntity<GroupAdmniLeaseResponseBean> rewriteEntity(BaseResponseListEntity<GroupAdmniLeaseResponseBean> baseEntity) {
        List<GroupAdmniLeaseResponseBean> beanList = baseEntity.getDatas();
        // A null or empty list is returned unchanged.
        if(beanList != null && beanList.size() > 0){
            for(int i = 0; i < beanList.size(); i++){
                // 排除已设置
                if(beanList.get(i).getIsAuth() != 0){
                    beanList.remove(beanList.get(i));
                    // Stepping back after a removal re-checks index i, which now holds the next
                    // element. For isAuth values [1, 1, 0], i goes 0 (remove), back to 0 (remove),
                    // then 0 (keep), leaving one entry.
                    i--;
                }
            }
            baseEntity.setDatas(beanList);
        }

        return baseEntity;
    }


    @Override
    protected void onItemClick(GroupAdmniLeaseResponseBean bean, int position) {
        // The loading display is on for this request.
        OswnRequest request = ProjectApi.updateAuthPerson(itemId, bean.getId());
        request.setShowLoading(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                JSONObject jsonObj = (JSONObject) response;

                try {
                    // A JSONException from a missing code or message field is only printed, so the
                    // screen stays open with no feedback.
                    if(ConstDefine.NET_RESPONSE_SUCCESS.equals(jsonObj.getString("code"))){
                        Intent intent = new Intent();
                        // The tapped bean itself is returned under "key_admin_lease_bean"; the
                        // caller reads it from the result intent.
                        intent.putExtra("key_admin_lease_bean", bean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    }else{
                        ToastUtils.showToast(jsonObj.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        request.execute();
        super.onItemClick(bean, position);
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
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.proj_create_006_1;
    }

    @Override
    protected LoadMoreRecyclerAdapter<GroupAdmniLeaseResponseBean> getRecyclerAdapter() {
        return new GroupAdminLeaseAdapter(this);
    }
}
