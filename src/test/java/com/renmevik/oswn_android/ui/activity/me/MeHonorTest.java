package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.me.MeHonorResponseBean;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 21, my honours: the prize certificates the server keeps for the user are listed, newest
 * first.
 */
@RunWith(RobolectricTestRunner.class)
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
        server.call("POST", "api/v1/mobile/persons/" + me + "/prize-imgs", "{\"imgUrl\":\"img://prize/1.png\"}");
        server.call("POST", "api/v1/mobile/persons/" + me + "/prize-imgs", "{\"imgUrl\":\"img://prize/2.png\"}");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeHonorActivity.class)
                .putExtra(MeHonorActivity.KEY_IS_ME, true).putExtra(MeHonorActivity.KEY_ME_ID, me);
        MeHonorActivity honours = Robolectric.buildActivity(MeHonorActivity.class, intent).setup().get();
        RecyclerView list = honours.findViewById(R.id.recyclerView);
        LoadMoreRecyclerAdapter<?> adapter = (LoadMoreRecyclerAdapter<?>) list.getAdapter();
        assertTrue(ApiTestServer.await(() -> adapter.getItems().size() == 2));
        assertEquals("img://prize/2.png", ((MeHonorResponseBean) adapter.getItems().get(0)).getImgUrl());
    }
}
