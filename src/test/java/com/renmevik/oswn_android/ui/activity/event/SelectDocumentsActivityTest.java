/*
 * Tests the document chooser that manuscripts are submitted from. Each test saves documents for
 * the account through the server, opens the chooser through ActivityRouter with the event id and a
 * paid-submission flag, and maps each listed document's name to its button. The button text
 * follows whether a document has already been submitted. A paid submission refuses to be
 * withdrawn, with a toast.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Job 35 (submit a manuscript): choosing from one's own documents lists them from the server, each
 * with submit or withdraw as its state says; a paid submission cannot be withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDocumentsActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000035");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Saves one document for the logged-in account. ifContributed 1 marks it as already submitted
     * to the event, and 0 as not.
     */
    private void keepDocument(String name, int contributed) throws Exception {
        JSONObject doc = new JSONObject().put("name", name).put("type", 2).put("ifContributed", contributed)
                .put("auditStatus", 0).put("isSecreted", 0);
        server.call("POST", "api/v3/mobile/actiProject/contributions", doc.toString());
    }

    /** The chooser as the submitted-manuscripts screen opens it. */
    private SelectDocumentsActivity open(String eventId, boolean paidSubmission) {
        Intent intent = new Intent().putExtra("intent_key_event_id", eventId)
                .putExtra("key_is_event_submit_cost", paidSubmission).putExtra("signUpCash", 500L)
                .putExtra("isVideoOpen", "N");
        assertTrue(ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectDocuments", intent));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectDocumentsActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SelectDocumentsActivity.class, started).setup().get();
    }

    /** Document name to its button, once the list has come from the server. */
    private static Map<String, TextView> rows(SelectDocumentsActivity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue("the documents are listed", ApiTestServer.await(() -> list.getChildCount() >= count
                && list.getChildAt(0).findViewById(R.id.bt_vote) != null));
        Map<String, TextView> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_member_name);
            if (name != null) {
                rows.put(name.getText().toString(), row.findViewById(R.id.bt_vote));
            }
        }
        return rows;
    }

    @Test
    public void ownDocumentsAreOfferedForSubmission() throws Exception {
        keepDocument("Essay on rivers", 0);
        keepDocument("Poem", 1);
        SelectDocumentsActivity activity = open("7035", false);
        Map<String, TextView> rows = rows(activity, 2);
        // A document not yet submitted offers the select button.
        assertEquals(activity.getString(R.string.select), rows.get("Essay on rivers").getText().toString());
        // A document already submitted shows the event_028 text instead.
        assertEquals(activity.getString(R.string.event_028), rows.get("Poem").getText().toString());
    }

    @Test
    public void paidSubmissionCannotBeWithdrawn() throws Exception {
        keepDocument("Poem", 1);
        SelectDocumentsActivity activity = open("7034", true);
        // The toast is checked straight after the tap, without waiting, so the refusal has to
        // happen without a server round trip.
        ApiTestServer.tap(rows(activity, 1).get("Poem"));
        assertEquals(activity.getString(R.string.event_029_1), ShadowToast.getTextOfLatestToast());
    }
}
