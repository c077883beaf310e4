/*
 * Fetches thumbnail categories with ApiRequests2.getActivityTypeImages and drives the two lists
 * from the reply. initData sends the request. On success it builds the left list and, if that list
 * is not empty, highlights the first category and fills the right list with its images. The
 * adapters call back into onLeftItemClick and onRightItemClick, which share leftAdapter,
 * rightAdapter and selectedImage with the confirm handler. A failed request shows no toast and
 * leaves both lists without adapters.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.EventThumbListEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.ui.activity.BaseActivity;
import com.renmevik.oswn_android.ui.adapter.SelectEventThumbLeftListAdapter;
import com.renmevik.oswn_android.ui.adapter.SelectEventThumbRightListAdapter;
import com.renmevik.oswn_android.utils.StatusBarUtils;

import json.GsonHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Two-pane thumbnail picker: categories on the left, that category's images on the right. The
 * confirm button posts the chosen path with code CODE_THUMB_IMAGE_SELECTED, like SelectEventThumbActivity.
 */
public class SelectEventThumbNewActivity extends BaseActivity implements SelectEventThumbLeftListAdapter.OnLeftItemClickListener, SelectEventThumbRightListAdapter.OnRightItemClickListener {

    @BindView(R.id.recycler_view_left)
    RecyclerView recyclerViewLeft;
    @BindView(R.id.recycler_view_right)
    RecyclerView recyclerViewRight;
    @BindView(R.id.rl_top_title1)
    RelativeLayout rlTopTitle1;

    /**
     * Both adapters exist only after a successful load; rightAdapter is rebuilt each time a
     * category is tapped.
     */
    private SelectEventThumbLeftListAdapter leftAdapter;
    private SelectEventThumbRightListAdapter rightAdapter;

    /**
     * Holds the chosen image path. Opening another category does not clear it, so confirm can
     * still post an image from a category that is no longer shown.
     */
    private String selectedImage;
    private boolean isGroup;

    /**
     * The parsed category list; each entry carries its own image list.
     */
    private List<EventThumbListEntity> leftItems;

    /**
     * Supplies the full generic list type to Gson, since a plain class literal cannot carry the
     * element type.
     */
    protected Type getType() {
        return new TypeToken<BaseResponseListEntity<EventThumbListEntity>>() {
        }.getType();
    }

    @Override
    protected void initData() {
        super.initData();
        // Top padding equal to the status bar height keeps the title bar below the status bar.
        rlTopTitle1.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        isGroup = getIntent().getBooleanExtra("is_group", false);

        ApiRequests2.getActivityTypeImages()
                .setShowErrorToast(false)
                .setListener(new HttpCallback() {
                    @Override
                    public void onSuccess(HttpRequest httpRequest, Object response) {
                        super.onSuccess(httpRequest, response);
                        // The response is turned back into a JSON string and parsed into the typed
                        // list envelope.
                        BaseResponseListEntity<EventThumbListEntity> responseEntity = GsonHelper.getGson().fromJson(response.toString(), SelectEventThumbNewActivity.this.getType());
                        leftItems = responseEntity.getDatas();
                        // leftAdapter stays null until this reply arrives, because it is created
                        // only here.
                        leftAdapter = new SelectEventThumbLeftListAdapter(leftItems, SelectEventThumbNewActivity.this);
                        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(SelectEventThumbNewActivity.this));
                        recyclerViewLeft.setAdapter(leftAdapter);
                        leftAdapter.notifyDataSetChanged();
                        // With no categories, the right pane gets no adapter and rightAdapter
                        // stays null.
                        if (leftItems != null && leftItems.size()>0){
                            leftAdapter.setSelectedPosition(0);
                            EventThumbListEntity eventThumbListEntity = leftItems.get(0);
                            // The first category's images fill the right pane, matching the left
                            // highlight at position 0.
                            rightAdapter = new SelectEventThumbRightListAdapter(eventThumbListEntity.getImageList(), SelectEventThumbNewActivity.this);

                            recyclerViewRight.setLayoutManager(new LinearLayoutManager(SelectEventThumbNewActivity.this));
                            recyclerViewRight.setAdapter(rightAdapter);
                            rightAdapter.notifyDataSetChanged();
                            // Preselects the first image of the first category when that
                            // category has any images.
                            if (eventThumbListEntity.getImageList() != null && !eventThumbListEntity.getImageList().isEmpty()) {
                                rightAdapter.setSelectedPosition(0);
                                selectedImage = eventThumbListEntity.getImageList().get(0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpRequest httpRequest, MSHttpException e, @Nullable Object response) {
                        super.onFailure(httpRequest, e, response);
                    }
                }).execute();
    }


    @OnClick({R.id.iv_left_icon, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.tv_right_title:
                // Without a chosen image, the confirm tap is ignored.
                if (!TextUtils.isEmpty(selectedImage)) {
                    EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_THUMB_IMAGE_SELECTED, selectedImage));
                    finish();
                }
                break;
        }
    }

    @Override
    public void onLeftItemClick(EventThumbListEntity eventThumbListEntity, int position) {
        // Each category tap builds a fresh right adapter and layout manager rather than changing
        // the old adapter's data. selectedImage is left as it was.
        leftAdapter.setSelectedPosition(position);
        rightAdapter = new SelectEventThumbRightListAdapter(eventThumbListEntity.getImageList(), SelectEventThumbNewActivity.this);
        recyclerViewRight.setLayoutManager(new LinearLayoutManager(SelectEventThumbNewActivity.this));
        recyclerViewRight.setAdapter(rightAdapter);
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRightItemClick(String imgPath,int position) {
        // Records the path first, then moves the right list's highlight to the tapped row.
        selectedImage = imgPath;
        rightAdapter.setSelectedPosition(position);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_event_thumb_new;
    }
}
