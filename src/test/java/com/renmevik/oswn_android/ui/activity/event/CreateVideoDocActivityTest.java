/*
 * Walks a new manuscript for a video event from the submitted-manuscripts list to the server,
 * against an ApiTestServer whose replies setUp stubs for event 7035. The stubs cover the
 * contribution status, the bar and intro flags, the contribution tips, one required group and one
 * three-level category path. The helpers then chain in a fixed order: openPacket reaches the group
 * and category form, pickCategory and openEditor fill it and move on, and writePoem carries the
 * manuscript to its intro screen. Each screen is built by next() from the intent the screen before
 * it started, so every step needs the previous one to have run. submitted() reads the server's own
 * record, so the first test checks what was stored as well as what was shown.
 */
package com.renmevik.oswn_android.ui.activity.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.AudioInformationBean;
import com.renmevik.oswn_android.ui.activity.article.SetArticleIntroActivity;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 35 (submit a manuscript), a new one: its group and category chosen for the event, written in
 * the event's editor, given its intro, confirmed in the group form, then created and submitted in
 * one call; the success page follows. The screens refuse a manuscript without a title, a group or
 * a category.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateVideoDocActivityTest {

    /**
     * The event id used in every stubbed path and every intent extra, so the stubs and the screens
     * always refer to the same event.
     */
    private static final String EVENT = "7035";

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000135");
        // Stubs an event the account has contributed to, inside its contribution period, with 2
        // submissions left; openPacket needs the list's tv_create_doc to be tappable in this
        // state.
        server.call("POST", "api/v3/mobile/actiProject/" + EVENT + "/ifContributed", new JSONObject()
                .put("hasContributed", true).put("inContributeTime", true).put("remainingConNum", 2).toString());
        server.call("POST", "api/v1/mobile/activities/" + EVENT + "/bar-status", "{\"videoOpen\":\"Y\",\"introOpen\":\"N\"}");
        server.call("POST", "api/v2/mobile/actiInfos/" + EVENT + "/extend-details", "{\"introOpen\":\"N\"}");
        server.call("POST", "api/v1/mobile/actiRule/" + EVENT + "/conTips", "{\"conTips\":\"须为原创\"}");
        // the event's one group, both as its vote groups and as its project types
        JSONObject group = new JSONObject().put("itemId", "customType1").put("itemName", "组别").put("itemType", "R")
                .put("actFormItemValue", "少年组,青年组").put("must", 1);
        // The same item is posted twice: as a bare object for the vote groups and wrapped in an
        // array for the project types.
        server.call("POST", "api/v1/mobile/activities/" + EVENT + "/vote-groups", group.toString());
        server.call("POST", "api/v2/mobile/acti-projects/types/" + EVENT, new JSONArray().put(group).toString());
        // the event's categories: one path of three levels
        JSONObject level3 = new JSONObject().put("code", 101001001).put("name", "现代诗").put("children", new JSONArray());
        JSONObject level2 = new JSONObject().put("code", 101001).put("name", "诗歌").put("children", new JSONArray().put(level3));
        JSONObject level1 = new JSONObject().put("code", 101).put("name", "文学").put("children", new JSONArray().put(level2));
        JSONObject cascade = new JSONObject().put("title", "作品分类").put("itemTitle", new JSONArray().put("大类").put("类别").put("体裁"))
                .put("data", new JSONArray().put(level1));
        // The cascade is serialised to a string and nested as the value of cascadeJson, so the
        // reply carries JSON inside a JSON string.
        server.call("POST", "api/v1/mobile/activities/cascade/" + EVENT, new JSONObject().put("cascadeJson", cascade.toString()).toString());
    }

    @After
    public void tearDown() {
        // The default EventBus is a process-wide singleton, so sticky events one test's screens
        // post would otherwise reach the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    private <T extends Activity> T next(Class<T> screen) throws Exception {
        // Takes the intent the previous screen started for this class and runs the new activity
        // through setup; it relies on that screen having started exactly this class.
        return Robolectric.buildActivity(screen, ApiTestServer.awaitStarted(app, screen)).setup().get();
    }

    /** The group and category screen, as the submitted-manuscripts screen's "create" opens it for a video event. */
    private SelectPacketPrepositionActivity openPacket() throws Exception {
        // Audio is off and not required here; the second test passes a bare intent instead, to
        // cover a list opened with no audio extra at all.
        return openPacket(new Intent().putExtra("audio_information", new AudioInformationBean().setAudioOpen(false).setAudioNeed(false)));
    }

    private SelectPacketPrepositionActivity openPacket(Intent intent) throws Exception {
        // The extras are added to the caller's intent, so the two openPacket variants differ only
        // in the audio_information extra.
        intent.putExtra("intent_key_event_id", EVENT).putExtra("isVideoOpen", "Y")
                .putExtra("videoDuration", 60).putExtra("nature", 1);
        // The router is addressed by a path string, and its boolean result must be true for the
        // test to go on.
        assertTrue(ActivityRouter.getInstance().startActivity(".ui.activity.event.EventHasSubmitDocList", intent));
        EventHasSubmitDocListActivity list = next(EventHasSubmitDocListActivity.class);
        ApiTestServer.tap(list.findViewById(R.id.tv_create_doc));
        SelectPacketPrepositionActivity packet = next(SelectPacketPrepositionActivity.class);
        View form = packet.findViewById(R.id.ll_group_content);
        // The form is filled from the stubbed group and cascade replies, so the helper waits for
        // both labels before handing the screen to callers that tap them.
        assertTrue("the group and the categories are offered", ApiTestServer.await(() -> ApiTestServer.findText(form, "青年组") != null && ApiTestServer.findText(form, "作品分类") != null));
        return packet;
    }

    /** Picks the one category path in the picker the category row opens. */
    private static void pickCategory(Activity screen) throws Exception {
        // The tap goes to the label's parent, the row, since that row is what opens the picker.
        ApiTestServer.tap((View) ApiTestServer.findText(screen.findViewById(R.id.ll_group_content), "作品分类").getParent());
        Dialog picker = ShadowDialog.getLatestDialog();
        // One pick per level, three in all, matching the three itemTitle entries; findList
        // searches the dialog again after each settle, so a list redrawn for the next level is
        // found afresh.
        for (int level = 0; level < 3; level++) {
            ListView choices = findList(picker.getWindow().getDecorView());
            choices.performItemClick(choices, 0, 0);
            ApiTestServer.settle();
        }
    }

    /** The editor, as the group and category screen opens it. */
    private CreateVideoDocActivity openEditor(SelectPacketPrepositionActivity packet) throws Exception {
        ApiTestServer.tap(packet.findViewById(R.id.tv_next));
        CreateVideoDocActivity editor = next(CreateVideoDocActivity.class);
        ApiTestServer.settle();
        return editor;
    }

    /** 河流之歌 written for 青年组 and the one category path, and saved on to its intro. */
    private SetArticleIntroActivity writePoem(SelectPacketPrepositionActivity packet) throws Exception {
        // The group is chosen and the category picked before tv_next, because the third test shows
        // tv_next refuses the form until both are set.
        ApiTestServer.tap(ApiTestServer.findText(packet.findViewById(R.id.ll_group_content), "青年组"));
        pickCategory(packet);
        CreateVideoDocActivity editor = openEditor(packet);
        richEditor(editor).setTitle("河流之歌");
        richEditor(editor).setHtml("<p>河水在唱歌。</p>");
        // tv_right_title carries the manuscript on to SetArticleIntroActivity, which next() then
        // builds.
        ApiTestServer.tap(editor.findViewById(R.id.tv_right_title));
        return next(SetArticleIntroActivity.class);
    }

    private static RichEditor richEditor(CreateVideoDocActivity editor) {
        return editor.findViewById(R.id.article_editor);
    }

    private JSONArray submitted() throws Exception {
        // Page 1 of the account's created-and-contributed manuscripts, read straight from the
        // server; the tests take index 0 as the one just made, or expect an empty array.
        return new JSONObject(server.call("GET", "api/v1/mobile/activities/create-aritlce-and-contribute?page=1", null)).getJSONArray("datas");
    }

    @Test
    public void newManuscriptIsSubmittedWithItsGroupAndCategory() throws Exception {
        SetArticleIntroActivity intro = writePoem(openPacket());
        ApiTestServer.tap(intro.findViewById(R.id.bt_confirm));

        SelectDocGroupActivity group = next(SelectDocGroupActivity.class);
        ApiTestServer.settle();
        ApiTestServer.tap(group.findViewById(R.id.bt_submit_signup_info));

        SubmitDocSuccessActivity success = next(SubmitDocSuccessActivity.class);
        // The success text is event_105 formatted with the manuscript's title.
        assertEquals(success.getString(R.string.event_105, "河流之歌"), ((TextView) success.findViewById(R.id.tv_success)).getText().toString());
        JSONObject manuscript = submitted().getJSONObject(0);
        assertEquals(EVENT, manuscript.getString("actId"));
        assertEquals("青年组", manuscript.getString("customType1"));
        // The server stores the leaf code of the picked path as a string.
        assertEquals("101001001", manuscript.getString("cascadeCode"));
        assertEquals("河流之歌", manuscript.getJSONObject("article").getString("title"));
        assertTrue(manuscript.getJSONObject("article").getString("content").contains("河水在唱歌"));
    }

    @Test
    public void manuscriptFromAListOpenedWithoutAudioRulesGoesOnToItsIntro() throws Exception {
        // the list as the success page's back arrow opens it: no audio rules passed on
        writePoem(openPacket(new Intent()));
        // The test passes if the chain reaches the intro screen and every outstanding reply is
        // answered without a failure along the way.
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void manuscriptWithoutGroupCategoryOrTitleGoesNoFurther() throws Exception {
        SelectPacketPrepositionActivity packet = openPacket();
        // The first tap comes with nothing chosen; the group is checked before the category, so
        // its toast comes first, and the category toast appears only after a group is picked.
        ApiTestServer.tap(packet.findViewById(R.id.tv_next));
        assertEquals("组别为必填项，请填写", ShadowToast.getTextOfLatestToast());
        ApiTestServer.tap(ApiTestServer.findText(packet.findViewById(R.id.ll_group_content), "青年组"));
        ApiTestServer.tap(packet.findViewById(R.id.tv_next));
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        pickCategory(packet);
        CreateVideoDocActivity editor = openEditor(packet);
        // A title of an HTML non-breaking-space entity plus a space counts as empty, which yields
        // the error_tip_039 toast.
        richEditor(editor).setTitle("&nbsp; ");
        richEditor(editor).setHtml("<p>河水在唱歌。</p>");
        ApiTestServer.tap(editor.findViewById(R.id.tv_right_title));
        ApiTestServer.settle();
        assertEquals(editor.getString(R.string.error_tip_039), ShadowToast.getTextOfLatestToast());
        // No screen is started after the refusal and the server holds no manuscript, so the blank
        // title stops the flow both on screen and on the server.
        assertNull(ApiTestServer.nextStarted(app));
        assertEquals(0, submitted().length());
    }

    /**
     * A depth-first search that returns the first ListView in pre-order, or null when the tree
     * holds none; with a null result pickCategory would fail at performItemClick.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
