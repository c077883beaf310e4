/*
 * Screen that edits the footer explanation for sign-up details (type 0) or submission details (any
 * other type) and reports the result back over EventBus. initData reads the extras "type",
 * "content" and "isOpen", picks the title, fills the text box, and sets the switch and panel from
 * the open flag. After that, the switch listener keeps openFlag and the panel's visibility in
 * step. The confirm click checks the trimmed text only while openFlag is 1, then posts it with the
 * type and flag under CODE_BOTTOM_EXPLAIN_SET and closes the screen; the back icon closes it
 * without posting.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import org.greenrobot.eventbus.EventBus;

public class SetApplyBottomExplainActivity extends BaseTitleActivity {

  @BindView(R.id.tv_bottom_explain)
  EditText etExplain;

  @BindView(R.id.tv_explain_title)
  TextView titleExplain;

  @BindView(R.id.tb_explain_sw)
  ToggleButton swExplain;
  @BindView(R.id.ll_expalin_bg)
  LinearLayout explainBg;

  /**
   * 1 when the explanation is switched on, 0 when it is off; it decides whether confirm checks the
   * text, and it is sent back as "isOpen".
   */
  private int openFlag;
  private int noticeType;


  @Override
  protected int getTitleRes() {
    // No title resource; the title text is set at runtime in initData, once the type is known.
    return 0;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_set_apply_bottom_explain;
  }

  @Override
  protected int getRightTitleRes() {
    return R.string.affirm;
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
  protected void initData() {
    super.initData();

    bindToggleListener();

    noticeType = getIntent().getIntExtra("type", 0);//0:报名信息，1：投稿信息
    String title;
    if (noticeType == 0) {
      title = "报名信息尾部说明";
    } else {
      title = "投稿信息尾部说明";
    }

    setTitle(title);
    titleExplain.setText(title);

    String content = getIntent().getStringExtra("content");

    etExplain.setText(content);

    // A missing extra defaults to 0, so the explanation starts off; INVISIBLE hides the panel but
    // keeps its space in the layout.
    openFlag = getIntent().getIntExtra("isOpen", 0);
    if (openFlag==1){
      swExplain.setChecked();
      explainBg.setVisibility(View.VISIBLE);
    }else {
      swExplain.setUnchecked();
      explainBg.setVisibility(View.INVISIBLE);
    }
  }

  private void bindToggleListener() {
    swExplain.setOnToggleChanged(new ExplainToggleListener("one"));
  }

  @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
  void click(View view) {
    switch (view.getId()) {
      case R.id.iv_left_icon:
        finish();
        break;
      case R.id.tv_right_title:

        String content = etExplain.getText().toString().trim();

        // The checks apply only while the switch is on. For example, with the switch on, 201
        // characters after trimming shows a toast and the screen stays open, or whitespace-only
        // text fails as empty; with it off, even empty text is posted.
        if (openFlag==1){
          if (content.length()==0){
            ToastUtils.showToast("内容不能为空");
            return;
          }

          if (content.length()>200){
            ToastUtils.showToast("内容最多200个字");
            return;
          }
        }

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("type", noticeType);
        bundle.putInt("isOpen",openFlag );
        // Any screen subscribed for event code CODE_BOTTOM_EXPLAIN_SET receives this Bundle; the keys "content",
        // "type" and "isOpen" must match what it reads.
        EventBus.getDefault().post(new RequestCodes.BundleEvent(RequestCodes.CODE_BOTTOM_EXPLAIN_SET, bundle));
        finish();
        break;
    }
  }

  private class ExplainToggleListener implements ToggleButton.OnToggleChangedListener {

    String mode;

    public ExplainToggleListener(String mode) {
      super();
      this.mode = mode;
    }

    @Override
    public void onToggleChanged(boolean checked) {
      switch (mode) {
        case "one":
          if (swExplain.isChecked()) {
            swExplain.setChecked();
            openFlag=1;
            explainBg.setVisibility(View.VISIBLE);
          } else {
            swExplain.setUnchecked();
            explainBg.setVisibility(View.INVISIBLE);
            openFlag=0;
          }
          break;
      }
    }
  }

}
