package com.renmevik.oswn_android.ui.dialog;

import static org.junit.Assert.assertEquals;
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
import com.renmevik.oswn_android.ui.activity.WebErrorPageActivity;
import com.renmevik.oswn_android.ui.widget.popupwindow.SharePopup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 63: the share board over an open screen, sharing through the Umeng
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

}
