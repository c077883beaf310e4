/*
 * Exercises the project form that creates a group, against an ApiTestServer logged in per test and
 * seeded with one cover image. open builds the form on its own and waits for its first answers;
 * pickType and price each drive a screen the form starts for a result, then relay that screen's
 * result code and intent back to the form. The notice never comes from a view: it is posted on
 * EventBus as the notice editor's saved text. Tests then check the project the server lists, the
 * group page the form starts and, for a private group, the management screen's property entry.
 */
package com.renmevik.oswn_android.ui.activity.group;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;


import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.ui.activity.project.ChangeProjPropertyActivity;
import com.renmevik.oswn_android.ui.activity.project.CreateProjectPayActivity;
import com.renmevik.oswn_android.ui.activity.project.ProjManagementActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 42 (create a project): a group with a title, a notice, the offered cover, a type picked on
 * its type screen and a price set within the range the server gives is created on the stand-in
 * server and opens on its own page; one without a title or a notice is not sent. One made with
 * 高级模式 is no class group, and private: its management offers 项目属性.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateStandardGroupActivityTest {

    /**
     * Created in setUp and stopped in tearDown, so the project list starts empty in every test.
     */
    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000042");
        // the covers the form offers, as the server lists them
        server.call("POST", "api/v1/mobile/activities/type-images", "{\"imageList\":[\"img://covers/1.png\"]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CreateStandardGroupActivity open() throws Exception {
        // the centre button's route starts it for a result from the main screen, which is not in
        // the build yet: the form is opened on its own
        CreateStandardGroupActivity activity = Robolectric.buildActivity(CreateStandardGroupActivity.class, new Intent()).setup().get();
        // Lets the answers the form asks for on opening, such as the covers, arrive before any
        // field is used.
        ApiTestServer.awaitAnswers();
        return activity;
    }

    /** Picks the group's type on its own screen, tapping the given patterns in turn, and comes back with it. */
    private static void pickType(CreateStandardGroupActivity activity, int... patterns) {
        ApiTestServer.tap(activity.findViewById(R.id.rl_enhance));
        // The tap must have started a screen for a result; the record is kept so its result can be
        // relayed to the form.
        ShadowActivity.IntentForResult type = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CreateGroupEnhanceActivity.class.getName(), type.intent.getComponent().getClassName());
        CreateGroupEnhanceActivity typeScreen = Robolectric.buildActivity(CreateGroupEnhanceActivity.class, type.intent).setup().get();
        for (int pattern : patterns) {
            ApiTestServer.tap(typeScreen.findViewById(pattern));
            // the pattern's pictures page
            ((ViewPager) typeScreen.findViewById(R.id.vp_img)).setCurrentItem(1);
        }
        ApiTestServer.tap(typeScreen.findViewById(R.id.tv_right_title_create));
        // The result the type screen set when confirmed is handed to the form under the intent it
        // was started with.
        shadowOf(activity).receiveResult(type.intent, shadowOf(typeScreen).getResultCode(), shadowOf(typeScreen).getResultIntent());
    }

    /** Taps the item of the action sheet the screen shows. */
    /** Prices the group on its pay screen (三个月, 30 yuan, 20 now, 九折), within the range the server sets, and comes back with it. */
    private static void price(CreateStandardGroupActivity activity) throws Exception {
        ApiTestServer.tap(activity.findViewById(R.id.rl_cost));
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        // visible() is needed because the price hint and the action sheets below act on an
        // attached window.
        CreateProjectPayActivity payScreen = Robolectric.buildActivity(CreateProjectPayActivity.class, pay.intent).setup().visible().get();
        EditText original = payScreen.findViewById(R.id.tv_proj_create_property_pay_original);
        // The hint is set only once the server's price range arrives, so it is polled before its
        // text is checked.
        assertTrue(ApiTestServer.await(() -> original.getHint() != null));
        assertEquals("请输入1～9999之间的价格", original.getHint().toString());
        ApiTestServer.tap(payScreen.findViewById(R.id.rl_proj_create_pay));
        // The period is picked from the action sheet by the text proj_create_074.
        ApiTestServer.pickFromSheet(payScreen, payScreen.getString(R.string.proj_create_074));
        original.setText("30");
        ((EditText) payScreen.findViewById(R.id.tv_proj_create_property_pay_now)).setText("20");
        ApiTestServer.tap(payScreen.findViewById(R.id.rl_proj_create_pay_rebate));
        ApiTestServer.pickFromSheet(payScreen, "九折");
        ApiTestServer.tap(payScreen.findViewById(R.id.tv_right_title));
        // Saving finishes the pay screen at once, so its result is already set when relayed below.
        assertTrue(payScreen.isFinishing());
        shadowOf(activity).receiveResult(pay.intent, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
    }

    private JSONArray projects() throws Exception {
        // Reads page 1 of the account's projects; its "datas" array is empty until a group is
        // created.
        return new JSONObject(server.call("GET", "api/v5/mobile/projects?page=1", null)).getJSONArray("datas");
    }

    @Test
    public void groupIsCreatedAndOpens() throws Exception {
        CreateStandardGroupActivity activity = open();
        ((EditText) activity.findViewById(R.id.ed_title)).setText("周末读书会");
        // the notice editor hands its text back this way when it is saved
        EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_NOTICE_HTML_EDITED, "<p>每周读一本书</p>"));
        // the group's type, picked on its own screen: the patterns' pictures page, then the audited one
        pickType(activity, R.id.rl_item_2, R.id.rl_item_3);
        // The last pattern tapped decides the label: rl_item_3 gives "审核模式", while rl_item_1 in
        // the next test gives "高级模式".
        assertEquals("审核模式", ((TextView) activity.findViewById(R.id.tv_proj_create_enhance)).getText().toString());
        price(activity);
        ApiTestServer.tap(activity.findViewById(R.id.but_create_group));
        assertTrue("the form closes once the server has the group", ApiTestServer.await(activity::isFinishing));

        JSONArray projects = projects();
        assertEquals(1, projects.length());
        JSONObject project = projects.getJSONObject(0);
        assertEquals("周末读书会", project.getString("projectName"));
        assertEquals("<p>每周读一本书</p>", project.getString("notice"));
        assertTrue(project.getString("smallImg").endsWith("covers/1.png"));
        // The audited type is stored as isAudit "1".
        assertEquals("1", project.getString("isAudit"));
        // realPrice follows the 20 yuan entered as the price now, stored as 2000 fen; the 30 and
        // the discount are not checked here.
        assertEquals("its price, in fen", 2000, project.getJSONObject("costSetting").getInt("realPrice"));

        // its creator is let onto the group's own page
        Intent[] started = new Intent[1];
        // A one-slot array lets the lambda keep the intent it took; started intents are taken in
        // turn until one opens GroupDetailsActivity.
        assertTrue(ApiTestServer.await(() -> (started[0] = ApiTestServer.nextStarted(app)) != null
                && GroupDetailsActivity.class.getName().equals(started[0].getComponent().getClassName())));
        // The page is opened with the id the server gave the new project.
        assertEquals(project.getString("id"), started[0].getStringExtra("intent_key_item_id"));
    }

    @Test
    public void advancedGroupIsNoClassGroup() throws Exception {
        CreateStandardGroupActivity activity = open();
        ((EditText) activity.findViewById(R.id.ed_title)).setText("周末读书会");
        EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_NOTICE_HTML_EDITED, "<p>每周读一本书</p>"));
        pickType(activity, R.id.rl_item_1);
        assertEquals("高级模式", ((TextView) activity.findViewById(R.id.tv_proj_create_enhance)).getText().toString());
        // Taking every started intent clears the queue, so what is looked for later was started
        // after this point.
        while (ApiTestServer.nextStarted(app) != null) {
            // the type screen, started before
        }
        // No price is set here, so the group is created without going through the pay screen.
        ApiTestServer.tap(activity.findViewById(R.id.but_create_group));
        assertTrue(ApiTestServer.await(activity::isFinishing));

        // 开启等级 was left off: its page offers its creator no class binding
        GroupDetailsActivity page = Robolectric.buildActivity(GroupDetailsActivity.class,
                ApiTestServer.awaitStarted(app, GroupDetailsActivity.class)).setup().get();
        // The tail input is hidden for a group made with levels left off; it is polled because the
        // page loads after it opens.
        assertTrue(ApiTestServer.await(() -> page.findViewById(R.id.tv_tail_input).getVisibility() == View.GONE));
        assertEquals(View.GONE, page.findViewById(R.id.rl_apply_bind).getVisibility());

        // the form sets no property: the group is private, so its management (the page menu's first entry,
        // GroupInfoSelectDialog answers 1) offers 项目属性, which opens the property screen
        while (ApiTestServer.nextStarted(app) != null) {
            // what the form and the page started before (the type screen, the page's storage request)
        }
        // onAffirm(1) is called directly, as the menu dialog would call it on its first entry.
        page.onAffirm(1);
        ProjManagementActivity management = Robolectric.buildActivity(ProjManagementActivity.class,
                ApiTestServer.awaitStarted(app, ProjManagementActivity.class)).setup().get();
        // A group made without a property is shown as common_private on the management screen.
        assertEquals(app.getString(R.string.common_private), ((TextView) management.findViewById(R.id.tv_proj_update_property)).getText().toString());
        ApiTestServer.tap(management.findViewById(R.id.rl_p_management_property));
        // Passes only if tapping the property row starts ChangeProjPropertyActivity.
        ApiTestServer.awaitStarted(app, ChangeProjPropertyActivity.class);
    }

    @Test
    public void groupNeedsATitleAndANotice() throws Exception {
        CreateStandardGroupActivity activity = open();
        EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_NOTICE_HTML_EDITED, "<p>每周读一本书</p>"));
        ((EditText) activity.findViewById(R.id.ed_title)).setText("   ");
        ApiTestServer.tap(activity.findViewById(R.id.but_create_group));
        assertEquals("群标题不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ed_title)).setText("周末读书会");
        // A notice holding only a non-breaking space inside a paragraph is refused as empty.
        EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_NOTICE_HTML_EDITED, "<p>&nbsp;</p>"));
        ApiTestServer.tap(activity.findViewById(R.id.but_create_group));
        assertEquals("公告内容不能为空", ShadowToast.getTextOfLatestToast());

        // Settling lets any request a tap set off finish, so the empty list proves neither refused
        // form was sent.
        ApiTestServer.settle();
        assertEquals(0, projects().length());
    }
}
