/*
 * Edits the name and description of one form option and hands the edited option back over
 * EventBus. onCreate registers before super.onCreate, so the sticky SingleOptionEvent carrying
 * CODE_FORM_FIELD_TO_EDIT can fill options before initData reads it. The confirm action writes the
 * trimmed text back into that same options object, marks it with option type 2 and custom type
 * "T", and posts a RemarkEvent under CODE_FORM_FIELD_REMARK_SET. It then closes, and onDestroy
 * unregisters.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.utils.KeyboardUtils;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddRemarkActivity extends BaseTitleActivity {

    private int editType, judge;
    private CreateEventGroupOptions options;

    @BindView(R.id.et_nuiline_title)
    protected TextView mEtNuilineTitle;
    @BindView(R.id.et_nuiline_hint)
    protected EditText mEtNuilineHint;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_remark;
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                String title = mEtNuilineTitle.getText().toString().trim();
                String hint = mEtNuilineHint.getText().toString().trim();
                // A title that is empty after trimming, such as three spaces, posts nothing and
                // leaves the screen open; the description may be empty.
                if (!title.isEmpty()) {
                    options.setActFormItemDesc(hint);
                    options.setCustomName(title);
                    options.setOptionType(2);
                    options.setCustomType("T");
                    // A plain post reaches only subscribers registered at this moment, unlike the
                    // sticky event this screen received.
                    EventBus.getDefault().post(new RemarkEvent(RequestCodes.CODE_FORM_FIELD_REMARK_SET, options));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_171;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_ok;
    }

    @Override
    protected void initData() {
        editType = getIntent().getIntExtra("editType", 0);   //获取类型
        getIntent().getIntExtra("judge", 0);   //上一个界面
        // options must already hold the sticky CODE_FORM_FIELD_TO_EDIT event; without it these calls throw a
        // NullPointerException.
        mEtNuilineTitle.setText(options.getCustomName());
        mEtNuilineHint.setText(options.getActFormItemDesc());
        // Places the cursor after the existing description so typing appends to it.
        mEtNuilineHint.setSelection(mEtNuilineHint.length());
        mTitleBar.setTitleText(options.getCustomName());
        KeyboardUtils.showSoftInput(mEtNuilineHint);
        super.initData();
    }

    /**
     * Makes the given field focusable, focuses it and asks the window to keep the soft keyboard
     * visible.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * Carries a request code in what, together with the edited option.
     */
    public static class RemarkEvent extends Message2 {

        public RemarkEvent(int what, CreateEventGroupOptions options) {
            super(what);
            this.options = options;
        }

        private CreateEventGroupOptions options;

        public CreateEventGroupOptions getOptions() {
            return options;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void msg(EventApplyMessageActivity.SingleOptionEvent event) {
        // Events with any other code leave options unchanged.
        if (event.what == RequestCodes.CODE_FORM_FIELD_TO_EDIT) {
            options = event.getOption();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus delivers matching sticky events during register on this main-thread call, so
        // options is set before super.onCreate runs. The isRegistered check avoids registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops this finished screen from receiving later events and drops
        // EventBus's reference to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
