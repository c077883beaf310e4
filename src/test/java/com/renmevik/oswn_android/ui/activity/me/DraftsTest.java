package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.net.HttpClientFactory;
import com.google.android.material.tabs.TabLayout;
import com.squareup.okhttp.Interceptor;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.activity.editor.CreateProjEditorActivity;
import com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.ui.activity.project.CreateProjForAddSectionActivity;
import com.renmevik.oswn_android.ui.activity.project.CreateProjectActivity;
import com.renmevik.oswn_android.ui.activity.project.EditSectionForTempSaveActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.me.MeTempSaveFragment;

import java.io.IOException;
import java.lang.reflect.Method;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 20, my drafts as the user centre opens them: a paragraph draft names its page, paragraph and version and opens in the section editor; a project draft the user saved is listed on the
 * first page, and deleting it from its row takes it off the list and the server; editing it opens
 * the create screen, and submitting it from the sections screen creates the project under the
 * draft's id (the app then deletes the draft by that id), which opens on its own page. A paragraph
 * added there and saved on leaving its editor while the connection fails stays in the editor, and
 * is saved from it once connected.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {

    private ApiTestServer server;
    private MyTempSaveActivity drafts;
    private LoadMoreRecyclerAdapter<?> list;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000020");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Saves a project draft as the section editor of a new project saves it (under the id the server handed out), lists the drafts and taps its row. */
    private String tapSavedDraft() throws Exception {
        String id = server.datas("GET", "api/v1/uuid", null).getString("uuid");
        server.call("POST", "api/v1/temp-projects", "{\"id\":\"" + id + "\",\"projectName\":\"草稿一\",\"firstClassId\":\"0\",\"isSecreted\":1}");
        drafts = Robolectric.buildActivity(MyTempSaveActivity.class).setup().get();
        assertTrue(ApiTestServer.await(() -> (list = projectDrafts(drafts)) != null && list.getItems().size() == 1));
        View row = ApiTestServer.findText(drafts.getWindow().getDecorView(), "草稿一");
        assertTrue("the draft's row shows its name", row != null);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View mark = row.findViewById(R.id.iv_private);
        assertTrue("a private draft shows its mark", mark.isShown() && mark.getWidth() > 0);
        ApiTestServer.tap(row);
        return id;
    }

    @Test
    public void aSavedProjectDraftIsListedAndDeleted() throws Exception {
        tapSavedDraft();
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), drafts.getString(R.string.common_delete)));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ApiTestServer.await(() -> list.getItems().isEmpty()));
        assertEquals(0, new JSONObject(server.call("GET", "api/v1/persons/temporarys/projects/?page=1", null)).getJSONArray("datas").length());
    }

    /** Edits the saved draft and goes on from the create screen to its sections screen. */
    private CreateProjForAddSectionActivity sectionsOfDraft() throws Exception {
        String id = tapSavedDraft();
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), drafts.getString(R.string.common_edit)));
        CreateProjectActivity create = Robolectric.buildActivity(CreateProjectActivity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), CreateProjectActivity.class)).setup().get();
        ApiTestServer.tap(create.findViewById(R.id.bt_to_create_proj));
        Intent sectionsOpened = ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), CreateProjForAddSectionActivity.class);
        assertEquals(id, sectionsOpened.getStringExtra("intent_key_item_id"));
        CreateProjForAddSectionActivity sections = Robolectric.buildActivity(CreateProjForAddSectionActivity.class, sectionsOpened).setup().get();
        ApiTestServer.settle();
        return sections;
    }

    @Test
    public void aProjectCreatedFromADraftKeepsItsId() throws Exception {
        CreateProjForAddSectionActivity sections = sectionsOfDraft();
        String id = sections.getIntent().getStringExtra("intent_key_item_id");
        ApiTestServer.tap(sections.findViewById(R.id.tv_create_proj_m_submit));
        // no sections yet: the screen asks first
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ApiTestServer.await(sections::isFinishing));
        ApiTestServer.settle();
        assertEquals(0, new JSONObject(server.call("GET", "api/v1/persons/temporarys/projects/?page=1", null)).getJSONArray("datas").length());
        // the drafts screen kept behind the project lists it no more
        assertTrue(ApiTestServer.await(() -> list.getItems().isEmpty()));
        // the project is there under the draft's id: it opens on its own page, as for a member
        AppRouter.openGroup(id);
        ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class);
    }

    @Test
    public void aParagraphDraftNamesItsPlaceAndOpensInTheEditor() throws Exception {
        // my project with a paragraph, and a draft of that paragraph saved from the section editor, as the screens send them
        JSONObject project = server.datas("POST", "api/v5/mobile/projects", "{\"projectName\":\"山海经\"}");
        String id = project.getString("id");
        String paragraph = server.datas("POST", "api/v1/mobile/add-paragraphs", new JSONObject().put("id", id).put("content", "南山经").toString()).getString("newParaCode");
        server.call("POST", "api/v1/temp-paras-revises", new JSONObject().put("currPage", 1).put("id", id)
                .put("maxVerId", project.getString("maxVerId")).put("paraCode", paragraph).toString());
        drafts = Robolectric.buildActivity(MyTempSaveActivity.class).setup().visible().get();
        ApiTestServer.awaitAnswers();
        ApiTestServer.tap(((TabLayout) drafts.findViewById(R.id.tab_nav)).getTabAt(1).view);
        assertTrue(ApiTestServer.await(() -> (list = draftList(drafts, MeTempSaveFragment.CATALOG_TEMP_SAVE_ADD)) != null && list.getItems().size() == 1));
        View row = ApiTestServer.findText(drafts.getWindow().getDecorView(), "山海经");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue("the row names its page, paragraph and version", ApiTestServer.findText(row, drafts.getString(R.string.me_014, "1", "1", "1")) != null);
        ApiTestServer.tap(row);
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), drafts.getString(R.string.common_edit)));
        Intent editor = ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), EditSectionForTempSaveActivity.class);
        assertEquals(paragraph, editor.getStringExtra("intent_key_para_id"));
        assertEquals(id, editor.getStringExtra("intent_key_item_id"));
    }

    @Test
    public void aSectionSavedOnLeavingTheEditorOutlastsAFailedSave() throws Exception {
        ApiTestServer.tap(sectionsOfDraft().findViewById(R.id.ll_proj_add_section));
        CreateProjEditorActivity editor = Robolectric.buildActivity(CreateProjEditorActivity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), CreateProjEditorActivity.class)).setup().get();
        ApiTestServer.settle();
        // the user types a paragraph, as the editor's page reports it
        Object bridge = shadowOf(editor.<RichEditor>findViewById(R.id.article_editor)).getJavascriptInterface("REBridge");
        Method onContent = bridge.getClass().getDeclaredMethod("onContent", String.class);
        onContent.setAccessible(true);
        onContent.invoke(bridge, "<p>第一段</p>");
        ApiTestServer.settle();
        // leaves and picks save while the connection is down: the editor stays with the text
        Interceptor offline = chain -> {
            throw new IOException("offline");
        };
        HttpClientFactory.getClient().interceptors().add(offline);
        try {
            ApiTestServer.tap(editor.findViewById(R.id.iv_left_icon));
            ApiTestServer.pickFromSheet(editor, editor.getString(R.string.common_save));
            ApiTestServer.awaitAnswers();
        } finally {
            HttpClientFactory.getClient().interceptors().remove(offline);
        }
        assertFalse("the editor stays open", editor.isFinishing());
        // saved again once connected, the paragraph is kept
        ApiTestServer.tap(editor.findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.await(editor::isFinishing));
        assertEquals(editor.getString(R.string.article_008), ShadowToast.getTextOfLatestToast());
    }

    private static LoadMoreRecyclerAdapter<?> projectDrafts(MyTempSaveActivity drafts) {
        return draftList(drafts, MeTempSaveFragment.CATALOG_TEMP_SAVE_CREATE_PROJ);
    }

    private static LoadMoreRecyclerAdapter<?> draftList(MyTempSaveActivity drafts, int catalog) {
        for (Fragment pager : drafts.getSupportFragmentManager().getFragments()) {
            for (Fragment page : pager.getChildFragmentManager().getFragments()) {
                if (page instanceof MeTempSaveFragment && ((MeTempSaveFragment) page).mReqCatalog == catalog
                        && page.getView() != null) {
                    RecyclerView view = findList(page.getView());
                    return view == null ? null : (LoadMoreRecyclerAdapter<?>) view.getAdapter();
                }
            }
        }
        return null;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
