/*
 * Checks the share dialog in two settings. First it is shown on its own over a plain host
 * activity, where each tapped row must pass its code to the listener and close the dialog, and the
 * manage row depends on whether the owner id matches the session's user id. Then it is opened from
 * an event page that is filled from a local test server, where one horizontal scroll of the
 * sheet's list must bring the copy row into view and tapping it must copy the server's link. The
 * host is built before each test. Only the second test starts a server, and teardown clears the
 * session so no user id carries over.
 */
package com.renmevik.oswn_android.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.WebErrorPageActivity;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import callback.AffirmCallback;

/**
 * Job 63's share dialog: each row reports its code to the screen that opened it and closes the
 * dialog; the manage row is offered only to the owner. An event's page has one title row, whose 更多
 * opens the sheet; one swipe along its middle row reaches 复制链接, which copies the link the
 * server keeps for the event.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * Serves only as a resumed activity whose fragment manager hosts the dialogs in the first
     * test.
     */
    private AppCompatActivity host;
    private ApiTestServer server;

    @Before
    public void setUp() {
        // setup() takes the activity through to resumed, so a dialog can be shown in its fragment
        // manager right away.
        host = Robolectric.buildActivity(WebErrorPageActivity.class, new Intent().putExtra("code", "404")).setup().get();
    }

    @After
    public void tearDown() {
        // The server stays null when only the dialog-only test ran.
        if (server != null) {
            server.stop();
        }
        // Clears both the user id set directly in the first test and the login made by the server
        // in the second.
        SessionManager.getInstance().clearLoginInfo();
    }

    @Test
    public void shareDialogReportsTheChosenRowAndShowsManageOnlyToTheOwner() {
        // Codes are kept in tap order, so index 0 is the first tap's code and index 1 the
        // second's.
        List<Integer> chosen = new ArrayList<>();
        AffirmCallback<Integer> listener = chosen::add;
        // The dialog compares this id with the owner id given to show().
        SessionManager.getInstance().setUserId("501");

        ShareDialog forOwner = show("501", listener);
        assertEquals(View.VISIBLE, forOwner.getView().findViewById(R.id.ll_share_guanli).getVisibility());
        ApiTestServer.tap(forOwner.getView().findViewById(R.id.ll_share_guanli));
        assertEquals(Integer.valueOf(25), chosen.get(0));
        // show() tags the dialog "more-" plus the owner id, so finding nothing under "more-501"
        // means the dialog was dismissed.
        assertNull("a chosen row closes the dialog", host.getSupportFragmentManager().findFragmentByTag("more-501"));

        // The owner id differs from the session's, so the manage row is hidden.
        ShareDialog forOther = show("502", listener);
        assertEquals(View.GONE, forOther.getView().findViewById(R.id.ll_share_guanli).getVisibility());
        ApiTestServer.tap(forOther.getView().findViewById(R.id.ll_share_invite));
        assertEquals(Integer.valueOf(21), chosen.get(1));

        // With a null owner the tag becomes "more-null" through string concatenation, and the
        // manage row stays hidden.
        ShareDialog noOwner = show(null, listener);
        assertEquals(View.GONE, noOwner.getView().findViewById(R.id.ll_share_guanli).getVisibility());
        ApiTestServer.tap(noOwner.getView().findViewById(R.id.tv_share_cancel));
        // The list still holds only the two earlier codes, because cancel reports nothing.
        assertEquals("cancelling chooses nothing", 2, chosen.size());
    }

    @Test
    public void oneSwipeOfTheEventPageSheetReachesCopyLink() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000063");
        // The server wraps its answer in datas; the new event's id is read from there.
        String eventId = server.datas("POST", "api/v3/mobile/activities",
                new JSONObject().put("actiInfo", new JSONObject().put("actName", "Spring Essays")).toString()).getString("id");
        // This exact string is what the clipboard must hold at the end.
        String link = server.base() + "m/activity/" + eventId;
        // Stores the share message for the event, and its url is the link the sheet is expected to
        // copy.
        server.call("POST", "api/v1/share-messages/activities/" + eventId, new JSONObject().put("url", link).put("title", "Spring Essays").toString());
        AppRouter.openEvent(eventId);
        // awaitStarted hands back the intent the router started, and Robolectric builds it into a
        // resumed activity here.
        EventDetailActivity page = Robolectric.buildActivity(EventDetailActivity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), EventDetailActivity.class)).setup().get();
        ApiTestServer.tap(ApiTestServer.titleBarIcon(page));
        // The title bar tap shows the sheet under the tag share_event; the cast assumes a
        // ShareDialog is found there.
        ShareDialog sheet = (ShareDialog) page.getSupportFragmentManager().findFragmentByTag("share_event");

        RecyclerView row = sheet.getView().findViewById(R.id.rv_content);
        // Scrolling by the list's full width is the single swipe; if it went further, the copy row
        // could pass out of view.
        row.scrollBy(row.getWidth(), 0);
        // Running the main looper until idle lets the scroll and the relayout finish before the
        // rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View copy = ApiTestServer.findText(row, page.getString(R.string.umeng_sharebutton_copyurl));
        assertTrue("one swipe reaches 复制链接", copy != null);
        // at[0] is the view's left edge; the row must lie between 0 and the display width.
        int[] at = new int[2];
        copy.getLocationOnScreen(at);
        assertTrue("复制链接 lies within the screen", at[0] >= 0 && at[0] + copy.getWidth() <= page.getResources().getDisplayMetrics().widthPixels);
        // The tap goes to the text's parent, which is taken to be the clickable row.
        ApiTestServer.tap((View) copy.getParent());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // Polls until the clipboard holds a clip whose first item exactly equals the link, since
        // the copy may land after the tap returns.
        assertTrue("the event's link is copied", ApiTestServer.await(() -> clipboard.hasPrimaryClip()
                && link.equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString())));
    }

    /**
     * Shows a fresh dialog with both leading flags false, tagged by owner id, and returns it once
     * its view exists.
     */
    private ShareDialog show(String ownerId, AffirmCallback<Integer> listener) {
        ShareDialog dialog = ShareDialog.newInstance();
        dialog.setOptionsWithOwner(false, false, ownerId, listener);
        dialog.show(host.getSupportFragmentManager(), "more-" + ownerId);
        // Without running the main looper, the show transaction would not have run yet and
        // getView() would be null.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
