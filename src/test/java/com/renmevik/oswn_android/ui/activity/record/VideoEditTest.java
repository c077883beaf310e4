/*
 * Opens VideoRecordActivity, starts the editor from it with a clip path, builds the editor from
 * the Intent the record screen started, and taps save. The test object subscribes on the default
 * EventBus and records the path of each RecordedVideoEvent whose what is 80044. Both screens must
 * be finishing afterwards.
 */
package com.renmevik.oswn_android.ui.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;
import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;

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

/**
 * Job 64, the recorded clip's way out of the editor: saving in the video editor hands the clip's
 * file on to the page that uploads it (event 80044) and closes both the editor and the record
 * screen under it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    /**
     * Paths of the matching events, read right after the tap with no wait.
     */
    private final List<String> handedOn = new ArrayList<>();
    private ActivityController<VideoRecordActivity> record;
    private ActivityController<VideoEditActivity> edit;

    @Subscribe
    public void onRecordedVideo(PictureSelectorActivity.RecordedVideoEvent event) {
        // Only events with what 80044 are kept.
        if (event.what == 80044) {
            handedOn.add(event.getPath());
        }
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        edit.destroy();
        record.destroy();
        ApiTestServer.forgetScreens();
    }

    @Test
    public void savingHandsTheClipOnAndClosesTheRecordScreens() {
        EventBus.getDefault().register(this);
        record = Robolectric.buildActivity(VideoRecordActivity.class).setup();
        // The path is just a string; nothing in the test writes a file there.
        String clip = RuntimeEnvironment.getApplication().getCacheDir() + "/clip.mp4";
        VideoEditActivity.start(record.get(), clip);
        // The editor is built from the very Intent the record screen started, so it gets the
        // extras that start put on it.
        Intent started = org.robolectric.Shadows.shadowOf(record.get()).getNextStartedActivity();
        edit = Robolectric.buildActivity(VideoEditActivity.class, started).setup();

        ApiTestServer.tap(edit.get().findViewById(R.id.save_button));

        assertEquals(1, handedOn.size());
        assertEquals(clip, handedOn.get(0));
        assertTrue(edit.get().isFinishing());
        // Saving in the editor also finishes the record screen underneath it.
        assertTrue(record.get().isFinishing());
    }
}
