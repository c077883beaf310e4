package com.fenmeren.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestTest {
    private HttpServer server;
    private String base;
    private final List<String> events = new ArrayList<>();
    private Object body;
    private MSHttpException error;

    @Before
    public void setUp() throws Exception {
        ContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String text = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/broken", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private HttpRequest request(String url, int method, RequestParams params) {
        HttpRequest request = new HttpRequest() {
        };
        request.setUrl(url).setMethod(method).setParams(params).setHandler(new ResponseHandler() {
            @Override
            protected ResponseResult parseResponse(byte[] bytes) {
                ResponseResult result = new ResponseResult();
                result.body = new String(bytes, StandardCharsets.UTF_8);
                return result;
            }
        });
        request.setListener(new HttpCallback() {
            @Override
            public void onStart(HttpRequest request) {
                events.add("start");
            }

            @Override
            public void onSuccess(HttpRequest request, Object response) {
                events.add("success");
                body = response;
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException e, Object response) {
                events.add("failure");
                error = e;
            }

            @Override
            public void onFinish(HttpRequest request) {
                events.add("finish");
            }
        });
        return request;
    }

    private void runToFinish(HttpRequest request) throws InterruptedException {
        request.execute();
        for (int i = 0; i < 500 && !events.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getSendsTheParamsAsQueryAndPostsTheResultOnTheMainThread() throws Exception {
        RequestParams params = new RequestParams();
        params.put("page", 2);
        params.put("q", "art");
        runToFinish(request(base + "/echo", 0, params));
        assertEquals(List.of("start", "success", "finish"), events);
        assertEquals("GET /echo?page=2&q=art null ", body);
    }

    @Test
    public void getParamValuesWithAmpersandsHashesAndNonAsciiReachTheServerWhole() throws Exception {
        RequestParams params = new RequestParams();
        params.put("q", "rock & roll");
        params.put("tag", "C#");
        params.put("name", "张三");
        params.put("page", 2);
        runToFinish(request(base + "/echo", 0, params));
        // Read the query as the API stand-in does: split on '&', then URL-decode each side.
        String uri = ((String) body).split(" ")[1];
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : uri.substring(uri.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        assertEquals(Map.of("q", "rock & roll", "tag", "C#", "name", "张三", "page", "2"), query);
    }

    @Test
    public void addParamIsSentAsAParameter() throws Exception {
        HttpRequest request = request(base + "/echo", 0, new RequestParams());
        request.addParam("page", "3");
        runToFinish(request);
        assertEquals("GET /echo?page=3 null ", body);
    }

    @Test
    public void postSendsJsonByDefaultAndFormOrMultipartWhenAsked() throws Exception {
        RequestParams params = new RequestParams();
        params.put("name", "x");
        runToFinish(request(base + "/echo", 1, params));
        assertEquals("POST /echo application/json; charset=utf-8 {\"name\":\"x\"}", body);

        events.clear();
        RequestParams form = new RequestParams();
        form.setContentType(RequestParams.MIME_FORM_URLENCODED);
        form.put("name", "x");
        form.put("skipped", new int[]{1});
        runToFinish(request(base + "/echo", 1, form));
        assertEquals("POST /echo application/x-www-form-urlencoded name=x", body);
    }

    @Test
    public void httpErrorStatusAndRefusedConnectionReachOnFailure() throws Exception {
        runToFinish(request(base + "/broken", 0, new RequestParams()));
        assertEquals(List.of("start", "failure", "finish"), events);
        assertEquals(500, error.getErrorCode());
        assertNull(body);

        events.clear();
        server.stop(0);
        runToFinish(request(base + "/echo", 0, new RequestParams()));
        assertEquals(List.of("start", "failure", "finish"), events);
        assertEquals(MSHttpException.ERROR_CONNECT, error.getErrorCode());
        assertEquals("无法连接到服务器", error.getMessage());
    }

    @Test
    public void filesForcePostAsMultipart() throws Exception {
        java.io.File file = java.io.File.createTempFile("avatar", ".png");
        RequestParams params = new RequestParams();
        params.put("type", "avatar");
        params.putFile("file", file);
        assertTrue(params.hasFiles());
        runToFinish(request(base + "/echo", 0, params));
        String echoed = (String) body;
        assertTrue(echoed, echoed.startsWith("POST /echo multipart/form-data; boundary="));
        assertTrue(echoed, echoed.contains("filename=\"" + file.getName() + "\""));
        assertTrue(echoed, echoed.contains("Content-Type: image/png"));
    }
}
