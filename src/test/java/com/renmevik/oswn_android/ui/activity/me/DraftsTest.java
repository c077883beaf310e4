package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.me.MeTempSaveFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 20, my drafts as the user centre opens them: a project draft the user saved is listed on the
 * first page, and deleting it from its row takes it off the list and the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {

    private ApiTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000020");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aSavedProjectDraftIsListedAndDeleted() throws Exception {
        // saved as the section editor of a new project saves it: under the id the server handed out
        String id = server.datas("GET", "api/v1/uuid", null).getString("uuid");
        server.call("POST", "api/v1/temp-projects", "{\"id\":\"" + id + "\",\"projectName\":\"草稿一\",\"isSecreted\":1}");
        MyTempSaveActivity drafts = Robolectric.buildActivity(MyTempSaveActivity.class).setup().get();
        LoadMoreRecyclerAdapter<?>[] list = new LoadMoreRecyclerAdapter<?>[1];
        assertTrue(ApiTestServer.await(() -> (list[0] = projectDrafts(drafts)) != null && list[0].getItems().size() == 1));
        View row = ApiTestServer.findText(drafts.getWindow().getDecorView(), "草稿一");
        assertTrue("the draft's row shows its name", row != null);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ApiTestServer.tap(row);
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), drafts.getString(R.string.common_delete)));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ApiTestServer.await(() -> list[0].getItems().isEmpty()));
        assertEquals(0, new JSONObject(server.call("GET", "api/v1/persons/temporarys/projects/?page=1", null)).getJSONArray("datas").length());
    }

    private static LoadMoreRecyclerAdapter<?> projectDrafts(MyTempSaveActivity drafts) {
        for (Fragment pager : drafts.getSupportFragmentManager().getFragments()) {
            for (Fragment page : pager.getChildFragmentManager().getFragments()) {
                if (page instanceof MeTempSaveFragment && ((MeTempSaveFragment) page).mReqCatalog == MeTempSaveFragment.CATALOG_TEMP_SAVE_CREATE_PROJ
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
