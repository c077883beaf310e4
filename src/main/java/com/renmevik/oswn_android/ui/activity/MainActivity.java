/*
 * Hosts the bottom navigation, whose fragment swaps tab pages into the main container, and keeps
 * the message tab's badge equal to the user's unread total. initData registers with EventBus, sets
 * up the navigation fragment, refreshes the badge and opens any push passed in through the launch
 * intent. Either of the two event types posted by other screens triggers another badge refresh,
 * and onDestroy unregisters. The badge is fetched from the server each time, so it is only as
 * current as the last refresh.
 */
package com.renmevik.oswn_android.ui.activity;

import androidx.fragment.app.FragmentManager;

import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.fragment.home.NavigationFragment;
import com.renmevik.oswn_android.ui.service.PushIntentService;
import com.renmevik.oswn_android.ui.widget.NavigationButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 主界面：底部导航栏和四个标签页
 */
public class MainActivity extends BaseActivity implements NavigationFragment.ReselectListener {

    /**
     * Found by id in the layout before init is called; every badge update goes through it.
     */
    private NavigationFragment mNavBar;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered before the first refresh so that events posted from here on are not missed;
        // this pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        FragmentManager manager = getSupportFragmentManager();
        mNavBar = (NavigationFragment) manager.findFragmentById(R.id.fag_nav);
        mNavBar.init(this, manager, R.id.main_container, this);
        refreshMsgBadge();
        // the push that cold-started the app, handed on by LaunchActivity
        try {
            PushIntentService.openPushMessage(getIntent().getStringExtra("pushUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping the tab that is already shown needs no action on this screen.
     */
    @Override
    public void onReselect(NavigationButton oldFromNav) {
    }

    /**
     * The code carried in the Message2 base is ignored; receiving either event is enough to
     * refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainRefresh(MainRefreshEvent event) {
        refreshMsgBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedDot(RefreshRedDotEvent event) {
        refreshMsgBadge();
    }

    /**
     * 消息标签的角标为各类未读消息数之和，未登录时不显示
     */
    private void refreshMsgBadge() {
        // When logged out, the badge is cleared without a request, since there is no user to count
        // for.
        if (!SessionManager.getInstance().isLoggedIn()) {
            mNavBar.setMsgBadge(0);
            return;
        }
        ApiRequests2.getUnreadCounts().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // Each key in datas is one kind of unread message, and their values are summed.
                // For {"a":2,"b":3} the badge shows 5. A missing datas gives 0, and a non-numeric
                // value adds 0.
                JSONObject counts = ((JSONObject) response).optJSONObject("datas");
                int total = 0;
                if (counts != null) {
                    Iterator<String> keys = counts.keys();
                    while (keys.hasNext()) {
                        total += counts.optInt(keys.next());
                    }
                }
                mNavBar.setMsgBadge(total);
            }
        }).execute();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps events from reaching an activity that is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新消息角标
     */
    public static class MainRefreshEvent extends Message2 {
        public MainRefreshEvent(int what) {
            super(what);
        }
    }

    public static class RefreshRedDotEvent extends Message2 {
        public RefreshRedDotEvent(int what) {
            super(what);
        }
    }
}
