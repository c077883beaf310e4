package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmeren.widget.ActionSheet;
import com.google.android.material.tabs.TabLayout;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.article.ArticleDetailActivity;
import com.renmevik.oswn_android.ui.activity.article.SetArticleIntroActivity;

import jp.wasabeef.richeditor.RichEditor;

import java.util.concurrent.atomic.AtomicBoolean;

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
 * Job 32 (view an event), job 33 (sign up as an entrant), job 34 (as a judge) and job 35's way in:
 * an event its organiser made is opened by
 * its id, shows its name and, while sign-up is open by its dates, the sign-up button (before them a
 * disabled one, after them none), opens with no refusal, its notice tab shows the notice, and a reader follows it
 * from its sheet, which then says so; signing up fills
 * the event's form, the entry reaches the server, and the page shows the entry in place of the button.
 * A form with a required field left empty, or with a short phone number, is not sent. A judge signs
 * up with the judges' form the organiser saved and then finds their judge's entry, let in once the
 * organiser agrees (no judges tab before), and themselves on the judges tab, where the organiser then revokes them; each entrant reads their own entry (and edits it while sign-up is open, a field typed back as it was still sent, a custom field its record locks kept locked); the organiser's sign-up tab counts the entrants, and
 * an entry refused there reads back refused; a writer with a manuscript in the event reaches their manuscripts, listed, and the organiser's manuscripts tab counts them
 * and opens one, and a writer's sign-up from its row, with the event's sign-up notes; an organiser who audits manuscripts passes all (全部通过), and a reader then finds the manuscript ranked on the vote tab;
 * a writer writes one from the event page, and the success page says it awaits the organiser's audit, and 我的稿件 shows it;
 * a writer adds a second one from their list while submission is open, and withdraws one there.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000032");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** An event with sign-up open now and its name and phone form, made by its organiser, a second account. */
    private String event(String name) throws Exception {
        OrganiserEvent event = new OrganiserEvent(name);
        long now = System.currentTimeMillis();
        event.rule.setEnterOpen("Y");
        event.rule.setEnterStartTime(now - OrganiserEvent.HOUR);
        event.rule.setEnterEndTime(now + OrganiserEvent.HOUR);
        return OrganiserEvent.as(server, "13800000132", () -> event.create(server));
    }

    /** Opens the event as the app does from a link or a list. */
    private EventDetailActivity page(String eventId) throws Exception {
        AppRouter.openEvent(eventId);
        return Robolectric.buildActivity(EventDetailActivity.class, ApiTestServer.awaitStarted(app, EventDetailActivity.class)).setup().get();
    }

    /** Opens the event and waits for its page to offer sign-up. */
    private EventDetailActivity open(String eventId, String name) throws Exception {
        EventDetailActivity activity = page(eventId);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals(name, title.getText().toString());
        assertTrue("the name is shown with a size", title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        View signUp = activity.findViewById(R.id.bt_sign_up);
        assertTrue("sign-up is offered", ApiTestServer.await(() -> signUp.getVisibility() == View.VISIBLE));
        return activity;
    }

    /** Taps sign-up (or the judges' sign-up) on the event page and opens the form it starts, with its fields. */
    private EventSignUpInfoActivity signUpForm(View button, int fields) throws Exception {
        ApiTestServer.tap(button);
        Intent started = ApiTestServer.awaitStarted(app, EventSignUpInfoActivity.class);
        EventSignUpInfoActivity form = Robolectric.buildActivity(EventSignUpInfoActivity.class, started).setup().get();
        assertEquals("the event's form fields are shown", fields, ((LinearLayout) form.findViewById(R.id.ll_content)).getChildCount());
        return form;
    }

    /** The text box of the form's row at this position. */
    private static EditText field(Activity form, int row) {
        return ((LinearLayout) form.findViewById(R.id.ll_content)).getChildAt(row).findViewById(R.id.et_content);
    }

    private JSONArray entries() throws Exception {
        return new JSONObject(server.call("GET", "api/v2/mobile/actiEntrys?page=1", null)).getJSONArray("datas");
    }

    @Test
    public void entrantSignsUpFromTheEventPage() throws Exception {
        String eventId = event("Spring Essays");
        EventDetailActivity page = open(eventId, "Spring Essays");
        EventSignUpInfoActivity form = signUpForm(page.findViewById(R.id.bt_sign_up), 2);

        field(form, 0).setText("Ann Lee");
        // the account's phone is filled in; the entrant leaves the optional field out
        assertTrue("the phone is filled in", ApiTestServer.await(() -> "13800000032".equals(field(form, 1).getText().toString())));
        field(form, 1).setText("");
        ApiTestServer.tap(form.findViewById(R.id.bt_submit_signup_info));
        assertTrue("the form closes after the entry is kept", ApiTestServer.await(form::isFinishing));
        assertEquals(form.getString(R.string.event_047), ShadowToast.getTextOfLatestToast());
        View entered = page.findViewById(R.id.tv_sign_up_show);
        assertTrue("the page shows the entry instead of sign-up", ApiTestServer.await(() -> entered.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, page.findViewById(R.id.bt_sign_up).getVisibility());
        JSONArray entries = entries();
        assertEquals(1, entries.length());
        assertEquals(eventId, entries.getJSONObject(0).getString("actId"));
        assertEquals("Ann Lee", entries.getJSONObject(0).getString("name"));

        // a second entrant signs up after; the first still reads their own entry
        OrganiserEvent.as(server, "13800000232", () -> server.call("POST", "api/v2/mobile/actiEntrys",
                new JSONObject().put("actId", eventId).put("identityType", 1).put("name", "Bo Chan").toString()));
        ApiTestServer.tap(entered);
        ShowAndEditSignUpInfoActivity own = Robolectric.buildActivity(ShowAndEditSignUpInfoActivity.class,
                ApiTestServer.awaitStarted(app, ShowAndEditSignUpInfoActivity.class)).setup().visible().get();
        assertEquals("Ann Lee", field(own, 0).getText().toString());
        // while sign-up is open the entrant edits it: 修改 unlocks the form, 确认 sends it
        ApiTestServer.tap(own.findViewById(R.id.bt_submit_signup_info));
        field(own, 0).setText("Ann Li");
        ApiTestServer.tap(own.findViewById(R.id.bt_submit_signup_info));
        assertTrue("the entry is changed", ApiTestServer.await(own::isFinishing));
        assertEquals(own.getString(R.string.event_082), ShadowToast.getTextOfLatestToast());
        assertEquals("the entry kept, listed after the second", "Ann Li", entries().getJSONObject(1).getString("name"));
    }

    /** Opens the event page and, from the entry it shows in place of sign-up, the entrant's own entry. */
    private ShowAndEditSignUpInfoActivity ownEntry(String eventId) throws Exception {
        View entered = page(eventId).findViewById(R.id.tv_sign_up_show);
        assertTrue("the page shows the entry", ApiTestServer.await(() -> entered.getVisibility() == View.VISIBLE));
        ApiTestServer.tap(entered);
        return Robolectric.buildActivity(ShowAndEditSignUpInfoActivity.class,
                ApiTestServer.awaitStarted(app, ShowAndEditSignUpInfoActivity.class)).setup().visible().get();
    }

    @Test
    public void entrantTypesTheirNameBackWhileEditingTheEntry() throws Exception {
        String eventId = event("Brook Essays");
        server.call("POST", "api/v2/mobile/actiEntrys", new JSONObject().put("actId", eventId).put("identityType", 1)
                .put("name", "Ann Lee").put("phone", "13800000032").toString());
        ShowAndEditSignUpInfoActivity own = ownEntry(eventId);
        ApiTestServer.tap(own.findViewById(R.id.bt_submit_signup_info));
        // the name changed and typed back as it was; the phone changed
        field(own, 0).setText("Ann Li");
        field(own, 0).setText("Ann Lee");
        field(own, 1).setText("13900000032");
        ApiTestServer.tap(own.findViewById(R.id.bt_submit_signup_info));
        assertTrue("the entry is changed", ApiTestServer.await(own::isFinishing));
        assertEquals(own.getString(R.string.event_082), ShadowToast.getTextOfLatestToast());
        JSONObject entry = entries().getJSONObject(0);
        assertEquals("Ann Lee", entry.getString("name"));
        assertEquals("13900000032", entry.getString("phone"));
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void customFieldMarkedUnmodifiableStaysLockedWhileEditingTheEntry() throws Exception {
        String eventId = event("Creek Essays");
        // the organiser adds a custom field to the entrants' form, as the sign-up settings screen saves it
        JSONArray configs = new JSONArray();
        String[][] fields = {{"1", "name", "姓名"}, {"2", "phone", "手机"}, {"101", "customItem1", "学号"}};
        for (String[] f : fields) {
            configs.put(new JSONObject().put("actFormDefId", f[0]).put("itemId", f[1]).put("customName", f[2])
                    .put("customType", "T").put("must", f[1].equals("name") ? 1 : 0).put("identityType", 1));
        }
        OrganiserEvent.as(server, "13800000132", () -> server.call("PUT", "api/v1/actiRule/signupContribute/" + eventId,
                new JSONObject().put("actId", eventId).put("configs", configs).toString()));
        // the entry's record says its custom field may not be changed (the stand-in keeps the flag as given)
        server.call("POST", "api/v2/mobile/actiEntrys", new JSONObject().put("actId", eventId).put("identityType", 1)
                .put("name", "Ann Lee").put("customItem1", "A-17").put("canModify", 0).toString());
        ShowAndEditSignUpInfoActivity own = ownEntry(eventId);
        assertEquals("A-17", field(own, 2).getText().toString());
        ApiTestServer.tap(own.findViewById(R.id.bt_submit_signup_info));
        assertTrue("修改 unlocks the name", field(own, 0).isFocusableInTouchMode());
        assertFalse("the custom field stays locked", field(own, 2).isFocusable() || field(own, 2).isFocusableInTouchMode());
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void signUpOpensAndClosesByItsDates() throws Exception {
        long now = System.currentTimeMillis();
        OrganiserEvent early = new OrganiserEvent("Winter Essays");
        early.rule.setEnterOpen("Y");
        early.rule.setEnterStartTime(now + OrganiserEvent.HOUR);
        early.rule.setEnterEndTime(now + 2 * OrganiserEvent.HOUR);
        OrganiserEvent late = new OrganiserEvent("Summer Essays");
        late.rule.setEnterOpen("Y");
        late.rule.setEnterStartTime(now - 2 * OrganiserEvent.HOUR);
        late.rule.setEnterEndTime(now - OrganiserEvent.HOUR);
        String[] ids = OrganiserEvent.as(server, "13800000132", () -> new String[]{early.create(server), late.create(server)});

        EventDetailActivity notYet = page(ids[0]);
        TextView button = notYet.findViewById(R.id.bt_sign_up);
        assertTrue("sign-up shown as not yet open", ApiTestServer.await(() -> button.getVisibility() == View.VISIBLE && !button.isClickable()));
        assertEquals(notYet.getString(R.string.event_045), button.getText().toString());

        EventDetailActivity ended = page(ids[1]);
        assertEquals("Summer Essays", ((TextView) ended.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("no sign-up once it ended", View.GONE, ended.findViewById(R.id.bt_sign_up).getVisibility());
    }

    @Test
    public void incompleteFormIsNotSent() throws Exception {
        EventSignUpInfoActivity form = signUpForm(open(event("Autumn Essays"), "Autumn Essays").findViewById(R.id.bt_sign_up), 2);

        ApiTestServer.tap(form.findViewById(R.id.bt_submit_signup_info));
        ApiTestServer.settle();
        assertEquals("a required field left empty", "姓名为必填项，请填写", ShadowToast.getTextOfLatestToast());

        field(form, 0).setText("Ann Lee");
        // typed over the account's phone once it is filled in
        assertTrue(ApiTestServer.await(() -> "13800000032".equals(field(form, 1).getText().toString())));
        field(form, 1).setText("1380000");
        ApiTestServer.tap(form.findViewById(R.id.bt_submit_signup_info));
        ApiTestServer.settle();
        assertEquals("a phone number that is too short", form.getString(R.string.error_tip_007), ShadowToast.getTextOfLatestToast());
        assertEquals(0, entries().length());
        assertFalse(form.isFinishing());
    }

    @Test
    public void judgeSignsUpFromTheEventPage() throws Exception {
        long now = System.currentTimeMillis();
        // the organiser opens the judges' sign-up with a school field, as the judge settings screen saves it
        JSONObject school = new JSONObject().put("actFormDefId", "9").put("itemId", "school").put("customName", "学校")
                .put("customType", "T").put("must", 1).put("identityType", 2);
        JSONObject judges = new JSONObject().put("judgesOpen", "Y").put("judgesStartTime", now - OrganiserEvent.HOUR)
                .put("judgesEndTime", now + OrganiserEvent.HOUR).put("configs", new JSONArray().put(school));
        String eventId = OrganiserEvent.as(server, "13800000132", () -> new OrganiserEvent("Judged Essays").create(server));
        OrganiserEvent.as(server, "13800000132", () -> server.call("PUT", "api/v1/actiRule/rater/" + eventId, judges.put("actId", eventId).toString()));
        EventDetailActivity page = page(eventId);
        TextView judge = page.findViewById(R.id.tv_event_rater);
        assertTrue("judges' sign-up is offered", ApiTestServer.await(() -> page.getString(R.string.event_049).equals(judge.getText().toString())));

        EventSignUpInfoActivity form = signUpForm(judge, 1);
        field(form, 0).setText("River School");
        ApiTestServer.tap(form.findViewById(R.id.bt_submit_signup_info));
        assertTrue("the form closes after the entry is kept", ApiTestServer.await(form::isFinishing));
        assertEquals(form.getString(R.string.event_047), ShadowToast.getTextOfLatestToast());
        assertTrue("the button leads to the judge's entry", ApiTestServer.await(() -> page.getString(R.string.event_007).equals(judge.getText().toString())));
        // until the organiser lets a judge in, the page offers no judges tab, which would list no one
        EventDetailActivity pending = page(eventId);
        TabLayout tabs = pending.findViewById(R.id.tab_nav);
        assertTrue(ApiTestServer.await(() -> tabs.getTabCount() > 0));
        assertEquals("no judges tab yet", View.GONE, tabs.getVisibility());

        // the organiser lets the judge in from their judges' list; the judge's entry then reads as let in
        OrganiserEvent.as(server, "13800000132", () -> server.call("PUT", "api/v1/mobile/actiEntrys/rater/agree/" + new JSONObject(server.call("GET",
                "api/v2/mobile/activities/" + eventId + "/raters?page=1", null)).getJSONArray("datas").getJSONObject(0).getString("id"), null));
        ApiTestServer.tap(judge);
        ShowAndEditSignUpInfoActivity own = Robolectric.buildActivity(ShowAndEditSignUpInfoActivity.class,
                ApiTestServer.awaitStarted(app, ShowAndEditSignUpInfoActivity.class)).setup().get();
        assertEquals("River School", field(own, 0).getText().toString());
        assertEquals("已通过", ((TextView) own.findViewById(R.id.et_sign_up_status)).getText().toString());
        // the event's judges tab then lists the judge
        EventDetailActivity again = tab(eventId, "评委");
        View[] listed = new View[1];
        assertTrue("the judge is listed", ApiTestServer.await(() -> (listed[0] = ApiTestServer.findText(again.getWindow().getDecorView(), "13800000032")) != null && listed[0].isShown()));

        // the organiser revokes the judge from their judges tab (its row's menu, 撤销, 确定); the list read again says so
        server.logIn("13800000132");
        EventDetailActivity organiser = tab(eventId, "评委");
        assertTrue(ApiTestServer.await(() -> (listed[0] = ApiTestServer.findText(organiser.getWindow().getDecorView(), "13800000032")) != null && listed[0].isShown()));
        View row = listed[0];
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        ApiTestServer.tap(row.findViewById(R.id.iv_set_top));
        View revoke = (View) ApiTestServer.findText(shadowOf(app).getLatestPopupWindow().getContentView(), "撤销").getParent();
        ListView menu = (ListView) revoke.getParent();
        menu.performItemClick(revoke, menu.getPositionForView(revoke), 0);
        ApiTestServer.settle();
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ApiTestServer.awaitAnswers();
        EventDetailActivity decided = tab(eventId, "评委");
        assertTrue("revoked", ApiTestServer.await(() -> (listed[0] = ApiTestServer.findText(decided.getWindow().getDecorView(), decided.getString(R.string.event_118))) != null && listed[0].isShown()));
    }

    @Test
    public void organiserSeesTheSignUpsCounted() throws Exception {
        String eventId = event("Lake Essays");
        for (String phone : new String[]{"13800000232", "13800000332"}) {
            OrganiserEvent.as(server, phone, () -> server.call("POST", "api/v2/mobile/actiEntrys",
                    new JSONObject().put("actId", eventId).put("identityType", 1).put("name", "Entrant " + phone).toString()));
            // the first is let in at once; then the organiser audits the entries, as the sign-up settings screen saves it
            OrganiserEvent.as(server, "13800000132", () -> server.call("PUT", "api/v1/actiRule/signupContribute/" + eventId,
                    new JSONObject().put("actId", eventId).put("enterIsAudit", "Y").toString()));
        }
        server.logIn("13800000132");
        EventDetailActivity page = signUpTab(eventId);
        firstRowUnderTheHeader(page);
        // the organiser refuses the entry awaiting the audit (listed first); the list read again says so
        View refuse = ApiTestServer.findText(page.getWindow().getDecorView(), page.getString(R.string.label_event_reject));
        ApiTestServer.tap(refuse);
        TextView refused = ((View) refuse.getParent().getParent()).findViewById(R.id.tv_result);
        assertTrue(ApiTestServer.await(() -> refused.isShown() && page.getString(R.string.event_062).equals(refused.getText().toString())));
        assertFalse("no change of the entry offered", ((View) refuse.getParent().getParent()).findViewById(R.id.tv_info_change).isShown());
        View decided = signUpTab(eventId).getWindow().getDecorView();
        assertTrue("the refused entry", ApiTestServer.findText(decided, page.getString(R.string.event_062)).isShown());
    }

    @Test
    public void readerReadsTheNoticeAndFollowsTheEvent() throws Exception {
        EventDetailActivity page = open(event("Pond Essays"), "Pond Essays");
        ApiTestServer.awaitAnswers();
        assertNull("no refusal as the page opens", ShadowToast.getTextOfLatestToast());
        String notice = shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
        String shown = server.call("GET", notice.substring(server.base().length()), null);
        assertTrue("the notice tab's page shows the notice: " + shown, shown.startsWith("<!DOCTYPE html>") && shown.contains("<p>Write a poem about spring</p>"));

        ApiTestServer.tap(ApiTestServer.titleBarIcon(page));
        ApiTestServer.tap(((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("share_event")).getView().findViewById(R.id.ll_share_app_collect));
        assertTrue("followed", ApiTestServer.await(() -> page.getString(R.string.event_114).equals(ShadowToast.getTextOfLatestToast())));
        // opened again, its sheet says so
        EventDetailActivity again = open(page.getIntent().getStringExtra("intent_key_event_id"), "Pond Essays");
        ApiTestServer.tap(ApiTestServer.titleBarIcon(again));
        TextView followed = ((DialogFragment) again.getSupportFragmentManager().findFragmentByTag("share_event")).getView().findViewById(R.id.tv_share_app_collect);
        assertEquals(again.getString(R.string.article_017), followed.getText().toString());
        assertTrue("shown with a size", followed.isShown() && followed.getWidth() > 0 && followed.getHeight() > 0);
    }

    /** Opens the event page and its tab of this title. */
    private EventDetailActivity tab(String eventId, String title) throws Exception {
        EventDetailActivity page = page(eventId);
        View[] tab = new View[1];
        assertTrue("the tab " + title, ApiTestServer.await(() -> (tab[0] = ApiTestServer.findText(page.findViewById(R.id.tab_nav), title)) != null));
        ApiTestServer.tap((View) tab[0].getParent());
        return page;
    }

    /** The list's first row starts where the header laid over its top ends, once the list is padded by the header's height. */
    private static void firstRowUnderTheHeader(Activity page) throws InterruptedException {
        View header = page.findViewById(R.id.ll_header);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertTrue(ApiTestServer.await(() -> header.getHeight() > 0 && list.getPaddingTop() == header.getHeight() && !list.isLayoutRequested()));
        int[] top = new int[2], row = new int[2];
        header.getLocationInWindow(top);
        list.getChildAt(0).getLocationInWindow(row);
        assertEquals("no band between the header and the first row", top[1] + header.getHeight(), row[1]);
    }

    /** Opens the organiser's sign-up tab of the event; it counts both entrants, and the one let in. */
    private EventDetailActivity signUpTab(String eventId) throws Exception {
        EventDetailActivity page = tab(eventId, "报名");
        TextView total = page.findViewById(R.id.tv_total_count);
        assertTrue("both entrants are counted", ApiTestServer.await(() -> page.getString(R.string.event_064, 2).equals(total.getText().toString())));
        assertEquals(page.getString(R.string.event_065, 1), ((TextView) page.findViewById(R.id.tv_pass_count)).getText().toString());
        return page;
    }

    @Test
    public void writerReachesTheirManuscriptsFromTheEventPage() throws Exception {
        OrganiserEvent event = new OrganiserEvent("Hill Essays");
        long now = System.currentTimeMillis();
        event.rule.setContributeOpen("Y");
        event.rule.setConStartTime(now - OrganiserEvent.HOUR);
        event.rule.setConEndTime(now + OrganiserEvent.HOUR);
        event.rule.setEntryIntroOpen("Y");
        event.rule.setEntryIntroContent("Entries in English only");
        String eventId = OrganiserEvent.as(server, "13800000132", () -> event.create(server));
        String manuscriptId = server.datas("POST", "api/v1/mobile/activities/create-aritlce-and-contribute", new JSONObject().put("actId", eventId)
                .put("article", new JSONObject().put("title", "Essay on hills")).toString()).getString("id");
        View submit = page(eventId).findViewById(R.id.tv_contribution);
        assertTrue("submission is offered", ApiTestServer.await(submit::isShown));
        ApiTestServer.tap(submit);
        EventHasSubmitDocListActivity mine = Robolectric.buildActivity(EventHasSubmitDocListActivity.class,
                ApiTestServer.awaitStarted(app, EventHasSubmitDocListActivity.class)).setup().get();
        View decor = mine.getWindow().getDecorView();
        assertTrue("the manuscript is listed, let in", ApiTestServer.await(() -> ApiTestServer.findText(decor, "Essay on hills") != null
                && ApiTestServer.findText(decor, "审核通过") != null));
        // the organiser's manuscripts tab counts it
        server.logIn("13800000132");
        EventDetailActivity organiser = tab(eventId, "文稿");
        View[] count = new View[1];
        assertTrue("the organiser's manuscripts tab", ApiTestServer.await(() -> (count[0] = ApiTestServer.findText(organiser.getWindow().getDecorView(),
                organiser.getString(R.string.event_075, 1))) != null && count[0].isShown()));
        // its row opens the manuscript, not the 404 page
        View[] title = new View[1];
        assertTrue("its row", ApiTestServer.await(() -> (title[0] = ApiTestServer.findText(organiser.getWindow().getDecorView(), "Essay on hills")) != null));
        View row = title[0];
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ApiTestServer.tap(row);
        assertEquals(manuscriptId, ApiTestServer.awaitStarted(app, ArticleDetailActivity.class).getStringExtra("intent_key_article_id"));
        // and the writer's sign-up from the row, with the event's sign-up notes
        ApiTestServer.tap(row.findViewById(R.id.tv_info_apply_open));
        ShowAndEditSignUpInfoActivity info = Robolectric.buildActivity(ShowAndEditSignUpInfoActivity.class,
                ApiTestServer.awaitStarted(app, ShowAndEditSignUpInfoActivity.class)).setup().visible().get();
        TextView notes = info.findViewById(R.id.tv_introname);
        assertTrue("the notes are shown", ApiTestServer.await(() -> notes.isShown() && "Entries in English only".equals(notes.getText().toString())));
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void organiserPassesTheManuscriptsForTheVote() throws Exception {
        // manuscripts audited by the organiser, as the create screen leaves them, and voting open
        OrganiserEvent event = new OrganiserEvent("Bay Essays");
        long now = System.currentTimeMillis();
        event.rule.setContributeOpen("Y");
        event.rule.setContributeAudit("Y");
        event.rule.setConStartTime(now - 2 * OrganiserEvent.HOUR);
        event.rule.setConEndTime(now + OrganiserEvent.HOUR);
        event.rule.setPopOpen("Y");
        event.rule.setPopStartTime(now - OrganiserEvent.HOUR);
        event.rule.setPopEndTime(now + OrganiserEvent.HOUR);
        String eventId = OrganiserEvent.as(server, "13800000132", () -> event.create(server));
        server.call("POST", "api/v1/mobile/activities/create-aritlce-and-contribute", new JSONObject().put("actId", eventId)
                .put("article", new JSONObject().put("title", "Essay on lakes")).toString());
        // the organiser passes all that await the audit from the manuscripts tab
        server.logIn("13800000132");
        EventDetailActivity organiser = tab(eventId, "文稿");
        assertTrue("the organiser's manuscripts tab", ApiTestServer.await(() -> ApiTestServer.findText(organiser.getWindow().getDecorView(),
                organiser.getString(R.string.event_075, 1)) != null));
        ApiTestServer.tap(organiser.findViewById(R.id.but_all_sub));
        assertTrue("one let through", ApiTestServer.await(() -> ApiTestServer.dialogShows(organiser.getString(R.string.me_094_1, 1))));
        // a reader then finds it on the vote tab, ranked
        server.logIn("13800000232");
        EventDetailActivity page = page(eventId);
        View decor = page.getWindow().getDecorView();
        View[] title = new View[1];
        assertTrue("the manuscript is listed for voting", ApiTestServer.await(() -> (title[0] = ApiTestServer.findText(decor, "Essay on lakes")) != null && title[0].isShown()));
        assertTrue("its place", ApiTestServer.findText(decor, page.getString(R.string.event_070, 1)).isShown());
        firstRowUnderTheHeader(page);
        // the list dragged up a little takes the header's content up with its first row
        RecyclerView list = page.findViewById(R.id.recyclerView);
        float rowTop = list.getChildAt(0).getY();
        list.scrollBy(0, 30);
        assertEquals(Math.round(rowTop - list.getChildAt(0).getY()), page.findViewById(R.id.ll_header).getScrollY());
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void writerSubmitsAManuscriptFromTheEventPage() throws Exception {
        // manuscripts open now, audited by the organiser, as the create screens leave them
        OrganiserEvent event = new OrganiserEvent("River Essays");
        long now = System.currentTimeMillis();
        event.rule.setContributeOpen("Y");
        event.rule.setContributeAudit("Y");
        event.rule.setConStartTime(now - OrganiserEvent.HOUR);
        event.rule.setConEndTime(now + OrganiserEvent.HOUR);
        String eventId = OrganiserEvent.as(server, "13800000132", () -> event.create(server));
        EventDetailActivity page = page(eventId);
        View submit = page.findViewById(R.id.tv_contribution);
        assertTrue("submission is offered", ApiTestServer.await(submit::isShown));
        ApiTestServer.tap(submit);
        View[] create = new View[1];
        assertTrue("the choice of a new manuscript", ApiTestServer.await(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof ActionSheet) create[0] = ApiTestServer.findText(((ActionSheet) f).getDialog().getWindow().getDecorView(), "创建文稿");
            }
            return create[0] != null;
        }));
        ApiTestServer.tap(create[0]);
        FastCreateDocActivity editor = Robolectric.buildActivity(FastCreateDocActivity.class,
                ApiTestServer.awaitStarted(app, FastCreateDocActivity.class)).setup().visible().get();
        ApiTestServer.settle();
        ((RichEditor) editor.findViewById(R.id.article_editor)).setTitle("River Song");
        ((RichEditor) editor.findViewById(R.id.article_editor)).setHtml("<p>The river sings.</p>");
        ApiTestServer.tap(editor.findViewById(R.id.tv_submit_doc));
        SetArticleIntroActivity intro = Robolectric.buildActivity(SetArticleIntroActivity.class,
                ApiTestServer.awaitStarted(app, SetArticleIntroActivity.class)).setup().visible().get();
        ApiTestServer.tap(intro.findViewById(R.id.bt_confirm));
        SubmitDocSuccessActivity success = Robolectric.buildActivity(SubmitDocSuccessActivity.class,
                ApiTestServer.awaitStarted(app, SubmitDocSuccessActivity.class)).setup().visible().get();
        // the organiser audits manuscripts: the page says it awaits the audit, not that it is in
        TextView said = success.findViewById(R.id.tv_success);
        assertEquals(success.getString(R.string.event_107, "River Song"), said.getText().toString());
        assertTrue("shown with a size", said.isShown() && said.getWidth() > 0 && said.getHeight() > 0);
        // 我的稿件 opens the writer's manuscript as an article, not the 404 page
        ApiTestServer.tap(success.findViewById(R.id.bt_my_doc));
        Intent article = ApiTestServer.awaitStarted(app, ArticleDetailActivity.class);
        assertEquals(SessionManager.getInstance().getUserId(), article.getStringExtra("intent_key_user_id"));
        // its page shows the manuscript's title and text
        ArticleDetailActivity shown = Robolectric.buildActivity(ArticleDetailActivity.class, article).setup().get();
        String url = shadowOf((WebView) shown.findViewById(R.id.wv_article_detail_content)).getLastLoadedUrl();
        String html = server.call("GET", url.substring(server.base().length()), null);
        assertTrue(html, html.contains("<h1>River Song</h1>") && html.contains("<p>The river sings.</p>"));
        ApiTestServer.awaitAnswers();
    }

    @Test
    public void writerWithdrawsAManuscriptFromTheirList() throws Exception {
        OrganiserEvent event = new OrganiserEvent("Moor Essays");
        long now = System.currentTimeMillis();
        event.rule.setContributeOpen("Y");
        event.rule.setConStartTime(now - OrganiserEvent.HOUR);
        event.rule.setConEndTime(now + OrganiserEvent.HOUR);
        String eventId = OrganiserEvent.as(server, "13800000132", () -> event.create(server));
        server.call("POST", "api/v1/mobile/activities/create-aritlce-and-contribute", new JSONObject().put("actId", eventId)
                .put("article", new JSONObject().put("title", "Essay on moors")).toString());
        View submit = page(eventId).findViewById(R.id.tv_contribution);
        assertTrue("submission is offered", ApiTestServer.await(submit::isShown));
        ApiTestServer.tap(submit);
        Intent list = ApiTestServer.awaitStarted(app, EventHasSubmitDocListActivity.class);
        EventHasSubmitDocListActivity mine = Robolectric.buildActivity(EventHasSubmitDocListActivity.class, list).setup().visible().get();
        View[] more = new View[1];
        assertTrue("the manuscript is listed", ApiTestServer.await(() -> (more[0] = mine.findViewById(R.id.rl_check)) != null && more[0].isShown()));
        ApiTestServer.tap(more[0]);
        ApiTestServer.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_canceContributed));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ApiTestServer.awaitAnswers();
        // the list opened again no longer holds it
        EventHasSubmitDocListActivity again = Robolectric.buildActivity(EventHasSubmitDocListActivity.class, list).setup().visible().get();
        ApiTestServer.awaitAnswers();
        assertNull("withdrawn", ApiTestServer.findText(again.getWindow().getDecorView(), "Essay on moors"));
    }

    @Test
    public void writerAddsASecondManuscriptFromTheirList() throws Exception {
        OrganiserEvent event = new OrganiserEvent("Field Essays");
        long now = System.currentTimeMillis();
        event.rule.setContributeOpen("Y");
        event.rule.setConNum(2);
        event.rule.setConStartTime(now - OrganiserEvent.HOUR);
        event.rule.setConEndTime(now + OrganiserEvent.HOUR);
        String eventId = OrganiserEvent.as(server, "13800000132", () -> event.create(server));
        server.call("POST", "api/v1/mobile/activities/create-aritlce-and-contribute", new JSONObject().put("actId", eventId)
                .put("article", new JSONObject().put("title", "Essay on fields")).toString());
        View submit = page(eventId).findViewById(R.id.tv_contribution);
        assertTrue("submission is offered", ApiTestServer.await(submit::isShown));
        ApiTestServer.tap(submit);
        EventHasSubmitDocListActivity mine = Robolectric.buildActivity(EventHasSubmitDocListActivity.class,
                ApiTestServer.awaitStarted(app, EventHasSubmitDocListActivity.class)).setup().visible().get();
        assertTrue("the first is listed", ApiTestServer.await(() -> ApiTestServer.findText(mine.getWindow().getDecorView(), "Essay on fields") != null));
        View create = mine.findViewById(R.id.tv_create_doc);
        assertTrue("a new manuscript is offered", create.isShown() && create.getWidth() > 0 && create.getHeight() > 0);
        ApiTestServer.tap(create);
        FastCreateDocActivity editor = Robolectric.buildActivity(FastCreateDocActivity.class,
                ApiTestServer.awaitStarted(app, FastCreateDocActivity.class)).setup().visible().get();
        ApiTestServer.settle();
        ((RichEditor) editor.findViewById(R.id.article_editor)).setTitle("Field Song");
        ((RichEditor) editor.findViewById(R.id.article_editor)).setHtml("<p>The field hums.</p>");
        ApiTestServer.tap(editor.findViewById(R.id.tv_submit_doc));
        SetArticleIntroActivity intro = Robolectric.buildActivity(SetArticleIntroActivity.class,
                ApiTestServer.awaitStarted(app, SetArticleIntroActivity.class)).setup().visible().get();
        ApiTestServer.tap(intro.findViewById(R.id.bt_confirm));
        ApiTestServer.awaitStarted(app, SubmitDocSuccessActivity.class);
        ApiTestServer.awaitAnswers();
        JSONArray kept = new JSONObject(server.call("GET", "api/v3/mobile/actiProject/" + eventId + "/contributed?page=1", null)).getJSONArray("datas");
        assertEquals("both manuscripts are the writer's", 2, kept.length());
        assertEquals("Field Song", kept.getJSONObject(0).getString("name"));
    }

    @Test
    public void writersListWhoseLoadFailedLoadsOnRetry() throws Exception {
        OrganiserEvent event = new OrganiserEvent("Marsh Essays");
        long now = System.currentTimeMillis();
        event.rule.setContributeOpen("Y");
        event.rule.setConStartTime(now - OrganiserEvent.HOUR);
        event.rule.setConEndTime(now + OrganiserEvent.HOUR);
        String eventId = OrganiserEvent.as(server, "13800000132", () -> event.create(server));
        server.call("POST", "api/v1/mobile/activities/create-aritlce-and-contribute", new JSONObject().put("actId", eventId)
                .put("article", new JSONObject().put("title", "Essay on marshes")).toString());
        View submit = page(eventId).findViewById(R.id.tv_contribution);
        assertTrue("submission is offered", ApiTestServer.await(submit::isShown));
        // the list's first load is lost once, as on a dropped connection; the user taps the error page to retry
        AtomicBoolean failed = new AtomicBoolean();
        try (ApiTestServer.Held once = ApiTestServer.failOnce("ifCancelContribute", failed)) {
            ApiTestServer.tap(submit);
            EventHasSubmitDocListActivity mine = Robolectric.buildActivity(EventHasSubmitDocListActivity.class,
                    ApiTestServer.awaitStarted(app, EventHasSubmitDocListActivity.class)).setup().visible().get();
            assertTrue(ApiTestServer.await(failed::get));
            ApiTestServer.awaitAnswers();
            ApiTestServer.tap(mine.findViewById(R.id.error_layout));
            assertTrue("the manuscript is listed", ApiTestServer.await(() -> ApiTestServer.findText(mine.getWindow().getDecorView(), "Essay on marshes") != null));
            ApiTestServer.awaitAnswers();
        }
    }
}
