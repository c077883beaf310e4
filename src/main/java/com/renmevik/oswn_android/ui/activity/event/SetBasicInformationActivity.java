/*
 * Edits an event's basic information and one of its display settings. On start, initData reads the
 * event id from the intent and sends two independent requests: one fills the name, sponsor,
 * contact and email fields, and the other loads the display settings and sets the comment toggle.
 * The confirm button runs checkInput, then a server-side sensitive-word check, and only if that
 * passes, the update request, which closes the screen on success. Sort and time choices come back
 * as EventBus events and the contact-way choice comes back through onActivityResult. The toggle
 * change and the sort choice each save the whole display-settings set at once.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.bean.request.ChangeEventSetEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.CommonTagListActivity;
import com.renmevik.oswn_android.ui.widget.DrawableTextView;
import com.renmevik.oswn_android.ui.widget.ToggleButton;
import com.renmevik.oswn_android.ui.widget.ToastUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SetBasicInformationActivity extends BaseTitleActivity {

    @BindView(R.id.et_event_name)
    EditText mEtEventName;
    @BindView(R.id.et_sponsor)
    EditText mEtSponsor;
    @BindView(R.id.ed_linkman_email)
    EditText mElinkmanEmail;
    @BindView(R.id.image_add_sponsor)
    ImageView mImageAddSponsor;
    @BindView(R.id.ed_linkman)
    EditText mEdLinkman;
    @BindView(R.id.ed_linkman_phone)
    EditText mEdLinkmanPhone;
    @BindView(R.id.lay_add_sponsor)
    LinearLayout mLayAddSponsor;
    RelativeLayout rlContainer;
    @BindView(R.id.drawable_linkman_way)
    DrawableTextView mDrawableLinkmanWay;
    @BindView(R.id.ed_linkman_way)
    EditText mEdLinkmanWay;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_guanli;
    }

    @Override
    protected int getTitleRes() {
        return R.string.basic_information;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.affirm;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    /**
     * Running counter used to tag each added sponsor row; it only grows, so a new row never reuses
     * the tag of a row still in the layout.
     */
    private int sponsorCount;

    /**
     * Inflates an empty extra sponsor row and appends it to mLayAddSponsor. The row's delete icon
     * removes whichever child carries the same tag, so removal still finds the right row after
     * earlier rows have shifted position.
     */
    private void addEmptySponsorRow() {
        sponsorCount++;
        final View addview_sponsor = LayoutInflater.from(SetBasicInformationActivity.this).inflate(R.layout.activity_addview_sponsor, null);
        EditText et_add_sponsor = (EditText) addview_sponsor.findViewById(R.id.et_addview_sponsor);
        ImageView img_delete_sponsor = (ImageView) addview_sponsor.findViewById(R.id.img_addview_sponsor);

        img_delete_sponsor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int index = 0; index < mLayAddSponsor.getChildCount(); index++) {
                    if (mLayAddSponsor.getChildAt(index).getTag() == addview_sponsor.getTag()) {
                        mLayAddSponsor.removeViewAt(index);
                    }
                }
            }
        });
        // The tag is set after the listener is attached, but the listener reads it only at click
        // time, so it sees this value.
        addview_sponsor.setTag(sponsorCount);
        mLayAddSponsor.addView(addview_sponsor);
    }

    /**
     * Same as addEmptySponsorRow but pre-fills the row's text; used when sponsors are loaded from
     * the server.
     */
    private void addSponsorRow(String sponsorStr) {
        sponsorCount++;
        final View addview_sponsor = LayoutInflater.from(SetBasicInformationActivity.this).inflate(R.layout.activity_addview_sponsor, null);
        EditText et_add_sponsor = (EditText) addview_sponsor.findViewById(R.id.et_addview_sponsor);
        et_add_sponsor.setText(sponsorStr);
        ImageView img_delete_sponsor = (ImageView) addview_sponsor.findViewById(R.id.img_addview_sponsor);

        img_delete_sponsor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int index = 0; index < mLayAddSponsor.getChildCount(); index++) {
                    if (mLayAddSponsor.getChildAt(index).getTag() == addview_sponsor.getTag()) {
                        mLayAddSponsor.removeViewAt(index);
                    }
                }
            }
        });
        addview_sponsor.setTag(sponsorCount);
        mLayAddSponsor.addView(addview_sponsor);
    }

    /**
     * Fetches the event's basic info asynchronously and fills the form fields when the response
     * arrives.
     */
    private void loadEventInfo(String activityId) {
        HttpRequest request = ApiRequests2.getActivityBasicInfo(activityId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    JSONObject json = (JSONObject) response;
                    JSONObject jsonObject = json.optJSONObject("datas");
                    String actName = jsonObject.optString("actName");
                    mEtEventName.setText(actName);
                    if (!TextUtils.isEmpty(actName)) {
                        mEtEventName.setSelection(actName.length());
                    }
                    String sponsor = jsonObject.optString("sponsor");
                    // The server's sponsor string is comma-separated: the first part goes into the
                    // fixed sponsor field and each further part gets an extra row. For "A,B,C" the
                    // fixed field gets A and two rows hold B and C. An empty string splits to one
                    // empty part, so the field is cleared and no row is added.
                    String[] sponsors = sponsor.split(",");
                    for (int i = 1; i < sponsors.length; i++) {
                        addSponsorRow(sponsors[i]);
                    }
                    mEtSponsor.setText(sponsors[0]);
                    mEdLinkman.setText(jsonObject.optString("linkName"));
                    mEdLinkmanPhone.setText(jsonObject.optString("tel"));
                    // A non-empty wechat value wins; otherwise the qq value is shown even if it is
                    // empty. linkmanWayIndex follows the same choice, so submitEvent sends the
                    // field back under the same key.
                    String linkWay = !TextUtils.isEmpty(jsonObject.optString("wechat")) ? jsonObject.optString("wechat") : jsonObject.optString("qq");
                    String linkWayLabel = !TextUtils.isEmpty(jsonObject.optString("wechat")) ? "微信" : "QQ";
                    linkmanWayIndex = !TextUtils.isEmpty(jsonObject.optString("wechat")) ? 0 : 1;
                    mDrawableLinkmanWay.setText(linkWayLabel);
                    mEdLinkmanWay.setText(linkWay);
                    mElinkmanEmail.setText(jsonObject.optString("mail"));
                }

            }

            @Override
            public void onFinish(HttpRequest request) {
            }
        });
        request.execute();
    }

    /**
     * Display settings kept as strings straight from the server. They stay null until
     * loadDisplaySettings succeeds, and every save sends them all back together.
     */
    private String commentOpen, displayModel, popOpen, sortType, timeShow, popStage;

    private void loadDisplaySettings(String activityId) {
        HttpRequest request = ApiRequests2.getActiExtendDetailsG(activityId);
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                if (response != null) {
                    JSONObject json = (JSONObject) response;
                    JSONObject jsonObject = json.optJSONObject("datas");
                    commentOpen = jsonObject.optString("commentOpen");
                    displayModel = jsonObject.optString("displayModel");
                    popOpen = jsonObject.optString("popOpen");
                    sortType = jsonObject.optString("sortType");
                    timeShow = jsonObject.optString("timeShow");
                    popStage = jsonObject.optString("popStage");
                    // Only the exact value Y turns the comment toggle on; any other value,
                    // including an empty one, turns it off.
                    if (commentOpen.equals("Y")) {
                        mTbOpt1.setChecked();
                    } else {
                        mTbOpt1.setUnchecked();
                    }
                }

            }

            @Override
            public void onFinish(HttpRequest request) {
            }
        });
        request.execute();
    }


    /**
     * Joins the trimmed text of every extra row with commas, leaving out the fixed sponsor field.
     * Rows "A", " ", "B" give "A,,B", and no rows give an empty string.
     */
    private String buildSponsorText() {
        StringBuilder sponsor = new StringBuilder();
        for (int index = 0; index < mLayAddSponsor.getChildCount(); index++) {
            String str = ((EditText) mLayAddSponsor.getChildAt(index).findViewById(R.id.et_addview_sponsor)).getText().toString().trim();
            sponsor.append(str);
            if (index != mLayAddSponsor.getChildCount() - 1) {
                sponsor.append(",");
            }
        }
        return sponsor.toString();
    }

    /**
     * Runs on confirm before any request and shows the first failing rule's message, returning
     * false. The event name and the contact-way value must be non-blank, and at least one sponsor
     * must be present in the fixed field or in an extra row.
     */
    private boolean checkInput() {
        String eventName = mEtEventName.getText().toString().trim();
        String sponsor = mEtSponsor.getText().toString().trim();
        String linkman = mEdLinkmanWay.getText().toString().trim();
        if (TextUtils.isEmpty(eventName)) {
            ToastUtils.showToastRes(R.string.me_199);
            return false;
        }
        // Extra rows containing only spaces count as empty, however many of them there are.
        if (TextUtils.isEmpty(sponsor) && TextUtils.isEmpty(buildSponsorText().replace(",", ""))) {
            ToastUtils.showToastRes(R.string.me_200);
            return false;
        }
        if (TextUtils.isEmpty(linkman)) {
            ToastUtils.showToastRes(R.string.me_204);
            return false;
        }
        return true;
    }

    /**
     * Sends the form to the server; it is called only after the sensitive-word check passes.
     */
    private void submitEvent() {
        ChangeEventSetEntity entity = new ChangeEventSetEntity();
        String eventName = mEtEventName.getText().toString().trim();
        String sponsor = "";
        String s1 = mEtSponsor.getText().toString();
        if (TextUtils.isEmpty(s1)) {
            sponsor = buildSponsorText();
        } else {
            // The fixed field is used untrimmed, and the extra rows are appended after a comma
            // only when they produce text. Field "A" with rows "B" and "C" gives "A,B,C"; field
            // "A" with no rows gives "A".
            sponsor = s1 + "" + (TextUtils.isEmpty(buildSponsorText()) ? "" : "," + buildSponsorText());
        }
        String linkman = mEdLinkmanWay.getText().toString().trim();
        // The single contact-way field is stored under wechat for index 0 and under qq otherwise,
        // and the other key is sent empty.
        if (linkmanWayIndex == 0) {
            entity.setWechat(linkman);
            entity.setQq("");
        } else {
            entity.setQq(linkman);
            entity.setWechat("");
        }
        String email = mElinkmanEmail.getText().toString().trim();
        String name = mEdLinkman.getText().toString().trim();
        String phone = mEdLinkmanPhone.getText().toString().trim();

        entity.setId(activityId);
        entity.setActName(eventName);
        entity.setSponsor(sponsor);
        entity.setLinkName(name);
        entity.setMail(email);
        entity.setTel(phone);
        ApiRequests2.updateEventBasic(entity).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                JSONObject json = (JSONObject) response;
                JSONArray jsonArray = json.optJSONArray("datas");
                // An absent datas array means success and the screen closes; a present one is
                // treated as a sensitive-word rejection.
                if (jsonArray == null) {
                    ToastUtils.showToast("修改成功");
                    finish();
                } else {
                    ToastUtils.showToastRes(R.string.common_sensitive_words);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException t, @Nullable Object tag) {
                super.onFailure(request, t, tag);
            }
        }).execute();
    }

    /**
     * Builds the same sponsor string as submitEvent and sends the name, sponsors and contact-way
     * value, concatenated into one text, for a server-side sensitive-word check.
     */
    private void validateAndSubmit() {
        String eventName = mEtEventName.getText().toString().trim();
        String sponsor = "";
        String s1 = mEtSponsor.getText().toString();
        if (TextUtils.isEmpty(s1)) {
            sponsor = buildSponsorText();
        } else {
            sponsor = s1 + "" + (TextUtils.isEmpty(buildSponsorText()) ? "" : "," + buildSponsorText());
        }
        String linkman = mEdLinkmanWay.getText().toString().trim();


        String content = eventName + sponsor + linkman;
        ApiRequests2.checkSensitiveWords(content).setShowLoading(true).setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                super.onSuccess(request, response);
                JSONObject json = (JSONObject) response;
                JSONArray jsonArray = json.optJSONArray("datas");
                // Same convention as the update response: no datas array means the text passed, so
                // the update request is started. Otherwise the user sees the sensitive-word
                // message and nothing is saved.
                if (jsonArray == null) {
                    submitEvent();
                } else {
                    ToastUtils.showToastRes(R.string.common_sensitive_words);
                }
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException t, @Nullable Object tag) {
                super.onFailure(request, t, tag);
            }
        }).execute();
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title, R.id.rl_my_sell, R.id.image_add_sponsor, R.id.rl_my_sell2, R.id.rl_linkman_way})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                if (!checkInput()) {
                    return;
                }
                validateAndSubmit();
                break;
            case R.id.rl_my_sell:
                // Passes the current settings strings, which are null if loadDisplaySettings has
                // not finished yet. The chosen sort returns as a SortChoiceEvent.
                ManuscriptSortActivity.startManuscriptSort(popStage, sortType);//投稿排序
                break;
            case R.id.rl_my_sell2:
                ManuscriptTimeActivity.startManuscriptTime(timeShow, activityId, commentOpen, displayModel, popOpen, sortType);
                break;
            case R.id.image_add_sponsor:
                // The button allows at most two extra rows in the layout; a third press shows a
                // message instead of adding a row.
                if (mLayAddSponsor.getChildCount() >= 2) {
                    ToastUtils.showToastRes(R.string.me_184);
                    return;
                }
                addEmptySponsorRow();
                break;
            case R.id.rl_linkman_way: {
                List<SingleChoiceItemBean> infos = new ArrayList<>();
                // Index 0 and index 1 are the two contact ways, and the one currently chosen is
                // marked selected.
                SingleChoiceItemBean item1 = new SingleChoiceItemBean(getString(R.string.proj_create_060), linkmanWayIndex == 0);
                SingleChoiceItemBean item2 = new SingleChoiceItemBean(getString(R.string.proj_create_061), linkmanWayIndex == 1);
                infos.add(item1);
                infos.add(item2);
                Intent intent = new Intent();
                intent.putExtra("intent_key_title", getString(R.string.proj_create_062));
                intent.putExtra("isNeedRightBar", false);
                // Request code 5022 is what onActivityResult matches to read the chosen position.
                ActivityRouter.getInstance().startActivityForResult(".ui.activity.CommonTagList", intent, 5022);
                // Posted sticky after the start call, so the list screen can still receive the
                // choices once it registers with EventBus.
                EventBus.getDefault().postSticky(new CommonTagListActivity.ChoiceEvent(RequestCodes.CODE_TAG_LIST_CHOICES, infos));
            }
            break;
        }
    }

    /**
     * Result of the sort screen, identified by what == CODE_MANUSCRIPT_SORT_CHOSEN. It stores the new sort type and
     * saves all display settings at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChoiceInfo(SortChoiceEvent e) {
        int eventType = e.what;
        if (eventType == RequestCodes.CODE_MANUSCRIPT_SORT_CHOSEN) {
            sortIndex = e.getSortIndex();
            // The sort index is stored as its decimal string, so index 2 becomes "2" before it is
            // sent.
            sortType = String.valueOf(sortIndex);
            sortName = e.getSortName();
            mName.setText(sortName);
            ApiRequests2.updateEventBasicInfo(activityId, commentOpen, displayModel, popOpen, sortType, timeShow)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            ToastUtils.showToast("设置成功");

                        }
                    }).execute();
        }
    }

    /**
     * Result of the time screen, identified by what == CODE_MANUSCRIPT_TIME_SHOW_CHOSEN. The string array is comma-joined
     * into timeShow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStringStatusInfo(StringArrayEvent e) {
        int eventType = e.what;
        if (eventType == RequestCodes.CODE_MANUSCRIPT_TIME_SHOW_CHOSEN) {
            sponsorArray = e.getStrings();
            // Joined with commas, so {"a","b"} becomes "a,b". The value is only kept here and goes
            // to the server with the next toggle or sort save.
            timeShow = com.qiniu.android.utils.StringUtils.join(sponsorArray, ",");
        }
    }

    private String activityId;

    @Override
    protected void initData() {
        super.initData();
        activityId = getIntent().getStringExtra("huodongId");
        initToggle();
        loadDisplaySettings(activityId);
        loadEventInfo(activityId);
    }

    /**
     * Starts this screen through the router, passing the event id under the key that initData
     * reads.
     */
    public static void startGuanLiSetActivity(String activityId) {
        Intent intent = new Intent();
        intent.putExtra("huodongId", activityId);
        ActivityRouter.getInstance().startActivity(".ui.activity.event.SetBasicInformation", intent);
    }

    @Override
    protected void initSomething() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initSomething();
    }

    /**
     * Chosen contact way: 0 stores the contact-way field as wechat and 1 stores it as qq. It is
     * set from loaded data and from the choice screen's result, and read by submitEvent and by the
     * choice list.
     */
    private int linkmanWayIndex = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only result code 2018 for request 5022 is handled. The field is cleared and its hint
        // switched because the old value belongs to the other contact way.
        if (resultCode == 2018) {
            if (requestCode == 5022) {
                linkmanWayIndex = data.getIntExtra("position", 0);
                mDrawableLinkmanWay.setText(linkmanWayIndex == 0 ? R.string.proj_create_060 : R.string.proj_create_061);
                if (linkmanWayIndex == 0) {
                    mEdLinkmanWay.setText("");
                    mEdLinkmanWay.setHint(R.string.event_180);
                } else {
                    mEdLinkmanWay.setText("");
                    mEdLinkmanWay.setHint(R.string.event_181);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus message carrying the chosen sort index and its display name; getChoiceInfo acts on
     * it only when what matches the sort code.
     */
    public static class SortChoiceEvent extends Message2 {
        private int sortIndex;//投稿排序

        public int getSortIndex() {
            return sortIndex;
        }

        private String sortName;

        public String getSortName() {
            return sortName;
        }

        public SortChoiceEvent(int what, int sortIndex, String sortName) {
            super(what);
            this.sortIndex = sortIndex;
            this.sortName = sortName;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initSomething, so EventBus stops delivering to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus message carrying an array of strings; getStringStatusInfo uses it only for the
     * time-show code.
     */
    public static class StringArrayEvent extends Message2 {

        private String[] strings;

        public String[] getStrings() {
            return strings;
        }

        public StringArrayEvent(int what, String[] strings) {
            super(what);
            this.strings = strings;
        }
    }

    /**
     * Hooks the comment toggle to a listener that saves the settings on every change.
     */
    private void initToggle() {
        mTbOpt1.setOnToggleChanged(new ToggleChangeListener("commPush"));

    }

    @BindView(R.id.tb_opt_01)
    ToggleButton mTbOpt1;

    /**
     * Turns a toggle change into commentOpen Y or N and saves all display settings with it. The
     * saved set includes whatever sort and timeShow values are current.
     */
    private class ToggleChangeListener implements ToggleButton.OnToggleChangedListener {
        String settingKey;

        public ToggleChangeListener(String settingKey) {
            this.settingKey = settingKey;
        }

        @Override
        public void onToggleChanged(boolean on) {
            // The branch reads the button's current state, not the callback's argument, and
            // re-applies that state before saving.
            if (mTbOpt1.isChecked()) {
                mTbOpt1.setChecked();
                commentOpen = "Y";
            } else {
                mTbOpt1.setUnchecked();
                commentOpen = "N";
            }
            ApiRequests2.updateEventBasicInfo(activityId, commentOpen, displayModel, popOpen, sortType, timeShow)
                    .setShowLoading(true)
                    .setListener(new HttpCallback() {
                        @Override
                        public void onSuccess(HttpRequest request, Object response) {
                            ToastUtils.showToast("设置成功");
                        }
                    }).execute();
        }
    }

    /**
     * Label showing the chosen sort name; it is updated when a SortChoiceEvent arrives.
     */
    @BindView(R.id.tv_sell_num)
    TextView mName;
    private String sortName;
    private String[] sponsorArray;
    private int sortIndex;
}
