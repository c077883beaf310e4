/*
 * The message tab, with one entry row per kind of message and a count dot on each. Counts load
 * when the fragment's data is initialised, when either of two EventBus events arrives, and
 * whenever the fragment is shown again. Every load is skipped while logged out. The response's
 * "datas" object gives one number per kind, and each number is written to its dot. A click maps
 * the row id to the matching message screen.
 */
package com.renmevik.oswn_android.ui.fragment.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.message.FollowMsgListActivity;
import com.renmevik.oswn_android.ui.activity.message.LikeAndCommentMsgListActivity;
import com.renmevik.oswn_android.ui.activity.message.MyMsgActivity;
import com.renmevik.oswn_android.ui.activity.message.NoticeMsgListActivity;
import com.renmevik.oswn_android.ui.activity.message.TodoMsgActivity;
import com.renmevik.oswn_android.ui.activity.project.GroupNoticeMessageAllActivity;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 消息标签页：各类消息的入口和未读数
 */
public class HomeMsgFragment extends BaseFragment {

    /**
     * These dots are filled only by showDot. mTvDotTodo also serves as the check that the views
     * are still present.
     */
    TextView mTvDotTodo;
    TextView mTvDotPrivateMsg;
    TextView mTvDotMsgLike;
    TextView mTvDotAttention;
    TextView mTvDotPrivateMsgComment;
    TextView mTvDotNotice;
    TextView mGroupNoticeNum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_msg;
    }

    @Override
    protected void initData() {
        super.initData();
        // The subscriber must be registered before any event can arrive. EventBus rejects
        // registering the same subscriber twice, so this must be matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        loadUnreadCounts();
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events from reaching a destroyed fragment and triggering requests
        // that would write to its views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The message screens post these once they have read or deleted something: the counts follow. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainRefresh(MainActivity.MainRefreshEvent event) {
        loadUnreadCounts();
    }

    /**
     * The MAIN thread mode delivers on the UI thread, so the reload may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedDot(MainActivity.RefreshRedDotEvent event) {
        loadUnreadCounts();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUnreadCounts();
        }
    }

    /**
     * 未读数：datas 中每类消息一个数字
     */
    private void loadUnreadCounts() {
        // While logged out, nothing is requested and the dots keep whatever they last showed.
        if (!SessionManager.getInstance().isLoggedIn()) {
            return;
        }
        ApiRequests2.getUnreadCounts().setListener(new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, Object response) {
                // optJSONObject returns null when "datas" is missing or is not an object. optInt
                // returns 0 for a missing key, and 0 hides that dot.
                JSONObject counts = ((JSONObject) response).optJSONObject("datas");
                // A response that arrives after the views are gone is dropped. Only mTvDotTodo is
                // checked, on the assumption that all the dots are bound together.
                if (counts == null || mTvDotTodo == null) {
                    return;
                }
                showDot(mTvDotTodo, counts.optInt("todo"));
                showDot(mTvDotPrivateMsg, counts.optInt("privateMsg"));
                showDot(mTvDotPrivateMsgComment, counts.optInt("comment"));
                showDot(mTvDotMsgLike, counts.optInt("like"));
                showDot(mTvDotNotice, counts.optInt("notice"));
                showDot(mTvDotAttention, counts.optInt("attention"));
                showDot(mGroupNoticeNum, counts.optInt("groupNotice"));
            }
        }).execute();
    }

    private void showDot(TextView dot, int count) {
        // For example, 150 shows "99+" and 7 shows "7". Zero or a negative count hides the dot,
        // though its text is still set.
        dot.setText(count > 99 ? "99+" : String.valueOf(count));
        dot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_todo:
                intent = new Intent(getActivity(), TodoMsgActivity.class);
                break;
            case R.id.rl_private_msg:
                intent = new Intent(getActivity(), MyMsgActivity.class);
                break;
            case R.id.rl_msg_comment:
                // Comments and likes share one screen, and the "msgType" extra decides which list
                // it shows.
                intent = new Intent(getActivity(), LikeAndCommentMsgListActivity.class).putExtra("msgType", "comment");
                break;
            case R.id.rl_msg_like:
                intent = new Intent(getActivity(), LikeAndCommentMsgListActivity.class).putExtra("msgType", "like");
                break;
            case R.id.rl_msg_notice:
                intent = new Intent(getActivity(), NoticeMsgListActivity.class);
                break;
            case R.id.rl_msg_attention:
                intent = new Intent(getActivity(), FollowMsgListActivity.class);
                break;
            default:
                // Any id not listed above, not only the group notice row, opens the group notice
                // screen.
                intent = new Intent(getActivity(), GroupNoticeMessageAllActivity.class);
                break;
        }
        startActivity(intent);
    }
}
