/*
 * Lets the user pick a kind of group notice from a window pinned to the top of the screen, full
 * width and 300 dp tall. The three open kinds pass a type number (1, 2 or 3) and the group id to
 * the notice-creation screen through the router. The three paid kinds only show a toast. The group
 * id is read from the launching intent in onStart, so it is set before any row can be tapped.
 * Window gravity and width are set in onCreate, and height and background in onStart.
 */
package com.renmevik.oswn_android.ui.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.utils.DensityUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

@Deprecated
public class CreateGroupNoticeSelectActivity extends BaseTitleActivity {

    /**
     * Extra key for the chosen notice type (1, 2 or 3) that the creation screen receives.
     */
    public static final String KEY_NOTICE_TYPE = "notice_type";

    /**
     * Copied from the "group_id" extra in onStart and passed on unchanged; it is null if the
     * launcher supplied none.
     */
    private String groupId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_create_group_notice;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_023;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * The back icon closes this screen, the three plain notice rows map to types 1, 2 and 3 in
     * that order, and the three pay rows only show a "not yet available" toast.
     */
    @OnClick({R.id.iv_left_icon, R.id.ll_create_notice, R.id.ll_apply_notice, R.id.ll_gather_notice,
            R.id.ll_pay_notice, R.id.ll_apply_pay_notice, R.id.ll_gather_pay_notice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_create_notice:
                launchNoticeCreate(1);
                break;
            case R.id.ll_apply_notice:
                launchNoticeCreate(2);
                break;
            case R.id.ll_gather_notice:
                launchNoticeCreate(3);
                break;
            case R.id.ll_pay_notice:
                ToastUtils.showToast("功能暂未开放");
                break;
            case R.id.ll_apply_pay_notice:
                ToastUtils.showToast("功能暂未开放");
                break;
            case R.id.ll_gather_pay_notice:
                ToastUtils.showToast("功能暂未开放");
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new intent carrying the type and group id and hands it to the router under a
     * package-relative route; this screen does not finish, so it stays underneath.
     */
    private void launchNoticeCreate(int type) {
        Intent intent = new Intent();
        intent.putExtra(KEY_NOTICE_TYPE, type);
        intent.putExtra("group_id", groupId);
        ActivityRouter.getInstance().startActivity(".ui.activity.project.CreateGroupNotice", intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Gravity and width go into the window attributes before super.onCreate runs, so the
        // window is already top-anchored and full width when the base class sets up the content.
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.TOP;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fixed height of 300 dp is converted to pixels for the device, e.g. 600 px at density
        // 2.0. Because this runs in onStart, the size is reapplied each time the screen becomes
        // visible.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(300.0F));
        //设置window背景为null
        getWindow().setBackgroundDrawable(null);
        // Re-read on every onStart from the same launching intent, so the value does not change
        // while the screen is alive.
        groupId = getIntent().getStringExtra("group_id");
    }
}
