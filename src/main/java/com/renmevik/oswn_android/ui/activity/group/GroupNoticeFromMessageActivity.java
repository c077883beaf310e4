/*
 * Lets the user build a sign-up form from fixed, server-defined fields and custom single-line or
 * drop-down fields, each shown as a removable row. initData seeds the rows either from the lists
 * delivered before onCreate or, when no fixed fields arrived, from a server request. After that,
 * the add popup, the editor screens and the ranking screen feed changes back through the EventBus
 * subscribers. Every row is built by addOptionView, which enforces the row cap and refuses
 * duplicate fixed tags. A delete removes the row together with the matching selectedOptions
 * entries. Saving checks that at least one field is required, numbers the custom fields and posts
 * the lists back before finishing.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.bean.response.EventFixGroupOptionEntity;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.event.EventApplyMessageActivity;
import com.renmevik.oswn_android.ui.activity.event.PullDownMessageActivity;
import com.renmevik.oswn_android.ui.activity.event.UnilineMessageActivity;
import com.renmevik.oswn_android.ui.adapter.GroupOptionAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import androidx.annotation.NonNull;

import json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for choosing the fields of a group sign-up form. It gets its starting lists as a sticky
 * OptionListEvent CODE_SIGN_UP_FORM_TO_EDIT and returns the result as OptionListEvent CODE_SIGN_UP_FORM_SAVED. selectedOptions and
 * mLayAdd stay in step, with one row per option, keyed by the option tag.
 */
public class GroupNoticeFromMessageActivity extends BaseTitleActivity {

    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.lay_add)
    LinearLayout mLayAdd;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.sv_event_apply)
    ScrollView mSvEventApply;
    /**
     * Fixed field definitions offered in the add popup's grid. When filled from the server,
     * definitions whose custom type is "C" are left out.
     */
    private List<CreateEventGroupOptions> fixedOptions;
    /**
     * Read from the "key_is_edit" extra in initData. It decides whether name and phone are
     * preselected, how custom ids are assigned in assignCustomItemIds, and whether delete
     * protection applies.
     */
    private boolean isEdit;
    /**
     * Shallow copies of the lists received in receiveOptionsToEdit, so the option objects inside
     * are the same ones this screen later edits.
     */
    private ArrayList<CreateEventGroupOptions> initialSelectedOptions, initialFixedOptions;
    /**
     * Kept so that choosing a fixed field or opening an editor can dismiss the popup.
     */
    private PopupWindow addPopupWindow;
    /**
     * Rises in addOptionView for types 2 and 3, falls when such a row is deleted, and is reset
     * before a re-sort. The popup's add buttons refuse once it reaches maxCount.
     */
    private int addedCount; //添加的单行多行信息数量
    private int maxCount = 20;  // 单行多行信息上限
    /**
     * addOptionView uses this to refuse a second fixed row with a tag that is already shown.
     */
    private List<String> addedTags = new ArrayList<>();
    /**
     * Edit mode fills this with clones of the form's existing options, and the delete handler
     * checks it before removing a row.
     */
    List<CreateEventGroupOptions> originalOptions = new ArrayList<>();

    /**
     * Builds fixedOptions from the server's definitions for a new form and preselects the items
     * whose itemId is "name" or "phone". Each of those is marked required, added to
     * selectedOptions and given a row. If such an item's type is not "C", it also stays in
     * fixedOptions, so picking it again from the popup is refused as a duplicate tag.
     */
    private void initOptionsFromResponse(BaseResponseListEntity<EventFixGroupOptionEntity> entity) {
        fixedOptions = new ArrayList<>();
        // Clearing here means the server list replaces any selection received earlier.
        selectedOptions.clear();

        for (EventFixGroupOptionEntity item : entity.getDatas()) {
            CreateEventGroupOptions options = new CreateEventGroupOptions();
            options.setOptionType(1); //类型: 1固定
            options.setCustomName(item.getItemName());
            options.setCustomType(item.getItemType());
            // Tag and actFormDefId both take the definition id, so duplicate checks, deletes and
            // edits all match rows on that id.
            options.setTag(item.getId());
            options.setIdentityType(1);
            options.setItemId(item.getItemId());
            options.setActFormDefId(item.getId());

            if (options.getItemId().equals("name") || options.getItemId().equals("phone")) {
                options.setMust(1); // 必填
                selectedOptions.add(options); // 已选中固定信息
                addOptionView(options, options.getOptionType());
            }
            // Definitions of type "C" are not offered in the popup. Only their ids are collected.
            if (!"C".equals(
                    options.getCustomType())) {
                fixedOptions.add(options);
            } else {
                customFormIds.add(options.getActFormDefId());
            }
        }
    }

    /**
     * Same mapping as initOptionsFromResponse, but with no preselection. This is for edit mode,
     * where selectedOptions already holds the saved form's fields.
     */
    private void parseFixedOptions(BaseResponseListEntity<EventFixGroupOptionEntity> entity) {
        fixedOptions = new ArrayList<>();

        for (EventFixGroupOptionEntity item : entity.getDatas()) {
            CreateEventGroupOptions options = new CreateEventGroupOptions();
            options.setOptionType(1); //类型: 1固定
            options.setCustomName(item.getItemName());
            options.setCustomType(item.getItemType());
            options.setTag(item.getId());
            options.setIdentityType(1);
            options.setItemId(item.getItemId());
            options.setActFormDefId(item.getId());


            if (!"C".equals(
                    options.getCustomType())) {
                fixedOptions.add(options);
            } else {
                customFormIds.add(options.getActFormDefId());
            }
        }
    }

    /**
     * Wires the popup: the grid lists fixedOptions, and two buttons open the single-line and
     * drop-down editors. fixedOptions must already be set, because both the adapter and the item
     * handler read it.
     */
    private void initPopupViews(View root) {
        TextView add_uniline = root.findViewById(R.id.tv_uniline);
        TextView add_pulldown = root.findViewById(R.id.tv_pull_down);
        GridView gv_option = root.findViewById(R.id.gv_option);
        GroupOptionAdapter adapter = new GroupOptionAdapter(fixedOptions, this);
        gv_option.setAdapter(adapter);
        gv_option.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped fixed field is made required. It joins selectedOptions only when
                // addOptionView accepted the row, so a duplicate tap leaves the list unchanged.
                CreateEventGroupOptions options = fixedOptions.get(position);
                options.setMust(1);
                if (addOptionView(options, 1))//添加到已选中列表
                    selectedOptions.add(options); // 已选中固定信息
            }
        });
        add_uniline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cap is checked before the editor opens. addedCount itself only rises once
                // the new field reaches addOptionView.
                if (addedCount >= maxCount) {
                    ToastUtils.showToastRes(R.string.me_181_1);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("judge", 1);
                ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupUnilineMessage", intent);
                if (addPopupWindow != null) {
                    addPopupWindow.dismiss();
                }
            }
        });
        add_pulldown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (addedCount >= maxCount) {
                    ToastUtils.showToastRes(R.string.me_181_1);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("judge", 1);
                ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupPullDownMessage", intent);
                if (addPopupWindow != null) {
                    addPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Returns true when saving must stop, meaning no selected option has must set to 1. An empty
     * selection also blocks saving.
     */
    private boolean isMustOptionMissing() {
        boolean b = false;
        int must = 0;
        for (int i = 0; i < selectedOptions.size(); i++) {
            // For example, three fields with must values 0, 1 and 0 sum to 1, so saving goes on.
            // All zero, or no fields at all, gives 0 and shows the toast.
            must = must + selectedOptions.get(i).getMust();
        }
        if (must <= 0) {
            ToastUtils.showToast("需至少有一项为必填项");
            b = true;
            return b;
        }
        return b;
    }

    /**
     * Flips the row's required icon and writes the new state into the option, so
     * isMustOptionMissing and the saved lists see it.
     */
    private static void toggleMust(ImageView v, CreateEventGroupOptions options, View it) {
        v.setSelected(!v.isSelected());
        options.setMust(v.isSelected() ? 1 : 0);
    }

    /**
     * The first item validates, numbers custom fields and posts the lists with
     * CODE_SIGN_UP_FORM_SAVED. The second item finishes without posting anything.
     */
    private void showSaveDialog() {
        new ActionSheet()
                .addItem(R.string.common_save)
                .addItem(R.string.proj_create_035)
                .setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet sheet, int position, @NonNull Object object) {
                        switch (position) {
                            case 0:
                                if (isMustOptionMissing())
                                    return;
                                assignCustomItemIds();
                                // Posted as a normal event, unlike the tv_ok path, which posts it
                                // sticky. Only subscribers registered at this moment receive it.
                                EventBus.getDefault().post(new EventApplyMessageActivity.OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_SAVED, selectedOptions, fixedOptions));

                                finish();
                                break;
                            case 1:
                                finish();
                                break;
                        }
                    }
                })
                .setCancelEnabled(true)
                .showInActivity();
    }

    /**
     * Gives each custom field (optionType other than 1) an actFormDefId of 100 plus a running
     * number and an itemId of "customItem" plus that number. It also sets every field's
     * actFormItemOrder to its index. For example, a new form of fixed, custom, fixed, custom gets
     * orders 0 to 3, and the two custom fields get "101"/"customItem1" and "102"/"customItem2".
     */
    private void assignCustomItemIds() {
        if (!isEdit) {
            int id = 0;
            for (int i = 0; i < selectedOptions.size(); i++) {
                int optionType = selectedOptions.get(i).getOptionType();
                if (optionType != 1) {
                    id = id + 1;
                    selectedOptions.get(i).setActFormDefId(String.valueOf(id + 100));
                    String itemId = "customItem" + id;
                    selectedOptions.get(i).setItemId(itemId);
                }
                selectedOptions.get(i).setActFormItemOrder(i);
            }
        } else {
            // Edit mode keeps custom fields that already have an itemId and first counts them.
            // Only fields still lacking one are numbered, continuing after that count. With two
            // existing custom fields and one new one, the new one gets "103" and "customItem3".
            int id = 0;
            for (int i = 0; i < selectedOptions.size(); i++) {
                int optionType = selectedOptions.get(i).getOptionType();
                if (optionType != 1) {
                    if (!TextUtils.isEmpty(selectedOptions.get(i).getItemId())) {
                        id = id + 1;
                    }
                }
                selectedOptions.get(i).setActFormItemOrder(i);
            }
            for (int i = 0; i < selectedOptions.size(); i++) {
                int optionType = selectedOptions.get(i).getOptionType();
                if (optionType != 1) {
                    if (TextUtils.isEmpty(selectedOptions.get(i).getItemId())) {
                        id = id + 1;
                        selectedOptions.get(i).setActFormDefId(String.valueOf(id + 100));
                        String itemId = "customItem" + id;
                        selectedOptions.get(i).setItemId(itemId);
                    }
                }
            }
        }
    }

    /**
     * The chosen fields in row order. It is set from the sticky event or the server response,
     * replaced on a re-sort, and sent back on save.
     */
    List<CreateEventGroupOptions> selectedOptions;
    /**
     * The lists go out as a sticky event before the activity starts, so receiveOptionsToEdit can pick
     * them up as soon as onCreate registers.
     */
    public static void startGroupNoticeFromMessage(List<CreateEventGroupOptions> selectedOptions, List<CreateEventGroupOptions> fixedOptions, boolean isEdit) {
        EventBus.getDefault().postSticky(new EventApplyMessageActivity.OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_TO_EDIT, selectedOptions, fixedOptions));
        Intent intent = new Intent();
        intent.putExtra("key_is_edit", isEdit);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupNoticeFromMessage", intent);
    }

    /**
     * Inflates the add popup, shows it at the bottom of the screen and dims the window to half
     * opacity until it is dismissed.
     */
    private void showAddPopup(View view) {

        View root = LayoutInflater.from(this).inflate(R.layout.activity_pop_add_message, null);
        initPopupViews(root);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // shown.
        addPopupWindow = new PopupWindow(root, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        addPopupWindow.setOutsideTouchable(true);
        addPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //显示PopupWindow.
        addPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        addPopupWindow.setAnimationStyle(R.style.pop_anim);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        addPopupWindow.setBackgroundDrawable(dw);
        backgroundAlpha(0.5f);
        addPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    /**
     * Ids of definitions whose custom type is "C", filled by both parsing methods.
     */
    private ArrayList<String> customFormIds = new ArrayList<>();

    /**
     * 添加选中后的视图
     */
    private boolean addOptionView(CreateEventGroupOptions options, int type) {
        // mLayAdd holds fixed and custom rows together, so the cap is maxCount plus 6, which is 26
        // rows with the default of 20. The method returns false when a row is refused.
        if (mLayAdd.getChildCount() == maxCount + 6) { //已选信息数量达到上限，直接返回
            ToastUtils.showToastRes(R.string.me_180_1);
            return false;
        }

        // Custom rows raise addedCount and are never checked for duplicates. Fixed rows are
        // refused when their tag is already in addedTags.
        if (type == 2 || type == 3) {
            addedCount++;
        } else if (type == 1) {
            if (addedTags.contains(options.getTag())) {
                ToastUtils.showToastRes(R.string.event_178);
                return false;
            }

            if (addPopupWindow != null)
                addPopupWindow.dismiss();
        }
        // The row is inflated with mLayAdd as its layout parent but is not attached. addView below
        // attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_add_message_group_notice, mLayAdd, false);
        ImageView img_delete = view.findViewById(R.id.img_delete_massage);
        ImageView iv_select_need = view.findViewById(R.id.iv_select_need);
        iv_select_need.setSelected(options.getMust() == 1);
        iv_select_need.setOnClickListener((v) -> GroupNoticeFromMessageActivity.toggleMust(iv_select_need, options, v));

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, a row cannot be deleted if its tag matches an original option
                // whose tag is at most five characters long.
                if (isEdit && originalOptions != null) {
                    for (CreateEventGroupOptions option : originalOptions) {
                        if (option.getTag().length() <= 5){
                            if (option.getTag().equals(view.getTag())) {
                                ToastUtils.showToast("已发布采集信息不可删除");
                                return;
                            }
                        }
                    }
                }
                // Removes the first row with this tag, then every selectedOptions entry with the
                // same tag. Walking selectedOptions backwards keeps the indices valid while
                // removing.
                for (int i = 0; i < mLayAdd.getChildCount(); i++) {
                    if (mLayAdd.getChildAt(i).getTag().equals(view.getTag())) {
                        mLayAdd.removeViewAt(i);
                        if (type == 2 || type == 3) {
                            addedCount--;
                        }
                        for (int position = selectedOptions.size() - 1; position >= 0; position--) {
                            if (selectedOptions.get(position).getTag().equals(view.getTag())) {
                                selectedOptions.remove(position);
                            }
                        }
                        break;
                    }
                }
                // Only fixed rows release their tag, so a deleted fixed field can be picked again
                // from the popup.
                if (type == 1) {
                    for (int position = addedTags.size() - 1; position >= 0; position--) {
                        if (addedTags.get(position).equals(view.getTag())) {
                            addedTags.remove(position);
                        }
                    }
                }
            }
        });

        TextView tv_massage = view.findViewById(R.id.tv_massage);
        TextView tv_compile = view.findViewById(R.id.tv_compile);
        // Only custom rows show the edit button.
        if (type == 1) {
            tv_compile.setVisibility(View.GONE);
        } else {
            tv_compile.setVisibility(View.VISIBLE);
        }
        // The current option is read from the tag at click time, so edits applied through event
        // CODE_FORM_FIELD_EDITED are the ones sent to the editor.
        tv_compile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateEventGroupOptions options = (CreateEventGroupOptions) tv_compile.getTag();
                EventBus.getDefault().postSticky(new EventApplyMessageActivity.SingleOptionEvent(RequestCodes.CODE_FORM_FIELD_TO_EDIT, options));
                // Opens the editor for the row's type with "editType" set to that type. The sticky
                // event posted just before hands it the option.
                if (type == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("editType", 2);
                    ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupUnilineMessage", intent);
                } else if (type == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("editType", 3);
                    ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupPullDownMessage", intent);
                }
            }
        });
        tv_compile.setTag(options);
        tv_massage.setText(options.getCustomName());
        // The row is tagged with the option tag, and deletes and edit results find the row by it.
        view.setTag(options.getTag());
        addedTags.add(options.getTag());
        mLayAdd.addView(view);
        // Posting the scroll lets it run after the new row is laid out, so the newest row ends up
        // in view.
        mSvEventApply.post(new Runnable() {
            @Override
            public void run() {
                mSvEventApply.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        return true;
    }

    /**
     * Sets the alpha of the whole window. 0.5 dims it behind the popup and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Handles the four clickable views wired by the view binding.
     */
    @OnClick({R.id.iv_finish, R.id.ll_add_apply_info, R.id.tv_ok, R.id.tv_sort})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                showSaveDialog();
                break;
            case R.id.ll_add_apply_info:
                showAddPopup(view);
                break;
            case R.id.tv_ok:
                if (isMustOptionMissing())
                    return;
                assignCustomItemIds();
                // Posted sticky, so a subscriber that registers after this screen finishes still
                // receives it.
                EventBus.getDefault().postSticky(new EventApplyMessageActivity.OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_SAVED, selectedOptions, fixedOptions));

                finish();
                break;
            case R.id.tv_sort:
                // Hands the current order to the ranking screen. getApplyMessageRank rebuilds the
                // rows when a CODE_SIGN_UP_FORM_SORTED list arrives.
                EventBus.getDefault().postSticky(new EventApplyMessageActivity.OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_TO_SORT, selectedOptions));
                ActivityRouter.getInstance().startActivity(".ui.activity.event.ApplyMessageRank");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(final UnilineMessageActivity.GroupOptionsMessage event) {
        // CODE_FORM_TEXT_FIELD_ADDED adds a new single-line field. It starts as optional, and it is added to
        // selectedOptions even when addOptionView refused the row.
        if (event.what == RequestCodes.CODE_FORM_TEXT_FIELD_ADDED) {
            CreateEventGroupOptions options = event.getOptions();
            options.setMust(0);
            options.setIdentityType(1);
            addOptionView(options, 2);
            selectedOptions.add(options);
        } else if (event.what == RequestCodes.CODE_FORM_FIELD_EDITED) {
            CreateEventGroupOptions options = event.getOptions();
            View view = mLayAdd.findViewWithTag(options.getTag());
            TextView tv_massage = view.findViewById(R.id.tv_massage);
            TextView tv_compile = view.findViewById(R.id.tv_compile);
            tv_compile.setTag(options);
            tv_massage.setText(options.getCustomName());
            for (int i = selectedOptions.size() - 1; i >= 0; i--) {
                if (selectedOptions.get(i).getTag().equals(options.getTag())) {
                    selectedOptions.get(i).setActFormItemDesc(options.getActFormItemDesc());
                    selectedOptions.get(i).setCustomName(options.getCustomName());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusPullDown(final PullDownMessageActivity.OptionEvent event) {
        // A new drop-down field starts as optional and is added to selectedOptions even when
        // addOptionView refused the row.
        if (event.what == RequestCodes.CODE_FORM_SINGLE_CHOICE_ADDED) {
            CreateEventGroupOptions options = event.getOptions();
            options.setMust(0);
            options.setIdentityType(1);
            addOptionView(options, 3);
            selectedOptions.add(options);
        } else if (event.what == RequestCodes.CODE_FORM_FIELD_EDITED) {
            CreateEventGroupOptions options = event.getOptions();
            View view = mLayAdd.findViewWithTag(options.getTag());
            TextView tv_massage = view.findViewById(R.id.tv_massage);
            TextView tv_compile = view.findViewById(R.id.tv_compile);
            tv_compile.setTag(options);
            tv_massage.setText(options.getCustomName());
            for (int i = selectedOptions.size() - 1; i >= 0; i--) {
                if (selectedOptions.get(i).getTag().equals(options.getTag())) {
                    selectedOptions.get(i).setActFormItemDesc(options.getActFormItemDesc());
                    selectedOptions.get(i).setActFormItemValue(options.getActFormItemValue());
                    selectedOptions.get(i).setCustomName(options.getCustomName());
                }
            }
        }
    }

    /**
     * Both OptionListEvent subscribers also receive this screen's own TO_SORT and SAVED posts
     * while it is registered. The code check makes them ignore those.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getApplyMessageRank(EventApplyMessageActivity.OptionListEvent event) {
        // CODE_SIGN_UP_FORM_SORTED carries the reordered list from the ranking screen. All rows are rebuilt in the
        // new order, and the tags are cleared first so the duplicate check does not refuse them.
        if (event.what == RequestCodes.CODE_SIGN_UP_FORM_SORTED) {
            selectedOptions = event.getOptions();
            mLayAdd.removeAllViews();
            addedTags.clear();
            // addedCount is zeroed because addOptionView counts the custom rows again as they are
            // re-added.
            addedCount = 0;
            for (CreateEventGroupOptions option : selectedOptions) {
                addOptionView(option, option.getOptionType());
            }
        }
    }

    /**
     * Sticky, so the TO_EDIT event posted by startGroupNoticeFromMessage before launch is
     * delivered during register in onCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveOptionsToEdit(EventApplyMessageActivity.OptionListEvent event) {
        if (event.what == RequestCodes.CODE_SIGN_UP_FORM_TO_EDIT) {
            selectedOptions = event.getOptions();
            fixedOptions = event.getFixedOptions();
            initialSelectedOptions = new ArrayList<>();
            initialSelectedOptions.addAll(selectedOptions);
            initialFixedOptions = new ArrayList<>();
            initialFixedOptions.addAll(fixedOptions);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_notice_from_message;
    }

    /**
     * Zero for the left icon and every title resource, since initData hides the base title bar.
     */
    @Override
    protected int getLeftIconRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // Registration must come before super.onCreate, which runs initData. That way the sticky
        // CODE_SIGN_UP_FORM_TO_EDIT event has already filled selectedOptions and fixedOptions.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering drops the bus's reference to this activity and stops further deliveries.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the save dialog and is consumed. Other keys are passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showSaveDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        // With the base title bar hidden, padding mLlTitle by the status bar height keeps the
        // screen's own title row below the status bar.
        hideTitleBar();
        mLlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        isEdit = getIntent().getBooleanExtra("key_is_edit", false);
        // For a new form with no fixed fields supplied, the fields are fetched and name and phone
        // are preselected. Otherwise the supplied selection is redrawn as rows.
        if (!isEdit) {
            if (fixedOptions == null || fixedOptions.size() == 0) {
                ProjectMarketApi.getNoticeFormDefs().setShowLoading(true).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object o) {
                        super.onSuccess(httpRequest, o);
                        // The TypeToken keeps the generic type, so Gson builds
                        // EventFixGroupOptionEntity items.
                        TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>> token =
                                new TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>>() {
                                };
                        BaseResponseListEntity<EventFixGroupOptionEntity> entity = GsonHelper.getGson()
                                .fromJson(o.toString(),
                                        token.getType());

                        initOptionsFromResponse(entity);

                    }
                }).execute();
            } else {
                if (selectedOptions != null) {
                    for (CreateEventGroupOptions option : selectedOptions) {
                        addOptionView(option, option.getOptionType());
                    }
                }
            }
        } else {
            // In edit mode, fixed fields are fetched only if missing and without preselection. The
            // existing rows are drawn right away and do not wait for the response.
            if (fixedOptions == null || fixedOptions.size() == 0) {
                ProjectMarketApi.getNoticeFormDefs().setShowLoading(true).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object o) {
                        super.onSuccess(httpRequest, o);
                        TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>> token =
                                new TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>>() {
                                };
                        BaseResponseListEntity<EventFixGroupOptionEntity> entity = GsonHelper.getGson()
                                .fromJson(o.toString(),
                                        token.getType());

                        parseFixedOptions(entity);

                    }
                }).execute();
            }
            if (selectedOptions != null) {
                for (CreateEventGroupOptions option : selectedOptions) {
                    // An option with no tag falls back to its id, so row lookups and delete
                    // matching have a key. The clone in originalOptions is unaffected by later
                    // edits to the live option.
                    if (TextUtils.isEmpty(option.getTag()))
                        option.setTag(option.getId());
                    originalOptions.add(option.clone());
                    addOptionView(option, option.getOptionType());
                }
            }
        }
        super.initData();
    }
}
