/*
 * Shows one event's ranked list of submitted works, paged through BaseListFragment, with filters
 * for groups, sort order and the user's own entries. createAdapter and initData read barStatus
 * without a null check, so restoreState must have filled it from the arguments first. Each page
 * request is built in updatePageIndex from eventId, selectedGroups, myProjectOnly and sortType.
 * Every filter change calls onRefreshing, which refetches the event settings and then the group
 * options, building the group filter views once per created view. EventBus events for submitting,
 * voting, withdrawing and login refresh the list or patch rows in place, and a scroll listener
 * drives inline video playback.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;
import com.renmevik.oswn_android.bean.response.EventGroupInfoEntity;
import com.renmevik.oswn_android.bean.response.EventVoteDocListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.event.EventDetailActivity;
import com.renmevik.oswn_android.ui.activity.event.SelectDocumentsActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.EventHasSubmitDocAdapter;
import com.renmevik.oswn_android.ui.adapter.EventVoteListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.event.EventDetailViewPagerFragment;
import com.renmevik.oswn_android.ui.event.GetEventGroupView;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.ui.widget.OptionPopupWindow;
import com.renmevik.oswn_android.ui.widget.layout.RecyclerRefreshLayout;
import com.renmevik.oswn_android.ui.widget.player.VideoPlayerHelper;
import com.renmevik.oswn_android.utils.DensityUtils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import json.GsonHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情 已提交的文档
 */
public class EventDetailDocVoteNewFragment extends BaseListFragment<EventVoteDocListEntity> {

    /**
     * Read from the "intent_key_event_id" argument and sent as "actId" in every rank query, as
     * well as to the settings, group and detail screens.
     */
    private String eventId;

    /**
     * Event settings from the "barInfo" argument, replaced by each onRefreshing response. They set
     * the vote window, the display mode, the default sort and whether the own-entries button
     * shows.
     */
    private EventDetailBarStatusEntity barStatus;
    /**
     * Comes from the "groupInfo" argument, then from the group options response in onRefreshing,
     * which builds the filter views from it.
     */
    private ArrayList<EventGroupInfoEntity> groupInfoList;
    /**
     * Sent as "sortType". The values 0, 1, 2 and 3 match the popup keys "hot", "new", "seven" and
     * "thirty". initData seeds it from barStatus.
     */
    private int sortType;
    /**
     * When true, updatePageIndex sends "myProject" as 1. It is forced on when the watch auth type is 2.
     */
    private boolean myProjectOnly;
    /**
     * JSON body of the most recent rank request. It is rebuilt on every updatePageIndex and handed
     * to the detail screen on item click.
     */
    private JSONObject searchOptions;

    private LinearLayoutManager layoutManager;
    private int pendingOffset;
    /**
     * Typed reference to the adapter built in createAdapter, kept for the vote config, sort type
     * and player calls that the base adapter type lacks.
     */
    private EventVoteListAdapter voteListAdapter;
    /**
     * Shows the total count that onPageLoaded receives.
     */
    @BindView(R.id.tv_num)          TextView mTvNum;
    @BindView(R.id.refreshLayout)  RecyclerRefreshLayout mRr;
    /**
     * 1-based page number. updatePageIndex resets it to 1 on a fresh load and adds one for each further
     * load.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.lay_event_detail_vote_list;
    }

    @Override
    protected LoadMoreRecyclerAdapter<EventVoteDocListEntity> createAdapter() {
        voteListAdapter = new EventVoteListAdapter(this);
        // The last argument is the show type: 2 whenever getVideoOpen is "Y", otherwise the
        // event's display model. The search click and each refresh use the same rule.
        voteListAdapter.setVoteConfig(eventId,barStatus.getPopStartTime(),barStatus.getPopEndTime(),barStatus.getPopOpen(),"Y".equals(barStatus.getVideoOpen())?2:barStatus.getActivityDisplyModel());
        // Tells the adapter which sort is active, so the vote figure it shows matches the current
        // order.
        voteListAdapter.setVoteCountType(sortType);
        return voteListAdapter;
    }

    @Override
    protected void onResultCode(int page) {
        super.onResultCode(page);
        // Reapplied after the base class handles the result, because sortType may have changed
        // since the adapter was created.
        voteListAdapter.setVoteCountType(sortType);
    }

    @Override
    protected void onPageLoaded(int page, int count) {
        // Updates the count label before the base class processes the page.
        mTvNum.setText(getString(R.string.event_099, count));
        super.onPageLoaded(page, count);
    }

    @Override
    protected Type getDataType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime so Gson can parse
        // the paged list response.
        return new TypeToken<BaseResponseListEntity<EventVoteDocListEntity>>() {
        }.getType();
    }

    @Override
    protected void updatePageIndex(int loadType) {
        // Load type 0 starts over at page 1. Any other value fetches the next page; onLoadError
        // gives a failed one back.
        if (loadType == 0){
            pageIndex = 1;
        }else {
            pageIndex = pageIndex + 1;
        }
        try {
            // A new object on each call, so a group that has been deselected drops out of the next
            // request.
            searchOptions = new JSONObject();
            searchOptions.put("actId", eventId);
            searchOptions.put("name", "");


            // Each selected group becomes a one-element array under its key plus "s". For example,
            // the entry "12" to "Red" is sent as "12s": ["Red"].
            Iterator it = selectedGroups.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry)it.next();
                String[] array = new String[]{ (String) pair.getValue() };
                JSONArray jsonArray = new JSONArray(array);
                searchOptions.put(pair.getKey() + "s",jsonArray);
            }

            // The server gets 1 when only the user's own entries are wanted, otherwise 0.
            searchOptions.put("myProject", myProjectOnly ? 1 : 0);
            searchOptions.put("sortType", sortType);
            // The response goes to the base class's mHttpCallback with the page number chosen
            // above, and a loading indicator is shown meanwhile.
            ApiRequests2.getActivityRank(searchOptions.toString(), pageIndex)
                    .setShowLoading(true)
                    .setListener(mHttpCallback)
                    .execute();
        } catch (JSONException e) {
            // Only the put calls can throw here. In that case no request is sent, but the base
            // updatePageIndex below still runs.
            e.printStackTrace();
        }

        // The base bookkeeping runs after the request has been queued.
        super.updatePageIndex(loadType);

    }

    @Override
    protected void onLoadError() {
        // After a failed load-more, steps the counter back so the next attempt asks for the same
        // page. A failed refresh, or page 1, leaves it unchanged.
        if (!mIsRefreshing && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadError();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // getItem may return null, and then only the base handler runs.
        EventVoteDocListEntity entity = mAdapter.getItem(position);
        if (entity != null){
            // Type 1 opens the group screen and type 2 opens the document detail. Any other type
            // falls through to the base handler alone.
            if (entity.getType() == 1) {
                AppRouter.openGroup(entity.getItemId());
            } else if (entity.getType() == 2) {
                Intent intent = new Intent();
                intent.putExtra("docType", entity.getType());
                intent.putExtra("intent_key_item_id", entity.getItemId());
                // The current filters are passed on so the detail screen can page through the same
                // list. searchOptions is null until updatePageIndex has run at least once.
                intent.putExtra("searchOption",searchOptions.toString());
                intent.putExtra("intent_key_event_id",eventId);
                // The detail screen gets the same viewing permission type that controls the
                // own-entries button here.
                intent.putExtra("watchProjectAuthType", barStatus.getWatchProjectAuthType());
                ActivityRouter.getInstance().startActivity(".ui.activity.event.EventDocDetail", intent);
            }
        }

        // Runs for every click, whether or not a screen was opened.
        super.onItemClick(position, itemId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment instance, and EventBus throws if one
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new view has empty filter containers, so the group views must be built again and the
        // old selections dropped to match them.
        groupViewPending = true;
        selectedGroups.clear();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (voteListAdapter != null){
            // Releases the adapter's video player before the fragment goes away.
            voteListAdapter.releasePlayer();
        }
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    public static EventDetailDocVoteNewFragment newInstance() {
        return new EventDetailDocVoteNewFragment();
    }

    @Override
    public void initData() {
        // When the hosting activity's sign-up mask closes, any open group dropdown is closed too.
        if (getActivity() instanceof EventDetailActivity){
            EventDetailActivity activity = (EventDetailActivity)getActivity();
            activity.setIsShowMaskListenerForSignUp(new EventDetailActivity.SignUpMaskListener() {
                @Override
                public void onMaskClosed() {
                    if (groupDropdownView != null) {
                        groupDropdownView.hideDropdown();
                    }
                }
            });
        }

        // Fills the vote period row from barStatus, which must already be restored.
        updateTimeText();
        // The own-entries button shows only if the user has contributed. The watch auth check
        // further down can override this.
        if (barStatus.isHasContributed()){
            mTvMyDocBt.setVisibility(View.VISIBLE);
        }else {
            mTvMyDocBt.setVisibility(View.GONE);
        }

        // Any value outside 0 to 3 leaves the sort label as the layout set it.
        sortType  = barStatus.getSortType();
        if (sortType == 0) {
            mTvSortDocBt.setText(R.string.event_101);
        } else if (sortType == 1) {
            mTvSortDocBt.setText(R.string.event_100);
        } else if (sortType == 2) {
            mTvSortDocBt.setText(R.string.event_101_7);
        } else if (sortType == 3) {
            mTvSortDocBt.setText(R.string.event_101_30);
        }
        //计算播放器所在列表范围
        int topPart = CommonUtil.getScreenHeight(context) / 2 - CommonUtil.dip2px(context,300);
        int bottomPart = CommonUtil.getScreenHeight(context) / 2 + CommonUtil.dip2px(context,500);
        // With a 2000 px tall screen at density 3, 300 dp is 900 px and 500 dp is 1500 px, so the
        // play band runs from 100 px to 2500 px.
        videoPlayer = new VideoPlayerHelper(R.id.videoplayer,             //播放器容器布局id
                topPart,
                bottomPart);

        // Feeds scroll state and visible positions to the video helper on every scroll.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Positions from the latest onScrolled, kept between callbacks.
            int firstVisible;
            int lastVisible;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                Log.e("test","onScrollStateChanged: "+ newState,null);
                super.onScrollStateChanged(recyclerView, newState);
                // Forwards every state change so the helper can start or stop playback when
                // scrolling settles.
                videoPlayer.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.e("test","onScrolled: "+dx + "/" + dy,null);
                // Keeps the header pinned over the list's top padding by moving it with the scroll
                // offset.
                mLlHeader.scrollTo(recyclerView.computeHorizontalScrollOffset(),recyclerView.computeVerticalScrollOffset());

                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    // Assumes the list uses a LinearLayoutManager. Both lookups are skipped while
                    // no layout manager is set.
                    firstVisible = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();
                    lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findLastVisibleItemPosition();
                    // Playback tracking is suspended in landscape.
                    if (!isLandscape) {
                        // RecyclerView reports a zero-delta onScrolled after a layout pass. At the
                        // top of the list this is treated as an idle state so the first video can
                        // be picked up.
                        if ( firstVisible == 0 && dx == 0 && dy == 0) {
                            videoPlayer.onScrollStateChanged(recyclerView, 0);//滑动到了最顶部
                        }
                        // Passes the visible span as last minus first and the direction as true
                        // when scrolling down.
                        videoPlayer.onScroll(recyclerView, firstVisible, lastVisible, (lastVisible - firstVisible), dy> 0);
                    }
                }
            }
        });

        if (barStatus != null) {
            // Auth type 2 hides the own-entries button and forces the own-only filter. Type 1
            // shows the button, and other values keep the choice made above.
            if (barStatus.getWatchProjectAuthType() == 2) {
                mTvMyDocBt.setVisibility(View.GONE);
                myProjectOnly = true;
            } else if (barStatus.getWatchProjectAuthType() == 1) {
                mTvMyDocBt.setVisibility(View.VISIBLE);
            }
        }

        // Runs after sortType, myProjectOnly and the player are set up, so the base setup sees
        // them.
        super.initData();
    }

    /**
     * Created in initData. The scroll listener uses it from then on.
     */
    private VideoPlayerHelper videoPlayer;

    private void updateTimeText() {
        // Formats the vote start and end with a year-month-day pattern, joined by " - ".
        mTvTime.setText(new SimpleDateFormat("yyyy年MM月dd日").format(barStatus.getPopStartTime()) + " - " + new SimpleDateFormat("yyyy年MM月dd日").format(barStatus.getPopEndTime()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(SelectDocumentsActivity.DocumentSelectEvent event) {
        // Both a submitted document and an explicit refresh request reload the list. Other codes
        // are ignored.
        switch (event.what) {
            case RequestCodes.CODE_EVENT_DOC_SUBMITTED:
                onRefreshing();
                break;
            case RequestCodes.CODE_EVENT_DOC_LIST_REFRESH:
                onRefreshing();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_search_header,R.id.tv_sort_doc_bt,R.id.iv_search_icon,R.id.tv_group_all, R.id.my_doc_bt, R.id.tv_has_select_group, R.id.im_tag})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_search_header:
            case R.id.iv_search_icon:
                // The search screen gets the same vote window, show type and sort as this list.
                Intent intent = new Intent();
                intent.putExtra("intent_key_event_id", eventId);
                intent.putExtra("startTime",barStatus.getPopStartTime());
                intent.putExtra("endTime",barStatus.getPopEndTime());
                intent.putExtra("isOpenVote",barStatus.getPopOpen());
                intent.putExtra("showType","Y".equals(barStatus.getVideoOpen())?2:barStatus.getActivityDisplyModel());
                intent.putExtra("sortType",sortType);
                ActivityRouter.getInstance().startActivity(".ui.activity.event.SearchVoteDoc", intent);
                break;
            case R.id.my_doc_bt:
                // Each tap flips the filter and restyles the button green or grey to match. The
                // refresh then sends the new myProject value.
                myProjectOnly = !myProjectOnly;
                if (myProjectOnly) {
                    mTvMyDocBt.setTextColor(OSWNApplication.getContext().getResources().getColor(R.color.main_green));
                    Drawable drawable = getResources().getDrawable(R.drawable.shape_stroke_blue_r4);
                    mTvMyDocBt.setBackground(drawable);
                }else {
                    mTvMyDocBt.setTextColor(OSWNApplication.getContext().getResources().getColor(R.color.text_color_666));
                    Drawable drawable = getResources().getDrawable(R.drawable.shape_stroke_gray9_r4);
                    mTvMyDocBt.setBackground(drawable);
                }
                onRefreshing();
                break;
            // Toggles the multi-select dropdown. This does nothing while groupDropdownView is
            // null, which is the case in single-group mode or before the groups load.
            case R.id.tv_group_all://全部名单的点击事件
            case R.id.tv_has_select_group:
                if (groupDropdownView!= null){
                    if (groupDropdownView.isDropdownShowing()){
                        groupDropdownView.hideDropdown();
                    }else {
                        groupDropdownView.showDropdown();
                    }
                }
                break;
            case R.id.im_tag:
            case R.id.tv_sort_doc_bt:
                showSortMenu();
                break;
            default:
                // no-op
        }
    }

    @Override
    protected void restoreState(Bundle bundle) {
        // These keys must be in the arguments, since other methods read barStatus and eventId
        // without null checks.
        eventId = bundle.getString("intent_key_event_id");
        barStatus = bundle.getParcelable("barInfo");
        groupInfoList = bundle.getParcelableArrayList("groupInfo");

        super.restoreState(bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(SearchVoteDocFragment.VoteEvent event) {
        // Patches rows locally instead of reloading. Every row with the voted id gets one more
        // vote and ifvote set to 1, and the adapter is notified from that row on.
        switch (event.what) {
            case RequestCodes.CODE_EVENT_DOC_VOTED:
                String itemId2 = event.getItemId2();
                for (int i=0;i<mAdapter.getItems().size();i++){
                    if (mAdapter.getItems().get(i).getItemId().equals(itemId2)){
                        mAdapter.getItems().get(i).setVoteNum(mAdapter.getItems().get(i).getVoteNum()+1);
                        mAdapter.getItems().get(i).setIfvote(1);
                        mAdapter.notifyItemRangeChanged(i,mAdapter.getItems().size());
                    }
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        switch (event.what) {
            // Only event code 1 triggers a reload. Other login events are ignored.
            case 1:
                onRefreshing();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withDrawDoc(EventHasSubmitDocAdapter.DocEvent event) {
        // Removes only the first row whose item id matches the withdrawn document. If no rows
        // remain, the empty layout is shown with error type 3.
        switch (event.what) {
            case RequestCodes.CODE_EVENT_DOC_WITHDRAWN:
                String docId = event.getDoc().getId();
                for (int i = 0; i < mAdapter.getItems().size(); i++) {
                    EventVoteDocListEntity entity = mAdapter.getItems().get(i);
                    if (docId.equals(entity.getItemId())) {
                        mAdapter.removeItem(entity);
                        break;
                    }
                }
                if (mAdapter != null && mAdapter.getDataSize()<=0){
                    if (mEmptyLayout != null){
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setErrorType(3);
                    }
                }
                break;
        }
    }

    /**
     * Set only in multi-select group mode, by setupGroupDropdown. It stays null otherwise.
     */
    GetEventGroupView groupDropdownView;
    /**
     * Maps a group option id to the chosen option name. updatePageIndex turns it into request
     * filters, and onCreateView clears it.
     */
    private Map<String, String> selectedGroups = new HashMap<>();
    /**
     * Cleared once the group views have been built after a response, so later refreshes reuse them
     * and keep what the user picked.
     */
    private boolean groupViewPending = true;//名单筛选器是否还需要创建
    @BindView(R.id.rl_group_container) RelativeLayout mRlGroupContainer;
    @BindView(R.id.ll_header) LinearLayout mLlHeader;
    @BindView(R.id.ll_search_header) LinearLayout mLLSearch;
    @BindView(R.id.ll_group_info) RelativeLayout mLlGroupInfo;//下拉筛选的容器
    @BindView(R.id.ll_single_group) LinearLayout mLlSingleGroup;//单独名单容器
    @BindView(R.id.tv_has_select_group) TextView mTvHasSelectGroup;
    @BindView(R.id.tv_group_all)   TextView mTvGroupAll;
    @BindView(R.id.fl_dropdown_menu_container) FrameLayout mFlDropdownMenuContainer;
    @BindView(R.id.ll_time) LinearLayout mLlTime;
    @BindView(R.id.tv_time)   TextView mTvTime;
    @BindView(R.id.my_doc_bt)    TextView mTvMyDocBt;
    @BindView(R.id.tv_sort_doc_bt) TextView mTvSortDocBt;
    private boolean groupFlag = false;
    @BindView(R.id.img_error_layout)   ImageView mIvEmpty;

    /**
     * 设置选择筛选控件
     */
    private void setupGroupDropdown(ArrayList<EventGroupInfoEntity> enityList) {
       // 多选
        mFlDropdownMenuContainer.removeAllViews();
        // The container is emptied first so that a rebuild does not stack a second menu.
        groupDropdownView = new GetEventGroupView(getContext(), mRefreshLayout);
        View groupView = groupDropdownView.createDropdownMenu(enityList);

        mFlDropdownMenuContainer.addView(groupView);

        // While the dropdown is open, pull-to-refresh is turned off and the activity shows its
        // mask. Both are undone on hide.
        groupDropdownView.setVisibilityListener(new GetEventGroupView.DropdownVisibilityListener() {

            @Override
            public void onShow() {
                mRefreshLayout.setEnabled(false);

                if (getActivity() instanceof EventDetailActivity){
                    EventDetailActivity activity = (EventDetailActivity)getActivity();
                    activity.isShowMask(true);
                }
            }

            @Override
            public void onHide() {
                mRefreshLayout.setEnabled(true);
                if (getActivity() instanceof EventDetailActivity){
                    EventDetailActivity activity = (EventDetailActivity)getActivity();
                    activity.isShowMask(false);
                }
            }
        });

        groupDropdownView.setCommitListener(new GetEventGroupView.FilterCommitListener() {
            @Override
            public void onCommit(Map<String, Map<Integer, String>> selectGroupNames) {
                StringBuffer strBuffer = new StringBuffer();
                Iterator<Map.Entry<String, Map<Integer, String>>> iterator = selectGroupNames.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<Integer, String>> stringMapEntry = iterator.next();
                    Iterator<Map.Entry<Integer, String>> groupNamesIterator = stringMapEntry.getValue().entrySet().iterator();
                    if (groupNamesIterator.hasNext()) {
                        Map.Entry<Integer, String> groupNameEntry = groupNamesIterator.next();
                        Integer key = groupNameEntry.getKey();
                        String value = groupNameEntry.getValue();
                        if (key == 0) {
                            selectedGroups.remove(stringMapEntry.getKey());
                        } else {
                            selectedGroups.put(stringMapEntry.getKey(), value);
                            strBuffer.append(value).append(",");
                        }
                    }
                }
                if (strBuffer.toString().length() > 0) {
                    // Drops the trailing comma. Two picks "Red" and "Blue" show as "Red,Blue".
                    mTvHasSelectGroup.setText(strBuffer.toString().substring(0, strBuffer.length() - 1));
                    mTvHasSelectGroup.setTextColor(getResources().getColor(R.color.main_green));
                    mTvGroupAll.setVisibility(View.GONE);
                    mTvHasSelectGroup.setVisibility(View.VISIBLE);
                } else {
                    // With nothing picked, the "all" label is shown instead of the selection text.
                    mTvGroupAll.setVisibility(View.VISIBLE);
                    mTvHasSelectGroup.setVisibility(View.GONE);
                }
                // Reloads with the updated selectedGroups.
                onRefreshing();
            }
        });
    }

    /**
     * 设置单独展示筛选面板
     */
    private void setupSingleGroups(ArrayList<EventGroupInfoEntity> enityList) {
        // Clears earlier views so a rebuild does not duplicate the rows.
        mLlSingleGroup.removeAllViews();
        for (int i = 0; i < enityList.size(); i++) {
            GetEventGroupView groupView = new GetEventGroupView(
                    enityList.get(i),
                    context, mRefreshLayout);
            groupView.setSelectListener(new GetEventGroupView.GroupSelectListener() {
                @Override
                public void onGroupSelected(int actGroupOptionDetailId, String actGroupOptionName, String actGroupOptionId) {

                    // A detail id of 0 means the group's "all" option was picked, which removes
                    // that group's filter.
                    if (actGroupOptionDetailId == 0) {
                        selectedGroups.remove(actGroupOptionId);
                    } else {
                        selectedGroups.put(actGroupOptionId, actGroupOptionName);
                    }
                    onRefreshing();

                }
            });
            // createGroupView may return null, and then that group adds no row.
            View groupContainer = groupView.createGroupView();
            if (groupContainer != null) {
                mLlSingleGroup.addView(groupContainer);
            }
        }
    }

    @Override
    public void onRefreshing() {
        // Pauses any playing video before the list content changes.
        if (voteListAdapter != null){
            voteListAdapter.pausePlayback();
        }
        // FORCE_NETWORK skips the HTTP cache, so the settings reflect the server's current state.
        ApiRequests2.getActiExtendDetails(eventId)
                .setShowLoading(false)
                .setClient(com.squareup.okhttp.CacheControl.FORCE_NETWORK)
                .setListener(new HttpCallback() {

            @Override
            public void onSuccess(HttpRequest request, Object obj) {
                BaseResponseEntity<EventDetailBarStatusEntity> responseEntity = GsonHelper.getGson().fromJson(obj.toString(),
                        new TypeToken<BaseResponseEntity<EventDetailBarStatusEntity>>() {
                        }.getType());

                // Later reads of barStatus, including the group mode check below, use these fresh
                // settings.
                barStatus = responseEntity.getDatas();
                // When voting is open, the pager gets the new status and the vote period row
                // replaces the search bar. Otherwise the tabs are refreshed and the search bar
                // shows. The static pager adapter may be null and is then skipped.
                if ("Y".equals(responseEntity.getDatas().getPopOpen())){
                    EventDetailViewPagerFragment.EventDetailPagerAdapter pagerAdapter1 = EventDetailViewPagerFragment.pagerAdapter;
                    if (pagerAdapter1 != null){
                        pagerAdapter1.updateBarStatus(responseEntity.getDatas());
                    }

                    mLlTime.setVisibility(View.VISIBLE);
                    mLLSearch.setVisibility(View.GONE);
                }else {
                    EventDetailViewPagerFragment.EventDetailPagerAdapter pagerAdapter1 = EventDetailViewPagerFragment.pagerAdapter;
                    if (pagerAdapter1 != null){
                        pagerAdapter1.refreshTabs(responseEntity.getDatas());
                    }

                    mLlTime.setVisibility(View.GONE);
                    mLLSearch.setVisibility(View.VISIBLE);
                }
                updateTimeText();
                // Reapplies the vote window and show type and redraws the rows with them.
                voteListAdapter.setVoteConfig(eventId,barStatus.getPopStartTime(),barStatus.getPopEndTime(),barStatus.getPopOpen(),"Y".equals(barStatus.getVideoOpen())?2:barStatus.getActivityDisplyModel());
                voteListAdapter.notifyDataSetChanged();
                //调用获取活动分组信息，成功后走多选或者单选
                ApiRequests2.getActiEntryGroupOptions(eventId).setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object obj) {
                        BaseResponseListEntity<EventGroupInfoEntity> responseListEntity = GsonHelper.getGson().fromJson(obj.toString(),
                                new TypeToken<BaseResponseListEntity<EventGroupInfoEntity>>() {
                                }.getType());
                        if (responseListEntity.getDatas() != null) {
                            mRlGroupContainer.setVisibility(View.VISIBLE);
                            mLlHeader.setVisibility(View.VISIBLE);
                            groupInfoList = (ArrayList) responseListEntity.getDatas();
                            // Group view model 0 uses one row per group. Any other value uses the
                            // shared dropdown.
                            if (barStatus.getGroupViewModel() == 0) {
                                //单选名单
                                mLlSingleGroup.setVisibility(View.VISIBLE);
                                mLlGroupInfo.setVisibility(View.GONE);
                                if (groupViewPending) {
                                    setupSingleGroups(groupInfoList);
                                }
                            } else {
                                //多选名单
                                mLlSingleGroup.setVisibility(View.GONE);
                                mLlGroupInfo.setVisibility(View.VISIBLE);
                                if (groupViewPending) {
                                    setupGroupDropdown(groupInfoList);
                                }
                            }
                            groupViewPending = false;
                        } else if (responseListEntity.getDatas() == null) {
                            // With no group data the filter area is hidden, but the header itself
                            // stays visible.
                            mRlGroupContainer.setVisibility(View.GONE);
                        }
                        // The 200 ms delay lets the header lay out after its visibility changes,
                        // because getHeight is 0 before layout. The list's top padding is then set
                        // to that height and the list jumps to the top.
                        mLlHeader.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.setPadding(0,mLlHeader.getHeight(), 0, 0);
                                mRecyclerView.scrollToPosition(0);
                            }
                        }, 200L);
                    }
                })
                        .execute();
            }


        }).execute();
        // Runs as soon as the settings request is queued and does not wait for either response
        // above.
        super.onRefreshing();

    }

    /**
     * 显示选择排序
     */
    private void showSortMenu() {

        // Falls back to the application context when the fragment is detached from its activity.
        final OptionPopupWindow popupWindow = OptionPopupWindow.create(getActivity() == null?
                OSWNApplication.getContext() : getActivity());

        popupWindow.addItem(new OptionPopupWindow.OptionItem(getString(R.string.event_101), "hot", 0, 0));
        popupWindow.addItem(new OptionPopupWindow.OptionItem(getString(R.string.event_100), "new", 0, 0));
        popupWindow.addItem(new OptionPopupWindow.OptionItem(getString(R.string.event_101_7), "seven", 0, 0));
        popupWindow.addItem(new OptionPopupWindow.OptionItem(getString(R.string.event_101_30), "thirty", 0, 0));

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tagStr = (String) view.getTag();
                // Switches on the clicked row's tag. An unknown tag keeps the current sort but
                // still refreshes.
                switch (tagStr) {
                    case "hot":
                        sortType = 0;
                        mTvSortDocBt.setText(R.string.event_101);
                        break;
                    case "new":
                        sortType = 1;
                        mTvSortDocBt.setText(R.string.event_100);
                        break;
                    case "seven":
                        sortType = 2;
                        mTvSortDocBt.setText(R.string.event_101_7);
                        break;
                    case "thirty":
                        sortType = 3;
                        mTvSortDocBt.setText(R.string.event_101_30);
                        break;
                    default:
                        break;
                }
                // Reloads with the new sort before closing the popup.
                onRefreshing();
                popupWindow.dismiss();
            }
        });

        popupWindow.setAnchorView(mTvSortDocBt);
        // The popup is 120 dp wide, anchored under the sort button.
        popupWindow.setWidth(DensityUtils.dpToPx(120));
        popupWindow.setTextSize(13);
        popupWindow.show();
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        // Closes an open dropdown when the page is hidden, for example when swiping to another
        // tab.
        if (!isUserVisible) {
            if (groupDropdownView != null) {
                groupDropdownView.hideDropdown();
            }
        }
        super.setUserVisibleHint(isUserVisible);
    }

    /**
     * Updated in onConfigurationChanged. While true, the scroll listener stops sending positions
     * to the video helper.
     */
    boolean isLandscape = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
    }

    private void hideHeader(){
        // Slides the header up by its own height with an accelerating curve. showHeader returns it
        // to 0 with a decelerating curve.
        mLlHeader.animate().translationY(-mLlHeader.getHeight()).setInterpolator(new AccelerateInterpolator(2));
    }

    private void showHeader(){
        mLlHeader.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2));
    }
}
