package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.app.ActivityRouter;
import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.db.manager.UserInfoCache;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.login.LoginHelper;
import com.renmevik.oswn_android.ui.activity.me.MyEventListActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 31 (create an event): the organiser's event form, with its cover and its notice rewritten in
 * the notice editor, passes the server's word check, the rules screen takes it on (here with
 * manuscripts off and voting on, its days picked), the captcha is passed and the waiting screen
 * submits the event, which the server then keeps; the organiser's event list opens with it, its dates, its
 * sponsor and its being under way. The cover picker opens also when its first category has no pictures. Sign-up switched on, its form starts with the server's name and phone fields, and its explanation is its own, not the manuscripts'.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateEventActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000031");
        LoginHelper.fetchUserInfo();
        String me = SessionManager.getInstance().getUserId();
        assertTrue("the profile is cached", ApiTestServer.await(() -> UserInfoCache.getInstance().getUserInfo(me) != null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The form as the app fills it again for an event to be re-submitted: cover, name, sponsor,
     * contact and notice; manuscripts and voting are on, with no dates yet.
     */
    private CreateEventActivity openForm(String name) throws Exception {
        JSONObject info = new JSONObject().put("actPicUrl", "https://cdn-host.example/cover.png").put("actName", name)
                .put("sponsor", "Poets Club").put("qq", "123456").put("content", "<p>Write a poem</p>");
        Intent form = new Intent().putExtra("objectActilnfo", info.toString())
                .putExtra("objectActRule", new JSONObject().put("awardsOpen", "N").put("enterOpen", "N")
                        .put("contributeOpen", "Y").put("contributeAudit", "Y").put("popOpen", "Y").put("voteType", 1).toString());
        assertTrue(ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateEvent", form));
        return Robolectric.buildActivity(CreateEventActivity.class, ApiTestServer.awaitStarted(app, CreateEventActivity.class)).setup().get();
    }

    @Test
    public void eventWithoutANameIsNotSent() throws Exception {
        CreateEventActivity create = openForm("");

        ApiTestServer.tap(create.findViewById(R.id.bt_confirm));
        ApiTestServer.settle();
        assertEquals(create.getString(R.string.me_199), ShadowToast.getTextOfLatestToast());
        assertNull("no next screen", ApiTestServer.nextStarted(app));
        assertEquals(0, new JSONObject(server.call("GET", "api/v1/commons/judges/sensitive-words?page=1", null)).getJSONArray("datas").length());
    }

    @Test
    public void organiserCreatesAnEvent() throws Exception {
        CreateEventActivity create = openForm("Poetry Cup");
        // the notice rewritten in its editor, opened visible; the editor page reports what is typed through its bridge
        ApiTestServer.tap(create.findViewById(R.id.lay_event_notice));
        EventEditNoticeActivity notice = Robolectric.buildActivity(EventEditNoticeActivity.class, ApiTestServer.awaitStarted(app, EventEditNoticeActivity.class))
                .setup().get();
        ApiTestServer.settle();
        Object bridge = shadowOf((WebView) notice.findViewById(R.id.article_editor)).getJavascriptInterface("REBridge");
        Method typed = bridge.getClass().getMethod("onContent", String.class);
        typed.setAccessible(true);
        typed.invoke(bridge, "<p>Write a poem about the sea</p>");
        ApiTestServer.settle();
        ApiTestServer.tap(notice.findViewById(R.id.tv_right_title));
        assertTrue(notice.isFinishing());

        ApiTestServer.tap(create.findViewById(R.id.bt_confirm));
        CreateEventApplyActivity rules = Robolectric.buildActivity(CreateEventApplyActivity.class, ApiTestServer.awaitStarted(app, CreateEventApplyActivity.class))
                .setup().get();
        ApiTestServer.tap(rules.findViewById(R.id.tb_manuscript_open));
        Calendar voteEnd = Calendar.getInstance();
        voteEnd.add(Calendar.DAY_OF_MONTH, 3);
        pickDay(rules, R.id.rl_vote_start_time, Calendar.getInstance());
        pickDay(rules, R.id.rl_vote_finish_time, voteEnd);
        ApiTestServer.tap(rules.findViewById(R.id.bt_confirm));

        SubmitEventWaitingActivity waiting = Robolectric.buildActivity(SubmitEventWaitingActivity.class, ApiTestServer.awaitStarted(app, SubmitEventWaitingActivity.class))
                .setup().get();
        Intent list = ApiTestServer.awaitStarted(app, MyEventListActivity.class);
        assertTrue(waiting.isFinishing());
        JSONArray events = new JSONObject(server.call("GET", "api/v3/mobile/activities?page=1", null)).getJSONArray("datas");
        assertEquals(1, events.length());
        JSONObject kept = events.getJSONObject(0);
        assertEquals("Poetry Cup", kept.getJSONObject("actiInfo").getString("actName"));
        assertEquals("<p>Write a poem about the sea</p>", kept.getJSONObject("actiInfo").getString("content"));
        assertEquals("N", kept.getJSONObject("actiRule").getString("contributeOpen"));
        assertTrue("the captcha was passed", kept.has("geetest_challenge"));
        // the organiser's list ("我的活动") shows it
        MyEventListActivity mine = Robolectric.buildActivity(MyEventListActivity.class, list).setup().get();
        assertTrue(ApiTestServer.await(() -> mine.findViewById(R.id.tv_activity_name) != null
                && "Poetry Cup".equals(((TextView) mine.findViewById(R.id.tv_activity_name)).getText().toString().trim())));
        // its row is dated from the voting days picked
        TextView dates = mine.findViewById(R.id.activity_time);
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        assertEquals(mine.getString(R.string.event_024, day.format(System.currentTimeMillis()), day.format(voteEnd.getTime())), dates.getText().toString());
        assertTrue("the dates are shown with a size", dates.isShown() && dates.getWidth() > 0 && dates.getHeight() > 0);
        // within them it is under way, and it names its sponsor
        for (int id : new int[]{R.id.tv_activity_status, R.id.tv_activity_group}) {
            TextView shown = mine.findViewById(id);
            assertEquals(id == R.id.tv_activity_status ? mine.getString(R.string.event_019) : "Poets Club", shown.getText().toString());
            assertTrue("shown with a size", shown.isShown() && shown.getWidth() > 0 && shown.getHeight() > 0);
        }
    }

    @Test
    public void coverPickerOpensWhenItsFirstCategoryHasNoPictures() throws Exception {
        server.call("POST", "api/v1/mobile/activities/type-images", "{\"imageList\":[]}");
        CreateEventActivity create = openForm("Poetry Cup");
        ApiTestServer.tap(create.findViewById(R.id.img_add_poster));
        ApiTestServer.pickFromSheet(create, create.getString(R.string.me_188));
        SelectEventThumbNewActivity picker = Robolectric.buildActivity(SelectEventThumbNewActivity.class,
                ApiTestServer.awaitStarted(app, SelectEventThumbNewActivity.class)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        ApiTestServer.settle();
        // the category is listed, with nothing picked, so confirming keeps the picker open
        assertEquals(1, ((RecyclerView) picker.findViewById(R.id.recycler_view_left)).getAdapter().getItemCount());
        ApiTestServer.tap(picker.findViewById(R.id.tv_right_title));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void signUpOffersTheServersFixedFields() throws Exception {
        CreateEventApplyActivity rules = openRules(openForm("Poetry Cup"));
        EventApplyMessageActivity fields = openSignUpFields(rules);
        // the sign-up form starts with the server's name and phone fields
        for (String name : new String[]{"姓名", "手机"}) {
            View[] row = new View[1];
            assertTrue(name + " is offered", ApiTestServer.await(() -> (row[0] = ApiTestServer.findText(fields.findViewById(R.id.lay_add), name)) != null
                    && row[0].isShown() && row[0].getWidth() > 0));
        }
        ApiTestServer.tap(fields.findViewById(R.id.tv_ok));
        TextView chosen = rules.findViewById(R.id.dtv_sign_group_info);
        assertTrue("the rules screen names them", ApiTestServer.await(() -> "姓名,手机".equals(chosen.getText().toString())));
    }

    @Test
    public void signUpExplanationIsNotTheManuscripts() throws Exception {
        CreateEventActivity create = openForm("Poetry Cup");
        CreateEventApplyActivity rules = openRules(create);
        ApiTestServer.tap(rules.findViewById(R.id.tb_apply_open));
        // the manuscripts' explanation switched on, the sign-up's left off
        ApiTestServer.tap(rules.findViewById(R.id.rl_manuscript_explain));
        SetApplyBottomExplainActivity explain = Robolectric.buildActivity(SetApplyBottomExplainActivity.class,
                ApiTestServer.awaitStarted(app, SetApplyBottomExplainActivity.class)).setup().visible().get();
        ApiTestServer.tap(explain.findViewById(R.id.tb_explain_sw));
        ((TextView) explain.findViewById(R.id.tv_bottom_explain)).setText("One poem each");
        ApiTestServer.tap(explain.findViewById(R.id.tv_right_title));
        assertTrue(explain.isFinishing());
        // back on the form and on to the rules again: the sign-up's explanation reads off and opens off
        CreateEventApplyActivity again = openRules(create);
        assertEquals("关闭", ((TextView) again.findViewById(R.id.dtv_apply_explain)).getText().toString());
        ApiTestServer.tap(again.findViewById(R.id.rl_apply_explain));
        SetApplyBottomExplainActivity signUps = Robolectric.buildActivity(SetApplyBottomExplainActivity.class,
                ApiTestServer.awaitStarted(app, SetApplyBottomExplainActivity.class)).setup().visible().get();
        assertFalse(((ToggleButton) signUps.findViewById(R.id.tb_explain_sw)).isChecked());
    }

    @Test
    public void resubmittedEventKeepsItsSignUpRuleAndCategories() throws Exception {
        // an event sent back for editing: sign-up on, editable until approved (2), and only a manuscript category stored
        JSONObject info = new JSONObject().put("actPicUrl", "https://cdn-host.example/cover.png").put("actName", "Poetry Cup")
                .put("sponsor", "Poets Club").put("qq", "123456").put("content", "<p>Write a poem</p>");
        Intent form = new Intent().putExtra("objectActilnfo", info.toString())
                .putExtra("objectActRule", new JSONObject().put("awardsOpen", "N").put("enterOpen", "Y").put("enterEditType", 2)
                        .put("contributeOpen", "Y").put("contributeAudit", "Y").put("popOpen", "Y").put("voteType", 1).toString())
                .putExtra("objectConfigs", new JSONArray().put(new JSONObject().put("actFormDefId", "201").put("itemName", "Sonnets")
                        .put("isCustom", "Y").put("itemType", "T")).toString());
        assertTrue(ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateEvent", form));
        CreateEventActivity create = Robolectric.buildActivity(CreateEventActivity.class, ApiTestServer.awaitStarted(app, CreateEventActivity.class)).setup().get();
        CreateEventApplyActivity rules = openRules(create);
        assertEquals("报名通过后不可编辑", ((TextView) rules.findViewById(R.id.dtv_apply_rule)).getText().toString());
        assertEquals("", ((TextView) rules.findViewById(R.id.dtv_sign_group_info)).getText().toString());
        assertEquals("Sonnets", ((TextView) rules.findViewById(R.id.drawable_manuscript_classify)).getText().toString());
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void categoryRenamedThenNotSavedKeepsItsName() throws Exception {
        CreateEventApplyActivity rules = rulesOfEventSentBackWithTwoChoiceCategory();
        ApiTestServer.tap(rules.findViewById(R.id.rl_manuscript_classify));
        ManuscriptClassifyActivity classify = Robolectric.buildActivity(ManuscriptClassifyActivity.class,
                ApiTestServer.awaitStarted(app, ManuscriptClassifyActivity.class)).setup().visible().get();
        // the category renamed in its editor
        ApiTestServer.tap(classify.findViewById(R.id.tv_compile));
        ActivityController<IncreaseManuscriptActivity> editing = Robolectric.buildActivity(IncreaseManuscriptActivity.class,
                ApiTestServer.awaitStarted(app, IncreaseManuscriptActivity.class)).setup().visible();
        IncreaseManuscriptActivity editor = editing.get();
        ((TextView) editor.findViewById(R.id.et_manuscript_title)).setText("Odes");
        ApiTestServer.tap(editor.findViewById(R.id.tv_right_title));
        assertTrue(editor.isFinishing());
        // gone, as the system ends a finished screen, so the list of categories is on top again
        editing.pause().stop().destroy();
        assertEquals("Odes", ((TextView) classify.findViewById(R.id.tv_massage)).getText().toString());
        // then left without saving: the rules screen keeps the stored name
        ApiTestServer.tap(classify.findViewById(R.id.iv_left_icon));
        ApiTestServer.pickFromSheet(classify, "不保存");
        assertTrue(classify.isFinishing());
        assertEquals("Sonnets", ((TextView) rules.findViewById(R.id.drawable_manuscript_classify)).getText().toString());
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void groupingTickedThenNotSavedStaysOff() throws Exception {
        // its manuscript category is not a grouping
        CreateEventApplyActivity rules = rulesOfEventSentBackWithTwoChoiceCategory();
        TextView grouping = rules.findViewById(R.id.drawable_event_grouping);
        assertEquals("", grouping.getText().toString());
        // the category ticked as a grouping, then left without saving
        ApiTestServer.tap(rules.findViewById(R.id.rl_event_grouping));
        SelectGroupingActivity select = Robolectric.buildActivity(SelectGroupingActivity.class,
                ApiTestServer.awaitStarted(app, SelectGroupingActivity.class)).setup().visible().get();
        ApiTestServer.tap(((RecyclerView) select.findViewById(R.id.rv_rank)).getChildAt(0).findViewById(R.id.check_grouping));
        ApiTestServer.tap(select.findViewById(R.id.iv_left_icon));
        ApiTestServer.pickFromSheet(select, "不保存");
        assertTrue(select.isFinishing());
        assertEquals("", grouping.getText().toString());
        // opened again and confirmed as it stands: still no grouping
        ApiTestServer.tap(rules.findViewById(R.id.rl_event_grouping));
        SelectGroupingActivity again = Robolectric.buildActivity(SelectGroupingActivity.class,
                ApiTestServer.awaitStarted(app, SelectGroupingActivity.class)).setup().visible().get();
        ApiTestServer.tap(again.findViewById(R.id.tv_right_title));
        assertTrue(again.isFinishing());
        assertEquals("", grouping.getText().toString());
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void signUpFieldAddedThenARowDeletedOpensAgain() throws Exception {
        CreateEventApplyActivity rules = openRules(openForm("Poetry Cup"));
        EventApplyMessageActivity fields = openSignUpFields(rules);
        ViewGroup rows = fields.findViewById(R.id.lay_add);
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(rows, "手机") != null));
        // a one-line field of the organiser's own, then the phone row deleted, and saved
        ApiTestServer.tap(fields.findViewById(R.id.ll_add_apply_info));
        ApiTestServer.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_uniline));
        UnilineMessageActivity line = Robolectric.buildActivity(UnilineMessageActivity.class, ApiTestServer.awaitStarted(app, UnilineMessageActivity.class))
                .setup().visible().get();
        ((TextView) line.findViewById(R.id.et_nuiline_title)).setText("笔名");
        ApiTestServer.tap(line.findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(rows, "笔名") != null));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ApiTestServer.findText(rows.getChildAt(i), "手机") != null) {
                ApiTestServer.tap(rows.getChildAt(i).findViewById(R.id.img_delete_massage));
                break;
            }
        }
        ApiTestServer.tap(fields.findViewById(R.id.tv_ok));
        TextView chosen = rules.findViewById(R.id.dtv_sign_group_info);
        assertTrue(ApiTestServer.await(() -> "姓名,笔名".equals(chosen.getText().toString())));
        // opened again, the form still holds both
        ApiTestServer.tap(rules.findViewById(R.id.lay_apply_message));
        EventApplyMessageActivity again = Robolectric.buildActivity(EventApplyMessageActivity.class, ApiTestServer.awaitStarted(app, EventApplyMessageActivity.class))
                .setup().visible().get();
        ViewGroup rowsAgain = again.findViewById(R.id.lay_add);
        assertTrue(ApiTestServer.findText(rowsAgain, "姓名") != null && ApiTestServer.findText(rowsAgain, "笔名") != null);
        ApiTestServer.awaitAnswers();
    }

    /** The rules screen that the form's confirm opens. */
    /** The rules screen of an event sent back for editing, with a manuscript category of two choices stored. */
    private CreateEventApplyActivity rulesOfEventSentBackWithTwoChoiceCategory() throws Exception {
        JSONObject info = new JSONObject().put("actPicUrl", "https://cdn-host.example/cover.png").put("actName", "Poetry Cup")
                .put("sponsor", "Poets Club").put("qq", "123456").put("content", "<p>Write a poem</p>");
        Intent form = new Intent().putExtra("objectActilnfo", info.toString())
                .putExtra("objectActRule", new JSONObject().put("awardsOpen", "N").put("enterOpen", "N")
                        .put("contributeOpen", "Y").put("contributeAudit", "Y").put("popOpen", "Y").put("voteType", 1).toString())
                .putExtra("objectConfigs", new JSONArray().put(new JSONObject().put("actFormDefId", "201").put("itemName", "Sonnets")
                        .put("isCustom", "Y").put("itemType", "S").put("actFormItemValue", "Short,Long")).toString());
        assertTrue(ActivityRouter.getInstance().startActivity(".ui.activity.event.CreateEvent", form));
        CreateEventActivity create = Robolectric.buildActivity(CreateEventActivity.class, ApiTestServer.awaitStarted(app, CreateEventActivity.class)).setup().get();
        return openRules(create);
    }

    private CreateEventApplyActivity openRules(CreateEventActivity form) throws Exception {
        ApiTestServer.tap(form.findViewById(R.id.bt_confirm));
        return Robolectric.buildActivity(CreateEventApplyActivity.class, ApiTestServer.awaitStarted(app, CreateEventApplyActivity.class))
                .setup().visible().get();
    }

    /** The sign-up fields screen that the rules screen opens, sign-up switched on. */
    private EventApplyMessageActivity openSignUpFields(CreateEventApplyActivity rules) throws Exception {
        ApiTestServer.tap(rules.findViewById(R.id.tb_apply_open));
        ApiTestServer.tap(rules.findViewById(R.id.lay_apply_message));
        return Robolectric.buildActivity(EventApplyMessageActivity.class, ApiTestServer.awaitStarted(app, EventApplyMessageActivity.class))
                .setup().visible().get();
    }

    /** Picks a day in the date picker that a row of the rules screen opens. */
    private static void pickDay(CreateEventApplyActivity rules, int row, Calendar day) {
        ApiTestServer.tap(rules.findViewById(row));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheels = ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((DatePicker) ((ViewGroup) wheels).getChildAt(0)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ApiTestServer.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
