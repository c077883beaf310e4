package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.bean.response.TempSaveCommonEntity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.me.MeTempSaveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 20, my drafts as the user centre opens them: the project drafts the server keeps for the
 * user are listed on the first page.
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
    public void projectDraftsAreListed() throws Exception {
        server.call("POST", "api/v1/persons/temporarys/projects", "{\"projectName\":\"草稿一\",\"version\":\"1\",\"status\":1}");
        MyTempSaveActivity drafts = Robolectric.buildActivity(MyTempSaveActivity.class).setup().get();
        LoadMoreRecyclerAdapter<?>[] list = new LoadMoreRecyclerAdapter<?>[1];
        assertTrue(ApiTestServer.await(() -> (list[0] = projectDrafts(drafts)) != null && list[0].getItems().size() == 1));
        assertEquals("草稿一", ((TempSaveCommonEntity) list[0].getItems().get(0)).getProjectName());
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
