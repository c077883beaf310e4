/*
 * Shows a bottom grid of group actions and reports the chosen one as an integer code. The caller
 * sets role, projectType and the listener through setOptions, and showShell and fileMode through
 * setShellOptions. These fields live only on the instance, not in the arguments bundle, so they
 * hold their defaults (0, false, null) in any instance the setters did not configure. During
 * onCreateView, initViews calls buildIconList, which reads those fields, so the setters must run
 * before the view is created. A tap maps the item to a code, passes it to the AffirmCallback, and
 * dismisses.
 */
package com.renmevik.oswn_android.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.GroupInfoSelectIconBean;
import com.renmevik.oswn_android.ui.adapter.GroupInfoSelectAdapter;

import callback.AffirmCallback;

import java.util.ArrayList;

/**
 *
 * 群组页面底部选项弹窗
 */

public class GroupInfoSelectDialog extends DialogFragment {

    /**
     * Receives the action code. When null, a tap only dismisses.
     */
    private AffirmCallback<Integer> listener;

    //用户角色
    private int role;

    //项目类型
    private int projectType;

    //是否展示外壳
    private boolean showShell;

    //是否展示文件入口，1展示
    private int fileMode;

    private void initViews(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);

        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this::onCloseClick);

        ArrayList<GroupInfoSelectIconBean> iconBeans = buildIconList();
        // Four columns, so for example nine items fill rows of 4, 4 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        final GroupInfoSelectAdapter infoSelectAdapter = new GroupInfoSelectAdapter(1, iconBeans);
        recyclerView.setAdapter(infoSelectAdapter);

        // The adapter is captured so its data list can be indexed by the tapped position.
        infoSelectAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onIconItemClick(infoSelectAdapter, adapter, view1, position);
        });
    }

    /**
     * Name checks run before icon checks. The settings item (icon ic_group_bottom_set, name
     * me_123) maps to 11 by its name. The info item (name proj_management_048) matches no name and
     * maps to 1 by its icon ic_group_info_1. The seek item, named group_166, maps to 5 by its
     * icon.
     */
    private void onIconItemClick(GroupInfoSelectAdapter infoSelectAdapter, BaseQuickAdapter adapter, View view, int position) {
        // Without a listener the item is not even read. The dialog simply closes.
        if (listener == null) {
            dismiss();
            return;
        }
        GroupInfoSelectIconBean item = infoSelectAdapter.getData().get(position);
        if (item.getName() == R.string.proj_management_006) {
            listener.onAffirm(7);
        } else if (item.getName() == R.string.proj_management_060) {
            listener.onAffirm(8);
        } else if (item.getName() == R.string.group_084) {
            listener.onAffirm(9);
        } else if (item.getName() == R.string.proj_management_013) {
            listener.onAffirm(10);
        } else if (item.getName() == R.string.me_123) {
            listener.onAffirm(11);
        } else if (item.getName() == R.string.project_detail_title_result) {
            listener.onAffirm(12);
        } else if (item.getName() == R.string.proj_management_004) {
            listener.onAffirm(13);
        } else if (item.getIcon() == R.drawable.ic_group_info_1) {
            listener.onAffirm(1);
        } else if (item.getIcon() == R.drawable.ic_group_info_file) {
            listener.onAffirm(2);
        } else if (item.getIcon() == R.drawable.ic_group_info_admin_mode) {
            listener.onAffirm(3);
        } else if (item.getIcon() == R.drawable.ic_shell) {
            listener.onAffirm(4);
        }else if (item.getIcon() == R.drawable.ic_group_seek) {
            listener.onAffirm(5);
        } else if (item.getIcon() == R.drawable.ic_openwhy_privacy) {
            listener.onAffirm(6);
        }
        // Reached after the callback on every path that has a listener, so the dialog closes once
        // an action is reported.
        dismiss();
    }

    /**
     * The bundle stays empty. Every option arrives through the setters instead.
     */
    public static GroupInfoSelectDialog newInstance() {
        Bundle args = new Bundle();
        GroupInfoSelectDialog dialogFragment = new GroupInfoSelectDialog();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * The first four items (info, settings, seek, rule) are always added, and the rest follow in
     * this fixed order. For example, projectType 1, role 3, fileMode 0 and showShell false give
     * seven items: the four fixed ones, then sub-new, plan and result.
     */
    private ArrayList<GroupInfoSelectIconBean> buildIconList() {
        ArrayList<GroupInfoSelectIconBean> iconBeans = new ArrayList<>();
        GroupInfoSelectIconBean infoIcon = new GroupInfoSelectIconBean();
        infoIcon.setIcon(R.drawable.ic_group_info_1);
        infoIcon.setName(R.string.proj_management_048);
        iconBeans.add(infoIcon);

        GroupInfoSelectIconBean settingIcon = new GroupInfoSelectIconBean();
        settingIcon.setIcon(R.drawable.ic_group_bottom_set);
        settingIcon.setName(R.string.me_123);
        iconBeans.add(settingIcon);


        GroupInfoSelectIconBean seekIcon = new GroupInfoSelectIconBean();
        seekIcon.setIcon(R.drawable.ic_group_seek);
        seekIcon.setName(R.string.group_166);
        iconBeans.add(seekIcon);

        GroupInfoSelectIconBean ruleIcon = new GroupInfoSelectIconBean();
        ruleIcon.setIcon(R.drawable.ic_group_bottom_rule);
        ruleIcon.setName(R.string.proj_management_013);
        iconBeans.add(ruleIcon);

        // The projectType == 1 and projectType != 1 checks exclude each other. Sub-new, plan and
        // result appear only for type 1, and the subtitle item only for other types.
        if (projectType == 1) {
            if (role == 1 || role == 2 || role == 3) {
                GroupInfoSelectIconBean groupActSubNew = new GroupInfoSelectIconBean();
                groupActSubNew.setIcon(R.drawable.ic_group_bottom_subnew);
                groupActSubNew.setName(R.string.proj_management_006);
                iconBeans.add(groupActSubNew);
            }
        }

        // The catalog item needs role 1 or 2. Role 3 is not enough here, unlike sub-new and plan.
        if (role == 1 || role == 2) {
            GroupInfoSelectIconBean groupActCatalog = new GroupInfoSelectIconBean();
            groupActCatalog.setIcon(R.drawable.ic_group_bottom_catalog);
            groupActCatalog.setName(R.string.proj_management_060);
            iconBeans.add(groupActCatalog);
        }

        // The file entry appears only when fileMode is exactly 1.
        if(fileMode == 1){
            GroupInfoSelectIconBean fileIcon = new GroupInfoSelectIconBean();
            fileIcon.setIcon(R.drawable.ic_group_info_file);
            fileIcon.setName(R.string.group_085_1);
            iconBeans.add(fileIcon);
        }

        if (projectType != 1) {
            if (role == 1 || role == 2) {
                GroupInfoSelectIconBean subTitleIcon = new GroupInfoSelectIconBean();
                subTitleIcon.setIcon(R.drawable.ic_group_bottm_subtitle);
                subTitleIcon.setName(R.string.group_084);
                iconBeans.add(subTitleIcon);
            }
        }

        if(role == 1 || role == 2){
            GroupInfoSelectIconBean modeIcon = new GroupInfoSelectIconBean();
            modeIcon.setIcon(R.drawable.ic_group_info_admin_mode);
            modeIcon.setName(R.string.group_103);
            iconBeans.add(modeIcon);
        }

        if (projectType == 1) {
            if (role == 1 || role == 2 || role == 3) {
                GroupInfoSelectIconBean palnIcon = new GroupInfoSelectIconBean();
                palnIcon.setIcon(R.drawable.ic_group_bottom_paln);
                palnIcon.setName(R.string.proj_management_004);
                iconBeans.add(palnIcon);
            }
        }

        // For type 1, the result item is added for every role, including 0.
        if (projectType == 1) {
            GroupInfoSelectIconBean palnIcon = new GroupInfoSelectIconBean();
            palnIcon.setIcon(R.drawable.ic_group_bottom_result);
            palnIcon.setName(R.string.project_detail_title_result);
            iconBeans.add(palnIcon);
        }

        // When enabled, the shell item always comes last in the grid.
        if (showShell) {
            GroupInfoSelectIconBean fileIcon = new GroupInfoSelectIconBean();
            fileIcon.setIcon(R.drawable.ic_shell);
            fileIcon.setName(R.string.group_112);
            iconBeans.add(fileIcon);
        }
        return iconBeans;
    }

    /**
     * Anchors the window to the bottom at full width. This relies on getDialog() already returning
     * the dialog inside onCreateView.
     */
    private void setupWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Must be called before the dialog is shown, because buildIconList reads these values when the
     * view is built.
     */
    public void setOptions(int role, int projectType, AffirmCallback<Integer> listener) {
        this.role = role;
        this.projectType = projectType;
        this.listener = listener;
    }

    /**
     * fileMode is compared against 1. showShell adds the shell item at the end of the list.
     */
    public void setShellOptions(boolean showShell,int fileMode) {
        this.showShell = showShell;
        this.fileMode = fileMode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        setupWindow();
        View view = inflater.inflate(R.layout.dialog_fragment_group_info_select, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeated in onStart to set full width and content height. The null background removes
        // the window's default background, so only the layout's own drawing shows.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
    }
}
