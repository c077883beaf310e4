/*
 * Collects a rater's sign-up answers for one event and submits them. A sticky EventBus message
 * supplies the form items and any known user values. initData builds one tagged text or choice row
 * per item, prefilled from intent extras and those values. filledValues keeps one entry per
 * answered itemId, and the confirm title turns dark only when its size equals requiredCount;
 * choice rows open a tag list screen whose result fills the row. On confirm, submitInfo reads
 * every tagged row, checks phone and mail, and sends the request. On success it posts a
 * RaterInfoEvent of name/value pairs and closes.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.EventSignUpChoiceItemBean;
import com.renmevik.oswn_android.bean.response.CommonMapEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.widget.ToastUtils;
import com.renmevik.oswn_android.utils.EmailUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CompleteRaterInfoActivity extends BaseTitleActivity {

  /**
   * Form items from the sticky SignUpInfoEvent; while null, initData builds no rows and the
   * success handler sends an empty list.
   */
  private List<EventSignUpInfoEntity> formItems;

  /**
   * Known answers keyed by itemId, used only to prefill rows; may be null.
   */
  private JSONObject userInfo;
  @BindView(R.id.ll_content)
  LinearLayout mLlContent;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_right_title)
  TextView mTvRightTitle;
  @BindView(R.id.tv_nick_name)
  TextView mTvNickName;
  /**
   * Sent as "actId" in the submit parameters.
   */
  private String eventId;
  private String userInfoId;
  private List<String> itemIds = new ArrayList<>();
  /**
   * Per choice item, the index of the chosen option; set to 0 when the row is built and updated
   * from the tag list result, so that entry is marked selected next time the list opens.
   */
  private Map<String, Integer> selectedIndexes = new HashMap<>();
  /**
   * Only its size is compared with requiredCount; submitInfo reads values from the rows, not from
   * here.
   */
  private Map<String, String> filledValues = new HashMap<>();
  /**
   * Number of form items, added to on each matching sticky event; e.g. 3 items means 3 answered
   * keys are needed before confirm is allowed.
   */
  private int requiredCount = 0;

  /**
   * Keeps filledValues in step with one text row, keyed by that row's itemId.
   */
  private class ItemTextWatcher implements TextWatcher {

    private String itemId;

    public ItemTextWatcher(String itemId) {
      this.itemId = itemId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      // Whitespace-only text counts as empty, so clearing a field drops its entry and greys the
      // confirm title again.
      if (TextUtils.isEmpty(s.toString().trim())) {
        filledValues.remove(itemId);
      } else {
        filledValues.put(itemId, s.toString().trim());
      }
      // e.g. with requiredCount 3 and two answers, size 2 leaves the title grey; typing the last
      // answer makes 3 and turns it dark.
      if (filledValues.size() == requiredCount) {
        mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
      } else {
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
      }
    }
  }

  public static class SignUpInfoEvent extends Message2 {

    private List<EventSignUpInfoEntity> items;

    private JSONObject userInfo;

    public SignUpInfoEvent(int what, List<EventSignUpInfoEntity> items, JSONObject userInfo) {
      super(what);
      this.items = items;
      this.userInfo = userInfo;
    }

    public List<EventSignUpInfoEntity> getItems() {
      return items;
    }

    public JSONObject getUserInfo() {
      return userInfo;
    }
  }

  /**
   * Sticky and on the main thread, so an event posted before this activity registers is still
   * delivered; events with any other what code are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void getSignUpInfo(SignUpInfoEvent event) {
    if (event.what == RequestCodes.CODE_SIGN_UP_FORM_FIELDS) {
      formItems = event.getItems();
      if (formItems != null) {
        requiredCount += formItems.size();
      }
      userInfo = event.getUserInfo();
    }
  }

  // 本页面的报名成功
  public static class RaterInfoEvent extends Message2 {

    /**
     * Name/value pairs of the submitted answers, in form item order.
     */
    private List<CommonMapEntity> entries;

    private String userInfoId;

    public RaterInfoEvent(int what, String userInfoId, List<CommonMapEntity> entries) {
      super(what);
      this.entries = entries;
      this.userInfoId = userInfoId;
    }

    public List<CommonMapEntity> getEntries() {
      return entries;
    }

    public String getUserInfoId() {
      return userInfoId;
    }
  }

  @OnClick({R.id.tv_right_title, R.id.iv_left_icon})
  void click(View view) {
    switch (view.getId()) {
      case R.id.iv_left_icon:
        finish();
        break;
      case R.id.tv_right_title:
        // 确认
        if (filledValues.size() != requiredCount) {
          // Confirm does nothing but show a toast until every item has an entry.
          ToastUtils.showToast("\u8bf7\u586b\u5199\u5168\u90e8\u4fe1\u606f");
          return;
        }
        // A JSONException while building the parameters is only logged, so nothing is sent and the
        // screen stays open.
        try {
          submitInfo();
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Walks the rows in display order, skipping children without an item tag, and builds the
   * parameters from their current view text. It returns at the first bad phone or mail, with a
   * toast, before any request is made.
   */
  private void submitInfo() throws JSONException {
    final JSONObject params = new JSONObject();
    params.put("actId", eventId);
    for (int i = 0; i < mLlContent.getChildCount(); i++) {
      Object tag = mLlContent.getChildAt(i).getTag();
      if (tag instanceof EventSignUpInfoEntity) {
        String value = "";
        final EventSignUpInfoEntity entity = (EventSignUpInfoEntity) tag;
        // The only text checks are an exact length of 11 for phone and EmailUtils.isEmail for
        // mail; e.g. a 10-digit phone stops with error_tip_007.
        if (entity.getItemType().equals("T")) {
          // 当是电话号码时除了够11位数之外，不再做其它验证
          value = ((EditText) mLlContent.getChildAt(i).findViewById(R.id.et_value)).getText().toString().trim();
          if (entity.getItemId().equals("phone") && value.length() != 11) {
            ToastUtils.showToastRes(R.string.error_tip_007);
            return;
          } else if (entity.getItemId().equals("mail") && !EmailUtils.isEmail(value)) {
            ToastUtils.showToastRes(R.string.error_tip_006);
            return;
          }
        } else if (entity.getItemType().equals("S") || entity.getItemType().equals("R")) {
          // Choice rows submit the displayed label, except gender: the first fixed label becomes
          // "1" and any other text becomes "0".
          value = ((TextView) mLlContent.getChildAt(i).findViewById(R.id.tv_value)).getText().toString().trim();
          if (entity.getItemId().equals("gender")) {
            if (value.equals("\u7537")) {
              value = "1";
            } else {
              value = "0";
            }
          }
        }
        // Empty values are left out, so optString later reads those keys as "".
        if (!TextUtils.isEmpty(value)) {
          params.put(entity.getItemId(), value);
        }
      }
    }
    // On success the pairs are rebuilt from formItems, not from the rows, reading each value back
    // from params. Gender "1" maps to the first label and anything else to the second, and a
    // missing key gives "". The pairs are then posted as a RaterInfoEvent before the screen
    // finishes.
    ApiRequests2.completeEntryInfo(params, userInfoId).setListener(new HttpCallback() {
      @Override
      public void onSuccess(HttpRequest request, Object result) {
        List<CommonMapEntity> entries = new ArrayList<>();
        if (formItems != null) {
          for (EventSignUpInfoEntity entry : formItems) {
            CommonMapEntity commonMapEntity = new CommonMapEntity();
            commonMapEntity.setName(entry.getItemName());
            if (entry.getItemId().equals("gender")) {
              if ("1".equals(params.optString(entry.getItemId()))) {
                commonMapEntity.setValue("\u7537");
              } else {
                commonMapEntity.setValue("\u5973");
              }
            } else {
              commonMapEntity.setValue(params.optString(entry.getItemId()));
            }
            entries.add(commonMapEntity);
          }
        }
        EventBus.getDefault().post(new RaterInfoEvent(RequestCodes.CODE_RATER_INFO_COMPLETED, userInfoId, entries));
        finish();
      }
    }).execute();
  }

  /**
   * Reads the intent extras, then adds one row per form item in list order: type "T" gets an input
   * row, "S" or "R" a choice row, and other types get no row.
   */
  @Override
  protected void initData() {
    eventId = getIntent().getStringExtra("intent_key_event_id");
    String nickName = getIntent().getStringExtra("nickName");
    String mail = getIntent().getStringExtra("mail");
    String phone = getIntent().getStringExtra("phone");
    mTvNickName.setText(nickName);
    userInfoId = getIntent().getStringExtra("userInfoId");
    if (formItems != null) {
      for (final EventSignUpInfoEntity entity : formItems) {
        View inputElement = null;
        if (entity.getItemType().equals("T")) {
          inputElement = LayoutInflater.from(this).inflate(R.layout.event_sign_up_include_input, mLlContent, false);
          TextView tvLabelName = inputElement.findViewById(R.id.tv_label_name);
          EditText editText = inputElement.findViewById(R.id.et_value);
          // qq gets a numeric keyboard, phone a phone keyboard with an 11-character limit, and
          // mail the email input variation. qq, mail, cropName, wechat and school are capped at 35
          // characters; other text items keep the layout's defaults.
          if (entity.getItemId().equals("qq")) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
          } else if (entity.getItemId().equals("cropName") || entity.getItemId().equals("wechat")
            || entity.getItemId().equals("school")) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
          } else if (entity.getItemId().equals("phone")) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            if (!TextUtils.isEmpty(phone)) {
              editText.setText(phone);
              // Prefilled values count as answered at once, because the watcher is attached only
              // after these setText calls and does not see them.
              filledValues.put(entity.getItemId(), phone);
            }
          } else if (entity.getItemId().equals("mail")) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
            if (!TextUtils.isEmpty(mail)) {
              editText.setText(mail);
              filledValues.put(entity.getItemId(), mail);
            }
          }
          tvLabelName.setText(entity.getItemName());
          editText.setHint(getString(R.string.event_014, entity.getItemName()));
          // Applied after the intent prefill, so userInfo wins for phone and mail where it has them.
          if (userInfo != null && !TextUtils.isEmpty(userInfo.optString(entity.getItemId()))) {
            editText.setText(userInfo.optString(entity.getItemId()));
            // The itemId itself is stored as the value; only the key matters for the count.
            filledValues.put(entity.getItemId(), entity.getItemId());
          }
          // 改变提交的颜色
          editText.addTextChangedListener(new ItemTextWatcher(entity.getItemId()));
        } else if (entity.getItemType().equals("S") || entity.getItemType().equals("R")) {
          inputElement = LayoutInflater.from(this).inflate(R.layout.event_sign_up_include_choice, mLlContent, false);
          TextView tvLabel = inputElement.findViewById(R.id.tv_label);
          TextView tvValue = inputElement.findViewById(R.id.tv_value);
          // Each choice starts at index 0, so the first option is marked selected even before the
          // user picks one.
          selectedIndexes.put(entity.getItemId(), 0);
          tvValue.setText(getString(R.string.event_051, entity.getItemName()));
          tvValue.setTextColor(getResources().getColor(R.color.color_ccc));
          // With userInfo present, the row switches to dark text even when its value is empty. For
          // gender, "0" shows the second fixed label and anything else, including absent, shows
          // the first. Only non-empty values count as answered.
          if (userInfo != null) {
            if (entity.getItemId().equals("gender")) {
              String gender = userInfo.optString(entity.getItemId());
              if (gender.equals("0")) {
                tvValue.setText("\u5973");
              } else {
                tvValue.setText("\u7537");
              }
            } else {
              tvValue.setText(userInfo.optString(entity.getItemId()));
            }
            tvValue.setTextColor(getResources().getColor(R.color.color_333));
            if (!TextUtils.isEmpty(userInfo.optString(entity.getItemId()))) {
              filledValues.put(entity.getItemId(), entity.getItemId());
            }
          }
          tvLabel.setText(entity.getItemName());
          // Options come from the comma-separated getActFormItemValue, or from two fixed labels
          // for gender. Each option gets an id "0", "1" and so on and is marked if it matches the
          // stored index. The list is posted sticky before EventCommonTagListActivity starts with
          // request code 1, so it is still delivered when that screen registers.
          inputElement.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              String itemValue = entity.getActFormItemValue();
              if (entity.getItemId().equals("gender")) {
                itemValue = "\u7537,\u5973";
              }
              String[] choices = itemValue.split(",");
              List<EventSignUpChoiceItemBean> choiceItemList = new ArrayList<>();
              // Never null here, because the same key was put to 0 when the row was built.
              int selectedIndex = selectedIndexes.get(entity.getItemId());
              for (int j = 0; j < choices.length; j++) {
                choiceItemList.add(new EventSignUpChoiceItemBean("" + j, choices[j], j == selectedIndex));
              }
              Intent intent = new Intent();
              intent.putExtra("itemId", entity.getItemId());
              // 加入选择列表
              EventCommonTagListActivity.ChoiceListEvent choiceListEvent = new
                EventCommonTagListActivity.ChoiceListEvent(RequestCodes.CODE_TAG_LIST_CHOICES, choiceItemList);
              EventBus.getDefault().postSticky(choiceListEvent);
              ActivityRouter.getInstance().startActivityForResult(".ui.activity.event.EventCommonTagList", intent, 1);
            }
          });
          tvLabel.setText(entity.getItemName());
        }
        if (inputElement != null) {
          // The entity tag is how submitInfo and onActivityResult find a row's item.
          inputElement.setTag(entity);
          mLlContent.addView(inputElement);
        }
        itemIds.add(entity.getItemId());
      }
    }
    super.initData();
  }

  /**
   * Handles only resultCode 2 for request code 1. It finds the choice row whose itemId equals the
   * "itemid" extra, shows the chosen text, stores the position for the next open (default 0),
   * records the answer and recolors the confirm title.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == 2 && requestCode == 1) {
      String itemId = data.getStringExtra("itemid");
      String content = data.getStringExtra("value");
      int position = data.getIntExtra("position", 0);
      for (int i = 0; i < mLlContent.getChildCount(); i++) {
        Object tag = mLlContent.getChildAt(i).getTag();
        if (tag instanceof EventSignUpInfoEntity) {
          EventSignUpInfoEntity entity = (EventSignUpInfoEntity) tag;
          if (entity.getItemId().equals(itemId)) {
            if (entity.getItemType().equals("S") || entity.getItemType().equals("R")) {
              TextView tvValue = mLlContent.getChildAt(i).findViewById(R.id.tv_value);
              tvValue.setText(content);
              tvValue.setTextColor(getResources().getColor(R.color.text_color_333));
              selectedIndexes.put(entity.getItemId(), position);
              filledValues.put(entity.getItemId(), content);
              if (filledValues.size() == requiredCount) {
                mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
              } else {
                mTvRightTitle.setTextColor(getResources().getColor(R.color.color_ccc));
              }
            }
          }
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Registering before super.onCreate delivers an already posted sticky SignUpInfoEvent during
   * this main-thread call, so formItems and userInfo are set before super.onCreate runs. The guard
   * skips a second registration, which EventBus would reject.
   */
  @Override
  protected void onCreate(@NonNull Bundle savedInstanceState) {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // Matches the registration in onCreate; without it the bus would keep a reference to this
    // destroyed activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.activity_complete_rater_info;
  }

  @Override
  protected int getTitleRes() {
    return R.string.event_080;
  }

  @Override
  protected int getLeftIconRes() {
    return R.mipmap.fanhui;
  }

  @Override
  protected int getRightTitleRes() {
    return R.string.event_013;
  }

  /**
   * Zero here means the title bar is given no left title text.
   */
  @Override
  protected int getLeftTitleRes() {
    return 0;
  }
}
