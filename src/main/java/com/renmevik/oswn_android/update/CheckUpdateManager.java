/*
 * Asks the server whether a newer app build exists by sending the platform "android" with the
 * current version code and name. The JSON reply is parsed into a BaseResponseEntity holding a
 * CheckNewVersionEntity. When checkResult is 1, the update screen is opened through ActivityRouter
 * and a sticky EventBus event carries the version data and the stored UpdateCallback to it.
 * Otherwise a "current version" dialog appears only when loading was requested. The callback field
 * is read when the reply arrives, so setUpdateCallback must be called before then.
 */
package com.renmevik.oswn_android.update;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.request.CheckUpdateEntity;
import com.renmevik.oswn_android.bean.response.CheckNewVersionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.http.OswnRequest;
import com.renmevik.oswn_android.ui.activity.home.UpdateActivity;
import com.renmevik.oswn_android.ui.widget.DialogUtils;
import com.fenmeren.utils.AppInfo;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

/**
 * 检查更新
 */

public class CheckUpdateManager {
    private Context context;
    private UpdateCallback updateCallback;

    public CheckUpdateManager(Context context) {
        this.context = context;
    }

    /**
     * The anonymous TypeToken subclass keeps the nested generic type, which Gson needs to build
     * CheckNewVersionEntity instead of a plain map.
     */
    private Type getResponseType() {
        return new TypeToken<BaseResponseEntity<CheckNewVersionEntity>>(){}.getType();
    }


    public void checkUpdate(boolean loading) {
        final CheckUpdateEntity updateEntity = new CheckUpdateEntity();
        updateEntity.setPlatform("android");
        updateEntity.setVersionCode(AppInfo.getVersionCode());
        updateEntity.setVersionName(AppInfo.getVersionName());
        OswnRequest request = ApiRequests2.checkAppUpdate(updateEntity);
        request.setShowLoading(loading);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object result) {
                // A null result is dropped without any dialog or event.
                if (result != null){
                    BaseResponseEntity<CheckNewVersionEntity> version = GsonHelper.getGson().fromJson(result.toString(), getResponseType());
                    // A checkResult of 1 means an update is available; any other value falls
                    // through to the no-update branch.
                    if(version.getDatas().getCheckResult() == 1) {
                        ActivityRouter.getInstance().startActivity(".ui.activity.home.Update");
                        // Posted sticky so the update activity still receives the event if it
                        // subscribes after this post.
                        EventBus.getDefault().postSticky(new UpdateActivity.UpdateEvent(RequestCodes.CODE_APP_UPDATE_AVAILABLE, version.getDatas(), updateCallback));
                    } else if(loading) {
                        showVersionInfo(version.getDatas());
                    }
                }
            }
        });
        request.execute();
    }

    private void showUpdateDialog(CheckNewVersionEntity entity){
        // A '|' in the description marks a line break, so "Fix A|Fix B" is shown on two lines.
        String content = entity.getUpdateDesc().replaceAll("\\|","\n");
        // The positive button hands the entity to updateCallback; cancel just closes the dialog.
        DialogUtils.buildAlertDialog(context, context.getString(R.string.settings_008, entity.getVersionName()), context.getString(R.string.common_update),context.getString(R.string.common_cancel), content, (dialog, which) -> updateCallback.call(entity)).show();
    }

    private void showForceUpdateDialog(CheckNewVersionEntity entity){
        // This dialog cannot be dismissed and offers only the update button.
        String content = entity.getUpdateDesc().replaceAll("\\|","\n");
        DialogUtils.buildNotCancelableDialog(context, context.getString(R.string.settings_008, entity.getVersionName()), context.getString(R.string.common_update),
                content, (dialog, which) -> updateCallback.call(entity)).show();
    }

    private void showVersionInfo(CheckNewVersionEntity entity){
        // The message is the settings_010 string followed by " v" and the version name, for
        // example ending in " v2.3.1".
        DialogUtils.buildMessageDialog(context,context.getString(R.string.settings_010) + " v" + entity.getVersionName()).show();
    }

    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    /**
     * Receives the version entity when an update is confirmed; it also travels inside UpdateEvent.
     */
    public interface UpdateCallback{
        void call(CheckNewVersionEntity entity);
    }
}
