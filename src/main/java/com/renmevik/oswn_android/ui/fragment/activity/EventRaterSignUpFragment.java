/*
 * Shows the paged list of sign-ups for one event, whose id comes from the fragment arguments, on
 * top of the shared BaseListFragment machinery. Each load moves the page number here and sends the
 * request with the base class callback, and onLoadError hands back a page that failed. While the
 * view exists the fragment listens on the default EventBus. Reviewed changes and completed rater
 * info are patched into the matching loaded item in place. A submitted entry or a login starts a
 * refresh through onRefreshing.
 */
package com.renmevik.oswn_android.ui.fragment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpRequest;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.CommonMapEntity;
import com.renmevik.oswn_android.bean.response.EventModifySignUpInfoEntity;
import com.renmevik.oswn_android.bean.response.EventSignUpUserInfoEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.activity.event.CompleteRaterInfoActivity;
import com.renmevik.oswn_android.ui.activity.event.EventChangeSignUpInfoActivity;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.adapter.EventRaterSignUpListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseListFragment;
import com.renmevik.oswn_android.utils.ScreenUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventRaterSignUpFragment extends BaseListFragment<EventSignUpUserInfoEntity> {

    /**
     * Event id read from the argument key intent_key_event_id; it is sent with every page request.
     */
    private String eventId;
    /**
     * Page last requested; mode 0 resets it to 1 and any other mode moves it forward by one.
     */
    private int page = 1;

    /**
     * Moves the page counter for the load mode, then sends the rater request for that page and
     * event with mHttpCallback as its listener. Here the request goes out before
     * super.updatePageIndex sees the mode. Example: after pages 1 and 2 are loaded, a load-more
     * call asks for page 3.
     */
    @Override
    protected void updatePageIndex(int loadMode) {
        if (loadMode == 0)
            page = 1;
        else
            page++;
        HttpRequest httpRequest = ApiRequests2.getActivityRatersG(page, eventId);
        httpRequest.setListener(mHttpCallback);
        httpRequest.execute();
        super.updatePageIndex(loadMode);
    }

    /**
     * A failed load-more gives its page back so the next attempt asks for it again: page 3 failing
     * leaves page at 2, and the retry moves it to 3 again. During a refresh, or at page 1, nothing
     * is undone.
     */
    @Override
    protected void onLoadError() {
        if (!mIsRefreshing && page > 1) {
            page--;
        }
        super.onLoadError();
    }

    /**
     * Sets no arguments; the event id is only ever read in readArguments.
     */
    public static EventRaterSignUpFragment newInstance() {
        return new EventRaterSignUpFragment();
    }

    @Override
    protected void readArguments(Bundle arguments) {
        eventId = arguments.getString("intent_key_event_id");
        super.readArguments(arguments);
    }

    /**
     * Builds the list adapter bound to this fragment and hands it the current screen width through
     * setManuscriptAuditIndex.
     */
    @Override
    protected LoadMoreRecyclerAdapter<EventSignUpUserInfoEntity> createAdapter() {
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        final EventRaterSignUpListAdapter adapter = new EventRaterSignUpListAdapter(this);
        adapter.setManuscriptAuditIndex(screenWidth);

        return adapter;
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the response
     * as a list of sign-up entries rather than untyped maps.
     */
    @Override
    protected Type getDataType() {
        return new TypeToken<BaseResponseListEntity<EventSignUpUserInfoEntity>>() {
        }.getType();
    }

    /**
     * Registers with the default EventBus before the base view is built; the isRegistered check
     * keeps a rebuilt view from registering twice, which EventBus rejects with an exception.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unregisters along with the view, so the subscriber methods below only run while the list
     * exists.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. Only the first loaded item whose id equals the event's id is
     * changed, and an id with no loaded item does nothing. The whole list range is redrawn, not
     * just the changed row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSingleData(EventChangeSignUpInfoActivity.SignUpInfoEvent event) {
        switch (event.what) {
            // CODE_SIGN_UP_CHANGE_REVIEWED reports a reviewed edit: hasModify is cleared in every case, but the entry
            // infos are replaced only when the edit was agreed.
            case RequestCodes.CODE_SIGN_UP_CHANGE_REVIEWED:
                EventModifySignUpInfoEntity info = event.getInfo();
                boolean agree = event.getAgree();
                for (int i = 0; i < mAdapter.getItems().size(); i++) {
                    // equals is called on the loaded item's id, so that id must not be null.
                    if (mAdapter.getItems().get(i).getId().equals(info.getId())) {
                        mAdapter.getItems().get(i).setHasModify(0);
                        if (agree) {
                            mAdapter.getItems().get(i).getEntryInfos().clear();
                            mAdapter.getItems().get(i).getEntryInfos().addAll(info.getEntryInfos());
                        }
                        mAdapter.notifyItemRangeChanged(0, mAdapter.getItems().size());
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a refresh when a sign-up entry was submitted; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reload(RequestCodes.PlainEvent event) {
        switch (event.what) {
            case RequestCodes.CODE_SIGN_UP_ENTRY_SUBMITTED:
                onRefreshing();
                break;
            default:
                break;
        }

    }

    /**
     * A login event whose what equals 1 starts a refresh; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginHelper.LoginEvent event) {
        if (event.what == 1) {
            onRefreshing();
        }
    }

    /**
     * Matches the item by id as refreshSingleData does and redraws the whole range after the
     * change; ids with no loaded item are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void completeRaterInfo(CompleteRaterInfoActivity.RaterInfoEvent event) {
        switch (event.what) {
            // CODE_RATER_INFO_COMPLETED reports completed rater info: the first entry's value becomes the name and all
            // entries are put before the existing ones. An empty infoList throws here.
            case RequestCodes.CODE_RATER_INFO_COMPLETED:
                String id = event.getUserInfoId();
                List<CommonMapEntity> infoList = event.getEntries();
                for (int i = 0; i < mAdapter.getItems().size(); i++) {
                    if (mAdapter.getItems().get(i).getId().equals(id)) {
                        mAdapter.getItems().get(i).setName(infoList.get(0).getValue());
                        mAdapter.getItems().get(i).getEntryInfos().addAll(0, infoList);
                        mAdapter.notifyItemRangeChanged(0, mAdapter.getItems().size());
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

}
