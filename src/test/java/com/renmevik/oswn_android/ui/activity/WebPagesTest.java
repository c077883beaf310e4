package com.renmevik.oswn_android.ui.activity;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4: the agreement and privacy links of the first-start dialog open the app's web page on
 * their addresses, and its back icon closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void privacyLinksOpenTheirPagesOnTheWebScreen() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PrivacyDialog.newInstance().show(host.getSupportFragmentManager(), "privacyHint");
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = host.getSupportFragmentManager().findFragmentByTag("privacyHint").getView()
                .findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(content);
        GeneraldutyWebActivity agreement = openStarted(host);
        assertEquals("https://www.site.example/projects/892780669644513280?mod=agreement&client=android",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

        links[1].onClick(content);
        GeneraldutyWebActivity privacy = openStarted(host);
        assertEquals("https://site.example/article/detail/1204725903343411200?mod=agreement&client=android",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());

        ApiTestServer.tap(privacy.findViewById(R.id.iv_left_icon));
        assertTrue(privacy.isFinishing());
    }

    private static GeneraldutyWebActivity openStarted(FragmentActivity host) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GeneraldutyWebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GeneraldutyWebActivity.class, started).setup().get();
    }
}
