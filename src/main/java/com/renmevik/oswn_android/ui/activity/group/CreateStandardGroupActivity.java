/*
 * Hosts a CreateGroupFragment and relays results and permission callbacks to it. getFragment
 * creates the fragment and keeps a reference to it. onActivityResult uses that reference to pass
 * back payment info from the pay screen or the pattern picked on the enhance screen. A granted
 * permission with the matching code uses it to open the fragment's image selector.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.PricateGroupPayBean;
import com.renmevik.oswn_android.ui.activity.BaseFragmentActivity;
import com.renmevik.oswn_android.ui.activity.project.CreateProjectPayActivity;
import com.renmevik.oswn_android.ui.fragment.group.CreateGroupFragment;

import androidx.annotation.NonNull;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CreateStandardGroupActivity extends BaseFragmentActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Set in getFragment; null until the base class asks for the fragment.
     */
    private CreateGroupFragment groupFragment;

    /**
     * 权限控制
     */
    private int permissionRequestCode = 1;

    public static void startActivity() {
        Intent intent = new Intent();
        ActivityRouter.getInstance().startActivityForResult(".ui.activity.group.CreateStandardGroup", intent,
            100);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_base_fragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.main_create_group;
    }

    @Override
    protected void initData() {
        super.initData();
        showTitleBar();
    }

    @Override
    protected Fragment getFragment() {
        groupFragment = CreateGroupFragment.newInstance();
        return groupFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are relayed; a cancel leaves the fragment unchanged.
        if (resultCode == RESULT_OK) {
            if (CreateProjectPayActivity.REQUEST_CREATE_PAY == requestCode) {
                PricateGroupPayBean pricateGroupPayBean = (PricateGroupPayBean) data.getParcelableExtra(CreateProjectPayActivity.KEY_CREATE_PAY);
                if (groupFragment != null) {
                    groupFragment.setPayInfo(pricateGroupPayBean);
                }
            } else if (requestCode == 109) {
                int pattern = data.getIntExtra(CreateGroupEnhanceActivity.KEY_SELECT_PATTERN, 0);
                if (groupFragment != null) {
                    groupFragment.onProjectTypeChanged(pattern);
                }
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == permissionRequestCode) {
            groupFragment.openImageSelector();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
