/*
 * Edits one single-choice or multiple-choice form field: a title, a hint and a list of option rows
 * that can be added and deleted. The "customType" extra chooses the kind, and an "editType" of 3
 * means an existing field is being edited. In that case the field arrives as a sticky EventBus
 * event, received while onCreate registers and before initData fills the form. On confirm the rows
 * are checked, joined into one comma-separated value and posted back as an OptionEvent, and then
 * the screen closes.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.MonitorScrollView;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PullDownMessageActivity extends BaseTitleActivity {

    @BindView(R.id.et_pull_down_title)
    protected EditText mEdPullDownTitle;
    @BindView(R.id.et_pull_down_hint)
    protected EditText mEtPullDownHint;
    @BindView(R.id.lay_add_message)
    LinearLayout mLayAddMessage;
    @BindView(R.id.lay_add_option)
    LinearLayout mLayAddOption;
    @BindView(R.id.sv_pull_down)
    MonitorScrollView mSvPullDown;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    /**
     * Counts every addMessage call and is never decremented, so each row gets its own tag; a count
     * of 1 also marks the first row for focus handling.
     */
    private int messageCount;
    /**
     * In edit mode this holds the field delivered by the sticky event and is updated in place on
     * confirm; otherwise confirm replaces it with a new object.
     */
    private CreateEventGroupOptions options;
    /**
     * "S" selects single choice; any other value selects multiple choice, both for the title text
     * and for the option type and event code.
     */
    private String customType;
    /**
     * The value 3 marks editing of an existing field; any other value creates a new one.
     */
    private int editType;

    /**
     * Inflates one option row, prefills it when optionMsg is not empty, tags it with the running
     * count and appends it to the row container.
     */
    private void addMessage(String optionMsg) {

        messageCount = messageCount + 1;
        final View itemView = LayoutInflater.from(this).inflate(R.layout.activity_add_pulldown_message, mLayAddMessage, false);
        EditText text = (EditText) itemView.findViewById(R.id.et_pulldown_content);
        ImageView img_deletePullDown = (ImageView) itemView.findViewById(R.id.img_delete_pulldown);
        img_deletePullDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Searches by tag rather than by a saved index, because deleting earlier rows
                // changes every later row's position.
                for (int i = 0; i < mLayAddMessage.getChildCount(); i++) {
                    if (mLayAddMessage.getChildAt(i).getTag() == itemView.getTag()) {

                        mLayAddMessage.removeViewAt(i);
                    }

                }
            }
        });
        if (!TextUtils.isEmpty(optionMsg)) {
            text.setText(optionMsg);
        }
        itemView.setTag(messageCount);
        mLayAddMessage.addView(itemView);
        // Posting to the scroll view waits until the new row has been laid out, so fullScroll can
        // reach the real bottom.
        mSvPullDown.post(new Runnable() {
            @Override
            public void run() {
                mSvPullDown.fullScroll(View.FOCUS_DOWN);

                // The first row ever added sends focus to the title instead; later rows get focus
                // with the cursor placed at the end of any prefilled text.
                if (messageCount != 1) {
                    text.requestFocus();
                    text.setSelection(text.length());
                } else {
                    mEdPullDownTitle.requestFocus();
                }
            }
        });

    }

    @OnClick({R.id.iv_left_icon, R.id.lay_add_option, R.id.tv_right_title})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.lay_add_option:
                // Caps the list at 40 rows, so the 41st tap shows a message and adds nothing.
                if (mLayAddMessage.getChildCount() >= 40) {
                    ToastUtils.showToastRes(R.string.me_179);
                    return;
                }
                addMessage("");
                break;
            case R.id.tv_right_title:
                String title = mEdPullDownTitle.getText().toString().trim();
                String hint = mEtPullDownHint.getText().toString().trim();
                // Needs a non-blank title and at least one row; the hint may be empty.
                if (title.isEmpty() || mLayAddMessage.getChildCount() <= 0) {
                    ToastUtils.showToastRes(R.string.me_185);
                    return;
                }
                // In edit mode the received object keeps its existing tag; a new field gets a
                // random UUID string as its tag.
                if (editType != 3) {
                    options = new CreateEventGroupOptions();
                    options.setTag(UUID.randomUUID().toString());
                }

                options.setCustomName(title);
                options.setActFormItemDesc(hint);
                // Single choice is stored as option type 3 and multiple choice as 4.
                options.setOptionType(customType.equals("S") ? 3 : 4);
                options.setCustomType(customType);
                StringBuilder sb = new StringBuilder();
                EditText temp;
                HashSet<String> set = new HashSet<>();
                // Any blank row stops the save with the same message as a missing title.
                for (int i = 0; i < mLayAddMessage.getChildCount(); i++) {
                    temp = (EditText) mLayAddMessage.getChildAt(i).findViewById(R.id.et_pulldown_content);
                    if (TextUtils.isEmpty(temp.getText().toString().trim())) {
                        ToastUtils.showToastRes(R.string.me_185);
                        return;
                    }
                    //每个选项里的英文逗号替换为中文逗号
                    String res = temp.getText().toString().trim().replace(",", "，");
                    // Joining with plain commas only after the replacement keeps the split in
                    // initData exact: rows "a,b" and "c" are stored as "a，b,c" and come back as
                    // two items.
                    sb.append(res);

                    if (i != mLayAddMessage.getChildCount() - 1) {
                        sb.append(",");
                    }
                    //判断重复
                    if (!set.add(temp.getText().toString().trim().replace(",", "，"))) {
                        ToastUtils.showToast("不能重复选项");
                        return;
                    }
                }
                options.setActFormItemValue(sb.toString());
                options.setGroupOrder("");


                // Event CODE_FORM_FIELD_EDITED reports an edit of an existing item; a new item uses CODE_FORM_SINGLE_CHOICE_ADDED for
                // single choice and CODE_FORM_MULTI_CHOICE_ADDED otherwise.
                if (editType == 3) {
                    EventBus.getDefault().post(new PullDownMessageActivity.OptionEvent(RequestCodes.CODE_FORM_FIELD_EDITED, options));
                    finish();
                } else {
                    EventBus.getDefault().post(new PullDownMessageActivity.OptionEvent(customType.equals("S") ? RequestCodes.CODE_FORM_SINGLE_CHOICE_ADDED : RequestCodes.CODE_FORM_MULTI_CHOICE_ADDED, options));
                    finish();
                }


                break;
        }
    }

    /**
     * Sticky delivery lets an event posted before this screen opened still hand over the item to
     * edit; only CODE_FORM_FIELD_TO_EDIT is accepted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBus(EventApplyMessageActivity.SingleOptionEvent message) {
        if (message.what == RequestCodes.CODE_FORM_FIELD_TO_EDIT) {

            options = message.getOption();

        }
    }


    @Override
    protected void initData() {
        addMessage("");
        editType = getIntent().getIntExtra("editType", 0);
        int judge = getIntent().getIntExtra("judge", 0);
        customType = getIntent().getStringExtra("customType");
        mTitleBar.setTitleText(customType.equals("S") ? "单选" : "多选");
        // Editing needs both editType 3 and an option already received from the sticky event;
        // otherwise the form stays blank.
        if (options != null && editType == 3) {
            mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));

            // Removes the blank starter row so that the form holds only the stored options, one
            // row per comma-separated item.
            mLayAddMessage.removeAllViews();
            mEdPullDownTitle.setText(options.getCustomName());
            mEtPullDownHint.setText(options.getActFormItemDesc());
            String[] items = options.getActFormItemValue().split(",");
            for (int i = 0; i < items.length; i++) {
                addMessage(items[i]);
            }
        } else {
            // A judge extra of 1 gives the confirm text its inactive colour for a new field.
            if (judge == 1) {
                mTvRightTitle.setTextColor(getResources().getColor(R.color.background_tab_pressed));
            }
        }
        mEdPullDownTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm text turns green only when the title contains something besides
                // spaces and newlines.
                if (!TextUtils.isEmpty(s.toString().replace("\n", "").replace(" ", ""))) {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
                } else {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.background_tab_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Hides the keyboard whenever the list scrolls, so the keyboard does not stay open over
        // the rows.
        mSvPullDown.setOnScrollChanged(() -> {
            hideKeyboard();
        });
        super.initData();
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // Pan mode moves the window to keep the focused row visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registering before super.onCreate means a pending sticky event on the main thread sets
        // options before any setup in the base class runs; the isRegistered check avoids
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void hideKeyboard() {
        hideAllKeyboard();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pull_down_message;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * Returns 0 here and in getTitleRes; the visible title is set as text in initData from
     * customType.
     */
    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_ok;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    //活动标签下拉框选项数据传递
    public static class OptionEvent extends Message2 {
        /**
         * The what code passed to Message2 tells receivers whether the field was edited, newly
         * added as single choice or newly added as multiple choice.
         */
        private CreateEventGroupOptions options;

        public OptionEvent(int what, CreateEventGroupOptions options) {
            super(what);
            this.options = options;
        }

        public CreateEventGroupOptions getOptions() {
            return options;
        }
    }
}
