package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.renmevik.oswn_android.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Job 45 (add a paragraph, proposed as a revision): the project page's "addEditor" command opens
 * the editor; the typed paragraph reaches the server as a revision of the project; an empty one
 * is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalAddSectionEditorSecretedActivityTest {

    private ApiTestServer server;
    private Application app;
    private ActivityController<ProjectDetailV2Activity> detail;
    private ActivityController<NormalAddSectionEditorSecretedActivity> editor;
    private String projectId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000045");
        projectId = ProjectDetailV2ActivityTest.createProject(server, "山村志", "<p>第一段</p>");
        detail = ProjectDetailV2ActivityTest.open(app, projectId);
        ApiTestServer.settle();
        // the page asks to add after its first paragraph
        detail.get().handlerJs("protocol://android?code=addEditor&data="
                + new JSONObject().put("paragraphId", "para-1").put("versionId", "v1").put("currentPage", 1).put("showType", 1));
        Intent opened = ProjectDetailV2ActivityTest.startedScreen(app);
        assertEquals(NormalAddSectionEditorSecretedActivity.class.getName(), opened.getComponent().getClassName());
        editor = Robolectric.buildActivity(NormalAddSectionEditorSecretedActivity.class, opened).setup();
        ApiTestServer.settle();
    }

    @After
    public void tearDown() {
        editor.destroy();
        detail.destroy();
        server.stop();
    }

    private static RichEditor richEditor(View view) {
        if (view instanceof RichEditor) {
            return (RichEditor) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RichEditor found = richEditor(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the editor's page reports when the user has typed. */
    private void type(String html) throws Exception {
        Object bridge = shadowOf(richEditor(editor.get().getWindow().getDecorView())).getJavascriptInterface("REBridge");
        Method onContent = bridge.getClass().getDeclaredMethod("onContent", String.class);
        onContent.setAccessible(true);
        onContent.invoke(bridge, html);
        ApiTestServer.settle();
    }

    private JSONArray kept(String path) throws Exception {
        return new JSONObject(server.call("GET", path + "?page=1", null)).getJSONArray("datas");
    }

    @Test
    public void typedParagraphIsSubmittedAsRevisionAndEmptyOneRefused() throws Exception {
        // an empty paragraph is refused on the screen, and nothing is sent
        type("<p><br></p>");
        ApiTestServer.tap(editor.get().findViewById(R.id.tv_submit));
        ApiTestServer.settle();
        assertFalse(editor.get().isFinishing());
        assertEquals(editor.get().getString(R.string.error_tip_045), ShadowToast.getTextOfLatestToast());
        assertEquals(0, kept("api/v1/mobile/revises").length());

        type("<p>第二段：河边的磨坊</p>");
        ApiTestServer.tap(editor.get().findViewById(R.id.tv_submit));
        // its creator, the project's first manager, is asked to confirm first
        ApiTestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));

        assertTrue(ApiTestServer.await(editor.get()::isFinishing));
        JSONArray revisions = kept("api/v1/mobile/revises");
        assertEquals(1, revisions.length());
        assertEquals("<p>第二段：河边的磨坊</p>", revisions.getJSONObject(0).getString("content"));
        assertEquals("para-1", revisions.getJSONObject(0).getString("paraCode"));
        JSONArray submitted = kept("api/v1/mobile/submit-revises");
        assertEquals(1, submitted.length());
        assertEquals("para-1", submitted.getJSONObject(0).getString("paraCode"));
        // the project itself is left as it was
        assertEquals("山村志", server.datas("GET", "api/v1/mobile/projects/" + projectId, null).getString("projectName"));
    }

    @Test
    public void creatorIsAnsweredAsTheProjectsManager() throws Exception {
        // audio is off in a new project: its manager is told where to switch it on, a member only gets a toast
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ApiTestServer.tap(editor.get().findViewById(R.id.iv_edit_input_voice));
        assertTrue(ApiTestServer.await(() -> editor.get().getSupportFragmentManager().findFragmentByTag("audio") != null));
    }
}
