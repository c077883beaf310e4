/*
 * Searches the prospects of one item by sales number. The launcher puts an item id and a type into
 * an Intent, and initData copies both into a shared SellOrderRequestBean. Each edit of the search
 * box writes its text into that bean as the sales number and triggers a refresh, and the
 * keyboard's search action does the same. requestData skips the network when the box is blank;
 * otherwise it asks ProjectMarketApi for the page in mBasePage and hands the results to the base
 * class callback.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.group.SellOrderRequestBean;
import com.renmevik.oswn_android.bean.response.group.SellProspectResponseBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.GroupSellProspectAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import java.lang.reflect.Type;

public class GroupShellProspectSearchActivity extends BaseRecyclerViewActivity<SellProspectResponseBean> {
    @BindView(R.id.et_search)
    EditText mEditSearch;


    /**
     * Shared request state: initData fills the item id and type, the text watcher overwrites the
     * sales number on every edit, and requestData reads the id and sales number back.
     */
    private SellOrderRequestBean orderRequest = new SellOrderRequestBean();

    /**
     * The extra keys here must match the ones initData reads, and the screen is opened by route
     * string through ActivityRouter rather than by class.
     */
    public static void startGroupShellProspectSearch(String itmeId, int type) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itmeId);
        intent.putExtra("INTENT_KEY_SHELL_TYPE", type);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupShellProspectSearch", intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_shell_order_search;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<SellProspectResponseBean>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<SellProspectResponseBean> getRecyclerAdapter() {
        return new GroupSellProspectAdapter(getContext(), 2);
    }

    @Override
    protected int getTitleRes() {
        return R.string.discover_013;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }


    @Override
    protected void initData() {
        String itemId = getIntent().getStringExtra("intent_key_item_id");
        int itemType = getIntent().getIntExtra("INTENT_KEY_SHELL_TYPE", 0);
        // The bean is filled before super.initData() runs, so any load the base class starts from
        // there can already read the item id.
        orderRequest.setItemId(itemId).setItemType(itemType);
        super.initData();
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, deletions included, so each keystroke replaces the sales
                // number and starts a new query; clearing the box leads to the blank branch in
                // requestData.
                orderRequest.setSalesNo(s.toString());
                onRefreshing();
            }
        });

        mEditSearch.setOnEditorActionListener((v, actionId, event) -> handleSearchAction(v, actionId, event));

    }

    @Override
    @OnClick({
            R.id.iv_left_icon
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        // The blank check trims the box text, but the request sends the sales number untrimmed: a
        // value such as " 12 " passes the check and is sent with its spaces.
        if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())) {
            // Blank input ends the load with error type 3 and makes no API call.
            mErrorLayout.setErrorType(3);
            onLoadingFinish();
            return;
        }
        ProjectMarketApi.getMarketSalesCustomers(orderRequest.getItemId(), orderRequest.getSalesNo(), mBasePage).setListener(mCallback).execute();
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    private boolean handleSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action refreshes, and it queries again even though the watcher already
        // ran one for the last edit. Returning false leaves the event unconsumed, so the editor's
        // default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideAllKeyboard();

            onRefreshing();
        }

        return false;
    }

}
