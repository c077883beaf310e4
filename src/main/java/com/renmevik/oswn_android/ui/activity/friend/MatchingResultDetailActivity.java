/*
 * Shows one matching result passed in through the launching intent, using one of two page layouts
 * picked by the result's template type. initData reads the intent extras and fills the chosen
 * template's title, indented content, partner nickname and avatar. It then builds a
 * FriendResultDetailAdapter over the partner's entries and attaches it to that template's list.
 * onPause and onDestroy reach into the adapter's audio player to pause it, or to release it when
 * the screen is destroyed. Clicking the partner row in either template opens that user's center
 * page using the id stored from the result.
 */
package com.renmevik.oswn_android.ui.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.bean.response.MatchingResultListEntity;
import com.renmevik.oswn_android.ui.activity.BaseTitleActivity;
import com.renmevik.oswn_android.ui.adapter.FriendResultDetailAdapter;
import com.renmevik.oswn_android.ui.widget.ImageView.RoundImageView;
import com.renmevik.oswn_android.utils.MediaPlayerManager;
import com.renmevik.oswn_android.utils.MediaUrlUtils;

import java.util.List;

public class MatchingResultDetailActivity extends BaseTitleActivity {

    @BindView(R.id.ll_all)
    public LinearLayout llAll;
    //模板1的布局
    @BindView(R.id.ll_template1)
    public LinearLayout llTemplate1;
    @BindView(R.id.tv_title_text)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.img_right_icon)
    public ImageView imgRightIcon;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_data_name)
    public TextView tvDataName;
    @BindView(R.id.img_data_header)
    public RoundImageView imgDataHeader;
    @BindView(R.id.rl_data_jump)
    public RelativeLayout rlDataJump;
    //模板2的布局
    @BindView(R.id.ll_template2)
    public LinearLayout llTemplate2;
    @BindView(R.id.tv_title_text2)
    public TextView tvTitle2;
    @BindView(R.id.tv_content2)
    public TextView tvContent2;
    @BindView(R.id.recycler_view2)
    public RecyclerView recyclerView2;
    @BindView(R.id.tv_data_name2)
    public TextView tvDataName2;
    @BindView(R.id.img_data_header2)
    public RoundImageView imgDataHeader2;
    @BindView(R.id.rl_data_jump2)
    public RelativeLayout rlDataJump2;

    /**
     * Read from the "seri" entry of the "bundle" extra; when it is null, initData fills neither
     * template and creates no adapter.
     */
    private MatchingResultListEntity resultEntity;
    /**
     * List position of this result on the previous screen, defaulting to 0; template 1 uses it
     * only to choose the decorative right icon.
     */
    private int position;
    private String eventId;
    /**
     * Partner user id opened by the jump rows; it stays null when no entity was passed.
     */
    private String taId;
    /**
     * Template types 1 and 2 each choose a layout; any other value leaves both templates as the
     * layout defines them.
     */
    private int templateType;
    private FriendResultDetailAdapter resultAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_matching_result_detail;
    }

    @Override
    protected int getTitleRes() {
        return R.string.friend_information;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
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
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The intent must carry a Bundle under "bundle"; without it getSerializable is called on
        // null and throws NullPointerException.
        Bundle bundle = intent.getBundleExtra("bundle");
        resultEntity = (MatchingResultListEntity) bundle.getSerializable("seri");
        position = intent.getIntExtra("position", 0);
        eventId = intent.getStringExtra("eventId");
        // With no entity, neither template is filled and resultAdapter stays null, which onPause
        // and onDestroy allow for.
        if (resultEntity != null) {
            templateType = resultEntity.getResultTemplateType();
            if (templateType == 1) {
                // Template 1 uses a white page and the position-based icon, while template 2 uses
                // the tinted background and no icon.
                llAll.setBackgroundColor(getResources().getColor(R.color.white));
                updateRightIcon();
                llTemplate1.setVisibility(View.VISIBLE);
                llTemplate2.setVisibility(View.GONE);
                tvTitle.setText(resultEntity.getTitle());
                // The content gets leading spaces so its first line reads as an indented
                // paragraph.
                tvContent.setText("       " + resultEntity.getContent());
                tvDataName.setText(resultEntity.getTaNickname());
                // The avatar address goes through MediaUrlUtils before Glide loads it, so relative
                // or partial URLs from the server are resolved first.
                com.bumptech.glide.Glide.with(this).load(MediaUrlUtils.normalizeImageUrl(resultEntity.getTaAvatar())).into(imgDataHeader);
            } else if (templateType == 2) {
                llAll.setBackgroundColor(getResources().getColor(R.color.color_f9f8ee));
                llTemplate1.setVisibility(View.GONE);
                llTemplate2.setVisibility(View.VISIBLE);
                tvTitle2.setText(resultEntity.getTitle());
                tvContent2.setText("       " + resultEntity.getContent());
                tvDataName2.setText(resultEntity.getTaNickname());
                com.bumptech.glide.Glide.with(this).load(MediaUrlUtils.normalizeImageUrl(resultEntity.getTaAvatar())).into(imgDataHeader2);
            }
            taId = resultEntity.getTaId();
            List<MatchingResultListEntity.TaEnterJson> list = resultEntity.getTaEnterJson();
            // The adapter is built for every template type. For a type other than 1 or 2 it is
            // attached to neither list, but it still exists, so the lifecycle methods can reach
            // its player.
            resultAdapter = new FriendResultDetailAdapter(list, templateType);
            if (templateType == 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(resultAdapter);
            } else if (templateType == 2) {
                recyclerView2.setLayoutManager(new LinearLayoutManager(this));
                recyclerView2.setAdapter(resultAdapter);
            }
            // Called after the adapter is attached so the chosen list draws the entries straight
            // away.
            resultAdapter.notifyDataSetChanged();
        }
        // Runs whether or not an entity was found, after all views are set.
        onDataReady();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // resultAdapter may be null if initData found no entity.
        MediaPlayerManager audioPlayer = resultAdapter == null ? null : resultAdapter.audioPlayer;
        if (audioPlayer != null) {
            audioPlayer.pausePlayback();
            resultAdapter.audioPlayer.release();
            resultAdapter.audioPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause only pauses, leaving the player in place so playback can resume if the screen
        // returns.
        MediaPlayerManager audioPlayer = resultAdapter == null ? null : resultAdapter.audioPlayer;
        if (audioPlayer != null) {
            audioPlayer.pausePlayback();
        }
    }

    private void updateRightIcon() {
        // Maps the position onto one of three icons. For example, position 4 gives (4+3)%3 = 1 and
        // shows icon2, and position -1 gives 2 and shows icon3. Adding 3 keeps positions down to
        // -3 in 0..2, and below that no case matches, so the icon is left unchanged.
        switch ((position + 3) % 3) {
            case 0:
                imgRightIcon.setImageResource(R.mipmap.img_friend_detail_icon1);
                break;
            case 1:
                imgRightIcon.setImageResource(R.mipmap.img_friend_detail_icon2);
                break;
            case 2:
                imgRightIcon.setImageResource(R.mipmap.img_friend_detail_icon3);
                break;
        }

    }

    /**
     * 初始化完成后再完成一些事情
     */
    private void onDataReady() {

    }

    @OnClick({R.id.iv_left_icon, R.id.rl_data_jump2, R.id.rl_data_jump, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            // Both templates' partner rows lead to the same user center, so one case serves both.
            case R.id.rl_data_jump2:
            case R.id.rl_data_jump:
                // taId comes from the entity in initData and is null if none was passed.
                AppRouter.openUserCenter(taId);
                break;
        }
    }

}
