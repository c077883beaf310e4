/*
 * Shows up to six on/off option rows for an event and saves their comma-separated state to the
 * server on each change. initData reads the event's settings from the launching intent, splits the
 * time extra into the options array, hides rows whose slot is "-1" and checks rows whose slot is
 * "1". Each toggle's listener writes "1" or "0" into its slot and calls saveSettings, which joins
 * the array back into time and sends it with the other extras. Leaving by the left icon or a key
 * release posts that same array to SetBasicInformationActivity over EventBus.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.qiniu.android.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class ManuscriptTimeActivity extends BaseTitleActivity {

  /**
   * Toggles map to slots in order: mTbOpt1 to options[0] through mTbOpt6 to options[5].
   */
  @BindView(R.id.tb_opt_01)
  ToggleButton mTbOpt1;
  @BindView(R.id.tb_opt_02)
  ToggleButton mTbOpt2;
  @BindView(R.id.tb_opt_03)
  ToggleButton mTbOpt3;
  @BindView(R.id.tb_opt_04)
  ToggleButton mTbOpt4;
  @BindView(R.id.tb_opt_05)
  ToggleButton mTbOpt5;
  @BindView(R.id.tb_opt_06)
  ToggleButton mTbOpt6;

  /**
   * Rows holding each toggle; a row hidden because its slot is "-1" keeps its toggle out of reach.
   */
  @BindView(R.id.rl_time_one_layout)
  RelativeLayout mTbOptLayout1;
  @BindView(R.id.rl_time_two_layout)
  RelativeLayout mTbOptLayout2;
  @BindView(R.id.rl_time_three_layout)
  RelativeLayout mTbOptLayout3;
  @BindView(R.id.rl_time_four_layout)
  RelativeLayout mTbOptLayout4;
  @BindView(R.id.rl_time_five_layout)
  RelativeLayout mTbOptLayout5;
  @BindView(R.id.rl_time_six_layout)
  RelativeLayout mTbOptLayout6;

  /**
   * Comma-separated slot string from the intent; saveSettings overwrites it with the joined array
   * before sending.
   */
  private String time;
  /**
   * These five extras are sent back unchanged with every save, so the update repeats the other
   * settings exactly as they were passed in.
   */
  private String activityId;
  private String commentOpen;
  private String displayModel;
  private String popOpen;
  private String sortType;
  /**
   * Parsed slots of time, shared by the toggle listeners, saveSettings and both EventBus posts;
   * listeners only ever write "1" or "0" into it.
   */
  private String[] options;

  /**
   * Each listener carries the key that picks its slot and toggle in onToggleChanged.
   */
  private void bindToggleListeners() {
    mTbOpt1.setOnToggleChanged(new OptionToggleListener("one"));
    mTbOpt2.setOnToggleChanged(new OptionToggleListener("two"));
    mTbOpt3.setOnToggleChanged(new OptionToggleListener("three"));
    mTbOpt4.setOnToggleChanged(new OptionToggleListener("four"));
    mTbOpt5.setOnToggleChanged(new OptionToggleListener("five"));
    mTbOpt6.setOnToggleChanged(new OptionToggleListener("six"));
  }

  private void saveSettings() {
    if (!time.equals(options)) {
      // Joins with commas, e.g. {"1","0","-1","1","0","0"} becomes "1,0,-1,1,0,0".
      time = StringUtils.join(options, ",");
      // The loading indicator shows during the request; only a successful response shows the
      // toast.
      ApiRequests2.updateEventBasicInfo(activityId,commentOpen,displayModel,popOpen,sortType,time)
              .setShowLoading(true).setListener(new HttpCallback() {
        @Override
        public void onSuccess(HttpRequest request, Object result) {
          ToastUtils.showToast("设置成功");
        }
      }).execute();
    }
  }

  @Override
  protected void initData() {
    super.initData();
    bindToggleListeners();
    // The "time" extra must hold at least six comma-separated values. A missing extra makes
    // time.split throw NullPointerException, and fewer values make the index checks below throw
    // ArrayIndexOutOfBoundsException.
    time = getIntent().getStringExtra("time");
    activityId = getIntent().getStringExtra("id");
    commentOpen = getIntent().getStringExtra("commentOpen");
    displayModel = getIntent().getStringExtra("displayModel");
    popOpen = getIntent().getStringExtra("popOpen");
    sortType = getIntent().getStringExtra("sortType");

    // split drops trailing empty strings, so "1,0,,,," gives only two slots. "1,0,-1,1,0,0" gives
    // six: every row visible except the third, and toggles 1 and 4 checked.
    options = time.split(",");
    // Visibility pass: only "-1" hides a row.
    if (options[0].equals("-1")) {
      mTbOptLayout1.setVisibility(View.GONE);
    } else {
      mTbOptLayout1.setVisibility(View.VISIBLE);
    }
    if (options[1].equals("-1")) {
      mTbOptLayout2.setVisibility(View.GONE);
    } else {
      mTbOptLayout2.setVisibility(View.VISIBLE);
    }
    if (options[2].equals("-1")) {
      mTbOptLayout3.setVisibility(View.GONE);
    } else {
      mTbOptLayout3.setVisibility(View.VISIBLE);
    }
    if (options[3].equals("-1")) {
      mTbOptLayout4.setVisibility(View.GONE);
    } else {
      mTbOptLayout4.setVisibility(View.VISIBLE);
    }
    if (options[4].equals("-1")) {
      mTbOptLayout5.setVisibility(View.GONE);
    } else {
      mTbOptLayout5.setVisibility(View.VISIBLE);
    }
    if (options[5].equals("-1")) {
      mTbOptLayout6.setVisibility(View.GONE);
    } else {
      mTbOptLayout6.setVisibility(View.VISIBLE);
    }

    // Check pass: only "1" checks a toggle, so "0", "-1" or any other value leaves it unchecked,
    // including the toggles in hidden rows.
    if (options[0].equals("1")) {
      mTbOpt1.setChecked();
    } else {
      mTbOpt1.setUnchecked();
    }

    if (options[1].equals("1")) {
      mTbOpt2.setChecked();
    } else {
      mTbOpt2.setUnchecked();
    }

    if (options[2].equals("1")) {
      mTbOpt3.setChecked();
    } else {
      mTbOpt3.setUnchecked();
    }

    if (options[3].equals("1")) {
      mTbOpt4.setChecked();
    } else {
      mTbOpt4.setUnchecked();
    }

    if (options[4].equals("1")) {
      mTbOpt5.setChecked();
    } else {
      mTbOpt5.setUnchecked();
    }

    if (options[5].equals("1")) {
      mTbOpt6.setChecked();
    } else {
      mTbOpt6.setUnchecked();
    }
  }

  /**
   * Only the left icon is bound to this method, so the default branch is not reached through the
   * binding.
   */
  @OnClick(R.id.iv_left_icon)
  void click(View view) {
    switch (view.getId()) {
      case R.id.iv_left_icon: {
        // CODE_MANUSCRIPT_TIME_SHOW_CHOSEN is the event code SetBasicInformationActivity receives this options array under.
        // The same array is posted, so later changes to it are shared.
        EventBus.getDefault().post(new SetBasicInformationActivity.StringArrayEvent(RequestCodes.CODE_MANUSCRIPT_TIME_SHOW_CHOSEN, options));
        finish();
      }
      break;
      default:
        break;
    }
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Posts the current options on every key release, before the base class handles the key;
    // unlike the left icon it does not call finish itself.
    EventBus.getDefault().post(new SetBasicInformationActivity.StringArrayEvent(RequestCodes.CODE_MANUSCRIPT_TIME_SHOW_CHOSEN, options));
    return super.onKeyUp(keyCode, event);
  }

  @Override
  protected int getLeftIconRes() {
    return R.mipmap.fanhui;
  }

  @Override
  protected int getTitleRes() {
    return R.string.huodong_time_title;
  }

  /**
   * Left and right title resources are 0; what 0 means is decided by BaseTitleActivity.
   */
  @Override
  protected int getLeftTitleRes() {
    return 0;
  }

  @Override
  protected int getRightTitleRes() {
    return 0;
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_event_time;
  }

  /**
   * Starts the screen through ActivityRouter with the six extras initData reads, so the keys here
   * and there must stay in step.
   */
  public static void startManuscriptTime(String time, String id, String commentOpen, String displayModel,
                                         String popOpen, String sortType) {
    Intent intent = new Intent();
    intent.putExtra("time", time);
    intent.putExtra("id", id);
    intent.putExtra("commentOpen", commentOpen);
    intent.putExtra("displayModel", displayModel);
    intent.putExtra("popOpen", popOpen);
    intent.putExtra("sortType", sortType);
    ActivityRouter.getInstance().startActivity(".ui.activity.event.ManuscriptTime", intent);
  }

  private class OptionToggleListener implements ToggleButton.OnToggleChangedListener {

    String key;

    public OptionToggleListener(String key) {
      this.key = key;
    }

    // Stores the toggle's current state in its option slot and saves the settings
    @Override
    public void onToggleChanged(boolean temp) {
      // The toggle's isChecked state decides the slot value, not the temp argument, and setChecked
      // or setUnchecked reapplies that same state. Each case saves at once, so six changes send
      // six requests.
      switch (key) {
        case "one": {
          if (mTbOpt1.isChecked()) {
            mTbOpt1.setChecked();
            options[0] = "1";
          } else {
            mTbOpt1.setUnchecked();
            options[0] = "0";
          }
          saveSettings();
        }
        break;
        case "two": {
          if (mTbOpt2.isChecked()) {
            mTbOpt2.setChecked();
            options[1] = "1";
          } else {
            mTbOpt2.setUnchecked();
            options[1] = "0";
          }
          saveSettings();
        }
        break;
        case "three": {
          if (mTbOpt3.isChecked()) {
            mTbOpt3.setChecked();
            options[2] = "1";
          } else {
            mTbOpt3.setUnchecked();
            options[2] = "0";
          }
          saveSettings();
        }
        break;
        case "four": {
          if (mTbOpt4.isChecked()) {
            mTbOpt4.setChecked();
            options[3] = "1";
          } else {
            mTbOpt4.setUnchecked();
            options[3] = "0";
          }
          saveSettings();
        }
        break;
        case "five": {
          if (mTbOpt5.isChecked()) {
            mTbOpt5.setChecked();
            options[4] = "1";
          } else {
            mTbOpt5.setUnchecked();
            options[4] = "0";
          }

          saveSettings();
        }
        break;
        case "six": {
          if (mTbOpt6.isChecked()) {
            mTbOpt6.setChecked();
            options[5] = "1";
          } else {
            mTbOpt6.setUnchecked();
            options[5] = "0";
          }
          saveSettings();
        }
        break;
        // Keys come only from bindToggleListeners, so this branch does nothing.
        default:
          break;
      }
    }
  }
}
