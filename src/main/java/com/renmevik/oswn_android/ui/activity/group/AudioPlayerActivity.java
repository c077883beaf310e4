/*
 * Starts from the player status and the audio name given by the launching page, and shows a play
 * icon that matches the status. Each tap flips the status and posts the new value on the default
 * EventBus. Close posts the current status under the other event code and leaves the screen; the
 * back icon leaves without posting anything.
 */
package com.renmevik.oswn_android.ui.activity.group;

import android.widget.ImageView;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The controls of the audio that a content page plays in its floating player: the page's audio
 * keeps playing in the page, and this screen sends it play or pause (event 260, the new player
 * status as the title: 0 playing, 1 paused) or closes the floating player (event 250).
 */
public class AudioPlayerActivity extends BaseActivity {

    private int playerStatus;
    private ImageView mPlay;

    @Override
    protected int getContentView() {
        return R.layout.activity_audio_player;
    }

    @Override
    protected void initData() {
        super.initData();
        // When the extra is missing, the status defaults to 1, which is paused.
        playerStatus = getIntent().getIntExtra("playerStatus", 1);
        ((TextView) findViewById(R.id.tv_audio_name)).setText(getIntent().getStringExtra("mProjName"));
        mPlay = findViewById(R.id.iv_audio_play);
        mPlay.setOnClickListener(v -> togglePlay());
        findViewById(R.id.iv_audio_close).setOnClickListener(v -> closePlayer());
        findViewById(R.id.iv_left_icon).setOnClickListener(v -> finish());
        showStatus();
    }

    void togglePlay() {
        // Flips 0 to 1 and 1 to 0. Any other starting value becomes 0.
        playerStatus = playerStatus == 0 ? 1 : 0;
        EventBus.getDefault().post(new RequestCodes.TitledContentEvent(260, "0", String.valueOf(playerStatus), null));
        showStatus();
    }

    void closePlayer() {
        EventBus.getDefault().post(new RequestCodes.TitledContentEvent(250, "0", String.valueOf(playerStatus), null));
        finish();
    }

    private void showStatus() {
        // Status 0 shows img_audio_play, and every other value shows img_audio_play_first.
        mPlay.setImageResource(playerStatus == 0 ? R.mipmap.img_audio_play : R.mipmap.img_audio_play_first);
    }
}
