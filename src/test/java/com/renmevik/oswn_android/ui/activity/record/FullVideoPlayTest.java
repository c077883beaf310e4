/*
 * Runs FullVideoPlayActivity under Robolectric with an Intent carrying a URL and a title, and
 * reads the VideoView nested inside SampleCoverVideo through its shadow. The test object itself
 * subscribes on the default EventBus and records the content of every position event in positions.
 * The first test checks what the back button hands out; the second feeds the prepared callback by
 * hand.
 */
package com.renmevik.oswn_android.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.widget.player.SampleCoverVideo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Job 65, the full-screen player: the video of the given URL is played, and leaving by the back
 * button hands the position back to the page (event CODE_FULL_VIDEO_PLAY_POSITION) and closes the player.
 */
@RunWith(RobolectricTestRunner.class)
public class FullVideoPlayTest {

    /**
     * Filled by onPosition, in arrival order. The assertions read it straight after the tap, with
     * no waiting.
     */
    private final List<String> positions = new ArrayList<>();
    private ActivityController<FullVideoPlayActivity> player;

    @Subscribe
    public void onPosition(RequestCodes.ContentEvent event) {
        if (event.what == RequestCodes.CODE_FULL_VIDEO_PLAY_POSITION) {
            positions.add(event.getContent());
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        player.destroy();
        // Clears screens recorded by ApiTestServer, so started activities do not carry into the
        // next test.
        ApiTestServer.forgetScreens();
    }

    /**
     * Depth-first search in child order that returns the first VideoView found, or null when the
     * tree has none.
     */
    private static VideoView findVideoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = findVideoView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void playsTheUrlAndBackHandsThePositionBack() {
        EventBus.getDefault().register(this);
        String url = "http://127.0.0.1:1/files/clip.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullVideoPlayActivity.class)
                .putExtra(FullVideoPlayActivity.KEY_URL, url)
                .putExtra(FullVideoPlayActivity.KEY_TITLE, "片段");
        player = Robolectric.buildActivity(FullVideoPlayActivity.class, intent).setup();
        SampleCoverVideo video = player.get().findViewById(R.id.full_video_sample);

        // The player hands the Intent's URL to the VideoView unchanged.
        assertEquals(url, shadowOf(findVideoView(video)).getVideoURIString());

        // Leaving by the player's own back button, not the system back key.
        ApiTestServer.tap(video.getBackButton());

        assertEquals(1, positions.size());
        // Exactly one position, sent as the string "0", since nothing has played yet.
        assertEquals("0", positions.get(0));
        assertTrue(player.get().isFinishing());
    }

    @Test
    public void videoWhoseDataGivesNoDurationPlaysOnOnceReady() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullVideoPlayActivity.class)
                .putExtra(FullVideoPlayActivity.KEY_URL, "http://127.0.0.1:1/files/stream.mp4")
                .putExtra(FullVideoPlayActivity.KEY_TITLE, "片段");
        // This test never registers on EventBus, so only whether the screen closes is checked.
        player = Robolectric.buildActivity(FullVideoPlayActivity.class, intent).setup();
        SampleCoverVideo video = player.get().findViewById(R.id.full_video_sample);

        // the video ready to play; its data (as read here) names no duration
        shadowOf(findVideoView(video)).getOnPreparedListener().onPrepared(new MediaPlayer());

        // Becoming ready without a duration must not close the player.
        assertFalse(player.get().isFinishing());
    }
}
