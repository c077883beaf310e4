/*
 * Shows a single-choice list whose items arrive beforehand in a sticky EventBus ChoiceEvent, then
 * returns the chosen item to the caller as an activity result. getChoiceInfo sets choices,
 * initData wraps them in a SingleChoiceAdapter2, and they are read back on confirmation.
 * Confirmation comes either from the right title or, when the isNeedRightBar extra is false, as
 * soon as the adapter reports a selection change. The result uses code 2018, with the item's index
 * as position and its name as value.
 */
package com.renmevik.oswn_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.Message2;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.ui.adapter.SingleChoiceAdapter2;

import androidx.annotation.Nullable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonTagListActivity extends BaseTitleActivity {

  @BindView(R.id.lv_single_list)
  ListView mLvSingleList;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_right_title)
  TextView mTvRightTitle;
  @BindView(R.id.tv_titles_hint)
  TextView mTextViewHint;

  @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
  void click(View view) {
    switch (view.getId()) {
      case R.id.iv_left_icon:
        finish();
        break;
      case R.id.tv_right_title:
        // Only the first selected item is returned. With no selection, or no choices delivered,
        // the tap does nothing and the screen stays open.
        for (int i = 0; choices != null && i < choices.size(); i++) {
          if (choices.get(i).isSelected()) {
            Intent intent = new Intent();
            intent.putExtra("position", i);
            intent.putExtra("value", choices.get(i).getName());
            setResult(2018, intent);
            finish();
            return;
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Read from the isNeedRightBar extra, default true. False hides the confirm title and makes any
   * selection confirm at once.
   */
  private boolean needRightBar;
  private String title;
  private List<SingleChoiceItemBean> choices;

  public interface ConfirmListener {
    void onConfirm();
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_select;
  }

  @Override
  protected int getTitleRes() {
    return 0;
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
  protected int getRightTitleRes() {
    return R.string.event_013;
  }


  @Override
  protected void initData() {
    super.initData();
    title = getIntent().getStringExtra("intent_key_title");
    String hint = getIntent().getStringExtra("intent_key_title_hint");
    // The hint view is touched only for a non-empty hint, so otherwise it keeps its layout
    // visibility.
    if (!TextUtils.isEmpty(hint)) {
      mTextViewHint.setVisibility(View.VISIBLE);
      mTextViewHint.setText(hint);
    }
    needRightBar = getIntent().getBooleanExtra("isNeedRightBar", true);
    mTvTitle.setText(title);
    SingleChoiceAdapter2 adapter = new SingleChoiceAdapter2(choices, this, mLvSingleList);
    // In right-bar mode this callback does nothing, leaving confirmation to the right title.
    adapter.setOnSelectionChangedListener(new ConfirmListener() {
      @Override
      public void onConfirm() {
        if (!needRightBar) {
          for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).isSelected()) {
              Intent intent = new Intent();
              intent.putExtra("position", i);
              intent.putExtra("value", choices.get(i).getName());
              setResult(2018, intent);
              finish();
              return;
            }
          }
        }

      }
    });
    mLvSingleList.setAdapter(adapter);
    // INVISIBLE keeps the right title's space in the bar when confirming is automatic.
    mTvRightTitle.setVisibility(needRightBar ? View.VISIBLE : View.INVISIBLE);
  }

  /**
   * Carries a choice list to this screen. Only events whose what equals
   * RequestCodes.CODE_TAG_LIST_CHOICES are taken up by getChoiceInfo.
   */
  public static class ChoiceEvent extends Message2 {
    public ChoiceEvent(int what, List<SingleChoiceItemBean> choices) {
      super(what);
      this.choices = choices;
    }

    private List<SingleChoiceItemBean> choices;

    public List<SingleChoiceItemBean> getChoices() {
      return choices;
    }

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Registering before super.onCreate lets EventBus hand over a pending sticky ChoiceEvent
    // during this main-thread call, so choices is filled before the base onCreate runs.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void getChoiceInfo(ChoiceEvent choiceEvent) {
    if (choiceEvent.what == RequestCodes.CODE_TAG_LIST_CHOICES) {
      choices = choiceEvent.getChoices();
    }
  }

}
