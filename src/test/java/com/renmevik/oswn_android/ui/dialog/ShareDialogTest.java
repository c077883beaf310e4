package com.renmevik.oswn_android.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.WebErrorPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import callback.AffirmCallback;

/**
 * Job 63's share dialog: each row reports its code to the screen that opened it and closes the
 * dialog; the manage row is offered only to the owner.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    private AppCompatActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(WebErrorPageActivity.class, new Intent().putExtra("code", "404")).setup().get();
    }

    @After
    public void tearDown() {
        SessionManager.getInstance().clearLoginInfo();
    }

    @Test
    public void shareDialogReportsTheChosenRowAndShowsManageOnlyToTheOwner() {
        List<Integer> chosen = new ArrayList<>();
        AffirmCallback<Integer> listener = chosen::add;
        SessionManager.getInstance().setUserId("501");

        ShareDialog forOwner = show("501", listener);
        assertEquals(View.VISIBLE, forOwner.getView().findViewById(R.id.ll_share_guanli).getVisibility());
        ApiTestServer.tap(forOwner.getView().findViewById(R.id.ll_share_guanli));
        assertEquals(Integer.valueOf(25), chosen.get(0));
        assertNull("a chosen row closes the dialog", host.getSupportFragmentManager().findFragmentByTag("more-501"));

        ShareDialog forOther = show("502", listener);
        assertEquals(View.GONE, forOther.getView().findViewById(R.id.ll_share_guanli).getVisibility());
        ApiTestServer.tap(forOther.getView().findViewById(R.id.ll_share_invite));
        assertEquals(Integer.valueOf(21), chosen.get(1));

        ShareDialog noOwner = show(null, listener);
        assertEquals(View.GONE, noOwner.getView().findViewById(R.id.ll_share_guanli).getVisibility());
        ApiTestServer.tap(noOwner.getView().findViewById(R.id.tv_share_cancel));
        assertEquals("cancelling chooses nothing", 2, chosen.size());
    }

    private ShareDialog show(String ownerId, AffirmCallback<Integer> listener) {
        ShareDialog dialog = ShareDialog.newInstance();
        dialog.setOptionsWithOwner(false, false, ownerId, listener);
        dialog.show(host.getSupportFragmentManager(), "more-" + ownerId);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
