/*
 * Lists people for a project event in two tabs, actors and judges, plus a search box; each tab is
 * a GroupInviteEventActorFragment with its own type code. initData reads the ids and the manager
 * flag, builds both fragments and shows the actor tab first. The actorTabSelected flag is shared
 * by the tab taps, which hide one fragment and show the other, and by the search watcher, which
 * sends the trimmed keyword to the current tab's fragment. The fragments call back through
 * InviteListener: a finished search empties the box, and a finished invite closes the screen.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.BaseTitleFinishActivity;
import com.renmevik.oswn_android.ui.fragment.group.GroupInviteEventActorFragment;

public class GroupInviteEventListPersonActivity extends BaseTitleFinishActivity implements GroupInviteEventActorFragment.InviteListener {

    @BindView(R.id.et_search)
    EditText mSearch;
    @BindView(R.id.rl_title_change)
    RelativeLayout mRLTitleChange;
    @BindView(R.id.tv_actor)
    TextView mTVActor;
    @BindView(R.id.tv_judge)
    TextView mTVJude;
    @BindView(R.id.view_actor)
    View mActorLine;
    @BindView(R.id.view_judge)
    View mJudgeLine;
    @BindView(R.id.view_two_line)
    View tagLine;
    private String itemId;
    private String eventId;

    // true 选手 false裁判
    private boolean actorTabSelected = true;

    /**
     * Both fragments are created once in setupFragments and kept for the screen's life, so
     * switching tabs hides them rather than destroying them.
     */
    private GroupInviteEventActorFragment actorFragment;
    private GroupInviteEventActorFragment judgeFragment;
    /**
     * Read from the intent with false as the default and passed to both fragments through
     * setProjectInvite.
     */
    private boolean isManager;


    public static void startInviteEventListPerson(String itemId, String eventId, boolean isManager) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("key_event_id", eventId);
        intent.putExtra("is_manager", isManager);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupInviteEventListPerson", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_invire_event_list;
    }

    @Override
    protected int getTitleRes() {
        return R.string.group_095;
    }

    @Override
    protected void initData() {
        super.initData();
        itemId = getIntent().getStringExtra("intent_key_item_id");
        eventId = getIntent().getStringExtra("key_event_id");
        isManager = getIntent().getBooleanExtra("is_manager", false);
        setupFragments();
        setupSearch();
    }

    @OnClick({R.id.rl_cayuzhe, R.id.rl_pwei})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cayuzhe:
                // Tapping the tab that is already active does nothing, so no transaction runs.
                if (actorTabSelected) break;
                switchFragment(judgeFragment, actorFragment);
                break;
            case R.id.rl_pwei:
                if (!actorTabSelected) break;
                switchFragment(actorFragment, judgeFragment);
                break;
        }
    }

    private void setupFragments() {
        // Both tabs use the same fragment class, told apart by the third argument: 5 for the actor
        // list, 6 for the judge list.
        actorFragment = GroupInviteEventActorFragment.newInstance(itemId, eventId, 5);
        judgeFragment = GroupInviteEventActorFragment.newInstance(itemId, eventId, 6);
        actorFragment.setInviteListener(this);
        judgeFragment.setInviteListener(this);
        actorFragment.setProjectInvite(isManager);
        judgeFragment.setProjectInvite(isManager);
        // Only the actor fragment is placed at first; the judge fragment is added the first time
        // the user switches to it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, actorFragment).commit();
        actorTabSelected = true;
        updateTabStyle(true);
    }

    private void switchFragment(Fragment hideFragment, Fragment showFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first switch to a fragment adds it and later switches only show it, so each fragment
        // is added once and keeps its state.
        if (!showFragment.isAdded()) {
            transaction.hide(hideFragment).add(R.id.fl_content, showFragment).commit();
        } else {
            transaction.hide(hideFragment).show(showFragment).commit();
        }
        // The flag follows the fragment just shown, compared by identity.
        actorTabSelected = showFragment == actorFragment;
        updateTabStyle(actorTabSelected);
        ((GroupInviteEventActorFragment) hideFragment).clearSelection();
    }

    /**
     * Colours the active tab blue with a visible underline and the other tab grey with its
     * underline gone. For example, isActor true gives blue actor text with its line shown, and
     * grey judge text with its line hidden.
     */
    private void updateTabStyle(boolean isActor) {
        mTVActor.setTextColor(getResources().getColor(isActor ? R.color.blue_base : R.color.color_333));
        mActorLine.setVisibility(isActor ? View.VISIBLE : View.GONE);
        mActorLine.setBackgroundColor(getResources().getColor(isActor ? R.color.blue_base : R.color.color_333));
        mTVJude.setTextColor(getResources().getColor(!isActor ? R.color.blue_base : R.color.color_333));
        mJudgeLine.setBackgroundColor(getResources().getColor(isActor ? R.color.color_333 : R.color.blue_base));
        mJudgeLine.setVisibility(isActor ? View.GONE : View.VISIBLE);
    }

    private void setupSearch() {
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable  s) {
                // A blank box shows the tab header and its divider; any text hides them, so only
                // the results remain.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mRLTitleChange.setVisibility(View.VISIBLE);
                    tagLine.setVisibility(View.VISIBLE);
                } else {
                    mRLTitleChange.setVisibility(View.GONE);
                    tagLine.setVisibility(View.GONE);
                }
                // Checks visibility as well as the flag; when either check fails, the keyword goes
                // to the judge fragment.
                if (actorTabSelected && actorFragment.isVisible()) {
                    actorFragment.searchKeyword(s.toString().trim());
                } else {
                    judgeFragment.searchKeyword(s.toString().trim());
                }
            }
        });
    }

    @Override
    public void onSearchSucceed() {
        // Clearing the box fires afterTextChanged with empty text, which shows the tabs again and
        // sends an empty keyword to the current fragment.
        mSearch.setText("");
    }

    @Override
    public void onSucceed() {
        finish();
    }
}
