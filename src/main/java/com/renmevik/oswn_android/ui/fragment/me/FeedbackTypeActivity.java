/*
 * Lets the user pick one of three feedback types and hands the choice back to the caller.
 * initWidget takes the incoming tag entity from the "tagEntity" extra. initData then shows the
 * check mark on the row that matches the entity's current value, "0", "1" or "2". Tapping a row
 * writes that row's value into the entity, shows its mark and finishes with result code 1,
 * carrying the entity back under "tagEntity". The back icon closes the screen without setting a
 * result.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.UserBaseInfoTagEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;

/**
 * 反馈类型
 *
 */
public class FeedbackTypeActivity extends BaseTitleActivity {

    @BindView(R.id.iv_right1)
    ImageView mIvFirst;
    @BindView(R.id.iv_right2)
    ImageView mIvSecond;
    @BindView(R.id.iv_right3)
    ImageView mIvThird;
    /**
     * Entity received from the caller. A row tap overwrites its value, and this same field is then
     * put into the result intent.
     */
    private UserBaseInfoTagEntity selectedTag;

    @Override protected int getTitleRes() {
        return R.string.me_077;
    }

    @Override protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * Each row case follows the same steps: set the value, move the mark, put the entity in the
     * result, finish.
     */
    @OnClick(value = {R.id.iv_left_icon, R.id.rl_first, R.id.rl_second, R.id.rl_third
    }) public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_first:
                // For example, tapping the second row instead stores "1", and the caller receives
                // the entity with value "1" under result code 1.
                selectedTag.setValue("0");
                selectFirst();
                intent = new Intent();
                intent.putExtra("tagEntity",selectedTag);
                setResult(1,intent);
                finish();
                break;
            case R.id.rl_second:
                selectedTag.setValue("1");
                selectSecond();
                intent = new Intent();
                intent.putExtra("tagEntity",selectedTag);
                setResult(1,intent);
                finish();
                break;
            case R.id.rl_third:
                selectedTag.setValue("2");
                selectThird();
                intent = new Intent();
                intent.putExtra("tagEntity",selectedTag);
                setResult(1,intent);
                finish();
                break;
        }
    }
    /**
     * Each of the three select methods leaves exactly one mark icon visible and hides the other
     * two.
     */
    private void selectFirst(){
        mIvFirst.setVisibility(View.VISIBLE);
        mIvSecond.setVisibility(View.INVISIBLE);
        mIvThird.setVisibility(View.INVISIBLE);
    }
    private void selectSecond(){
        mIvFirst.setVisibility(View.INVISIBLE);
        mIvSecond.setVisibility(View.VISIBLE);
        mIvThird.setVisibility(View.INVISIBLE);
    }
    private void selectThird(){
        mIvFirst.setVisibility(View.INVISIBLE);
        mIvSecond.setVisibility(View.INVISIBLE);
        mIvThird.setVisibility(View.VISIBLE);
    }
    @Override protected int getLeftTitleRes() {
        return 0;
    }

    @Override protected int getRightTitleRes() {
        return 0;
    }

    @Override protected int getContentLayoutId() {
        return R.layout.activity_feedback_type;
    }

    @Override
    protected void initData() {
        super.initData();
        // A null value, or any value other than "0", "1" or "2", selects nothing, so the marks
        // stay as the layout defines them.
        if(selectedTag.getValue()!=null ){
            if(selectedTag.getValue().equals("0")){
                selectFirst();

            }else if(selectedTag.getValue().equals("1")){
                selectSecond();
            }else if(selectedTag.getValue().equals("2")){
                selectThird();
            }
        }
    }

    @Override
    protected void initWidget() {
        // This is the only assignment of selectedTag, and initData dereferences it, so it must run
        // before initData does.
        selectedTag  = (UserBaseInfoTagEntity) getIntent().getSerializableExtra("tagEntity");
        super.initWidget();
    }
}
