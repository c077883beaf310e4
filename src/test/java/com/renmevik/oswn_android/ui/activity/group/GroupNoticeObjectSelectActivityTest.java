/*
 * Tests GroupNoticeObjectSelectActivity as the notice editor uses it. Each test calls the static
 * starter, captures the request made from a plain host activity, and builds the picker from that
 * intent. Taps on the audience rows and then tv_ok decide the result that the picker sets. The
 * first case starts on the custom model with two users, switches to rl_all, and expects model 1
 * with no list. The second starts on model 1 with one user, ends on rl_select, and expects model 3
 * with that user kept.
 */
package com.renmevik.oswn_android.ui.activity.group;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renmevik.oswn_android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job 49 (group notices): the notice editor asks who a notice goes to; the choice comes back to
 * its request 99 as the send model, with the chosen users only for model 3.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeObjectSelectActivityTest {

    /**
     * This plain activity is the top activity when the starter runs, so the for-result start is
     * recorded on its shadow.
     */
    private Activity editor;

    @Before
    public void setUp() {
        // the open notice editor: the router starts the picker from the top activity
        editor = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private GroupNoticeObjectSelectActivity open(int sendModel, ArrayList<String> users) {
        GroupNoticeObjectSelectActivity.startObjectActivity(sendModel, users);
        // Reading the next started activity also consumes it, so each call to open() sees only its
        // own request.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(99, started.requestCode);
        return Robolectric.buildActivity(GroupNoticeObjectSelectActivity.class, started.intent).setup().get();
    }

    @Test
    public void chosenAudienceReturnsToTheEditor() {
        GroupNoticeObjectSelectActivity select = open(3, new ArrayList<>(Arrays.asList("u1", "u2")));
        // Tapping rl_all is expected to replace the custom model 3 that the picker started with.
        ApiTestServer.tap(select.findViewById(R.id.rl_all));
        ApiTestServer.tap(select.findViewById(R.id.tv_ok));

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals(1, result.getIntExtra("select_sum", 0));
        // The chosen users given at start are dropped once a fixed audience is picked.
        assertNull("fixed audiences carry no user list", result.getStringArrayListExtra("group_notice_select_object"));
    }

    @Test
    public void chosenUsersStayWithTheCustomAudience() {
        GroupNoticeObjectSelectActivity select = open(1, new ArrayList<>(Arrays.asList("u7")));
        // rl_gather_all is tapped before rl_select, so the final choice is the custom audience,
        // whatever the earlier tap set.
        ApiTestServer.tap(select.findViewById(R.id.rl_gather_all));
        ApiTestServer.tap(select.findViewById(R.id.rl_select));
        ApiTestServer.tap(select.findViewById(R.id.tv_ok));

        Intent result = shadowOf(select).getResultIntent();
        assertEquals(3, result.getIntExtra("select_sum", 0));
        // The user list passed in at start comes back unchanged, even though the model changed in
        // between.
        assertEquals(Arrays.asList("u7"), result.getStringArrayListExtra("group_notice_select_object"));
    }
}
