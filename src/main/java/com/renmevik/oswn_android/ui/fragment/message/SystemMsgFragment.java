/*
 * Pages through system messages from getSystemMsgList and lets a long press delete a single
 * message. It uses the same page scheme as the to-do list: load type 0 restarts at page 1, others
 * advance, and onRequestError takes a failed load-more back one page. The fragment is its own
 * long-press listener, attached in initData. After a deletion it posts
 * MsgHandledEvent.EVENT_READED, which makes MyMessageListFragment reload its conversation list.
 */
package com.renmevik.oswn_android.ui.fragment.message;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallbackEmptyImplements;
import com.fenmeren.net.MSHttpRequest;
import com.fenmeren.widget.ActionSheet;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.ProjDetailCommonEntity;
import com.renmevik.oswn_android.http.BusinessRequest;
import com.renmevik.oswn_android.http.BusinessRequestFactory;
import com.renmevik.oswn_android.ui.activity.MainActivity;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.ui.adapter.SystemMsgAdapter;
import com.renmevik.oswn_android.ui.fragment.BaseRecyclerViewFragment;
import com.renmevik.oswn_android.ui.widget.Toast;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @描述 系统消息
 */
public class SystemMsgFragment extends BaseRecyclerViewFragment<ProjDetailCommonEntity>
        implements LoadMoreRecyclerAdapter.OnItemLongClickListener {

    /**
     * The page last requested. It is reset to 1 by every refresh.
     */
    int resultPage = 1;

    @Override
    protected LoadMoreRecyclerAdapter<ProjDetailCommonEntity> getRecyclerAdapter() {
        return new SystemMsgAdapter(this);
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<ProjDetailCommonEntity>>() {
        }.getType();
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();
        mAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void requestData(int loadType) {
        super.requestData(loadType);
        // For example, a refresh asks for page 1 and the next two load-mores ask for 2 and 3.
        if (loadType == 0) {
            resultPage = 1;
        } else {
            resultPage++;
        }
        BusinessRequest request = BusinessRequestFactory.getSystemMsgList(resultPage);
        request.setCallback(mCallback);
        request.execute();
    }

    @Override
    protected void onRequestError() {
        // Only a failed load-more steps back, and never below page 1, so the next load-more asks
        // for the same page again.
        if (!isRefreshing && resultPage > 1) {
            resultPage--;
        }
        super.onRequestError();
    }

    @Override
    public void onLongClick(int position, long itemId) {
        // The entity is captured when the press happens, so the delete targets it even if the list
        // reloads first.
        final ProjDetailCommonEntity data = mAdapter.getItem(position);
        ActionSheet actionSheet = new ActionSheet()
                .addItem(R.string.common_delete).setOnActionListener(new ActionSheet.OnActionSheetListener() {
                    @Override
                    public void onItemClick(ActionSheet actionSheet, int btnPosition, @Nullable Object dialogTag) {
                        // Only button index 0, the single delete item, does anything.
                        switch (btnPosition) {
                            case 0:
                                deleteSysMsg(data);
                                break;
                        }
                    }
                })
                .setCancelEnabled(true);
        actionSheet.showInActivity();
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // Posts a RefreshRedDotEvent after each completed load.
        EventBus.getDefault().post(new MainActivity.RefreshRedDotEvent(100));
    }

    /**
     * 删除系统消息
     */
    private void deleteSysMsg(final ProjDetailCommonEntity msgId) {
        // The parameter is the whole entity despite its name. Only its id goes to the request.
        BusinessRequest businessRequest = BusinessRequestFactory.deleteSingleMsg(msgId.getId());
        businessRequest.setCallback(new HttpCallbackEmptyImplements() {
            @Override
            public void onSuccess(MSHttpRequest request, Object data) {
                // The response is treated as a JSONObject. optString gives an empty string when
                // the message field is absent.
                String message = ((JSONObject) data).optString("message");
                Toast.normalShow(message);
                mAdapter.removeItem(msgId);
                // Removes the row locally, then tells MyMessageListFragment through EVENT_READED
                // so its readed handler refreshes that list.
                EventBus.getDefault().post(new MyMessageListFragment.MsgHandledEvent(MyMessageListFragment.MsgHandledEvent.EVENT_READED));
            }
        });
        businessRequest.execute();
    }

}
