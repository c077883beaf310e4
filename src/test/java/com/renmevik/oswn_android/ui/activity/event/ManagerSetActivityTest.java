package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevik.oswn_android.R;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 38 (manage an event): from the organiser's settings of an event they made, the basic
 * information opens with the event's name, sponsor and contact, the announcement with its notice, and
 * the judge settings with the judge fields saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerSetActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000038");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void basicInfoAndNoticeOpenWithTheEventsValues() throws Exception {
        String eventId = new OrganiserEvent("Poetry Cup").create(server);
        // as the event page's "manage" item opens the settings
        Intent manage = new Intent(app, ManagerSetActivity.class).putExtra("huodongId", eventId).putExtra("identityType", 1);
        ManagerSetActivity settings = Robolectric.buildActivity(ManagerSetActivity.class, manage).setup().get();

        ApiTestServer.tap(settings.findViewById(R.id.rl_basic_information));
        SetBasicInformationActivity basic = Robolectric.buildActivity(SetBasicInformationActivity.class,
                ApiTestServer.awaitStarted(app, SetBasicInformationActivity.class)).setup().get();
        EditText name = basic.findViewById(R.id.et_event_name);
        assertTrue("the event's name is filled in", ApiTestServer.await(() -> "Poetry Cup".equals(name.getText().toString())));
        assertEquals("Poets Club", ((EditText) basic.findViewById(R.id.et_sponsor)).getText().toString());
        assertEquals("123456", ((EditText) basic.findViewById(R.id.ed_linkman_way)).getText().toString());

        ApiTestServer.tap(settings.findViewById(R.id.rl_announcement));
        SetAnnouncementActivity notice = Robolectric.buildActivity(SetAnnouncementActivity.class,
                ApiTestServer.awaitStarted(app, SetAnnouncementActivity.class)).setup().get();
        RichEditor shown = notice.findViewById(R.id.article_editor);
        assertTrue("the notice is shown", ApiTestServer.await(() -> shown.getHtml().contains("Write a poem about spring")));

        // the judge fields saved as the judge settings screen saves them are shown when it reopens
        JSONObject school = new JSONObject().put("actFormDefId", "9").put("itemId", "school").put("customName", "学校")
                .put("customType", "T").put("must", 1).put("identityType", 2);
        long now = System.currentTimeMillis();
        server.call("PUT", "api/v1/actiRule/rater/" + eventId, new JSONObject().put("actId", eventId).put("judgesOpen", "Y").put("judgesStartTime", now)
                .put("judgesEndTime", now + OrganiserEvent.HOUR).put("configs", new JSONArray().put(school)).toString());
        ApiTestServer.tap(settings.findViewById(R.id.rl_judge_apply_for));
        SetJudgeApplyForActivity judges = Robolectric.buildActivity(SetJudgeApplyForActivity.class,
                ApiTestServer.awaitStarted(app, SetJudgeApplyForActivity.class)).setup().get();
        TextView fields = judges.findViewById(R.id.dtv_sign_group_info);
        assertTrue("the saved judge field is shown", ApiTestServer.await(() -> fields.isShown() && "学校".equals(fields.getText().toString())));
    }
}
