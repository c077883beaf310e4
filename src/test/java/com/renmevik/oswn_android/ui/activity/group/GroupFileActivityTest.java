package com.renmevik.oswn_android.ui.activity.group;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.net.HttpClientFactory;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.group.GroupFileResponseData;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.utils.FileUtils;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.Interceptor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.Buffer;

/**
 * Job 50 (project files): files picked for upload join the group's upload queue and the files
 * screen counts them; each file itself reaches the storage stand-in and is kept at the URL the app
 * sends as the project's file; a member opens one from the files and it is downloaded; the files past
 * the first page are listed once the list is scrolled to its end, also when that page's first load failed, and those
 * past the second once it is dragged on to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupFileActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000050");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A file's text; b.docx's is over the 1 MB above which the file goes up in blocks. */
    private static String minutes(String name) {
        return ("minutes of " + name + "\n").repeat(name.equals("b.docx") ? 80000 : 1);
    }

    private GroupFileResponseData picked(String name) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), minutes(name).getBytes());
        return new GroupFileResponseData().setAttachName(name).setAttachType("docx").setAttachSize(file.length())
                .setLoadPath(file.getAbsolutePath());
    }

    @Test
    public void pickedFilesAreQueuedAndListed() throws Exception {
        GroupFileActivity.startFileActivity("701", true);
        Intent intent = ApiTestServer.nextStarted(app);
        assertEquals(GroupFileActivity.class.getName(), intent.getComponent().getClassName());
        GroupFileActivity files = Robolectric.buildActivity(GroupFileActivity.class, intent).setup().get();
        assertEquals(View.GONE, files.findViewById(R.id.rl_up_status).getVisibility());

        // the upload entry opens the local file picker for request 99 (no file downloaded yet)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ApiTestServer.tap(files.findViewById(R.id.tv_right_title_file));
        ShadowActivity.IntentForResult picker = shadowOf(files).getNextStartedActivityForResult();
        assertEquals(99, picker.requestCode);
        assertTrue(picker.intent.getComponent().getClassName().endsWith(".ui.activity.group.MyLoadSelectFileActivity"));

        ArrayList<GroupFileResponseData> chosen = new ArrayList<>();
        chosen.add(picked("a.docx"));
        chosen.add(picked("b.docx"));
        shadowOf(files).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("key_up_file_data", chosen));
        assertEquals(View.VISIBLE, files.findViewById(R.id.rl_up_status).getVisibility());
        assertEquals("2", ((TextView) files.findViewById(R.id.tv_up_file_num)).getText().toString());

        // once both are uploaded the badge goes; each file itself reached the storage stand-in, and
        // the app sent the URL it is kept at as the project's file
        assertTrue(ApiTestServer.await(() -> files.findViewById(R.id.rl_up_status).getVisibility() == View.GONE));
        JSONArray sent = attachments();
        assertEquals(2, sent.length());
        for (int i = 0; i < 2; i++) {
            JSONObject attachment = sent.getJSONObject(i);
            assertEquals("701", attachment.getString("projectId"));
            try (InputStream kept = new URL(attachment.getString("attachUrl")).openStream()) {
                assertEquals(minutes(attachment.getString("attachName")), new String(kept.readAllBytes()));
            }
        }

        // a member opens one from the project's files, and it is downloaded from where the server keeps it
        GroupFileActivity.startFileActivity("701", false);
        GroupFileActivity list = Robolectric.buildActivity(GroupFileActivity.class, ApiTestServer.awaitStarted(app, GroupFileActivity.class))
                .setup().visible().get();
        View[] name = new View[1];
        assertTrue(ApiTestServer.await(() -> (name[0] = ApiTestServer.findText(list.getWindow().getDecorView(), "a.docx")) != null));
        View row = name[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ApiTestServer.tap(row);
        GroupFileOpenActivity open = Robolectric.buildActivity(GroupFileOpenActivity.class,
                ApiTestServer.awaitStarted(app, GroupFileOpenActivity.class)).setup().visible().get();
        TextView download = open.findViewById(R.id.but_open_and_download);
        ApiTestServer.tap(download);
        assertTrue(ApiTestServer.await(() -> "打开".equals(download.getText().toString())));
        JSONObject opened = sent.getJSONObject(sent.getJSONObject(0).getString("attachName").equals("a.docx") ? 0 : 1);
        File downloaded = new File(FileUtils.getSessionFilePath(app, opened.getString("id"), "a.docx"));
        assertEquals(minutes("a.docx"), new String(Files.readAllBytes(downloaded.toPath())));
    }

    @Test
    public void twoUploadsEndingOneAfterTheOtherBothLeaveTheUploadList() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GroupFileActivity.startFileActivity("702", true);
        GroupFileActivity files = Robolectric.buildActivity(GroupFileActivity.class, ApiTestServer.nextStarted(app)).setup().visible().get();
        ApiTestServer.tap(files.findViewById(R.id.tv_right_title_file));
        ShadowActivity.IntentForResult picker = shadowOf(files).getNextStartedActivityForResult();
        // the server takes each stored file once both are stored, the first picked first
        CountDownLatch stored = new CountDownLatch(2), firstTaken = new CountDownLatch(1), secondTaken = new CountDownLatch(1);
        Interceptor hold = chain -> {
            if (chain.request().urlString().endsWith("projects/attachments")) {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                stored.countDown();
                try {
                    (body.readUtf8().contains("a.docx") ? firstTaken : secondTaken).await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        };
        HttpClientFactory.getClient().interceptors().add(hold);
        try {
            ArrayList<GroupFileResponseData> chosen = new ArrayList<>();
            chosen.add(picked("a.docx"));
            chosen.add(picked("b.docx"));
            shadowOf(files).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key_up_file_data", chosen));
            View queued = files.findViewById(R.id.rl_up_status);
            assertTrue(ApiTestServer.await(() -> queued.getWidth() > 0));
            ApiTestServer.tap(queued);
            GroupUpFileIngListActivity uploads = Robolectric.buildActivity(GroupUpFileIngListActivity.class,
                    ApiTestServer.awaitStarted(app, GroupUpFileIngListActivity.class)).setup().visible().get();
            RecyclerView list = uploads.findViewById(R.id.rl_base);
            assertTrue(ApiTestServer.await(() -> stored.getCount() == 0 && ApiTestServer.findText(list, "b.docx") != null));
            // both answers come before the list is laid out again
            Dispatcher dispatcher = HttpClientFactory.getClient().getDispatcher();
            firstTaken.countDown();
            for (int i = 0; i < 500 && dispatcher.getRunningCallCount() > 1; i++) Thread.sleep(20);
            secondTaken.countDown();
            for (int i = 0; i < 500 && dispatcher.getRunningCallCount() > 0; i++) Thread.sleep(20);
            assertTrue(ApiTestServer.await(() -> ((LoadMoreRecyclerAdapter<?>) list.getAdapter()).getItems().isEmpty()));
        } finally {
            firstTaken.countDown();
            secondTaken.countDown();
            HttpClientFactory.getClient().interceptors().remove(hold);
        }
    }

    @Test
    public void theFilesPastTheFirstPageAreListedOnScrolling() throws Exception {
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "三年二班")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        // 21 uploads, as the upload queue posts each once stored: the server pages ten a page
        for (int i = 1; i <= 21; i++) {
            server.call("POST", "api/v1/projects/attachments", new JSONObject().put("projectId", id).put("attachName", "第" + i + "次.docx")
                    .put("attachType", "docx").put("attachSize", 7).put("attachUrl", server.base() + "files/" + i).toString());
        }
        GroupFileActivity.startFileActivity(id, false);
        GroupFileActivity files = Robolectric.buildActivity(GroupFileActivity.class, ApiTestServer.awaitStarted(app, GroupFileActivity.class))
                .setup().visible().get();
        RecyclerView list = files.findViewById(R.id.recyclerView);
        assertTrue(ApiTestServer.await(() -> ((LoadMoreRecyclerAdapter<?>) list.getAdapter()).getItems().size() == 10));
        list.scrollBy(0, 100000);
        assertTrue(ApiTestServer.await(() -> ((LoadMoreRecyclerAdapter<?>) list.getAdapter()).getItems().size() == 20));
        ApiTestServer.awaitAnswers();
        // dragged on, a finger's move at a time, to the end of the second page
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 50);
        }
        assertTrue(ApiTestServer.await(() -> ((LoadMoreRecyclerAdapter<?>) list.getAdapter()).getItems().size() == 21));
    }

    @Test
    public void aPageOfFilesWhoseLoadFailedIsListedOnTheNextScroll() throws Exception {
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "三年二班")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        for (int i = 1; i <= 11; i++) {
            server.call("POST", "api/v1/projects/attachments", new JSONObject().put("projectId", id).put("attachName", "第" + i + "次.docx")
                    .put("attachType", "docx").put("attachSize", 7).put("attachUrl", server.base() + "files/" + i).toString());
        }
        GroupFileActivity.startFileActivity(id, false);
        GroupFileActivity files = Robolectric.buildActivity(GroupFileActivity.class, ApiTestServer.awaitStarted(app, GroupFileActivity.class))
                .setup().visible().get();
        RecyclerView list = files.findViewById(R.id.recyclerView);
        LoadMoreRecyclerAdapter<?> listed = (LoadMoreRecyclerAdapter<?>) list.getAdapter();
        assertTrue(ApiTestServer.await(() -> listed.getItems().size() == 10));
        // the second page is lost once, as on a dropped connection; the user scrolls up and down again
        AtomicBoolean failed = new AtomicBoolean();
        try (ApiTestServer.Held once = ApiTestServer.failOnce("attachments?page=2", failed)) {
            list.scrollBy(0, 100000);
            assertTrue(ApiTestServer.await(failed::get));
            ApiTestServer.awaitAnswers();
            list.scrollBy(0, -300);
            list.scrollBy(0, 100000);
            assertTrue("the eleventh file is listed", ApiTestServer.await(() -> listed.getItems().size() == 11));
            ApiTestServer.awaitAnswers();
        }
    }

    /** The project files the app sent to the server after their upload. */
    private JSONArray attachments() throws Exception {
        return new JSONObject(server.call("GET", "api/v1/projects/attachments", null)).getJSONArray("datas");
    }

    @Test
    public void pickerShowsTheRoomTheProjectsFilesTake() throws Exception {
        String id = server.datas("POST", "api/v5/mobile/projects", new JSONObject().put("projectName", "三年二班")
                .put("projectType", 2).put("isAudit", "0").toString()).getString("id");
        // a member's upload of 7 bytes, as the upload queue posts it once the file is stored
        server.call("POST", "api/v1/projects/attachments", new JSONObject().put("projectId", id).put("attachName", "minutes.docx")
                .put("attachType", "docx").put("attachSize", 7).put("attachUrl", server.base() + "files/minutes").toString());
        // a file downloaded before, where the files screen looks for files to upload
        File downloaded = new File(FileUtils.getGroupFilePath(app, "d1", "a.docx"));
        downloaded.getParentFile().mkdirs();
        Files.write(downloaded.toPath(), "agenda".getBytes());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GroupFileActivity.startFileActivity(id, true);
        GroupFileActivity files = Robolectric.buildActivity(GroupFileActivity.class, ApiTestServer.awaitStarted(app, GroupFileActivity.class))
                .setup().get();
        ApiTestServer.tap(files.findViewById(R.id.tv_right_title_file));
        MyLoadSelectFileActivity picker = Robolectric.buildActivity(MyLoadSelectFileActivity.class,
                shadowOf(files).getNextStartedActivityForResult().intent).setup().get();

        TextView used = picker.findViewById(R.id.tv_already_size);
        assertTrue(ApiTestServer.await(() -> used.getText().toString().endsWith("7.00B")));
        assertTrue(((TextView) picker.findViewById(R.id.tv_all_size)).getText().toString().endsWith("500.00M"));
    }
}
