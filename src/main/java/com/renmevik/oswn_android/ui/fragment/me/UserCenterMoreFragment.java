/*
 * Shows another user's followed-project and followed-article counts, which are read from the
 * fragment's argument bundle, inside a scroll view returned by getScrollableView. Tapping either
 * row opens the matching list screen through ActivityRouter and passes along the user id from the
 * same bundle.
 */
package com.renmevik.oswn_android.ui.fragment.me;

import android.content.Intent;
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
 * 用户中心-更多(别人的)
 */
public class UserCenterMoreFragment extends BaseFragment {
    @BindView(R.id.tv_attention_proj_num)
    TextView mTvProjNum;
    @BindView(R.id.tv_attention_article_num)
    TextView mTvArticleNum;
    @BindView(R.id.sv_container)
    ScrollView mSv;
    private int attentionProjNum;
    private int attentionArticleNum;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.lay_user_center_more;
    }

    /**
     * Both intents carry the user id; only the project route also sets a catalog value of 32.
     */
    @OnClick({R.id.rl_attention_proj_num, R.id.rl_attention_article_num})
    void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_attention_proj_num:
                intent = new Intent();
                intent.putExtra("intent_key_user_id", userId);
                intent.putExtra("bundle_key_request_catalog", 32);
                ActivityRouter.getInstance().startActivity(".ui.activity.me.MyFollowedProj", intent);
                break;
            case R.id.rl_attention_article_num:
                intent = new Intent();
                intent.putExtra("intent_key_user_id", userId);
                ActivityRouter.getInstance().startActivity(".ui.activity.article.UserFollowedArticle", intent);
                break;
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // With no bundle, both counts stay 0 and userId stays null, and that null id is then
        // passed to both routes.
        if (bundle != null) {
            attentionProjNum = bundle.getInt("attentionProjNum");
            attentionArticleNum = bundle.getInt("attentionArticleNum");
            userId = bundle.getString("intent_key_user_id");
        }
        super.readArguments(bundle);
    }

    @Override
    protected void initData() {
        // The counts are set before super.initData runs, so they show 0 if readArguments had no
        // bundle.
        mTvProjNum.setText(String.valueOf(attentionProjNum));
        mTvArticleNum.setText(String.valueOf(attentionArticleNum));
        super.initData();
    }

    @Override
    public View getScrollableView() {
        return mSv;
    }

}
