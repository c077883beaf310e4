package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.response.EventSignUpInfoEntity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Job 34 (sign up as a judge): a judge completes the information the event asks of judges; it
 * reaches the server under the judge's entry, and an unfilled field stops the submission.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteRaterInfoActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000034");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /** The form as the judges' list opens it: the fields come as a sticky event, the judge in the intent. */
    private CompleteRaterInfoActivity open(String entryId) {
        List<EventSignUpInfoEntity> fields = new Gson().fromJson(
                "[{\"itemId\":\"school\",\"itemName\":\"School\",\"itemType\":\"T\",\"must\":1}]",
                new TypeToken<List<EventSignUpInfoEntity>>() {
                }.getType());
        EventBus.getDefault().postSticky(new CompleteRaterInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_FIELDS, fields, new JSONObject()));
        Intent intent = new Intent(app, CompleteRaterInfoActivity.class).putExtra("nickName", "Ann")
                .putExtra("intent_key_event_id", "7034").putExtra("userInfoId", entryId);
        return Robolectric.buildActivity(CompleteRaterInfoActivity.class, intent).setup().get();
    }

    private static EditText field(CompleteRaterInfoActivity activity) {
        LinearLayout content = activity.findViewById(R.id.ll_content);
        return content.getChildAt(0).findViewById(R.id.et_value);
    }

    @Test
    public void judgeInformationReachesTheServer() throws Exception {
        CompleteRaterInfoActivity activity = open("5034");
        field(activity).setText("River School");
        ApiTestServer.tap(activity.findViewById(R.id.tv_right_title));
        assertTrue("the form closes once the server has it", ApiTestServer.await(activity::isFinishing));

        JSONObject kept = server.datas("GET", "api/v1/mobile/actiEntrys/completeInfo/5034", null);
        assertEquals("River School", kept.getString("school"));
    }

    @Test
    public void judgesPhoneFromTheListIsSentWhenTheEntryHasNone() throws Exception {
        List<EventSignUpInfoEntity> fields = new Gson().fromJson(
                "[{\"itemId\":\"phone\",\"itemName\":\"Phone\",\"itemType\":\"T\",\"must\":1}]",
                new TypeToken<List<EventSignUpInfoEntity>>() {
                }.getType());
        EventBus.getDefault().postSticky(new CompleteRaterInfoActivity.SignUpInfoEvent(RequestCodes.CODE_SIGN_UP_FORM_FIELDS, fields, new JSONObject()));
        Intent intent = new Intent(app, CompleteRaterInfoActivity.class).putExtra("nickName", "Ann").putExtra("phone", "13900000034")
                .putExtra("intent_key_event_id", "7034").putExtra("userInfoId", "5036");
        CompleteRaterInfoActivity activity = Robolectric.buildActivity(CompleteRaterInfoActivity.class, intent).setup().visible().get();
        // the phone the judges' list knows is filled in, and sent as it is
        assertEquals("13900000034", field(activity).getText().toString());
        ApiTestServer.tap(activity.findViewById(R.id.tv_right_title));
        assertTrue("the form closes once the server has it", ApiTestServer.await(activity::isFinishing));
        assertEquals("13900000034", server.datas("GET", "api/v1/mobile/actiEntrys/completeInfo/5036", null).getString("phone"));
    }

    @Test
    public void unfilledFieldStopsTheSubmission() throws Exception {
        CompleteRaterInfoActivity activity = open("5035");
        ApiTestServer.tap(activity.findViewById(R.id.tv_right_title));
        ApiTestServer.settle();
        assertFalse(activity.isFinishing());
        assertEquals("000031", new JSONObject(server.call("GET", "api/v1/mobile/actiEntrys/completeInfo/5035", null))
                .getString("code"));
    }
}
