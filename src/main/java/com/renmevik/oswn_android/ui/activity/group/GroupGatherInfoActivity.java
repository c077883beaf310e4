/*
 * Lets the user state which student they are linked to in a project, and how, then submits that
 * binding. initData takes the project id from the launch intent and calls loadBindInfo. Its
 * success callback fills the title, content and name fields, then calls setupRelationOptions to
 * build four relation choices into bindInfoList. The submit button runs submitBindInfo, which
 * reads the name and the selected choice back from that same list and posts the binding. On
 * success it broadcasts a reload event, sets RESULT_OK and closes; if the load brought no data,
 * the list is empty and a submit stops at the relation check.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.group.GroupClassBindRequestBean;
import com.renmevik.oswn_android.bean.response.group.GroupBindInfoBean;
import com.renmevik.oswn_android.bean.response.group.GroupClassBindInfoReponseBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.adapter.GroupBindInfoAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 绑定学生信息
 */
@Deprecated
public class GroupGatherInfoActivity extends BaseTitleFinishActivity {
    @BindView(R.id.info_title)
    TextView mInfoTitle;
    @BindView(R.id.info_content)
    TextView mInfoContent;
    @BindView(R.id.ed_info_student_name)
    EditText mStudentUser;
    @BindView(R.id.rv_icon_head)
    RecyclerView mRLHeadImg;
    @BindView(R.id.but_info_sub)
    Button mInfoSub;
    /**
     * Project id taken from the launch intent in initData; both the load request and the submit
     * request send it.
     */
    private String projectId;
    /**
     * Starts at 0, meaning no relation chosen; submitBindInfo sets it to the id of a selected
     * option and refuses to submit while it is still 0.
     */
    private int relationType;
    /**
     * Shared by setupRelationOptions, the adapter built there and submitBindInfo, which scans the
     * select flags on these same objects to find the chosen relation.
     */
    private ArrayList<GroupBindInfoBean> bindInfoList = new ArrayList<>();

    /**
     * 解析 头像关系类型
     */
    private void setupRelationOptions(int relationType) {
        // Four columns, so the four relation options built below fit in a single row.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        GroupBindInfoBean father=new GroupBindInfoBean();
        father.setImgUser(R.drawable.ic_group_bind_info_head_father).setId(1).setName("爸爸");

        GroupBindInfoBean mother=new GroupBindInfoBean();
        mother.setImgUser( R.drawable.ic_group_bind_info_head_mather).setId(2).setName("妈妈");

        GroupBindInfoBean me=new GroupBindInfoBean();
        me.setImgUser(R.drawable.ic_group_bind_info_head_me).setId(3).setName("学生本人");

        GroupBindInfoBean other=new GroupBindInfoBean();
        other.setImgUser(R.drawable.ic_group_bind_info_head_other).setId(4).setName("其他亲属");

        bindInfoList.add(father);
        bindInfoList.add(mother);
        bindInfoList.add(me);
        bindInfoList.add(other);

        // Relation ids run 1 to 4 in list order, so the loaded type maps to index type minus one;
        // for example 2 marks the second entry, mother, as selected, and 0 leaves every option
        // unselected.
        if (relationType != 0) {
            bindInfoList.get(relationType - 1).setSelect(true);
        }

        GroupBindInfoAdapter adapter = new GroupBindInfoAdapter(bindInfoList);
        mRLHeadImg.setLayoutManager(layoutManager);
        mRLHeadImg.setAdapter(adapter);

    }


    private void loadBindInfo() {
        ProjectApi.getMemberStudents(projectId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                // The response is parsed from its string form as JSON; the TypeToken keeps the
                // generic type so getDatas returns a GroupClassBindInfoReponseBean.
                BaseResponseEntity<GroupClassBindInfoReponseBean> result = GsonHelper.getGson().fromJson(response.toString(), new TypeToken<BaseResponseEntity<GroupClassBindInfoReponseBean>>() {
                }.getType());
                if (result != null && result.getDatas() != null) {
                    mInfoTitle.setText(result.getDatas().getTitle());
                    mInfoContent.setText(result.getDatas().getContent());
                    mStudentUser.setText(result.getDatas().getStudentName());
                    setupRelationOptions(result.getDatas().getRelationType());
                }
            }
        }).execute();
    }

    /**
     * 提交数据
     */
    private void submitBindInfo() {
        if (TextUtils.isEmpty(mStudentUser.getText().toString().trim())) {
            ToastUtils.showToast("请输入学生姓名");
            return;
        }

        // The loop has no break, so if several options carry the select flag, the last one in list
        // order wins.
        for (GroupBindInfoBean bean : bindInfoList) {
            if (bean.isSelect()) {
                relationType = bean.getId();
            }
        }
        if (relationType == 0) {
            ToastUtils.showToast("请选择学生关系");
            return;
        }
        GroupClassBindRequestBean bindRequestBean = new GroupClassBindRequestBean();
        bindRequestBean.setProjectId(projectId).setRelationType(relationType).setStudentName(mStudentUser.getText().toString().trim());

        ProjectApi.bindMemberStudent(bindRequestBean).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                ToastUtils.showToast("提交成功");
                // Tells screens listening on the default EventBus to reload before this screen
                // finishes.
                EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(1));
                setResult(RESULT_OK);
                finish();
            }
        }).execute();
    }

    /**
     * Launches through the router by path with request code 90; the caller gets RESULT_OK back
     * only after a successful submit.
     */
    public static void startBindInfoActivity(String projectId) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", projectId);
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.GroupGatherInfo", intent, 90);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gather_info_sub;
    }

    @Override
    protected void initData() {
        // Read before the base init and the load, since loadBindInfo sends projectId with its
        // request.
        projectId = getIntent().getStringExtra("intent_key_item_id");
        super.initData();
        loadBindInfo();//加载数据
    }

    /**
     * Both the submit button and the icon are routed here, but only the submit button has a case,
     * so an icon tap does nothing in this method.
     */
    @OnClick({R.id.but_info_sub, R.id.iv_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_info_sub:
                //提交信息
                submitBindInfo();
                break;
        }
    }

    @Override
    protected int getRightIconRes() {
        return 0;
    }


}
