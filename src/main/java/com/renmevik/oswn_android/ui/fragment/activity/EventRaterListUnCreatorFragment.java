/*
 * Shows the paged list of raters for one event, whose id comes from the arguments. Each page
 * request goes through ApiRequests2.getAuditRaters with the current pageIndex, and the shared list
 * callback fills the adapter. Tapping a row opens that user's profile, and a login event reloads
 * the list.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventRaterListUnCreatorEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.EventRaterUnCreatorAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.utils.DensityUtils;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventRaterListUnCreatorFragment extends BaseListFragment<EventRaterListUnCreatorEntity> {

    @BindView(R.id.img_error_layout)
    ImageView mIvEmpty;

    private String eventId; //活动id

    /**
     * The page currently requested, starting at 1 and restarted by each refresh.
     */
    private int pageIndex = 1;

    public static EventRaterListUnCreatorFragment newInstance() {
        return new EventRaterListUnCreatorFragment();
    }

    /**
     * Type 0 restarts at page 1; any other type asks for the next page.
     */
    @Override
    protected void updatePageIndex(int type) {
        if (type == 0) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        ApiRequests2.getAuditRaters(pageIndex, eventId).setListener(mHttpCallback).execute();
        super.updatePageIndex(type);
    }

    /**
     * Rolls back a failed load-more so the next one asks for the same page: page 4 failing leaves
     * pageIndex at 3, and the next load-more requests 4 again.
     */
    @Override
    protected void onLoadError() {
        if (!mIsRefreshing && pageIndex > 1) {
            pageIndex--;
        }
        super.onLoadError();
    }


    @Override
    protected void readArguments(Bundle args) {
        eventId = args.getString("intent_key_event_id");
        super.readArguments(args);
    }

    @Override
    public void initData() {
        // Moves the empty-state image up by a 140 dp negative top margin, converted to pixels,
        // before the base setup runs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams.WRAP_CONTENT),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dpToPx(-140);
        mIvEmpty.setLayoutParams(layoutParams);
        super.initData();
    }

    /**
     * Registers with EventBus only once, as onCreateView can run again for the same instance while
     * unregistering happens only in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // getItem can return null for a position with no entry, and then nothing opens.
        EventRaterListUnCreatorEntity entity = mAdapter.getItem(position);
        if (entity != null) {
            AppRouter.openUserCenter(entity.getUserId());
        }
        super.onItemClick(position, id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        // Only login events whose what is 1 trigger a reload.
        if (event.what == 1) {
            onRefreshing();
        }
    }

    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<EventRaterListUnCreatorEntity>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<EventRaterListUnCreatorEntity> createAdapter() {
        return new EventRaterUnCreatorAdapter(this);
    }
}
