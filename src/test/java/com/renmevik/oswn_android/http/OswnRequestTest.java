package com.renmevik.oswn_android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.fenmeren.net.ResponseHandler;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.widget.ProgressDialogFragment;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Requests written msvr://... reach the server config.json's ServerAddress names, carry the
 * session's token, and come back through the business envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class OswnRequestTest {
    private HttpServer server;
    private String base;
    /**
     * Each test sets this before its request, and the handler reads it when the request arrives.
     */
    private String reply;
    /**
     * Callback names in arrival order; run and the last test wait until "finish" appears here.
     */
    private final List<String> events = new ArrayList<>();
    private Object body;
    private MSHttpException error;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            // String.valueOf turns a missing header into the text "null", so a request without a
            // token still gets a reply.
            String auth = String.valueOf(exchange.getRequestHeaders().getFirst("X-Authorization"));
            byte[] out = reply.replace("AUTH", auth).replace("PATH", exchange.getRequestURI().getPath())
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        OswnRequest.setUrlMappings(new JSONObject().put("msvr://", base).put("img://", base + "img/"));
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing the session keeps the token set by one test from reaching the next.
        SessionManager.getInstance().clearLoginInfo();
    }

    @Test
    public void urlSchemesAreMappedToTheConfiguredServer() {
        assertEquals(base + "api/v1/users", OswnRequest.resolveUrl("msvr://api/v1/users"));
        // buildUrl joins a scheme with a path that starts with a slash without doubling the slash.
        assertEquals(base + "api/v1/users", OswnRequest.buildUrl("msvr://", "/api/v1/users"));
        assertEquals(base + "img/a.png", OswnRequest.getImageUrl("a.png"));
        // Full addresses and unknown schemes are left as they are.
        assertEquals("https://x.org/a.png", OswnRequest.getImageUrl("https://x.org/a.png"));
        assertEquals("ftp://x/y", OswnRequest.resolveUrl("ftp://x/y"));
    }

    private ResponseHandler.ResponseResult parse(String text) {
        return new BusinessJsonResponseHandler(false).parseResponse(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void envelopeCodesBecomeResultsOrBusinessErrors() {
        // Escaped quotes and line breaks inside the data stay valid JSON through the reply's unescaping.
        ResponseHandler.ResponseResult ok = parse("{\"code\":\"000000\",\"message\":\"\",\"datas\":{\"id\":\"7\",\"text\":\"<p class=\\\"a\\\">x\\ny</p>\"}}");
        assertNull(ok.error);
        assertEquals("7", ((JSONObject) ok.body).optJSONObject("datas").optString("id"));
        assertEquals("<p class=\"a\">x\ny</p>", ((JSONObject) ok.body).optJSONObject("datas").optString("text"));

        // Both codes must come back as business errors that carry the code as result and the
        // envelope's message as message.
        for (String code : new String[]{"000009", "000008"}) {
            ResponseHandler.ResponseResult r = parse("{\"code\":\"" + code + "\",\"message\":\"m" + code + "\"}");
            BusinessRequestException e = (BusinessRequestException) r.error;
            assertEquals(BusinessRequestException.ERROR_CODE_BUSINESS, e.getErrorCode());
            assertEquals(code, e.getResult());
            assertEquals("m" + code, e.getMessage());
        }

        // For code 999999 the envelope message "trace" is not passed on; the caller gets the app's
        // generic server error string.
        ResponseHandler.ResponseResult server = parse("{\"code\":\"999999\",\"message\":\"trace\"}");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.state_server_error),
                server.error.getMessage());

        // A body that is not JSON comes back as an invalid-body error instead of a thrown
        // exception.
        ResponseHandler.ResponseResult broken = parse("<html>502</html>");
        assertEquals(BusinessRequestException.ERROR_CODE_INVALID_BODY, broken.error.getErrorCode());
    }

    private void run(OswnRequest request) throws InterruptedException {
        request.setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest r, Object response) {
                events.add("success");
                body = response;
            }

            @Override
            public void onFailure(HttpRequest r, MSHttpException e, Object response) {
                events.add("failure");
                error = e;
            }

            @Override
            public void onFinish(HttpRequest r) {
                events.add("finish");
            }
        });
        request.execute();
        // Waits at most about 5 s (500 rounds of 10 ms), idling the main looper each round so
        // callbacks posted from the network thread run.
        for (int i = 0; i < 500 && !events.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private OswnRequest get(String path) {
        // authHeaders(true) makes the request send the session's token, and error toasts are
        // turned off for the test.
        return new OswnRequest.Builder().url("msvr://" + path).method(0).authHeaders(true)
                .showErrorToast(false).build();
    }

    @Test
    public void loggedInRequestCarriesTheTokenAndReturnsTheEnvelope() throws Exception {
        SessionManager.getInstance().setToken("tok1");
        reply = "{\"code\":\"000000\",\"message\":\"\",\"datas\":{\"auth\":\"AUTH\",\"path\":\"PATH\"}}";
        run(get("api/v1/me"));
        assertTrue(events.contains("success"));
        JSONObject datas = ((JSONObject) body).getJSONObject("datas");
        // The token set on the session reaches the server with a "Bearer " prefix.
        assertEquals("Bearer tok1", datas.getString("auth"));
        assertEquals("/api/v1/me", datas.getString("path"));
    }

    @Test
    public void invalidTokenReachesTheCallerAsABusinessError() throws Exception {
        reply = "{\"code\":\"000008\",\"message\":\"bad token\"}";
        run(get("api/v1/me"));
        assertTrue(events.contains("failure"));
        // The error arrives in onFailure as a BusinessRequestException that keeps the envelope's
        // code.
        assertEquals("000008", ((BusinessRequestException) error).getResult());
    }

    @Test
    public void aLoadingDialogKeepsItsMessageAndCloseButtonWhenItsScreenIsRecreated() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        server.createContext("/slow/", exchange -> {
            try {
                // Blocks the server thread until the test has read the dialog, so the request is
                // still running while the screen is recreated.
                answer.await();
            } catch (InterruptedException ignored) {
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream o = exchange.getResponseBody()) {
                o.write(out);
            }
        });
        reply = "{\"code\":\"000000\",\"message\":\"\",\"datas\":{}}";
        // The activity is created and resumed before execute, so a screen is in the foreground
        // when the request starts.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        OswnRequest request = get("slow/x");
        request.setShowLoading(true);
        request.setLoadingMessage("稍候");
        request.setCancelable(true);
        request.setListener(new HttpCallback() {
            @Override
            public void onFinish(HttpRequest r) {
                events.add("finish");
            }
        });
        request.execute();
        // Lets the loading dialog be shown before the screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        // turned, the screen shows the loading dialog again with its message and close button
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View shown = null;
        // After recreation the fragment manager holds the restored fragments. The last
        // ProgressDialogFragment found is kept, and if none is found the findViewById call below
        // throws NullPointerException.
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ProgressDialogFragment) {
                shown = f.getView();
            }
        }
        String message = ((TextView) shown.findViewById(R.id.progress_dialog_text)).getText().toString();
        int close = shown.findViewById(R.id.progress_dialog_close).getVisibility();
        // The values are read before the server is released and asserted only after the request
        // finished and the screen was destroyed, so a failed check never leaves the server thread
        // blocked.
        answer.countDown();
        for (int i = 0; i < 500 && !events.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screen.destroy();
        assertEquals("稍候", message);
        assertEquals(View.VISIBLE, close);
    }
}
