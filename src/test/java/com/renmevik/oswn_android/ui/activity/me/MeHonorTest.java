/*
 * A Robolectric test, run at a fixed w411dp-h891dp screen, posts two prize certificate images for
 * the logged-in account. It then opens that account's own user centre through AppRouter, taps the
 * honours entry and checks the honours screen's title and list. The user centre is built visible
 * so that its entry can report isShown. The honours list is read through its
 * LoadMoreRecyclerAdapter once the server's answer has filled it.
 */
package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.me.MeHonorResponseBean;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.project.CommonUserCenterActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 21, my honours: opened from my own user centre, they are titled mine and list the prize
 * certificates the server keeps for me, newest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MeHonorTest {

    private ApiTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000021");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void prizeCertificatesOfTheUserAreListed() throws Exception {
        String me = SessionManager.getInstance().getUserId();
        // The two images are posted in this order, so the second is the newer one, and the list is
        // expected to put it first.
        server.call("POST", "api/v1/mobile/persons/" + me + "/prize-imgs", "{\"imgUrl\":\"img://prize/1.png\"}");
        server.call("POST", "api/v1/mobile/persons/" + me + "/prize-imgs", "{\"imgUrl\":\"img://prize/2.png\"}");

        AppRouter.openUserCenter(me);
        CommonUserCenterActivity centre = Robolectric.buildActivity(CommonUserCenterActivity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), CommonUserCenterActivity.class)).setup().visible().get();
        View entry = centre.findViewById(R.id.iv_go_honor_my);
        // The entry's visibility is awaited rather than checked once, so it may turn visible after
        // setup.
        assertTrue("my centre offers my honours", ApiTestServer.await(entry::isShown));
        ApiTestServer.tap(entry);
        MeHonorActivity honours = Robolectric.buildActivity(MeHonorActivity.class,
                ApiTestServer.awaitStarted(RuntimeEnvironment.getApplication(), MeHonorActivity.class)).setup().get();
        assertEquals(honours.getString(R.string.me_008_1), ((TextView) honours.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = honours.findViewById(R.id.recyclerView);
        LoadMoreRecyclerAdapter<?> adapter = (LoadMoreRecyclerAdapter<?>) list.getAdapter();
        // The list holds two items once both posted certificates have arrived, and item 0 is then
        // the one posted last.
        assertTrue(ApiTestServer.await(() -> adapter.getItems().size() == 2));
        assertEquals("img://prize/2.png", ((MeHonorResponseBean) adapter.getItems().get(0)).getImgUrl());
    }
}
