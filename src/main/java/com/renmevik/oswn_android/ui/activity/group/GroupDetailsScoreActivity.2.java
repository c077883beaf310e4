package com.renmevik.oswn_android.ui.activity.group;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.annotation.NonNull;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.ProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.ProjApplyMembersEntity;
import com.renmevik.oswn_android.bean.response.CheckCanEditSectionResponse;
import com.renmevik.oswn_android.bean.response.ProjExtraInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.project.ProjectDetailV2Activity;
import com.renmevik.oswn_android.ui.adapter.BaseListAdapter;
import com.renmevik.oswn_android.ui.fragment.project.ProjDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.widget.AppWebViewClient;
import com.renmevik.oswn_android.ui.widget.CustomListPop;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import json.GsonHolder;
import listener.AffirmCallback;
import callback.JsBridgeHandler;
import java.lang.reflect.Type;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;

public class GroupDetailsScoreActivity extends BaseActivity implements JsBridgeHandler, BaseListAdapter.AdapterHost, CustomListPop.OnPopItemClickListener, EasyPermissions.PermissionCallbacks, AppWebViewClient.LoadFinishListener, AffirmCallback<Integer> {
    private int projectType;
    private int itemTypeCode;
    private int pageIndex;
    private String scoreId;
    private long lastLoadTimestamp;
    private IWXAPI wxApi;
    private boolean canEditMedia;
    private int voteCount;
    private boolean isApplyActor;
    private ProjectBaseInfoEntity projectInfo;
    private int versionId;
    private String itemId;
    private String lastVideoUrl = "";

    private void submitMemberApply(String applyContent, String todoType) {
        ProjApplyMembersEntity projApplyMembersEntity = new ProjApplyMembersEntity();
        projApplyMembersEntity.setItemId(itemId);
        projApplyMembersEntity.setApplyContent(applyContent);
        projApplyMembersEntity.setItemType("1");
        projApplyMembersEntity.setTodoType(todoType);
        HttpRequest request = ApiRequests2.applyGroupMembers(projApplyMembersEntity);
        // A null request means nothing is sent and the user sees no feedback.
        if (request != null) {
            request.setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object data) {
                    // Assumes the callback data is a JSONObject holding a "datas" object; a
                    // missing "datas" leaves jdaJsonObject null and the next line throws.
                    JSONObject jdaJsonObject = ((JSONObject) data).optJSONObject("datas");
                    int type = jdaJsonObject.optInt("type");
                    // Only type 1 posts the 80010 event; every other value, including a missing
                    // "type" read as 0, shows project_041 and asks for the subscribe message.
                    if (type == 1) {
                        // With type 1, the subscribe-message request follows only when
                        // isManagerNoApprove() holds; otherwise only the project_040_1 toast is
                        // shown.
                        if (isManagerNoApprove()) {
                            ToastUtils.showToastRes(R.string.project_040);
                            requestSubscribeMessage();
                        } else {
                            ToastUtils.showToastRes(R.string.project_040_1);
                        }
                        EventBus.getDefault().post(new RequestCodes.PlainEvent(80010));
                    } else {
                        ToastUtils.showToastRes(R.string.project_041);
                        requestSubscribeMessage();
                    }
                }
            });
            request.execute();
        }
    }

    /**
     * 有管理权限时打开群管理，否则弹出申请
     */
    private void routeByAdminRole() {
        // Stops before any network call when logged out; the server check below is only reached
        // with a session.
        if (!SessionManager.getInstance().isLoggedIn()) {
            LoginHelper.showLoginRequiredDialog(this);
            return;
        }
        ApiRequests2.checkButtonAvailable(itemId).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object data) {
                BaseResponseEntity<ProjExtraInfoEntity> responseEntity = GsonHolder.getGson().fromJson(data.toString(), new TypeToken<BaseResponseEntity<ProjExtraInfoEntity>>() {
                }.getType());
                ProjExtraInfoEntity datas = responseEntity.getDatas();
                // isAdminAndActor decides the route: true opens the admin section, false falls
                // back to the apply dialog.
                boolean plantAutonomy = datas.isAdminAndActor();
                if (plantAutonomy) {
                    openAdminSection();
                } else {
                    showApplyDialog();
                }
            }
        }).execute();
    }

    /**
     * "manager"：申请添加管理员；其他：申请成为剧组成员
     *
     * @param roleType 成员类型
     * @param tipHint  是否先弹出确认框
     */
    private void confirmRoleChange(String roleType, boolean tipHint) {
        String msg;
        //申请拿角色的说明
        final String applyContent;
        final String todoType;
        if (roleType.equals("manager")) { //申请添加管理员
            applyContent = getString(R.string.proj_management_032);
            msg = getString(R.string.proj_management_029);
            todoType = "1";
        } else {//申请成为剧组成员
            applyContent = getString(R.string.proj_management_031);
            msg = getString(R.string.proj_management_030);
            todoType = "2";
        }
        // With tipHint false the request is sent at once with no confirmation.
        if (tipHint) {
            DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.common_confirm), getString(R.string.common_cancel), msg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitMemberApply(applyContent, todoType);
                }
            }).show();
        } else {
            submitMemberApply(applyContent, todoType);
        }
    }

    /**
     * Passes the section, version and video fields through to the edit screen in one Intent; the
     * video extras are put as given, so empty or null values reach the next screen unchanged.
     */
    private void openSectionDetail(String paraId, String verId, String scoreId, String position, String accountType, int showType,
                                   String videoUrl, String videoWidth, String videoHeight, String videoTime, String videoImg) {
        if (SessionManager.getInstance().isLoggedIn()) {
            Intent data = new Intent();
            data.putExtra("intent_key_para_id", paraId);
            data.putExtra("intent_key_item_id", itemId);
            data.putExtra("intent_sub_title_id", scoreId);
            data.putExtra("intent_key_version_id", verId);
            data.putExtra("roleType", position);
            data.putExtra(ProjDetailViewPagerFragment.KEY_PROJ_STATUS, projectType);
            data.putExtra("accountType", accountType);
            data.putExtra("showType", showType);

            data.putExtra("video_url", videoUrl);
            data.putExtra("video_width", videoWidth);
            data.putExtra("video_height", videoHeight);
            data.putExtra("video_time", videoTime);
            data.putExtra("video_img", videoImg);

            // Posted as a sticky event so the project info is still there for a subscriber that
            // registers after this call.
            EventBus.getDefault().postSticky(new ProjectDetailV2Activity.ProjectEvent(80015, projectInfo));
            // The server revisability check runs only when both canEditMedia and isApplyActor are
            // set; otherwise the section opens with the flag false and no check.
            if(canEditMedia&&isApplyActor){
                HttpRequest request = ApiRequests2.isProjectRevisable(itemId);
                request.setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest request, Object response) {
                        Type type = new TypeToken<BaseResponseEntity<CheckCanEditSectionResponse>>() {}.getType();
                        BaseResponseEntity<CheckCanEditSectionResponse> responseEntity = GsonHolder.getGson().fromJson(response.toString(), type);
                        // A null datas shows nothing. The branches are ordered: revisable wins,
                        // then a missing auth asks to bind a phone, then needing approval shows
                        // the apply dialog; if none match, nothing happens.
                        if(responseEntity.getDatas()!=null){
                            if(responseEntity.getDatas().isRevisable()){
                                fetchAndOpenEditVideoSection(true,data,paraId);
                            }else if(!responseEntity.getDatas().isAuth()){
                                // Confirming this dialog routes to phone binding rather than
                                // retrying the edit.
                                DialogUtils.buildAlertDialog(GroupDetailsScoreActivity.this, getString(R.string.user_010),
                                        getString(R.string.user_011), getString(R.string.common_cancel), getString(R.string.project_026),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppRouter.openBindPhone();
                                            }
                                        }).show();
                            }else if(responseEntity.getDatas().isNeedApprove()){//需要申请
                                showApplyDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest request, MSHttpException e, @NonNull Object data) {
                        // Failure falls through to the default handling; no dialog or retry comes
                        // from here.
                        super.onFailure(request, e, data);
                    }
                });
                request.execute();
            }else{
                fetchAndOpenEditVideoSection(false,data,paraId);
            }
        } else {
            // Logged-out users get a dialog whose confirm navigates to login; the section is not
            // opened.
            DialogUtils.buildAlertDialog(this, getString(R.string.common_tip), getString(R.string.login_023),
                    getString(R.string.login_024), getString(R.string.common_un_login), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LoginHelper.navigateToLogin(false);
                        }
                    }).show();
        }

    }
}
