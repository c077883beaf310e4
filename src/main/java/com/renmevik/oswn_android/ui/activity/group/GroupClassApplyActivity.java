/*
 * Reads the group id and invite flag, wires the member-type radio group to showForm, then calls
 * loadBindInfo. Its reply fills bindInfo and checks the radio button for the member's bound type.
 * That check puts either the teacher form (type 2) or the family form (type 1) into fl_class_form.
 * Both forms report back through the shared bindCallback, and submitBind posts the request, asks
 * project pages to reload through EventBus, opens the group when started from an invite and
 * finishes with RESULT_OK.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.request.group.GroupClassBindRequestBean;
import com.renmevik.oswn_android.bean.response.group.GroupClassBindInfoReponseBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;
import com.renmevik.oswn_android.ui.fragment.group.GroupClassStudentAndFolkFragment;
import com.renmevik.oswn_android.ui.fragment.group.GroupClassTeacherFragment;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import callback.AffirmCallback;
import json.GsonHelper;

/**
 * Joins a class group as a student's family member or as a teacher: loads the member's binding
 * info, shows the form of the chosen member type and sends the binding.
 */
public class GroupClassApplyActivity extends BaseTitleFinishActivity {

    /**
     * Group id from the intent; handed to both forms and written onto the bind request as its
     * project id.
     */
    private String itemId;
    /**
     * Opened from the invite landing page of a group the user has not joined yet.
     */
    private boolean fromInvite;
    /**
     * Null until loadBindInfo's reply arrives, and assigned only there; showForm returns early
     * while it is null, so radio changes made before the reply show no form.
     */
    private GroupClassBindInfoReponseBean bindInfo;
    private RadioGroup mMemberType;

    public static void startClassApplyActivity(String itemId) {
        startClassApplyActivity(itemId, false);
    }

    public static void startClassApplyActivity(String itemId, boolean fromInvite) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("intent_key_from_invite", fromInvite);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupClassApply", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_class_apply;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_class_apply_title;
    }

    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("intent_key_item_id");
        fromInvite = getIntent().getBooleanExtra("intent_key_from_invite", false);
        super.initData();
        mMemberType = findViewById(R.id.rg_member_type);
        // The teacher button maps to form type 2; any other checked id, including the family
        // button, maps to type 1. The listener is attached before loadBindInfo, so the reply's
        // check() call reaches it.
        mMemberType.setOnCheckedChangeListener((group, checkedId) -> showForm(checkedId == R.id.rb_member_teacher ? 2 : 1));
        loadBindInfo();
    }

    private void loadBindInfo() {
        ProjectApi.getMemberStudents(itemId).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // A member who has not bound yet has no binding info: the forms start empty.
                try {
                    JSONObject datas = new JSONObject(response.toString()).optJSONObject("datas");
                    bindInfo = datas == null ? new GroupClassBindInfoReponseBean()
                            : GsonHelper.getGson().fromJson(datas.toString(), GroupClassBindInfoReponseBean.class);
                } catch (JSONException e) {
                    bindInfo = new GroupClassBindInfoReponseBean();
                }
                // A member already bound as a teacher (member type 2) gets the teacher form.
                int button = bindInfo.getMemberType() == 2 ? R.id.rb_member_teacher : R.id.rb_member_family;
                // RadioGroup.check does not fire the listener when the id is already checked, so
                // in that case the form is shown directly. Example: a teacher (type 2) opening
                // with the teacher button already checked gets showForm(2) here; otherwise check()
                // triggers it through the listener.
                if (mMemberType.getCheckedRadioButtonId() == button) {
                    showForm(bindInfo.getMemberType() == 2 ? 2 : 1);
                } else {
                    mMemberType.check(button);
                }
            }
        }).execute();
    }

    private void showForm(int memberType) {
        if (bindInfo == null) {
            return;
        }
        // A new fragment is built from bindInfo on every call, so switching member type discards
        // whatever was typed into the form being replaced.
        Fragment fragment = memberType == 2
                ? GroupClassTeacherFragment.newInstance(itemId, bindInfo).setOnAffirmCallback(bindCallback)
                : GroupClassStudentAndFolkFragment.newInstance(itemId, bindInfo).setOnAffirmCallback(bindCallback);
        // commitAllowingStateLoss lets the swap run even after the activity's state was saved, for
        // example when the reply arrives in the background; the swap may then be missing after a
        // restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_class_form, fragment).commitAllowingStateLoss();
    }

    /**
     * One callback serves both forms; onCancel is empty, so cancelling a form keeps this screen
     * open.
     */
    private final AffirmCallback<GroupClassBindRequestBean> bindCallback = new AffirmCallback<GroupClassBindRequestBean>() {
        @Override
        public void onAffirm(GroupClassBindRequestBean bindRequestBean) {
            submitBind(bindRequestBean);
        }

        @Override
        public void onCancel() {
        }
    };

    private void submitBind(GroupClassBindRequestBean bindRequestBean) {
        bindRequestBean.setProjectId(itemId);
        ProjectApi.bindMemberStudent(bindRequestBean).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                ToastUtils.showToast(getString(R.string.group_class_apply_done));
                EventBus.getDefault().post(new ProjManagementActivity.ReloadEvent(ProjManagementActivity.ReloadEvent.WHAT_RELOAD));
                // From the invite page the user was not a member yet: once bound, the group opens.
                if (fromInvite) {
                    AppRouter.openGroup(itemId);
                }
                // Tells a caller waiting for a result that the bind succeeded.
                setResult(RESULT_OK);
                finish();
            }
        }).execute();
    }
}
