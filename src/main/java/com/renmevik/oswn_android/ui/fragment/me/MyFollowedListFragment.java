/*
 * Shows a paged list of users for one user id, in one of two modes picked by the type string from
 * the arguments, "my_follow" or "follow_me". readArguments must run before initData and
 * requestData, since both switch on that string. Each mode keeps its own page counter, which
 * requestData resets or advances and onRequestError steps back. Results reach the base class
 * through mCallback and are parsed with the Gson type from getType. Registering with EventBus in
 * onCreateView lets login and count-reload events refresh the whole list, and tapping a row opens
 * that user's center page.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.app.EventBusEvent;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjectMembersInfo;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.activity.login.LoginManager;
import com.renmevik.oswn_android.ui.activity.me.MyFollowedPeopleActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.MyFollowerListAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我关注的人 / 关注我的人
 *
 */
public class MyFollowedListFragment extends BaseRecyclerViewFragment<ProjectMembersInfo> {

    public static final String CACHE_MY_FOLLOWED = "cache_my_followed";
    public static final String CACHE_FOLLOW_ME = "cache_follow_me";

    // 查看类型
    private String mDataTpe;
    // 是否来自首页
    private boolean mIsFromHome;
    // 请求页数
    private int followMePage = 1;
    private int myFollowPage = 1;
    // 适配器
    private MyFollowerListAdapter mAdapter;
    // 用户id
    private String mUserId;


    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The type must be present, because a switch on a null String in initData or requestData
        // throws NullPointerException.
        mDataTpe = bundle.getString(MyFollowedPeopleActivity.INTENT_KEY_FOLLOW_DATA_TYPE);
        mUserId = bundle.getString("intent_key_user_id");
        // A missing flag defaults to false, and the flag is only handed to the adapter through
        // setFromMe.
        mIsFromHome = bundle.getBoolean("isFromHome");
    }

    @Override
    public void initData() {
        // CACHE_NAME is set before super.initData(), so the base setup sees this mode's name; an
        // unknown type leaves it null.
        switch (mDataTpe) {
            case "my_follow":
                CACHE_NAME = CACHE_MY_FOLLOWED;
                break;
            case "follow_me":
                CACHE_NAME = CACHE_FOLLOW_ME;
                break;
            default:
                CACHE_NAME = null;
                break;
        }
        super.initData();
    }

    @Override
    protected boolean isNeedCache() {
        // Returns false to the base cache check, whatever CACHE_NAME holds.
        return false;
    }

    @Override
    protected void requestData(int mode) {
        super.requestData(mode);
        // A type other than these two cases sends no request at all.
        switch (mDataTpe) {
            case "my_follow":
                // 查看我关注的人
                if (mode == 0) {
                    myFollowPage = 1;
                } else {
                    myFollowPage++;
                }
                BusinessRequest findMyFollowed = BusinessRequestFactory.getFollowers(mUserId, myFollowPage);
                findMyFollowed.setCallback(mCallback);
                findMyFollowed.execute();
                break;
            case "follow_me":
                // 查看关注我的人
                if (mode == 0) {
                    followMePage = 1;
                } else {
                    followMePage++;
                }
                BusinessRequest findFollowedMe = BusinessRequestFactory.getFollowedMeUsers(mUserId, followMePage);
                findFollowedMe.setCallback(mCallback);
                findFollowedMe.execute();
                break;
        }
    }

    @Override
    protected void onRequestError() {
        // Only a failed load-more rolls the page back, so the next load-more asks for the same
        // page again: a failure on page 3 leaves 2, and the retry requests 3. Math.max keeps the
        // counter at 1 or more.
        if (!isRefreshing) {
            switch (mDataTpe) {
                case "my_follow":
                    myFollowPage = Math.max(1, myFollowPage - 1);
                    break;
                case "follow_me":
                    followMePage = Math.max(1, followMePage - 1);
                    break;
            }
        }
        super.onRequestError();
    }

    @Override
    protected LoadMoreRecyclerAdapter<ProjectMembersInfo> getRecyclerAdapter() {
        mAdapter = new MyFollowerListAdapter(this);
        mAdapter.setType(mDataTpe);
        mAdapter.setShowOperate(true);
        mAdapter.setFromMe(mIsFromHome);
        return mAdapter;
    }

    @Override
    protected Class<ProjectMembersInfo> getCacheClass() {
        return ProjectMembersInfo.class;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would drop,
        // so Gson can build the list of ProjectMembersInfo.
        return new TypeToken<BaseResponseListEntity<ProjectMembersInfo>>() {
        }.getType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginManager.LoginEvent event) {
        // Runs on the main thread, and only a login event whose what is 1 reloads the list.
        if (event.what == 1) {
            onRefreshing();
        }
    }


    public static class HomeAttentionOperateEvent extends EventBusEvent {

        // 更新数字
        public final static int EVENT_KEY_RELOAD_NUM = 9006;

        public HomeAttentionOperateEvent(int what) {
            super(what);
        }

    }

    /**
     * 更新数字
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MeFragment.ReloadNumEvent event) {
        if (event.what == 9002) {
            // onRefreshing reloads the list so the changed follow counts show.
            onRefreshing();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run more than once for one fragment as its view is rebuilt, and
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        ProjectMembersInfo mCurrentClickItem = mAdapter.getItem(position);
        // getItem may return null, and then nothing opens; otherwise only the user id is passed
        // on.
        if (mCurrentClickItem != null) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_user_id", mCurrentClickItem.getUserId());
            ActivityRouter.getInstance().startActivity(".ui.activity.project.CommonUserCenter",
                    intent);
        }
    }
}
