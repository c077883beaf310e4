/*
 * Hosts a GroupInviteEventListFragment for one project, with a search box above it. The starter
 * passes the project id and a manager flag, and initData reads them before the base setup.
 * getFragment forwards both values to the fragment as arguments. Every text change in the box is
 * passed to the fragment's setKeyword.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseFragmentActivity;
import com.renmevik.oswn_android.ui.fragment.group.GroupInviteEventListFragment;

public class GroupInviteEventPersonActivity extends BaseFragmentActivity {

    /**
     * Set only in getFragment; the search watcher checks it for null before use.
     */
    private GroupInviteEventListFragment personFragment;

    private String itemId;

    private boolean isManager;

    @BindView(R.id.et_search)
    EditText mSearch;

    public static void startGroupInviteEventPerson(String projectId, boolean isManager) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", projectId);
        intent.putExtra("is_manager", isManager);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupInviteEventPerson", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_invite_event;
    }

    @Override
    protected Fragment getFragment() {
        // The fragment's arguments use the same keys as the launch intent.
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_item_id", itemId);
        bundle.putBoolean("is_manager", isManager);
        personFragment = new GroupInviteEventListFragment();
        personFragment.setArguments(bundle);
        return personFragment;
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_197;
    }

    @Override
    protected void initData() {
        // Extras are read before super.initData, so itemId and isManager are already set when the
        // base setup runs.
        itemId = getIntent().getStringExtra("intent_key_item_id");
        isManager = getIntent().getBooleanExtra("is_manager", false);
        super.initData();

        showTitleBar();
        setupSearch();
    }

    /**
     * 监听输入结果进行搜索
     */
    private void setupSearch() {
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (personFragment != null) {
                    // The raw text is passed untrimmed, so leading or trailing spaces reach the
                    // fragment.
                    personFragment.setKeyword(s.toString());
                }
            }
        });
    }

}
