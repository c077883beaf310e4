/*
 * Lets the user create or edit a drop-down form column with a name, a hint and up to 30 option
 * rows, where each row is an inflated layout with its own text field and delete icon. To edit, an
 * existing column arrives as a sticky EventBus event before the screen is set up, and initData
 * rebuilds the rows from its comma-separated value. Tapping the confirm title joins the trimmed
 * row texts with commas, fills the options object and posts it as a ManuscriptOptionsEvent, with
 * one code for an edit and another for a new column, then closes.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncreaseManuscriptActivity extends BaseTitleActivity {

    @BindView(R.id.et_manuscript_hint)
    EditText mEtManuscriptHint;//添加征稿说明
    @BindView(R.id.et_manuscript_title)
    EditText mEtManuscriptTitle;//添加分类名称
    @BindView(R.id.lay_add_manuscript)
    LinearLayout mLayAddManuscript;//添加征稿稿件
    @BindView(R.id.lay_add_option)
    LinearLayout mLayAddOption;//添加征稿栏目布局
    @BindView(R.id.sv_increase)
    ScrollView mSvIncrease;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;//确定按钮
    /**
     * Counts rows ever added, not rows shown. It only grows, so each row gets a distinct tag even
     * after deletions, and the focus step in addManuscriptItem reads it.
     */
    private int itemCount;
    /**
     * Filled by the sticky event in edit mode, or created fresh on confirm otherwise.
     */
    private CreateEventGroupOptions options;
    private Intent intent;
    /**
     * 3 means edit an existing column; any other value creates a new one.
     */
    private int editType;
    private int titleHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //软键盘不遮挡输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registration happens before super.onCreate, so a sticky event already posted is
        // delivered here, ahead of anything the base onCreate triggers. The check is there because
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBus(ManuscriptClassifyActivity.ManuscriptItemEvent event) {
        // Only the edit request code is acted on; other codes leave options unchanged.
        switch (event.what) {
            case RequestCodes.CODE_MANUSCRIPT_CATEGORY_TO_EDIT:
                options = event.getOptions();
                break;
        }
    }

    @Override
    protected void initData() {
        // 默认添加一个稿件
        addManuscriptItem("");

        intent = getIntent();
        editType = getIntent().getIntExtra("editType", 0);
        final int judge = getIntent().getIntExtra("judge", 0);
        // Edit mode needs both the flag and an options object. Otherwise the single default empty
        // row stays.
        if (options != null && editType == 3){
            mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
            // Drops the default row so only the stored values appear.
            mLayAddManuscript.removeAllViews();
            // 修改分类名称
            mEtManuscriptTitle.setText(options.getCustomName());
            // 修改分类提示
            mEtManuscriptHint.setText(options.getActFormItemDesc());
            // 修改分类内容
            String actFormItemValue = options.getActFormItemValue();
            // For example "A,B,C" becomes three rows and itemCount ends at 4, so focus lands on
            // the last row rather than the title. A row whose text held a comma comes back as two
            // rows.
            String[] split = actFormItemValue.split(",");
            for (int i = 0; i < split.length; i++) {
                addManuscriptItem(split[i]);
            }
        }else if (judge == 1){
            mTvRightTitle.setTextColor(getResources().getColor(R.color.background_tab_pressed));
        }

        mEtManuscriptTitle.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces and newlines are ignored, so a name made only of blanks keeps the confirm
                // title grey. This colour is only a cue, because the confirm tap checks the raw
                // text instead.
                if (!TextUtils.isEmpty(s.toString().replace("\n", "").replace(" ", ""))) {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.main_green));
                } else {
                    mTvRightTitle.setTextColor(getResources().getColor(R.color.background_tab_pressed));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                titleHeight = mEtManuscriptTitle.getMeasuredHeight();
            }
        });
        super.initData();
    }

    /**
     * Inflated with attachToRoot false so the row can be tagged before it is added.
     */
    private void addManuscriptItem(String data) {
        itemCount++;
        final View view = LayoutInflater.from(this).inflate(R.layout.activity_add_pulldown_message, mLayAddManuscript, false);
        final ImageView imgDeletePulldown = view.findViewById(R.id.img_delete_pulldown);
        final EditText etPulldownContent = view.findViewById(R.id.et_pulldown_content);
        imgDeletePulldown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < mLayAddManuscript.getChildCount(); i++) {
                    // Matches the row by the tag set below, so the right row is removed even after
                    // earlier rows have shifted position.
                    if (mLayAddManuscript.getChildAt(i).getTag() == view.getTag()){
                        mLayAddManuscript.removeViewAt(i);
                    }
                }
            }
        });
        if (!TextUtils.isEmpty(data)){
            etPulldownContent.setText(data);
        }
        view.setTag(itemCount);
        mLayAddManuscript.addView(view);
        // Posted so that scrolling and focus run after the new row is laid out. The runnable reads
        // itemCount when it runs: with only the first row (count 1) the title gets focus,
        // otherwise the new row does.
        mSvIncrease.post(new Runnable() {
            @Override
            public void run() {
                //滚动到底部
                mSvIncrease.fullScroll(ScrollView.FOCUS_DOWN);
                if (itemCount != 1){
                    etPulldownContent.requestFocus();
                }else {
                    mEtManuscriptTitle.requestFocus();
                }
            }
        });
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.lay_add_option})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                String title = mEtManuscriptTitle.getText().toString();//分类名称
                String content = mEtManuscriptHint.getText().toString();//分类提示
                // The name is checked untrimmed here, unlike the colour cue, and at least one row
                // must exist.
                if (!title.isEmpty() && mLayAddManuscript.getChildCount() > 0) {
                    // A new column gets a random UUID tag; an edited one keeps the tag it arrived
                    // with.
                    if (editType != 3){
                        options = new CreateEventGroupOptions();
                        options.setTag(UUID.randomUUID().toString());
                    }
                    options.setCustomName(title);
                    options.setActFormItemDesc(content);
                    options.setOptionType(3);
                    options.setCustomType("S");// 添加下拉栏目
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < mLayAddManuscript.getChildCount(); i++) {
                        EditText etContent = mLayAddManuscript.getChildAt(i).findViewById(R.id.et_pulldown_content);
                        // Any blank row aborts with the same toast and nothing is posted. Rows " a
                        // " and "b" would give "a,b".
                        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                            ToastUtils.showToastRes(R.string.me_185);
                            return;
                        }
                        String trim = etContent.getText().toString().trim();
                        stringBuilder.append(trim);
                        if (i != mLayAddManuscript.getChildCount() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                    options.setActFormItemValue(stringBuilder.toString());
                    if (editType == 3){
                        // CODE_MANUSCRIPT_CATEGORY_EDITED reports an edited column and CODE_MANUSCRIPT_CATEGORY_ADDED a new one; both close the
                        // screen.
                        EventBus.getDefault().post(new ManuscriptOptionsEvent(RequestCodes.CODE_MANUSCRIPT_CATEGORY_EDITED, options));
                        finish();
                    }else{
                        EventBus.getDefault().post(new ManuscriptOptionsEvent(RequestCodes.CODE_MANUSCRIPT_CATEGORY_ADDED, options));
                        finish();
                    }
                }else{
                    ToastUtils.showToastRes(R.string.me_185);
                }
                break;
            case R.id.lay_add_option:
                // Caps the list at 30 rows.
                if (mLayAddManuscript.getChildCount() >= 30) {
                    ToastUtils.showToastRes(R.string.me_179);
                } else {
                    addManuscriptItem("");
                }
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_increase_manuscript;
    }

    @Override
    protected int getTitleRes() {
        return R.string.me_178;// 增加稿件栏目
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
        return R.string.common_ok;// 确定
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A non-sticky message that carries the request code and the filled options object to
     * subscribers.
     */
    public static class ManuscriptOptionsEvent extends Message2{
        private CreateEventGroupOptions options;

        public ManuscriptOptionsEvent(int what, CreateEventGroupOptions options) {
            super(what);
            this.options = options;
        }

        public CreateEventGroupOptions getOptions() {
            return options;
        }

    }
}
