/*
 * Lists invite code details for one item and one detail id, paged through ProjectApi. The launcher
 * passes an item id, a detail id and a title. initData stores them, shows the title in the bar's
 * text view, runs the base setup, and then makes the left icon close the screen. Each requestData
 * call sends both ids with the base page counter mBasePage, and the base callback parses responses
 * as a list of InviteCodeDetailsBean.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.InviteCodeDetailsBean;
import com.renmevik.oswn_android.http.ProjectApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.InviteCodeDetailsAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import java.lang.reflect.Type;

public class InviteCodeDetailsListActivity extends BaseRecyclerViewActivity<InviteCodeDetailsBean> {
    private  static  final  String KEY_TITLE_NAME = "title_name";
    private  static  final  String KEY_DETAILS_ID = "details_id";
    @BindView(R.id.iv_left_icon)
    ImageView mLeftBack;

    @BindView(R.id.tv_title)
    TextView mTitle;

    /**
     * Filled once from the Intent in initData.
     */
    private String itemId;
    private String detailsId;
    private String titleName;

    /**
     * All three values travel as extras under the keys initData reads; any value that is absent
     * reads back as null.
     */
    public static void startInviteCodeDetailsList(String itmeId,String detailsId,String titleName) {
        Intent intent = new Intent();
        intent.putExtra("intent_key_item_id", itmeId);
        intent.putExtra(KEY_DETAILS_ID,detailsId);
        intent.putExtra(KEY_TITLE_NAME,titleName);
        ActivityRouter.getInstance().startActivity(".ui.activity.group.InviteCodeDetailsList", intent);

    }


    @Override
    protected void initData() {
        itemId = getIntent().getStringExtra("intent_key_item_id");
        detailsId = getIntent().getStringExtra(KEY_DETAILS_ID);
        titleName = getIntent().getStringExtra(KEY_TITLE_NAME);
        // The title is set from the extra instead of from a resource, and the view is made visible
        // here.
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(titleName);
        super.initData();

        // Attached after super.initData(). Because setOnClickListener replaces any listener
        // already on the view, the icon finishes the screen even if the base class set its own.
        mLeftBack.setOnClickListener(this::onLeftBackClick);
    }

    private void onLeftBackClick(View view) {
          finish();
    }

    @Override
    protected void requestData(int page) {
        // There is no input check: every page request goes out with both ids, even if an extra was
        // missing.
        super.requestData(page);
        ProjectApi.getMarketInviteCodeDetail(itemId, detailsId, mBasePage)
                .setListener(mCallback).execute();
    }


    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getTitleRes() {
        return 0;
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
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<InviteCodeDetailsBean>>(){}.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<InviteCodeDetailsBean> getRecyclerAdapter() {
        return new InviteCodeDetailsAdapter(this);
    }


}
