package com.renmevik.oswn_android.ui.activity.project;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.fragment.voice.VoiceRecordFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Job 45 (add a paragraph, proposed as a revision): the project page's "addEditor" command opens
 * the editor; the typed paragraph reaches the server as a revision of the project; an empty one
 * is refused on the screen; in a project whose rules are decided by vote the server has the editor
 * ask whether to start the vote, and confirmed, the revision starts it; one its manager lets take effect
 * at once is added to the page under the id the server kept it by; the question still closes after the screen turns. Job 64 in a secret project's
 * editor: a video picked from the device and a clip recorded there reach the storage stand-in
 * themselves, kept at the URLs the revision sends.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalAddSectionEditorSecretedActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiTestServer server;
    private Application app;
    private ActivityController<ProjectDetailV2Activity> detail;
    private ActivityController<NormalAddSectionEditorSecretedActivity> editor;
    private String projectId;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000045");
        projectId = ProjectDetailV2ActivityTest.createProject(server, "山村志", "<p>第一段</p>");
        detail = ProjectDetailV2ActivityTest.open(app, projectId);
        ApiTestServer.awaitAnswers();
        // the page asks to add after its first paragraph
        detail.get().handlerJs("protocol://android?code=addEditor&data="
                + new JSONObject().put("paragraphId", "para-1").put("versionId", "v1").put("currentPage", 1).put("showType", 1));
        Intent opened = ProjectDetailV2ActivityTest.startedScreen(app);
        assertEquals(NormalAddSectionEditorSecretedActivity.class.getName(), opened.getComponent().getClassName());
        editor = Robolectric.buildActivity(NormalAddSectionEditorSecretedActivity.class, opened).setup();
        ApiTestServer.awaitAnswers();
    }

    @After
    public void tearDown() {
        editor.destroy();
        detail.destroy();
        server.stop();
    }

    private static RichEditor richEditor(View view) {
        if (view instanceof RichEditor) {
            return (RichEditor) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RichEditor found = richEditor(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the editor's page reports when the user has typed. */
    private void type(String html) throws Exception {
        Object bridge = shadowOf(richEditor(editor.get().getWindow().getDecorView())).getJavascriptInterface("REBridge");
        Method onContent = bridge.getClass().getDeclaredMethod("onContent", String.class);
        onContent.setAccessible(true);
        onContent.invoke(bridge, html);
        ApiTestServer.settle();
    }

    private JSONArray kept(String path) throws Exception {
        return new JSONObject(server.call("GET", path + "?page=1", null)).getJSONArray("datas");
    }

    /** The editor of the creator's project, as its page's add command opens it. */
    private NormalAddSectionEditorSecretedActivity editorOf(JSONObject project) throws Exception {
        editor.destroy();
        detail.destroy();
        String id = server.datas("POST", "api/v5/mobile/projects", project.put("projectName", "山村志").put("isAudit", "0").toString()).getString("id");
        // the longest clip, which the vendor's customer service sets for a project (no screen of the app does)
        server.call("PUT", "api/v1/mobile/projects/" + id, new JSONObject().put("audioDuration", 60).toString());
        detail = ProjectDetailV2ActivityTest.open(app, id);
        ApiTestServer.awaitAnswers();
        detail.get().handlerJs("protocol://android?code=addEditor&data=" + new JSONObject().put("paragraphId", "para-1")
                .put("versionId", "v1").put("currentPage", 1).put("showType", 1).put("isSecreted", project.optInt("isSecreted")));
        editor = Robolectric.buildActivity(NormalAddSectionEditorSecretedActivity.class, ProjectDetailV2ActivityTest.startedScreen(app)).setup();
        ApiTestServer.awaitAnswers();
        return editor.get();
    }

    /** The editor of a secret project, where its creator may add video and audio. */
    private NormalAddSectionEditorSecretedActivity secretProjectEditor() throws Exception {
        return editorOf(new JSONObject().put("projectType", 2).put("isSecreted", "1"));
    }

    /** Types a paragraph and submits it, not asking the project's other managers to vote. */
    private void submit(NormalAddSectionEditorSecretedActivity screen) throws Exception {
        type("<p>第二段：河边的磨坊</p>");
        ApiTestServer.tap(screen.findViewById(R.id.tv_submit));
        ApiTestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(ApiTestServer.await(screen::isFinishing));
    }

    @Test
    public void pickedVideoReachesTheServerWithTheParagraph() throws Exception {
        NormalAddSectionEditorSecretedActivity screen = secretProjectEditor();
        // a clip on the device, which the system's document picker hands over
        File clip = folder.newFile("clip.mp4");
        byte[] bytes = new byte[1200 * 1024];
        new Random(7).nextBytes(bytes);
        Files.write(clip.toPath(), bytes);
        pickVideo(screen, clip);

        submit(screen);
        // the clip itself is kept at the URL the submitted revision carries
        String url = kept("api/v1/mobile/submit-revises").getJSONObject(0).getString("videoUrl");
        assertTrue(url, url.endsWith("?kw_width=320&kw_height=180&kw_duration=4"));
        try (InputStream video = new URL(url.substring(0, url.indexOf('?'))).openStream()) {
            assertArrayEquals(bytes, video.readAllBytes());
        }
    }

    @Test
    public void recordedClipReachesTheServerWithTheParagraph() throws Exception {
        NormalAddSectionEditorSecretedActivity screen = secretProjectEditor();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // the microphone hears a tone, at its own pace (44.1 kHz, two channels)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    samples[offset + i] = (short) (8000 * Math.sin(i * 0.06));
                }
                try {
                    Thread.sleep(size * 1000L / (44100 * 2));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        ApiTestServer.tap(screen.findViewById(R.id.iv_edit_input_voice));
        VoiceRecordFragment[] recorder = new VoiceRecordFragment[1];
        assertTrue(ApiTestServer.await(() -> (recorder[0] = (VoiceRecordFragment) screen.getSupportFragmentManager().findFragmentByTag("voice")) != null));
        View panel = recorder[0].getView();
        ApiTestServer.tap(panel.findViewById(R.id.iv_start_stop));
        TextView time = panel.findViewById(R.id.tv_voice_time_s);
        assertTrue(ApiTestServer.await(() -> "00:01".equals(time.getText().toString())));
        ApiTestServer.tap(panel.findViewById(R.id.tv_voice_notarize));
        assertTrue(ApiTestServer.await(() -> "上传音频成功".equals(ShadowToast.getTextOfLatestToast())));

        submit(screen);
        // the clip itself is kept at the URL the submitted paragraph plays
        Matcher audio = Pattern.compile("<audio src=\"([^\"]+)\"").matcher(kept("api/v1/mobile/revises").getJSONObject(0).getString("content"));
        assertTrue(audio.find());
        try (InputStream clip = new URL(audio.group(1)).openStream()) {
            byte[] kept = clip.readAllBytes();
            // it opens with the tone the microphone heard (the host's codec hands the samples on as they are)
            for (int i = 0; i < 100; i++) {
                assertEquals((short) (8000 * Math.sin(i * 0.06)), (short) ((kept[2 * i] & 0xff) | kept[2 * i + 1] << 8));
            }
        }
    }

    @Test
    public void typedParagraphIsSubmittedAsRevisionAndEmptyOneRefused() throws Exception {
        // an empty paragraph is refused on the screen, and nothing is sent
        type("<p><br></p>");
        ApiTestServer.tap(editor.get().findViewById(R.id.tv_submit));
        ApiTestServer.settle();
        assertFalse(editor.get().isFinishing());
        assertEquals(editor.get().getString(R.string.error_tip_045), ShadowToast.getTextOfLatestToast());
        assertEquals(0, kept("api/v1/mobile/revises").length());

        type("<p>第二段：河边的磨坊</p>");
        ApiTestServer.tap(editor.get().findViewById(R.id.tv_submit));
        // its creator, the project's first manager, is asked whether it takes effect at once; 否 makes it a revision
        assertEquals("本次修改是否直接生效？选“否”将作为修订提交",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message2)).getText().toString());
        ApiTestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));

        assertTrue(ApiTestServer.await(editor.get()::isFinishing));
        JSONArray revisions = kept("api/v1/mobile/revises");
        assertEquals(1, revisions.length());
        assertEquals("<p>第二段：河边的磨坊</p>", revisions.getJSONObject(0).getString("content"));
        assertEquals("para-1", revisions.getJSONObject(0).getString("paraCode"));
        JSONArray submitted = kept("api/v1/mobile/submit-revises");
        assertEquals(1, submitted.length());
        assertEquals("para-1", submitted.getJSONObject(0).getString("paraCode"));
        // the project itself is left as it was
        assertEquals("山村志", server.datas("GET", "api/v1/mobile/projects/" + projectId, null).getString("projectName"));
    }

    @Test
    public void paragraphTakingEffectAtOnceJoinsThePageWithItsId() throws Exception {
        LoginHelper.fetchUserInfo();
        assertTrue(ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(SessionManager.getInstance().getUserId()) != null));
        type("<p>第二段：河边的磨坊</p>");
        ApiTestServer.tap(editor.get().findViewById(R.id.tv_submit));
        // 是: the creator's paragraph takes effect at once
        ApiTestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update));
        assertTrue(ApiTestServer.await(editor.get()::isFinishing));
        JSONArray added = kept("api/v1/mobile/add-paragraphs");
        assertEquals(1, added.length());
        // the page inserts it under its id, by which its later edits name it
        String inserted = shadowOf((WebView) detail.get().findViewById(R.id.wv_proj_detail_content)).getLastLoadedUrl();
        assertTrue(inserted, inserted.startsWith("javascript:addOneMainPara("));
        assertTrue(inserted, inserted.contains("\\\"newParaId\\\":\\\"" + added.getJSONObject(0).getString("id") + "\\\""));
    }

    @Test
    public void questionShownWhenTheScreenTurnsStillCloses() throws Exception {
        type("<p>第二段：河边的磨坊</p>");
        ApiTestServer.tap(editor.get().findViewById(R.id.tv_submit));
        // the screen turns while it asks whether the change takes effect at once: the system builds the question again
        editor.recreate();
        Dialog asked = ShadowDialog.getLatestDialog();
        ApiTestServer.tap(asked.findViewById(R.id.dialog_close));
        assertFalse(asked.isShowing());
        assertEquals(0, kept("api/v1/mobile/revises").length());
    }

    @Test
    public void changeToAProjectDecidedByVoteStartsItsVoteOnceConfirmed() throws Exception {
        NormalAddSectionEditorSecretedActivity screen = editorOf(new JSONObject().put("projectType", 1));
        type("<p>第二段：河边的磨坊</p>");
        ApiTestServer.tap(screen.findViewById(R.id.tv_submit));
        // a new project's rules are decided by vote: the server has the editor ask whether to start the vote
        assertTrue(ApiTestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update) != null));
        assertEquals("是否为本次修改自动发起投票？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message2)).getText().toString());
        ApiTestServer.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_update));
        assertTrue(ApiTestServer.await(screen::isFinishing));
        assertEquals(1, kept("api/v1/mobile/submit-revises").getJSONObject(0).getInt("isAutoVote"));
    }

    @Test
    public void creatorIsAnsweredAsTheProjectsManager() throws Exception {
        // audio is off in a new project: its manager is told where to switch it on, a member only gets a toast
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ApiTestServer.tap(editor.get().findViewById(R.id.iv_edit_input_voice));
        assertTrue(ApiTestServer.await(() -> editor.get().getSupportFragmentManager().findFragmentByTag("audio") != null));
    }

    @Test
    public void audioHintAndRecorderShowAgainWhenTheScreenTurns() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ApiTestServer.tap(editor.get().findViewById(R.id.iv_edit_input_voice));
        assertTrue(ApiTestServer.await(() -> editor.get().getSupportFragmentManager().findFragmentByTag("audio") != null));
        // the screen turns while the hint shows: the system builds the hint again
        editor.recreate();
        ApiTestServer.awaitAnswers();
        assertTrue(editor.get().getSupportFragmentManager().findFragmentByTag("audio") != null);
        // a secret project's editor opens the recorder; turned to landscape, the screen is made anew with it
        NormalAddSectionEditorSecretedActivity screen = secretProjectEditor();
        ApiTestServer.tap(screen.findViewById(R.id.iv_edit_input_voice));
        assertTrue(ApiTestServer.await(() -> screen.getSupportFragmentManager().findFragmentByTag("voice") != null));
        RuntimeEnvironment.setQualifiers("+land");
        editor.configurationChange();
        assertTrue(ApiTestServer.await(() -> editor.get() != screen
                && editor.get().getSupportFragmentManager().findFragmentByTag("voice") instanceof VoiceRecordFragment
                && ((VoiceRecordFragment) editor.get().getSupportFragmentManager().findFragmentByTag("voice")).getView().isShown()));
    }

    /** Taps the editor's video button, picks the clip from the album and hands the pick back, as the picker does. */
    static void pickVideo(Activity screen, File clip) throws Exception {
        ApiTestServer.tap(screen.findViewById(R.id.iv_edit_input_video));
        assertTrue(ApiTestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.video_013)) != null));
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.video_013)));
        ShadowActivity.IntentForResult selecting = shadowOf(screen).getNextStartedActivityForResult();
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, selecting.intent).setup().get();
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(clip)));
        assertTrue(ApiTestServer.await(selector::isFinishing));
        Intent picked = shadowOf(selector).getResultIntent();
        // what the device's decoder reads of the copy: its length and first frame
        DataSource copy = DataSource.toDataSource(PictureSelector.obtainMultipleResult(picked).get(0).getPath());
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addFrame(copy, 0, Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(selecting.intent, shadowOf(selector).getResultCode(), picked);
    }
}
