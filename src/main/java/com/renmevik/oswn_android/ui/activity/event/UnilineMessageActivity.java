/*
 * Lets the user enter a title and a hint for one text form field and sends the result back over
 * EventBus. In edit mode (editType 2), a sticky SingleOptionEvent carrying CODE_FORM_FIELD_TO_EDIT
 * supplies the existing option, and its values fill the inputs. The confirm button's colour shows
 * whether the title holds anything besides spaces and newlines. Confirming with a non-empty
 * trimmed title fills a CreateEventGroupOptions, posts it in a GroupOptionsMessage and closes the
 * screen.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

import androidx.annotation.Nullable;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnilineMessageActivity extends BaseTitleActivity {
    @BindView(R.id.et_nuiline_title)
    protected EditText mEtNuilineTitle;
    @BindView(R.id.et_nuiline_hint)
    protected EditText mEtNuilineHint;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    private int measuredHeight;
    /**
     * 2 means editing an existing option. Any other value, including the default 0 when the extra
     * is absent, means adding a new one.
     */
    private int editType;
    /**
     * Set by the sticky message in edit mode, or made fresh on confirm.
     */
    private CreateEventGroupOptions groupOptions;

    @Override
    protected int getTitleRes() {
        return R.string.me_171;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_ok;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_uniline_message;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // Both inputs are trimmed, and an empty title leaves the screen open without
                // posting anything.
                String titleString = mEtNuilineTitle.getText().toString().trim();
                String hintString = mEtNuilineHint.getText().toString().trim();
                if (!titleString.isEmpty()) {
                    // Outside edit mode, or when no option was received, a new option with a random
                    // UUID tag is made; otherwise the received option keeps its tag and is changed in place.
                    if (editType != 2 || groupOptions == null) {
                        groupOptions = new CreateEventGroupOptions();
                        groupOptions.setTag(UUID.randomUUID().toString());
                    }
                    groupOptions.setActFormItemDesc(hintString);
                    groupOptions.setCustomName(titleString);
                    // The type fields get the same fixed values whether the option is new or
                    // edited.
                    groupOptions.setOptionType(2);
                    groupOptions.setCustomType("T");
                    if (editType == 2) {
                        // CODE_FORM_FIELD_EDITED marks an edited option and CODE_FORM_TEXT_FIELD_ADDED a new one; receivers tell them
                        // apart by these codes.
                        EventBus.getDefault().post(new GroupOptionsMessage(RequestCodes.CODE_FORM_FIELD_EDITED,
                                groupOptions));
                    } else {
                        EventBus.getDefault().post(new GroupOptionsMessage(RequestCodes.CODE_FORM_TEXT_FIELD_ADDED,
                                groupOptions));
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        editType = getIntent().getIntExtra("editType", 0);
        // When not editing, judge 1 starts the confirm button in the pressed-tab colour; other
        // values leave its colour unchanged.
        int judge = getIntent().getIntExtra("judge", 0);

        // Edit mode needs the sticky option to have arrived first; without it the fields stay
        // empty and the confirm creates a new option that is still sent with CODE_FORM_FIELD_EDITED.
        if (groupOptions != null && editType == 2) {
            mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
            mEtNuilineTitle.setText(groupOptions.getCustomName());
            mEtNuilineHint.setText(groupOptions.getActFormItemDesc());
            mEtNuilineTitle.setSelection(mEtNuilineTitle.length());
        } else if (judge == 1) {
            mTvRightTitle.setTextColor(getResources().getColor(R.color.background_tab_pressed));
        }
        mEtNuilineTitle.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces and newlines are removed before the check, so a title of "  \n" turns the
                // button back to the pressed-tab colour.
                if (!TextUtils.isEmpty(s.toString().replace("\n", "").replace(" ", ""))) {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
                } else {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.background_tab_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                measuredHeight = mEtNuilineTitle.getMeasuredHeight();
            }
        });

        super.initData();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void msg(EventApplyMessageActivity.SingleOptionEvent event) {
        // Messages of this type with any other code are ignored.
        if (event.what == RequestCodes.CODE_FORM_FIELD_TO_EDIT) {
            groupOptions = event.getOption();
        }
    }

    /**
     * Carrier for a saved option together with the what code passed to Message2.
     */
    public static class GroupOptionsMessage extends Message2 {

        private CreateEventGroupOptions options;

        public GroupOptionsMessage(int what, CreateEventGroupOptions options) {
            super(what);
            this.options = options;
        }

        public CreateEventGroupOptions getOptions() {
            return options;
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate lets EventBus deliver a pending sticky option during
        // register. The isRegistered check avoids registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops later posts from reaching this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
