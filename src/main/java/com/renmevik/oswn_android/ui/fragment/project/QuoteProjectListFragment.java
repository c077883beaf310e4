/*
 * A project list whose tap posts the chosen project as SelectQuoteData in an EventMessage and then
 * closes the activity. The layout adds an admin button and an actor button. selectedGroup records
 * which one is active. Pressing an inactive button switches the inherited list to that group's
 * catalog and colors it blue. Pressing the active button again goes back to catalog 4 and the
 * default color.
 */
package com.renmevik.oswn_android.ui.fragment.project;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.ProjectListItemEntity;
import com.renmevik.oswn_android.bean.SelectQuoteData;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.ProjectListNoMoreAdapter;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class QuoteProjectListFragment extends ProjectListFragment {

    // 0 未选中，1 管理员分组，2 参与者分组
    private int selectedGroup = 0;

    /**
     * Bound by QuoteProjectListFragment_ViewBinding, which also routes clicks on both buttons to
     * onClick.
     */
    @BindView(R.id.but_home_admin)
    Button mAdminGroup;
    @BindView(R.id.but_home_actor)
    Button mActorGroup;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_quote_group;
    }

    @Override
    public void initData() {
        super.initData();
        mAdminGroup.setText(R.string.me_215);
        mActorGroup.setText(R.string.me_216);
    }

    @OnClick({R.id.but_home_admin, R.id.but_home_actor})
    @Override
    public void onClick(View v) {
        // For example, with selectedGroup 0, pressing admin sets it to 1, calls setCatalog(1) and
        // makes the admin text blue. Pressing admin again sets it to 0, calls setCatalog(4) and
        // gives both buttons color 333333. Pressing actor while admin is active switches straight
        // to 2 and catalog 3.
        switch (v.getId()) {
            case R.id.but_home_admin: {
                if (selectedGroup != 1) {
                    selectedGroup = 1;
                    setCatalog(1);
                    updateGroupButtonColors(R.color.blue_base, R.color.text_color_333333);
                } else {
                    selectedGroup = 0;
                    setCatalog(4);
                    updateGroupButtonColors(R.color.text_color_333333, R.color.text_color_333333);
                }
                break;
            }
            case R.id.but_home_actor: {
                if (selectedGroup != 2) {
                    selectedGroup = 2;
                    setCatalog(3);
                    updateGroupButtonColors(R.color.text_color_333333, R.color.blue_base);
                } else {
                    selectedGroup = 0;
                    setCatalog(4);
                    updateGroupButtonColors(R.color.text_color_333333, R.color.text_color_333333);
                }
                break;
            }
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        ProjectListItemEntity item = mAdapter.getItem(position);
        if (item != null) {
            SelectQuoteData data = new SelectQuoteData();
            // Chained setters fill the id, first image, project name and type 1.
            data.setId(item.getId())
                    .setImgUrl(item.getFirstImage())
                    .setTitle(item.getProjectName())
                    .setType(1);
            // The event is posted with code 109 before finish, so it is on the bus before the
            // activity closes.
            EventBus.getDefault().post(new EventMessage(109, data));
            getActivity().finish();
        }
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectListItemEntity> createAdapter() {
        // adapter, requestCatalog and userId are inherited from ProjectListFragment. The no-more
        // adapter takes the current catalog as its mode and userId as its owner.
        adapter = new ProjectListNoMoreAdapter(this);
        adapter.setMode(requestCatalog);
        adapter.setOwnerId(userId);
        return adapter;
    }

    private void updateGroupButtonColors(int adminColorResId, int actorColorResId) {
        // The one-argument Resources.getColor resolves the color without a theme.
        mAdminGroup.setTextColor(getResources().getColor(adminColorResId));
        mActorGroup.setTextColor(getResources().getColor(actorColorResId));
    }
}
