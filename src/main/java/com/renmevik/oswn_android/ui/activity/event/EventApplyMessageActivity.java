/*
 * Lets the user build the sign-up form for an event: a list of fixed fields loaded from the server
 * and custom single-line, drop-down and multi-choice fields, each shown as a row in mLayAdd and
 * held in selectedOptions. The field lists arrive either from a sticky OptionListEvent posted
 * before the screen opens, or from a getActiFormDefs request when no fixed fields were passed in.
 * Adding and editing happen on other screens, which post EventBus messages back. The handlers here
 * update both the rows and the list, and set optionsChanged. Saving numbers custom fields through
 * assignFormIds and posts the lists back as an OptionListEvent.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.bean.response.EventFixGroupOptionEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.adapter.GroupOptionAdapter;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import com.google.gson.reflect.TypeToken;

import androidx.annotation.Nullable;

import json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventApplyMessageActivity extends BaseTitleActivity {

    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.lay_add)
    LinearLayout mLayAdd;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.sv_event_apply)
    ScrollView mSvEventApply;
    /**
     * This is never initialised here. It must be set by the sticky CODE_SIGN_UP_FORM_TO_EDIT event before initData, or
     * the load callback's clear() will throw.
     */
    List<CreateEventGroupOptions> selectedOptions;

    /**
     * Every fixed field the user can pick from the add popup's grid. It is null until the sticky
     * edit event or the server load fills it.
     */
    private List<CreateEventGroupOptions> fixedOptions;
    /**
     * Number of custom rows (types 2, 3 and 4) now shown. The three add buttons refuse to open an
     * editor once it reaches maxItemCount.
     */
    private int extraItemCount;
    private int maxItemCount = 20;
    /**
     * Tags of rows already added, used by addOptionView to reject a fixed field (type 1) that is
     * already in the list. The delete handler removes a type-1 tag again so that field can be
     * picked once more.
     */
    private List<String> addedTags = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Set in initData when the "intentType" extra is "judgeApply"; a missing or different extra
     * leaves it false.
     */
    private boolean judgeApply = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_event_apply_message;
    }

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

    /**
     * Set by any edit, reorder, delete or sticky load. When true, saving
     * renumbers ids through assignFormIds first.
     */
    private boolean optionsChanged;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This registers before super.onCreate so the sticky CODE_SIGN_UP_FORM_TO_EDIT event is delivered first and
        // fills the lists that initData reads.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so the bus stops delivering option messages to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        String intentType = getIntent().getStringExtra("intentType");
        if (intentType != null) {
            if ("judgeApply".equals(intentType)) {
                judgeApply = true;
            }
        }
        hideTitleBar();
        // The title bar is hidden, so the custom title row is pushed down by the status bar height
        // to sit below it.
        mLlTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        // An empty or missing fixedOptions means no sticky edit event was delivered, so the fixed
        // fields are fetched from the server. Otherwise the rows are rebuilt from the lists that
        // were passed in.
        if (fixedOptions == null || fixedOptions.size() == 0) {
            ApiRequests2.getActiFormDefs().setListener(new HttpCallback() {
                @Override
                public void onSuccess(HttpRequest request, Object result) {
                    // The response text is parsed into a list entity of fixed-field definitions.
                    // Each definition becomes a type-1 option below.
                    BaseResponseListEntity<EventFixGroupOptionEntity> baseListEntity = GsonHelper.getGson().fromJson(result.toString(), new TypeToken<BaseResponseListEntity<EventFixGroupOptionEntity>>() {
                    }.getType());
                    fixedOptions = new ArrayList<>();
                    // Any earlier selection is dropped, so after a fresh load only the name and
                    // phone fields start out selected.
                    selectedOptions.clear();
                    for (EventFixGroupOptionEntity entity : baseListEntity.getDatas()) {
                        CreateEventGroupOptions options = new CreateEventGroupOptions();
                        options.setOptionType(1);
                        options.setCustomName(entity.getItemName());
                        options.setCustomType(entity.getItemType());
                        // The definition id serves as both the row tag and the form-def id.
                        // findViewWithTag and the duplicate check in addOptionView rely on the
                        // tag.
                        options.setTag(entity.getId());
                        options.setIdentityType(1);
                        options.setItemId(entity.getItemId());
                        options.setActFormDefId(entity.getId());
                        // The name and phone fields are preselected and marked required. Every
                        // definition still goes into fixedOptions, so all of them appear in the
                        // picker grid.
                        if (options.getItemId().equals("name") || options.getItemId().equals("phone")) {
                            selectedOptions.add(options);
                            options.setMust(1);
                            addOptionView(options, options.getOptionType());
                        }
                        fixedOptions.add(options);
                    }
                    super.onSuccess(request, result);
                }
            }).execute();
        } else if (fixedOptions != null && selectedOptions != null) {
            for (CreateEventGroupOptions options : selectedOptions) {
                if (options.getCustomType().equals("CH")) {
                    // Fields with custom type "CH" are shown as multi-choice rows (type 4), so
                    // they get the multi-choice editor.
                    options.setOptionType(4);
                }
                int customLength;
                addOptionView(options, options.getOptionType());
                // Ids assigned by assignFormIds start at 101 and so have at least three
                // characters. Those fields never pass this check.
                customLength = options.getActFormDefId().length();
                if (customLength < 3) {
                    addedTags.add(options.getTag());
                }
            }
        }
        super.initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the prompt and is consumed, so the screen stays until a choice is made.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_ok, R.id.iv_finish, R.id.ll_add_apply_info, R.id.tv_sort})
    void click(View view) {
        // Closing asks for confirmation, the add row opens the field popup, OK saves and leaves,
        // and the sort label hands the list to the sorting screen.
        switch (view.getId()) {
            case R.id.iv_finish:
                confirmExit();
                break;
            case R.id.ll_add_apply_info:
                showAddPopup(view);
                break;
            case R.id.tv_ok:
                if (optionsChanged) {
                    assignFormIds();
                }
                // Posted sticky. The list is copied in OptionListEvent, but the option
                // objects inside it are shared.
                EventBus.getDefault().postSticky(new OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_SAVED, selectedOptions, fixedOptions));
                finish();
                break;
            case R.id.tv_sort:
                // This screen's own OptionListEvent subscribers also receive this post, but
                // neither acts on CODE_SIGN_UP_FORM_TO_SORT. The sorted list comes back through
                // getApplyMessageRank.
                EventBus.getDefault().postSticky(new OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_TO_SORT, selectedOptions));
                ActivityRouter.getInstance().startActivity(".ui.activity.event.ApplyMessageRank");

                break;
            default:
        }
    }

    private void confirmExit() {
        // Offers two choices, save or leave without saving, and cancelling the sheet keeps the
        // screen open.
        new ActionSheet().addItem(R.string.common_save).addItem(R.string.proj_create_035).setOnActionListener(new ActionSheet.OnActionSheetListener() {
            @Override
            public void onItemClick(ActionSheet actionSheet, int position, @Nullable Object data) {
                if (position == 0) {
                    if (optionsChanged) {
                        assignFormIds();
                    }
                    // Unlike the OK button, this post is not sticky, so only subscribers
                    // registered at this moment receive the saved form.
                    EventBus.getDefault().post(new OptionListEvent(RequestCodes.CODE_SIGN_UP_FORM_SAVED, selectedOptions, fixedOptions));
                    finish();
                } else if (position == 1) {
                    // Leaves without posting anything, so the caller keeps whatever form it had
                    // before.
                    finish();
                }
            }
        }).setCancelEnabled(true).showInActivity();
    }

    /**
     * Gives custom fields (type not 1) a form-def id from 101 upward and an itemId "customItemN",
     * and sets every field's order to its list index. Fields that already have an id keep it and
     * their itemId, and no new field gets an id already in the list. For example, with custom
     * fields [id "101", no id, no id], 101 is taken, so the new fields get 102/customItem2 and
     * 103/customItem3.
     */
    private void assignFormIds() {
        int customDenoteIndex = 1;
        int smallAdvertisementTypeIndex = 101;
        for (int i = 0; i < selectedOptions.size(); i++) {
            if (selectedOptions.get(i).getOptionType() != 1) {
                if (TextUtils.isEmpty(selectedOptions.get(i).getActFormDefId())) {
                    // customDenoteIndex moves in step with the id, so a field given id 100+N
                    // always gets itemId customItemN.
                    while (isFormIdTaken(smallAdvertisementTypeIndex)) {
                        smallAdvertisementTypeIndex++;
                        customDenoteIndex++;
                    }
                    selectedOptions.get(i).setActFormDefId(smallAdvertisementTypeIndex + "");
                    selectedOptions.get(i).setItemId("customItem" + customDenoteIndex);
                    smallAdvertisementTypeIndex++;
                    customDenoteIndex++;
                }
            }
            // Order is written for fixed fields too, so a reorder from the sort screen is saved
            // even when no ids change.
            selectedOptions.get(i).setActFormItemOrder(i);

        }
    }

    /**
     * Compares the id as a string against each selected field, and fields with no id never match.
     * Each call scans the whole list.
     */
    private boolean isFormIdTaken(int formId) {
        String id = String.valueOf(formId);
        for (CreateEventGroupOptions option : selectedOptions) {
            if (id.equals(option.getActFormDefId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inflates the add popup, wires its buttons and grid, and shows it at the bottom of the screen
     * with the rest of the window dimmed.
     */
    private void showAddPopup(View view) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.activity_pop_add_message, null);
        initPopupViews(popupView);
        // The last argument makes the popup focusable, so it takes input until it is dismissed.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.pop_anim);
        ColorDrawable dw = new ColorDrawable(0x0000000000);
        popupWindow.setBackgroundDrawable(dw);
        // Dims the activity window to half opacity while the popup is open. The dismiss listener
        // restores it to full opacity.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    private void initPopupViews(View popupView) {
        TextView txtUniline = popupView.findViewById(R.id.tv_uniline);
        TextView txtPull = popupView.findViewById(R.id.tv_pull_down);
        TextView pullMulti = popupView.findViewById(R.id.tv_pull_multi);
        GridView gvOption = popupView.findViewById(R.id.gv_option);
        GroupOptionAdapter adapter = new GroupOptionAdapter(fixedOptions, this);
        gvOption.setAdapter(adapter);
        gvOption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid adapter is built from fixedOptions, so a grid position maps straight to
                // an entry in that list.
                CreateEventGroupOptions options = fixedOptions.get(position);
                // The field goes into selectedOptions only when a row was really added, not when
                // it is a duplicate or the row limit is reached.
                if (addOptionView(options, 1)) {
                    selectedOptions.add(options);
                }
            }
        });

        txtUniline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three buttons checks the same custom-field limit before it opens an
                // editor, so at most 20 custom fields can be started with the default settings.
                if (extraItemCount >= maxItemCount) {
                    ToastUtils.showToastRes(R.string.me_181_1);
                    return;
                }
                Intent intent = new Intent();
                // "judge" 1 marks the editor as adding a new field. Editing an existing row sends
                // "editType" instead.
                intent.putExtra("judge", 1);
                ActivityRouter.getInstance().startActivity(".ui.activity.event.UnilineMessage", intent);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        txtPull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extraItemCount >= maxItemCount) {
                    ToastUtils.showToastRes(R.string.me_181_1);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("judge", 1);
                // The drop-down and multi-choice buttons open the same editor and differ only in
                // customType, "S" or "CH".
                intent.putExtra("customType", "S");
                ActivityRouter.getInstance().startActivity(".ui.activity.event.PullDownMessage", intent);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        pullMulti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extraItemCount >= maxItemCount) {
                    ToastUtils.showToastRes(R.string.me_181_1);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("judge", 1);
                intent.putExtra("customType", "CH");
                ActivityRouter.getInstance().startActivity(".ui.activity.event.PullDownMessage", intent);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Adds one row for a field and returns false when it was refused. type 1 is a fixed field; 2,
     * 3 and 4 are single-line, drop-down and multi-choice custom fields. The row's delete,
     * required toggle and edit links all work on the option captured here. Callers add the option
     * to selectedOptions themselves.
     */
    private boolean addOptionView(CreateEventGroupOptions options, int type) {
        // With the default maxItemCount of 20, the list is full at 27 rows.
        if (mLayAdd.getChildCount() == maxItemCount + 7) {
            ToastUtils.showToastRes(R.string.me_180_1);
            return false;
        }
        // Custom rows count toward extraItemCount. A fixed row is instead checked against
        // addedTags, so the same fixed field cannot be added twice.
        if (type == 2 || type == 3 || type == 4) {
            extraItemCount++;
        } else if (type == 1) {
            if (addedTags.contains(options.getTag())) {
                ToastUtils.showToastRes(R.string.event_178);
                return false;
            }
            // Picking a fixed field from the grid closes the popup once the row is accepted.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
        final View itemView = LayoutInflater.from(this).inflate(R.layout.activity_add_message_group_notice, mLayAdd, false);
        ImageView imgDelete = itemView.findViewById(R.id.img_delete_massage);
        final ImageView imgSure = itemView.findViewById(R.id.iv_select_need);
        final RelativeLayout rlAll = itemView.findViewById(R.id.rl_all);

        // The required marker starts from the option's must flag. toggleMust keeps the flag and
        // the marker in step.
        imgSure.setSelected(options.getMust() == 1);
        imgSure.setOnClickListener((View v) -> {
            toggleMust(imgSure, options, v);
        });
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the row by its tag rather than by a view reference, removes the first
                // match, and drops every selected field with that tag.
                for (int i = 0; i < mLayAdd.getChildCount(); i++) {
                    if (mLayAdd.getChildAt(i).getTag().equals(itemView.getTag())) {
                        mLayAdd.removeViewAt(i);
                        if (type == 2 || type == 3 || type == 4) {
                            extraItemCount--;
                        }
                        for (int j = selectedOptions.size() - 1; j >= 0; j--) {
                            if (selectedOptions.get(j).getTag().equals(itemView.getTag())) {
                                selectedOptions.remove(j);
                            }
                        }
                        break;
                    }
                }
                // Only a fixed field frees its tag, so it can be picked from the grid again.
                if (type == 1) {
                    for (int j = addedTags.size() - 1; j >= 0; j--) {
                        if (addedTags.get(j).equals(itemView.getTag())) {
                            addedTags.remove(j);
                        }
                    }
                }
                selectedOptions.size();
                optionsChanged = true;
            }
        });
        final TextView txtContent = itemView.findViewById(R.id.tv_massage);
        final TextView txtCompile = itemView.findViewById(R.id.tv_compile);
        // Fixed rows hide the edit link, and tapping anywhere on the row opens the remark editor
        // instead.
        if (type == 1) {
            txtCompile.setVisibility(View.GONE);
            rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit link's tag holds the row's current option, and the edit handlers
                    // replace it after each edit. Reading it here passes the latest values rather
                    // than the option captured when the row was made.
                    CreateEventGroupOptions option = (CreateEventGroupOptions) txtCompile.getTag();
                    EventBus.getDefault().postSticky(new SingleOptionEvent(RequestCodes.CODE_FORM_FIELD_TO_EDIT, option));
                    Intent intent = new Intent();
                    intent.putExtra("editType", 2);
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.AddRemark", intent);
                }
            });
        } else {
            txtCompile.setVisibility(View.VISIBLE);
        }
        // Posts the option sticky so the editor can read it when it starts. It then opens the
        // single-line editor for type 2, or the drop-down editor for types 3 and 4 with the
        // matching customType.
        txtCompile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateEventGroupOptions options = (CreateEventGroupOptions) txtCompile.getTag();
                EventBus.getDefault().postSticky(new SingleOptionEvent(RequestCodes.CODE_FORM_FIELD_TO_EDIT, options));
                //用户自定义
                if (type == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("editType", 2);
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.UnilineMessage", intent);
                } else if (type == 3 || type == 4) {
                    Intent intent = new Intent();
                    intent.putExtra("editType", 3);
                    intent.putExtra("customType", type == 3 ? "S" : "CH");
                    ActivityRouter.getInstance().startActivity(".ui.activity.event.PullDownMessage", intent);
                }
            }
        });
        txtCompile.setTag(options);
        txtContent.setText(options.getCustomName());
        // The row tag is the option's tag, so findViewWithTag and the delete loop can find the row
        // later.
        itemView.setTag(options.getTag());
        addedTags.add(options.getTag());
        mLayAdd.addView(itemView);
        // Scrolling is posted to run after layout, so the new row at the bottom is measured before
        // the view scrolls down to it.
        mSvEventApply.post(new Runnable() {
            @Override
            public void run() {
                mSvEventApply.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        return true;
    }

    /**
     * Flips the marker and writes the result into the option's must flag as 1 or 0.
     */
    private static void toggleMust(ImageView imgSure, CreateEventGroupOptions options, View v) {
        imgSure.setSelected(!imgSure.isSelected());
        options.setMust(imgSure.isSelected() ? 1 : 0);
    }

    /**
     * Carries a field list between this screen and the sort screen or the caller. The fixed list
     * is kept by reference and stays null when the two-argument constructor is used.
     */
    public static class OptionListEvent extends Message2 {
        private List<CreateEventGroupOptions> options = new ArrayList<>();

        private List<CreateEventGroupOptions> fixedOptions;


        public OptionListEvent(int what, List<CreateEventGroupOptions> commonOptions) {
            super(what);
            this.options.addAll(commonOptions);
        }

        public OptionListEvent(int what, List<CreateEventGroupOptions> commonOptions, List<CreateEventGroupOptions> fixedOptions) {
            super(what);
            this.options.addAll(commonOptions);
            this.fixedOptions = fixedOptions;
        }

        public List<CreateEventGroupOptions> getOptions() {
            return options;
        }

        public List<CreateEventGroupOptions> getFixedOptions() {
            return fixedOptions;
        }
    }

    /**
     * Carries one field to an editor screen. The option is stored by reference, not copied.
     */
    public static class SingleOptionEvent extends Message2 {
        private CreateEventGroupOptions option;


        public SingleOptionEvent(int what, CreateEventGroupOptions option) {
            super(what);
            this.option = option;
        }

        public CreateEventGroupOptions getOption() {
            return option;
        }
    }

    /**
     *  添加备注说明
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRemark(AddRemarkActivity.RemarkEvent event) {
        // Updates the row label and copies the new description and name onto each selected field
        // with the same tag.
        if (event.what == RequestCodes.CODE_FORM_FIELD_REMARK_SET) {
            CreateEventGroupOptions options = event.getOptions();
            // The row is found by the option's tag, which the editor is expected to keep
            // unchanged.
            View view = mLayAdd.findViewWithTag(options.getTag());
            TextView massageView = view.findViewById(R.id.tv_massage);
            TextView txtCompile = view.findViewById(R.id.tv_compile);
            txtCompile.setTag(options);
            massageView.setText(options.getCustomName());
            for (int i = selectedOptions.size() - 1; i >= 0; i--) {
                if (selectedOptions.get(i).getTag().equals(options.getTag())) {
                    selectedOptions.get(i).setActFormItemDesc(options.getActFormItemDesc());
                    selectedOptions.get(i).setCustomName(options.getCustomName());
                }
            }
        }
    }

    /**
     * 单行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(UnilineMessageActivity.GroupOptionsMessage event) {
        // Any message of this type marks the form as changed, even one whose code is not handled
        // below.
        switch (event.what) {
            // CODE_FORM_TEXT_FIELD_ADDED is a new single-line field and CODE_FORM_FIELD_EDITED is an edit to an existing one. The
            // drop-down and multi-choice handlers also take CODE_FORM_FIELD_EDITED.
            case RequestCodes.CODE_FORM_TEXT_FIELD_ADDED:
                CreateEventGroupOptions options = event.getOptions();
                options.setIdentityType(1);
                options.setMust(1);
                addOptionView(options, 2);
                selectedOptions.add(options);
                break;
            case RequestCodes.CODE_FORM_FIELD_EDITED:
                options = event.getOptions();
                View view = mLayAdd.findViewWithTag(options.getTag());
                TextView massageView = view.findViewById(R.id.tv_massage);
                TextView txtCompile = view.findViewById(R.id.tv_compile);
                // The row's edit link now holds the edited option, so the next edit starts from
                // these values.
                txtCompile.setTag(options);
                massageView.setText(options.getCustomName());
                for (int i = selectedOptions.size() - 1; i >= 0; i--) {
                    if (selectedOptions.get(i).getTag().equals(options.getTag())) {
                        selectedOptions.get(i).setActFormItemDesc(options.getActFormItemDesc());
                        selectedOptions.get(i).setCustomName(options.getCustomName());
                    }
                }
                break;
            default:
                break;
        }
        optionsChanged = true;
    }

    /**
     * 下拉框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusPullDown(PullDownMessageActivity.OptionEvent event) {
        switch (event.what) {
            // Handles only single-choice adds. Multi-choice adds of the same event type fall to
            // the default case here and are handled in eventBusPullMulti.
            case RequestCodes.CODE_FORM_SINGLE_CHOICE_ADDED:
                CreateEventGroupOptions options = event.getOptions();
                options.setIdentityType(1);
                options.setMust(1);
                // Posts of CODE_FORM_FIELD_EDITED reach both PullDown handlers, so the same edit is applied twice.
                // That gives the same result.
                addOptionView(options, 3);
                selectedOptions.add(options);
                break;
            case RequestCodes.CODE_FORM_FIELD_EDITED:
                options = event.getOptions();
                View view = mLayAdd.findViewWithTag(options.getTag());
                TextView massageView = view.findViewById(R.id.tv_massage);
                TextView txtCompile = view.findViewById(R.id.tv_compile);
                txtCompile.setTag(options);
                massageView.setText(options.getCustomName());
                for (int i = selectedOptions.size() - 1; i >= 0; i--) {
                    if (selectedOptions.get(i).getTag().equals(options.getTag())) {
                        selectedOptions.get(i).setActFormItemDesc(options.getActFormItemDesc());
                        // Drop-down edits also copy the choice values, which the single-line
                        // handler does not.
                        selectedOptions.get(i).setActFormItemValue(options.getActFormItemValue());
                        selectedOptions.get(i).setCustomName(options.getCustomName());
                    }
                }
                break;
            default:
                break;
        }
        // Both drop-down subscribers set the flag for every OptionEvent, including codes the other
        // one handles.
        optionsChanged = true;
    }

    /**
     * 多选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusPullMulti(PullDownMessageActivity.OptionEvent event) {
        switch (event.what) {
            case RequestCodes.CODE_FORM_MULTI_CHOICE_ADDED:
                CreateEventGroupOptions options = event.getOptions();
                options.setIdentityType(1);
                options.setMust(1);
                addOptionView(options, 4);
                selectedOptions.add(options);
                break;
            case RequestCodes.CODE_FORM_FIELD_EDITED:
                options = event.getOptions();
                View view = mLayAdd.findViewWithTag(options.getTag());
                TextView massageView = view.findViewById(R.id.tv_massage);
                TextView txtCompile = view.findViewById(R.id.tv_compile);
                txtCompile.setTag(options);
                massageView.setText(options.getCustomName());
                for (int i = selectedOptions.size() - 1; i >= 0; i--) {
                    if (selectedOptions.get(i).getTag().equals(options.getTag())) {
                        selectedOptions.get(i).setActFormItemDesc(options.getActFormItemDesc());
                        selectedOptions.get(i).setActFormItemValue(options.getActFormItemValue());
                        selectedOptions.get(i).setCustomName(options.getCustomName());
                    }
                }
                break;
            default:
                break;
        }
        optionsChanged = true;
    }

    /**
     * 排序后事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getApplyMessageRank(OptionListEvent event) {
        // The sort screen's result replaces the list, and every row is rebuilt in the new order.
        if (event.what == RequestCodes.CODE_SIGN_UP_FORM_SORTED) {
            this.selectedOptions = event.getOptions();
            optionsChanged = true;
            mLayAdd.removeAllViews();
            // Tags and the custom count are reset before rebuilding, because addOptionView fills
            // them again for each row and would otherwise reject fixed fields as duplicates.
            addedTags.clear();
            extraItemCount = 0;
            for (CreateEventGroupOptions option : selectedOptions) {
                int type = option.getOptionType();
                addOptionView(option, type);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void receiveOptionsToEdit(OptionListEvent event) {
        // Takes both lists from the caller and marks the form as changed, so saving renumbers ids
        // even if the user changes nothing.
        if (event.what == RequestCodes.CODE_SIGN_UP_FORM_TO_EDIT) {
            this.selectedOptions = event.getOptions();
            this.fixedOptions = event.getFixedOptions();
            optionsChanged = true;
        }
    }

    /**
     * Sets the alpha of the whole activity window, where 1 is opaque and 0.5 is half dimmed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
