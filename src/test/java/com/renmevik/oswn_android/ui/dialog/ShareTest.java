package com.renmevik.oswn_android.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.NewShareEntity;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.WebErrorPageActivity;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import callback.AffirmCallback;

/**
 * Job 63: the share board and the share dialog over an open screen, sharing through the Umeng
 * stand-in (which has no share service and reports an error) and copying the link.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private AppCompatActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(WebErrorPageActivity.class, new Intent().putExtra("code", "404")).setup().get();
        if (ActivityRouter.getInstance().getTopActivity() != host) {
            ActivityRouter.getInstance().onActivityCreated(host, null);
        }
    }

    @After
    public void tearDown() {
        ActivityRouter.getInstance().onActivityDestroyed(host);
        SessionManager.getInstance().clearLoginInfo();
    }

    @Test
    public void shareBoardCopiesTheLinkAndSharesThroughUmeng() {
        NewShareEntity share = new NewShareEntity();
        share.setUrl("http://127.0.0.1:8787/articles/12");
        share.setTitle("An article");
        SharePopup popup = new SharePopup(host);
        popup.setShareData(1, share);
        popup.showAtLocation(host.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View board = popup.getContentView();

        board.findViewById(R.id.ll_lianjie).performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(share.getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(host.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

        // no share service can be reached here, so the platform share reports its failure
        board.findViewById(R.id.ll_pengyouquan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDialogReportsTheChosenRowAndShowsManageOnlyToTheOwner() {
        List<Integer> chosen = new ArrayList<>();
        AffirmCallback<Integer> listener = chosen::add;
        SessionManager.getInstance().setUserId("501");

        ShareDialog forOwner = show("501", listener);
        assertEquals(View.VISIBLE, forOwner.getView().findViewById(R.id.ll_share_guanli).getVisibility());
        forOwner.getView().findViewById(R.id.ll_share_guanli).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(25), chosen.get(0));
        assertNull("a chosen row closes the dialog", host.getSupportFragmentManager().findFragmentByTag("more-501"));

        ShareDialog forOther = show("502", listener);
        assertEquals(View.GONE, forOther.getView().findViewById(R.id.ll_share_guanli).getVisibility());
        forOther.getView().findViewById(R.id.ll_share_invite).performClick();
        assertEquals(Integer.valueOf(21), chosen.get(1));

        ShareDialog noOwner = show(null, listener);
        assertEquals(View.GONE, noOwner.getView().findViewById(R.id.ll_share_guanli).getVisibility());
        noOwner.getView().findViewById(R.id.tv_share_cancel).performClick();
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
