/*
 * Searches one item's sales orders by the number typed into a search box and shows the results
 * through the recycler base class. initData fills orderRequest with the item id and type. After
 * that, each text change stores the text as salesNo and refreshes, and the keyboard's search key
 * hides the keyboard and refreshes. requestData makes no network call when the trimmed box is
 * empty and shows error type 3 instead. Otherwise it sends orderRequest with the current page, and
 * the shared mCallback handles the response, parsed with getType.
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
import com.renmevik.oswn_android.bean.response.group.SellMainOrderResponseBean;
import com.renmevik.oswn_android.http.ProjectMarketApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.GroupSellOrderAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import java.lang.reflect.Type;

public class GroupShellOrderSearchActivity extends
        BaseRecyclerViewActivity<SellMainOrderResponseBean> {

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken keeps the element type, so responses parse into
        // SellMainOrderResponseBean items.
        return new TypeToken<BaseResponseListEntity<SellMainOrderResponseBean>>(){}.getType();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_group_shell_order_search;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return R.string.discover_013;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @BindView(R.id.et_search) EditText mEditSearch;

    /**
     * A single request object that every query changes in place; only salesNo changes after
     * initData.
     */
    private SellOrderRequestBean orderRequest = new SellOrderRequestBean();

    @Override protected void initData() {
        // The request is filled before super.initData, so item id and type are set before base
        // initialization runs.
        String itemId = getIntent().getStringExtra("intent_key_item_id");
        int itemType = getIntent().getIntExtra("INTENT_KEY_SHELL_TYPE",0);
        orderRequest.setItemId(itemId).setItemType(itemType);

        super.initData();
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit refreshes: typing "123" fires three refreshes, each with the text so far.
            @Override public void afterTextChanged(Editable editable) {
                orderRequest.setSalesNo(editable.toString());
                onRefreshing();
            }
        });
        mEditSearch.setOnEditorActionListener(this::onEditorAction);
    }

    @Override protected void requestData(int sort) {
        super.requestData(sort);
        // The check trims, but salesNo keeps the untrimmed text; a box holding only spaces
        // therefore counts as empty and sends nothing.
        if (TextUtils.isEmpty(mEditSearch.getText().toString().trim())){
            mErrorLayout.setErrorType(3);
            // Loading is marked finished even though no request was sent.
            onLoadingFinish();
            return;
        }
        // mBasePage comes from the base class, so paging continues with the same filter.
        ProjectMarketApi.getSalesOrderList(orderRequest,mBasePage)
                .setListener(mCallback)
                .execute();
    }

    private boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            hideAllKeyboard();
            onRefreshing();
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after the refresh.
        return false;
    }

    @Override
    protected LoadMoreRecyclerAdapter<SellMainOrderResponseBean> getRecyclerAdapter() {
        return new GroupSellOrderAdapter(getContext(),2);
    }

    @OnClick(R.id.iv_left_icon)
    @Override public void onClick(View v) {
        // Only the back icon is wired to this handler, and it closes the screen.
        if (v.getId() == R.id.iv_left_icon) {
            finish();
        }
    }

    /**
     * Writes the item id and shell type extras that initData reads, then launches through the
     * router.
     */
    public static void startGroupShellOrderSearch(String itemId, int shellType){
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itemId);
        intent.putExtra("INTENT_KEY_SHELL_TYPE", shellType);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.GroupShellOrderSearch", intent);
    }
}
