/*
 * Shows a bottom-anchored panel where the user arranges channel tags in a four-column grid, then
 * publishes and saves the result on close. The tag lists arrive through a sticky EventBus
 * ChannelListEvent, which receiveChannelLists stores before initData builds the ChannelAdapter
 * from them, so registration in onCreateView must come first. Tapping an item or the adapter's
 * close control calls finish. finish posts a ChannelChangeEvent with the adapter's tags and
 * position. If the adapter reports a change, finish also caches the tags locally or sends the ids
 * of the non-fixed ones to the server.
 */
package com.renmevik.oswn_android.ui.activity.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenmeren.app.Message2;
import com.fenmeren.net.HttpCallback;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.request.ConfigChannelEntity;
import com.renmevik.oswn_android.bean.response.TitleTagInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.adapter.ChannelAdapter;
import com.renmevik.oswn_android.utils.ScreenUtils;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import com.renmevik.oswn_android.ui.adapter.ChannelAdapter.OnCloseListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import touch.DragSwipeCallback;

public class ChannelConfigActivity extends BaseTitleActivity {

    @BindView(R.id.rv_chanel)
    RecyclerView mRvChannelList;
    ChannelAdapter mAdapter;

    /**
     * Filled only by receiveChannelLists, and initData walks both lists, so a ChannelListEvent
     * with the accepted code must have been delivered before initData runs. otherTags is the
     * event's own list, so removals in initData also change the list that the poster handed over.
     */
    private List<TitleTagInfoEntity> otherTags, selectedTags;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_channel_config;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    /**
     * Sticky, so an event posted before this activity registered is still delivered once it
     * registers. Only what code CODE_CHANNEL_CONFIG_TAG_LISTS is accepted.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveChannelLists(ChannelListEvent event) {
        if (event.what == RequestCodes.CODE_CHANNEL_CONFIG_TAG_LISTS) {
            otherTags = event.getAllTags();
            selectedTags = event.getSelectedTags();
        }
    }

    @Override
    protected void initData() {
        mTitleBar.setVisibility(View.GONE);
        // Index read from the intent, 0 when the caller sets no extra, and handed to the adapter.
        int position = getIntent().getIntExtra("position", 0);
        // drop the already selected channels from the remaining ones
        for (TitleTagInfoEntity selectedTag : selectedTags) {
            for (int i = 0; i < otherTags.size(); i++) {
                if (otherTags.get(i).getId().equals(selectedTag.getId())) {
                    otherTags.remove(i);
                }
            }
        }
        // Four columns per row; the span lookup below decides which items share a row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        mRvChannelList.setLayoutManager(manager);
        DragSwipeCallback dragSwipeCallback = new DragSwipeCallback();
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragSwipeCallback);
        touchHelper.attachToRecyclerView(mRvChannelList);
        // The adapter receives the touch helper attached above together with both tag lists,
        // passed as the same objects that receiveChannelLists stored.
        mAdapter = new ChannelAdapter(this, touchHelper,
                selectedTags, otherTags, position);
        // View types 1 and 3 take one column each, so four such items fill a row; every other type
        // spans all four columns and sits on a row of its own.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = mAdapter.getItemViewType(position);
                if (itemViewType == 1
                        || itemViewType == 3)
                    return 1;
                return 4;
            }
        });
        mRvChannelList.setAdapter(mAdapter);
        // Both a tap on an item and the adapter's close callback end in finish, so both routes go
        // through the publish-and-save logic there.
        mAdapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                finish();
            }
        });
        mAdapter.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
        super.initData();
    }

    @Override
    protected void initWidget() {
        getWindowManager().getDefaultDisplay();
        // Sizes the window to the full screen height minus the status bar, e.g. 1920 - 72 = 1848
        // px, pins it to the bottom and sets a 0.5 dim amount for what lies behind.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.height = ScreenUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight(this);
        wlp.alpha = 1.0f;
        wlp.dimAmount = 0.5f;
        getWindow().setAttributes(wlp);
        getWindow().setGravity(Gravity.BOTTOM);
        super.initWidget();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // onCreateView runs for every view the layout inflater creates, so the isRegistered check
        // keeps this from registering more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close publishes CODE_CHANNEL_CONFIG_CLOSED with the adapter's current tags and position, whether or not
        // anything changed.
        EventBus.getDefault().post(new ChannelChangeEvent(RequestCodes.CODE_CHANNEL_CONFIG_CLOSED,
                mAdapter.getSelectedTags(), mAdapter.getSelectedPosition()));

        // Nothing is saved when the adapter reports no change. When logged out, the whole selected
        // list is written to the local cache under cache_key_unlogin_channel. When logged in, only
        // ids of non-fixed tags are sent, so for selected tags A (fixed), B and C the request
        // carries [B, C].
        if (mAdapter.isChanged()) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                SessionCache.writeJsonCache(OSWNApplication.getContext(), "cache_key_unlogin_channel", mAdapter.getSelectedTags());
            } else {
                List<TitleTagInfoEntity> topEntityList = mAdapter.getSelectedTags();
                ArrayList<String> tags = new ArrayList<>();
                for (TitleTagInfoEntity entity : topEntityList) {
                    if (!entity.isFixed()) {
                        tags.add(entity.getId());
                    }
                }
                ConfigChannelEntity entity = new ConfigChannelEntity();
                entity.setTagIds(tags);
                // A plain HttpCallback is the listener, so the outcome of the request is not acted
                // on here.
                ApiRequests2.configTagSetting(entity).setListener(new HttpCallback()).execute();
            }
        }

        // Applied right after finish so that closing uses these two animations instead of the
        // default transition.
        overridePendingTransition(R.anim.channel_slient, R.anim.channel_out);
    }

    /**
     * Input to this screen: the full tag list and the currently selected tags, tagged with a what
     * code that receiveChannelLists checks.
     */
    public static class ChannelListEvent extends Message2 {
        private List<TitleTagInfoEntity> allTags;
        private List<TitleTagInfoEntity> selectedTags;

        public ChannelListEvent(int what, List<TitleTagInfoEntity> allTags, List<TitleTagInfoEntity> selectedTags) {
            super(what);
            this.allTags = allTags;
            this.selectedTags = selectedTags;
        }

        public List<TitleTagInfoEntity> getAllTags() {
            return allTags;
        }

        public List<TitleTagInfoEntity> getSelectedTags() {
            return selectedTags;
        }
    }

    /**
     * Output of this screen, posted from finish: the adapter's selected tags and the position it
     * reports.
     */
    public static class ChannelChangeEvent extends Message2 {
        private List<TitleTagInfoEntity> tags;
        private int position;

        public ChannelChangeEvent(int what, List<TitleTagInfoEntity> tags, int position) {
            super(what);
            this.tags = tags;
            this.position = position;
        }

        public List<TitleTagInfoEntity> getTags() {
            return tags;
        }

        public int getPosition() {
            return position;
        }
    }
}
