package com.renmevik.oswn_android.ui.activity;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4: the agreement and privacy links of the first-start dialog open the app's web page on
 * their addresses, and its back icon closes it. Jobs 1, 4, 22, 32, 39: a page the app opens on its
 * web screen is not covered by 加载中….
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

    @Test
    public void aPageOpenedByTheAppShowsNoLoadingSign() throws Exception {
        ApiTestServer.forgetScreens();
        AppRouter.openWebView("https://site.example/m/help");
        NewCommonWebViewActivity page = Robolectric.buildActivity(NewCommonWebViewActivity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), NewCommonWebViewActivity.class)).setup().get();
        assertEquals("https://site.example/m/help", shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
        ApiTestServer.settle();
        View loading = ApiTestServer.findText(page.getWindow().getDecorView(), page.getString(R.string.error_view_loading));
        assertTrue("no 加载中… over the page", loading == null || !loading.isShown());
    }

    @Test
    public void aPageOfAnotherSiteGetsNoSessionToken() throws Exception {
        ApiTestServer server = new ApiTestServer();
        try {
            server.logIn("13800000157");
            String token = "X-Authorization=" + SessionManager.getInstance().getToken();
            // a logged-in user opens a link to another site on the app's web screen
            AppRouter.openWebView("https://site.example/m/help");
            NewCommonWebViewActivity page = Robolectric.buildActivity(NewCommonWebViewActivity.class,
                    ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), NewCommonWebViewActivity.class)).setup().get();
            WebView web = page.findViewById(R.id.wv_content);
            WebViewClient client = shadowOf(web).getWebViewClient();
            client.onPageStarted(web, "https://site.example/m/help", null);
            assertFalse(String.valueOf(CookieManager.getInstance().getCookie("https://site.example/m/help")).contains(token));
            // a link on it back to the app's site still gets the token
            client.onPageStarted(web, server.base() + "m/help", null);
            assertTrue(CookieManager.getInstance().getCookie(server.base() + "m/help").contains(token));
        } finally {
            server.stop();
        }
    }

    private static GeneraldutyWebActivity openStarted(FragmentActivity host) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(GeneraldutyWebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GeneraldutyWebActivity.class, started).setup().get();
    }
}
