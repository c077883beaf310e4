package com.renmevik.oswn_android.ui.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;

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
 * Job 40 (report content): an event is reported from its page; the complaint reaches the server
 * with the event's id, and an empty report is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportForEventActivityTest {

    private EventTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new EventTestServer();
        server.logIn("13800000040");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the report screen as the event page does once the real-name check has passed. */
    private ReportForEventActivity open(String eventId) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_event_id", eventId);
        assertTrue(ActivityRouter.getInstance().startActivity(".ui.activity.event.ReportForEvent", intent));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportForEventActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ReportForEventActivity.class, started).setup().get();
    }

    private JSONArray complaints() throws Exception {
        return new JSONObject(server.call("GET", "api/v1/complaints?page=1", null)).getJSONArray("datas");
    }

    @Test
    public void reportReachesTheServer() throws Exception {
        ReportForEventActivity activity = open("7001");
        ((EditText) activity.findViewById(R.id.et_content)).setText("spam in the event");
        activity.findViewById(R.id.tv_right_title).performClick();
        assertTrue("the screen closes once the server has the report", EventTestServer.await(activity::isFinishing));

        JSONArray complaints = complaints();
        assertEquals(1, complaints.length());
        JSONObject complaint = complaints.getJSONObject(0);
        assertEquals("7001", complaint.getString("itemId"));
        assertEquals("spam in the event", complaint.getString("content"));
        assertEquals("2", complaint.getString("itemType"));
    }

    @Test
    public void emptyReportIsNotSent() throws Exception {
        ReportForEventActivity activity = open("7002");
        ((EditText) activity.findViewById(R.id.et_content)).setText("   ");
        activity.findViewById(R.id.tv_right_title).performClick();
        EventTestServer.settle();
        assertFalse(activity.isFinishing());
        assertEquals(0, complaints().length());
    }
}
