/*
 * Shows a two-column grid of a user's honor images and opens a tapped image in
 * ImageGalleryActivity. The base recycler activity drives it through hooks. initSomething reads
 * from the intent whose honors to show, and requestData pages through PrizeApi.getPrizeImages
 * using the base's mCallback. getType tells Gson how to parse the list response, and
 * MeHonorAdapter renders each item. Screen metrics are captured in onCreate and exposed through
 * getScreenWidth.
 */
package com.renmevik.oswn_android.ui.activity.me;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.tools.ScreenUtils;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.response.me.MeHonorResponseBean;
import com.renmevik.oswn_android.http.PrizeApi;
import com.renmevik.oswn_android.ui.activity.BaseRecyclerViewActivity;
import com.renmevik.oswn_android.ui.adapter.MeHonorAdapter;
import com.renmevik.oswn_android.ui.adapter.LoadMoreRecyclerAdapter;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.renmevik.oswn_android.utils.GridSpacingItemDecoration;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

/** 个人荣誉
 */
public class MeHonorActivity extends BaseRecyclerViewActivity<MeHonorResponseBean> {

    /**
     * Keys for intent extras that are read in initSomething; callers put the own-profile flag and
     * the user id under them.
     */
    public static String KEY_IS_ME = "is_me";
    public static String KEY_ME_ID = "is_me_id";

    private boolean isMe;
    private String meId;
    private DisplayMetrics displayMetrics ;
    /**
     * Page of the latest request: 1 after a refresh, then raised by one on each further load.
     */
    private int pageNum;

    @OnClick({R.id.iv_left_icon})
    void click(View v) {
        if(v.getId() == R.id.iv_left_icon) {
            this.finish();
        }
    }

    @Override
    protected int getTitleRes() {
        return isMe?R.string.me_008_1 : R.string.me_008_2;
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
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    public RequestManager getImgLoader() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns; the spacing decoration in initData is built with the same span count of 2,
        // so both must change together.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected void initData() {
        super.initData();

        // The 16dp gap is converted to pixels for the screen's density before it is handed to the
        // decoration.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(this, 16)));

    }

    @Override
    protected void initSomething() {
        super.initSomething();
        // A missing flag counts as the viewer's own honors; a missing id leaves meId null, and it
        // is passed as is to the request.
        isMe = getIntent().getBooleanExtra(KEY_IS_ME, true);
        meId = getIntent().getStringExtra(KEY_ME_ID);
    }

    @Override
    protected BaseResponseListEntity<MeHonorResponseBean> rewriteEntity(BaseResponseListEntity<MeHonorResponseBean> data) {
        return data;
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the parser
        // sees the full list-of-MeHonorResponseBean type.
        return new TypeToken<BaseResponseListEntity<MeHonorResponseBean>>(){

        }.getType();
    }

    @Override
    protected LoadMoreRecyclerAdapter<MeHonorResponseBean> getRecyclerAdapter() {
        return new MeHonorAdapter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        WindowManager wm = this.getWindowManager();
        displayMetrics = new DisplayMetrics();
        // Metrics are filled before super.onCreate, so getScreenWidth already has a value for
        // anything the base creation runs.
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void requestData(int refreshType) {
        // refreshType 0 restarts at page 1 and any other value asks for the next page; after a
        // refresh pageNum is 1, and two load-more calls then request pages 2 and 3.
        if (refreshType == 0){
            pageNum = 1;
        }else{
            pageNum ++;
        }

        PrizeApi.getPrizeImages(meId,pageNum)
                .setListener(mCallback)
                .execute();
    }

    @Override
    protected void onItemClick(MeHonorResponseBean item, int position) {
        super.onItemClick(item, position);
        // The image URL is normalized before the gallery opens, and the own-profile flag is passed
        // along with it.
        ImageGalleryActivity.show(this, MediaUrlUtils.normalizeImageUrl(item.getImgUrl()),isMe);

    }

    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }
}
