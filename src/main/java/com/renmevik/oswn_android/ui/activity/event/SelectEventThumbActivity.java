/*
 * Lets the user pick one thumbnail image from the list returned by
 * ApiRequests2.getActivityTypeImages, using the list handling of BaseRecyclerViewActivity.
 * startSelectThumbActivity opens the screen through ActivityRouter with an is_group flag that only
 * affects the title. The adapter reports each tap through a listener, which stores the path in
 * selectedImage and recolours the confirm text. Pressing confirm posts the path and closes, and
 * does nothing while no image has been chosen.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventThumbListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.EventThumbListAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;

/**
 * Single-list thumbnail picker. The chosen image path is posted on EventBus with code CODE_THUMB_IMAGE_SELECTED when
 * the right-title button is pressed.
 */
public class SelectEventThumbActivity extends BaseRecyclerViewActivity<EventThumbListEntity> {

    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;

    /**
     * Empty until the adapter reports a tap; the confirm button acts only once it holds a path.
     */
    private String selectedImage;
    private boolean isGroup;

    public static void startSelectThumbActivity(boolean isGroup) {
        Intent intent = new Intent();
        intent.putExtra("is_group", isGroup);
        // The target is named by a route string that ActivityRouter resolves, and the flag travels
        // as the extra is_group.
        ActivityRouter.getInstance().startActivity(".ui.activity.event.SelectEventThumb", intent);
    }

    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // With nothing chosen, the tap is ignored and the screen stays open.
                if (!TextUtils.isEmpty(selectedImage)) {
                    EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_THUMB_IMAGE_SELECTED, selectedImage));
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getLeftIconRes() {
        return R.mipmap.fanhui;
    }

    @Override
    protected int getLeftTitleRes() {
        return 0;
    }

    @Override
    protected int getRightTitleRes() {
        return R.string.common_ok;
    }

    @Override
    protected int getTitleRes() {
        // isGroup defaults to false, so a start without the extra shows the group_074 title.
        if (isGroup) {
            return R.string.event_177;
        } else {
            return R.string.group_074;
        }
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain class
        // literal would lose, so the response can be parsed as a list of EventThumbListEntity.
        return new TypeToken<BaseResponseListEntity<EventThumbListEntity>>() {
        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<EventThumbListEntity> getRecyclerAdapter() {

        EventThumbListAdapter adapter = new EventThumbListAdapter(this);

        adapter.setSelectedListener(new EventThumbListAdapter.OnThumbSelectedListener() {
            @Override
            public void onThumbSelected(String newSelectThumb) {
                selectedImage = newSelectThumb;
                // The confirm text changes from the disabled colour set in initData to the pressed
                // colour once any image is chosen.
                mTvRightTitle.setTextColor(getResources().getColor(R.color.text_bg_press_black));
            }
        });

        return adapter;
    }

    @Override
    protected void initData() {
        isGroup = getIntent().getBooleanExtra("is_group", false);

        // Pull-to-refresh is turned off on this screen.
        mRefreshLayout.setEnabled(false);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.background));
        // Confirm starts in the disabled-looking colour until a thumbnail is picked.
        mTvRightTitle.setTextColor(getResources().getColor(R.color.color_bt_un_click));
        super.initData();
    }

    @Override
    protected void requestData(int page) {

        // The request takes no page argument. Its reply goes to mCallback, which comes from the
        // base class.
        ApiRequests2.getActivityTypeImages()
                .setListener(mCallback)
                .execute();
        super.requestData(page);
    }
}
