/*
 * Shows the current user's temp-save, favorite and bookmark counts, which are read from the
 * argument bundle, inside a scroll view returned by getScrollableView. Each of the three rows
 * opens its own list screen through ActivityRouter, with no extras.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.ui.fragment.BaseFragment;

/**
 * 用户中心-更多（自己的）
 */
public class UserCenterSelfMoreFragment extends BaseFragment {
    @BindView(R.id.tv_temp_save_num)
    TextView mTvTempSaveNum;
    @BindView(R.id.tv_fav_num)
    TextView mTvFavNum;
    @BindView(R.id.tv_book_mark_num)
    TextView mTvBookMarkNum;
    @BindView(R.id.sv_container)
    ScrollView mSv;
    private int favoriteCount;
    private int tempSaveCount;
    private int bookMarkCount;

    @Override
    protected int getLayoutId() {
        return R.layout.lay_user_center_more_self;
    }

    @OnClick({R.id.rl_temp_save_num, R.id.rl_fav_num, R.id.rl_book_mark_num})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_temp_save_num:
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyTempSave");
                break;
            case R.id.rl_fav_num:
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyFavorite");
                break;
            case R.id.rl_book_mark_num:
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyBookMark");
                break;
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A missing bundle leaves all three counts at 0; a key missing from the bundle reads as 0
        // as well.
        if (bundle != null) {
            favoriteCount = bundle.getInt("favoriteCount");
            tempSaveCount = bundle.getInt("tempSaveCount");
            bookMarkCount = bundle.getInt("bookMarkCount");
        }
        super.readArguments(bundle);
    }

    @Override
    protected void initData() {
        // The counts come from readArguments, so this assumes the arguments were read before
        // initData runs.
        mTvBookMarkNum.setText(String.valueOf(bookMarkCount));
        mTvFavNum.setText(String.valueOf(favoriteCount));
        mTvTempSaveNum.setText(String.valueOf(tempSaveCount));
        super.initData();
    }

    @Override
    public View getScrollableView() {
        return mSv;
    }
}
