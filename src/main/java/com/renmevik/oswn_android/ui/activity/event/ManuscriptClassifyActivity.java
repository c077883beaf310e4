/*
 * Lets the user view, add, edit and delete up to two custom manuscript groups for an event. The
 * list arrives as a sticky GroupListEvent, which EventBus delivers on registration in onCreate,
 * and initData then builds one row per item. Adding and editing happen in the IncreaseManuscript
 * screen, which reports back through ManuscriptOptionsEvent; an edit first posts the chosen item
 * as a sticky ManuscriptItemEvent. Saving renumbers the items through assignItemIds and posts the
 * shared list back. Discarding posts the clones taken on arrival. Rows and list entries are
 * matched by each item's getTag() value.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.StatueTextView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits the list of custom manuscript groups for an event; the list arrives by sticky event CODE_MANUSCRIPT_CATEGORY_LIST_TO_EDIT
 * and is returned by event CODE_MANUSCRIPT_CATEGORY_LIST_RETURNED on save or discard.
 */
public class ManuscriptClassifyActivity extends BaseTitleActivity {

    /*新增申请信息按钮*/
    @BindView(R.id.ll_add_apply_info)
    LinearLayout mLlAddApplyInfo;

    /*新增申请信息界面集合*/
    @BindView(R.id.lay_add)
    LinearLayout mLayAdd;
    /**
     * Icon of the add button; updateAddButton swaps it between the enabled and greyed images.
     */
    @BindView(R.id.iv_add_new)
    ImageView mIvAddNew;
    @BindView(R.id.tv_add_new)
    TextView mTvAddNew;

    /**
     * Shared with the sender of event CODE_MANUSCRIPT_CATEGORY_LIST_TO_EDIT, not copied, so edits here change the caller's list
     * directly.
     */
    List<CreateEventGroupOptions> manuscriptOptions;
    /**
     * Copy taken on arrival, item by item, so edits made in place on the shared items leave it as
     * it was.
     */
    private ArrayList<CreateEventGroupOptions> originalOptions;
    /**
     * Set by every add, edit or delete; when false, saving returns the list without renumbering.
     */
    private boolean hasChanges;
    /**
     * Recomputed from the row count each time updateAddButton runs.
     */
    private boolean addEnabled = true;

    /**
     * Inflates one row for options, wires its delete and edit buttons, and appends it to mLayAdd.
     * It never touches manuscriptOptions, so the caller decides whether the item is also added to
     * the list.
     */
    private void addManuscriptView(CreateEventGroupOptions options) {
        final View itemView = LayoutInflater.from(this)
                .inflate(R.layout.activity_add_message, mLayAdd, false);
        ImageView toDeleteButton = itemView.findViewById(R.id.img_delete_massage);
        toDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Finds the row whose tag equals this row's tag, then removes that row and every
                // list entry with the same tag.
                for (int i = 0; i < mLayAdd.getChildCount(); i++) {
                    View view = mLayAdd.getChildAt(i);
                    View tempView = view;
                    if (tempView.getTag().equals(itemView.getTag())) {
                        mLayAdd.removeViewAt(i);
                        // The list is walked backwards so that removing index j does not shift the
                        // entries still to be checked.
                        for (int j = (manuscriptOptions.size() - 1); j >= 0; j--) {
                            if (manuscriptOptions.get(j).getTag().equals(itemView.getTag())) {
                                manuscriptOptions.remove(j);

                            }
                        }
                    }
                }
                // Refreshes the button after a delete, so dropping from two rows to one re-enables
                // adding.
                updateAddButton();
                // Deleting marks the list as changed, so ids and order are reassigned on save.
                hasChanges = true;
            }
        });
        TextView customManuscriptName = itemView.findViewById(R.id.tv_massage);
        final StatueTextView compile = itemView.findViewById(R.id.tv_compile);
        compile.applyBorder();
        compile.setVisibility(View.VISIBLE);
        compile.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CreateEventGroupOptions optionsTag = (CreateEventGroupOptions) compile.getTag();
                // Sticky posting lets the editor screen receive the item after it has started; the
                // item comes from the button's tag, which the EDITED handler keeps current.
                EventBus.getDefault().postSticky(new ManuscriptItemEvent(RequestCodes.CODE_MANUSCRIPT_CATEGORY_TO_EDIT, optionsTag));
                Intent intent = new Intent();
                intent.putExtra("editType", 3);
                ActivityRouter.getInstance()
                        .startActivity(".ui.activity.event.IncreaseManuscript", intent);
            }
        });
        // The row tag is what findViewWithTag and the delete loop use to match this row with its
        // list entry.
        itemView.setTag(options.getTag());

        // The edit button holds the item object itself, so the editor gets the latest version of
        // it.
        compile.setTag(options);

        customManuscriptName.setText(options.getCustomName());
        mLayAdd.addView(itemView);
        updateAddButton();
    }

    /**
     * Adding stays enabled while fewer than two rows exist. For example, with 2 rows count >= 2
     * makes addEnabled false, which shows the greyed icon and the color_bt_un_click text colour.
     */
    private void updateAddButton() {
        if (mLayAdd != null) {
            int count = mLayAdd.getChildCount();
            addEnabled = (count >= 2 ? false : true);
        } else {
            addEnabled = true;
        }
        mIvAddNew.setImageResource(
                (addEnabled ? R.mipmap.activity_add_message : R.mipmap.activity_un_add_message));
        mTvAddNew.setTextColor(getResources().getColor(
                (addEnabled ? R.color.main_green : R.color.color_bt_un_click)));
    }

    /**
     * The back icon asks whether to save, the add row opens the editor for a new item, and the
     * right title saves and closes.
     */
    @OnClick({ R.id.iv_left_icon, R.id.ll_add_apply_info, R.id.tv_right_title })
    void click(View view) {

        switch (view.getId()) {
            case R.id.iv_left_icon:
                showSaveDialog();
                break;
            case R.id.ll_add_apply_info:
                // The same two-row limit as updateAddButton, so a tap on the greyed button shows a
                // toast instead of opening the editor.
                if (mLayAdd.getChildCount() >= 2) {
                    ToastUtils.showToastRes(R.string.me_182);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("judge", 1);
                ActivityRouter.getInstance()
                        .startActivity(".ui.activity.event.IncreaseManuscript", intent);
                break;
            case R.id.tv_right_title:
                if (hasChanges) {
                    assignItemIds();
                }
                // This is a plain post, not a sticky one, so only subscribers registered at this
                // moment receive the list; it is the same shared list object, renumbered when
                // changed.
                EventBus.getDefault().post(new GroupListEvent(RequestCodes.CODE_MANUSCRIPT_CATEGORY_LIST_RETURNED, manuscriptOptions));
                finish();
                break;
        }
    }

    //编辑稿件组回退对话框
    private void showSaveDialog() {
        // Item 0 saves exactly as the right-title button does, and item 1 discards the changes;
        // cancelling only closes the sheet and leaves the screen open.
        new ActionSheet().addItem(R.string.common_save).addItem(R.string.proj_create_035)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int index, @Nullable Object tag) {
                        if (index == 0) {
                            if (hasChanges) {
                                assignItemIds();
                            }
                            EventBus.getDefault().post(new GroupListEvent(RequestCodes.CODE_MANUSCRIPT_CATEGORY_LIST_RETURNED, manuscriptOptions));
                            finish();
                        } else if (index == 1) {
                            // On discard the caller gets the clones, but in-place edits and
                            // removals have already changed the shared manuscriptOptions list.
                            EventBus.getDefault().post(new GroupListEvent(RequestCodes.CODE_MANUSCRIPT_CATEGORY_LIST_RETURNED, originalOptions));
                            finish();
                        }
                    }
                })
                .setCancelEnabled(true)
                .showInActivity();
    }

    //为自定义项分配编号（从201起），并重排顺序
    private void assignItemIds() {
        // New items get the next number counting up from 201 and an itemId of the form
        // "customType" followed by a counter, while items that already have an id keep it. For
        // example, with [A id "201", B no id], scanning A finds 201 in use and moves both counters
        // on, so B gets "202" and "customType2". Ids must be numeric strings, because
        // Integer.valueOf throws on anything else.
        int manuscriptCount = 201;
        int manuscriptCustomCount = 1;
        for (int i = 0; i < manuscriptOptions.size(); i++) {
            if (!TextUtils.isEmpty(manuscriptOptions.get(i).getActFormDefId())) {
                String actFormDefId = manuscriptOptions.get(i).getActFormDefId();
                manuscriptOptions.get(i).setActFormDefId(actFormDefId);
                manuscriptOptions.get(i).setItemId(manuscriptOptions.get(i).getItemId());
                for (int j = 0; j < manuscriptOptions.size(); j++) {
                    // The check uses item i's option type, so when item i has type 1 its scan is
                    // skipped and the counters do not move past ids that are already taken.
                    if (manuscriptOptions.get(i).getOptionType() != 1) {
                        if (!TextUtils.isEmpty(manuscriptOptions.get(j).getActFormDefId())) {
                            if (Integer.valueOf(manuscriptOptions.get(j).getActFormDefId()) == manuscriptCount) {
                                manuscriptCount = manuscriptCount + 1;
                                manuscriptCustomCount = manuscriptCustomCount + 1;
                            }
                        }
                    }
                }
            } else {
                manuscriptOptions.get(i).setActFormDefId(String.valueOf(manuscriptCount));
                manuscriptOptions.get(i).setItemId("customType" + manuscriptCustomCount);
                manuscriptCount = manuscriptCount + 1;
                manuscriptCustomCount = manuscriptCustomCount + 1;
            }
        }

        // After numbering, both order fields are set to the list position, for example the third
        // entry gets 2 and "2".
        for (int n = 0; n < manuscriptOptions.size(); n++) {
            manuscriptOptions.get(n).setActFormItemOrder(n);
            manuscriptOptions.get(n).setGroupOrder(n + "");
        }
    }

    /**
     * Handles results from the editor screen. An added item is tagged with identity type 3 and
     * ifGroup 0, then given a row and appended to the list. An edited item updates its row's label
     * and button tag and copies its description, value and name onto the matching list entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void eventBus(
            IncreaseManuscriptActivity.ManuscriptOptionsEvent event) {

        switch (event.what) {
            case RequestCodes.CODE_MANUSCRIPT_CATEGORY_ADDED:
                CreateEventGroupOptions options = event.getOptions();
                options.setIdentityType(3);
                options.setIfGroup(0);
                addManuscriptView(options);
                manuscriptOptions.add(options);
                break;
            case RequestCodes.CODE_MANUSCRIPT_CATEGORY_EDITED:
                CreateEventGroupOptions clickGroup = event.getOptions();

                // The edited item must still have a row; findViewWithTag matches it by equals on
                // the tag.
                View customNameFind = mLayAdd.findViewWithTag(clickGroup.getTag());
                TextView customManuscriptName = customNameFind.findViewById(R.id.tv_massage);
                StatueTextView compileNameFind = customNameFind.findViewById(R.id.tv_compile);
                compileNameFind.setTag(clickGroup);
                customManuscriptName.setText(clickGroup.getCustomName());
                for (int i = manuscriptOptions.size() - 1; i >= 0; i--) {
                    if (manuscriptOptions.get(i).getTag().equals(clickGroup.getTag())) {

                        manuscriptOptions.get(i).setActFormItemDesc(clickGroup.getActFormItemDesc());
                        manuscriptOptions.get(i).setActFormItemValue(clickGroup.getActFormItemValue());
                        manuscriptOptions.get(i).setCustomName(clickGroup.getCustomName());
                    }
                }
                break;
            default:
                break;
        }
        // This runs after the switch, so an event with any code, even an unhandled one, marks the
        // list as changed.
        hasChanges = true;
    }

    /**
     * Being sticky, this receives a list posted before the activity existed; only
     * CODE_MANUSCRIPT_CATEGORY_LIST_TO_EDIT is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void receiveCategoriesToEdit(
            GroupListEvent event) {
        switch (event.what) {
            case RequestCodes.CODE_MANUSCRIPT_CATEGORY_LIST_TO_EDIT:
                manuscriptOptions = event.getGroups();
                originalOptions = new ArrayList<>();
                // Each item is cloned, so later edits to the shared items do not reach the discard
                // copy.
                for (CreateEventGroupOptions options : manuscriptOptions) {
                    originalOptions.add(options.clone());
                }
                break;
        }
    }

    /**
     * Clears mLayAdd before rebuilding so a repeated call does not duplicate rows; if no list has
     * arrived, no rows are built.
     */
    @Override protected void initData() {
        if (manuscriptOptions != null) {
            mLayAdd.removeAllViews();
            for (CreateEventGroupOptions options : manuscriptOptions) {
                addManuscriptView(options);
            }
        }
        super.initData();
    }

    /**
     * Carries one group item with a request code to the editor screen.
     */
    public static class ManuscriptItemEvent extends Message2 {
        private CreateEventGroupOptions options;

        public ManuscriptItemEvent(int what, CreateEventGroupOptions options) {
            super(what);
            this.options = options;
        }

        public CreateEventGroupOptions getOptions() {
            return options;
        }
    }

    /**
     * Carries a list of group items by reference in both directions, to this screen and back to
     * the caller.
     */
    public static class GroupListEvent extends Message2 {
        private List<CreateEventGroupOptions> groups;

        public GroupListEvent(int what, List<CreateEventGroupOptions> groups) {
            super(what);
            this.groups = groups;
        }

        public List<CreateEventGroupOptions> getGroups() {
            return groups;
        }
    }

    @Override protected int getContentLayoutId() {
        return R.layout.activity_manuscript_classify;
    }

    @Override protected int getTitleRes() {
        return R.string.event_153;
    }

    @Override protected int getLeftTitleRes() {
        return 0;
    }

    @Override protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override protected int getRightTitleRes() {
        return R.string.common_ok;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate delivers the sticky list before the base class's setup
        // runs; the isRegistered check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        // Unregisters so that later posts cannot reach a destroyed activity.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the save dialog and is consumed; other keys keep default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
