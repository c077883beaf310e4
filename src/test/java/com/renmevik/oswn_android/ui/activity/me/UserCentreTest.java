package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.project.CommonUserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 16, a user's centre as an avatar opens it: the user's name is shown, and following them is
 * kept by the server and counted in their centre.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private String other;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000161");
        other = SessionManager.getInstance().getUserId();
        server.logIn("13800000016");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anotherUsersCentreShowsThemAndFollowsThem() throws Exception {
        AppRouter.openUserCenter(other);
        Intent next = ApiTestServer.awaitStarted(app, CommonUserCenterActivity.class);

        CommonUserCenterActivity centre = Robolectric.buildActivity(CommonUserCenterActivity.class, next).setup().get();
        TextView name = centre.findViewById(R.id.tv_user_name);
        assertTrue(ApiTestServer.await(() -> "13800000161".contentEquals(name.getText())));

        // the button says what a tap does: follow, and once followed, that it is followed
        TextView follow = centre.findViewById(R.id.bt_follow);
        assertEquals("关注", follow.getText().toString());
        ApiTestServer.tap(follow);
        assertTrue(ApiTestServer.await(() -> "已关注".contentEquals(follow.getText())));
        TextView followers = centre.findViewById(R.id.tv_follower_num);
        assertTrue("the centre counts the new follower", ApiTestServer.await(() -> "1".contentEquals(followers.getText())));
    }
}
