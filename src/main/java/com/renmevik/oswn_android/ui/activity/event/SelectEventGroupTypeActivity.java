/*
 * Shows two ways an event's groups can be laid out and marks the current one from the intent extra
 * "showType". A tap on a row reports the new choice through the default EventBus and then closes
 * the screen. initData reads the extra and decides which of the two check marks is visible. click
 * then does one of three things: it previews a sample picture in ImageGalleryActivity, closes the
 * screen, or records the mode, posts it and finishes. The mode travels as a string built from
 * selectType, so subscribers receive "0" or "1" rather than an int.
 */
package com.renmevik.oswn_android.ui.activity.event;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.activity.me.ImageGalleryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick how an event's groups are shown: tile mode (type 0) or drop mode (type 1).
 * The choice goes back to the caller as an EventBus ContentEvent with code CODE_EVENT_GROUP_VIEW_MODE_SELECTED, not as an
 * activity result.
 */
public class SelectEventGroupTypeActivity extends BaseTitleActivity {

    @BindView(R.id.iv_select_1)
    ImageView mIvSelect1;
    @BindView(R.id.iv_select_2)
    ImageView mIvSelect2;
    @BindView(R.id.iv_tile_mode)
    ImageView mIvTileMode1;
    @BindView(R.id.iv_drop_mode_1)
    ImageView mIvDropMode1;
    @BindView(R.id.iv_drop_mode_2)
    ImageView mIvDropMode2;

    /**
     * Holds the mode that is shown as checked. 0 means tile; any other value read from the intent
     * shows the drop check mark. Clicks only ever set 0 or 1.
     */
    private int selectType;

    /**
     * The three small images open a bundled sample picture in the gallery and leave the choice
     * unchanged. The two row layouts commit a choice. A row tap posts even when it matches the
     * current mode, so every row tap produces one event.
     */
    @OnClick({R.id.iv_drop_mode_1, R.id.iv_drop_mode_2, R.id.iv_left_icon, R.id.iv_tile_mode, R.id.rl_drop_mode,
            R.id.rl_tile_mode})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_drop_mode_1:
                ImageGalleryActivity.show(this, resourceUri(R.mipmap.activity_img_two));
                break;
            case R.id.iv_drop_mode_2:
                ImageGalleryActivity.show(this, resourceUri(R.mipmap.activity_img_three));
                break;
            case R.id.iv_tile_mode:
                ImageGalleryActivity.show(this, resourceUri(R.mipmap.activity_img_one));
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.rl_tile_mode:
                mIvSelect1.setVisibility(View.VISIBLE);
                mIvSelect2.setVisibility(View.GONE);
                selectType = 0;
                // String concatenation turns selectType 0 into the text "0", which is the content
                // the event carries.
                EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_EVENT_GROUP_VIEW_MODE_SELECTED, "" + selectType));
                finish();
                break;
            case R.id.rl_drop_mode:
                mIvSelect1.setVisibility(View.GONE);
                mIvSelect2.setVisibility(View.VISIBLE);
                selectType = 1;
                // Same as the tile branch, except the event content is "1".
                EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_EVENT_GROUP_VIEW_MODE_SELECTED, "" + selectType));
                finish();
                break;
        }
    }

    /**
     * 获取资源的引用
     */
    private String resourceUri(int resId) {

        Resources resources = getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(resId)
                + '/' + resources.getResourceTypeName(resId)
                + '/' + resources.getResourceEntryName(resId)
        ).toString();

    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, so the screen opens with tile mode checked.
        selectType = getIntent().getIntExtra("showType", 0);
        if (selectType == 0) {
            mIvSelect1.setVisibility(View.VISIBLE);
            mIvSelect2.setVisibility(View.GONE);
        } else {
            mIvSelect1.setVisibility(View.GONE);
            mIvSelect2.setVisibility(View.VISIBLE);
        }
        super.initData();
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
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return R.string.event_159;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_event_group_type;
    }
}
