/*
 * Exercises the user centre and the profile editing screens against the API test server with two
 * accounts: setUp logs in the other account first only to record its user id, then logs in as the
 * viewing account that every test acts as. Tests seed data by posting as whichever account owns
 * it, switching logins and back, then open screens through AppRouter and build the started
 * activity from the captured intent with Robolectric. Assertions poll with ApiTestServer.await
 * because screens fill from server answers later; two private helpers chain the centre to its edit
 * and detail screens for the profile tests.
 */
package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.app.AppRouter;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.ui.activity.group.GroupDetailsActivity;
import com.renmevik.oswn_android.ui.activity.project.CommonUserCenterActivity;
import com.renmevik.oswn_android.ui.widget.ToggleButton;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;

/**
 * Job 16, a user's centre as an avatar opens it: the user's name is shown, and following them is
 * kept by the server and counted in their centre, and their events are listed there, each with its own sponsor only; my bookmarks (job 19) name their project and its
 * manager, and one at the project's newest version opens the project without asking; a certification
 * sent reads as awaiting the audit when I edit my profile; a birthday I set to show (job 17) is listed in
 * my centre's 个人资料, and a shown 微信号's editor opens with its switch on, so one tap and 确定 hide it
 * from there.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private String other;

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        server.logIn("13800000161");
        // Captured while the other account is logged in, since the id read from the session
        // changes at the next login.
        other = SessionManager.getInstance().getUserId();
        // The account every test acts as; tests that switch accounts to seed data log back in to
        // it before opening screens.
        server.logIn("13800000016");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anotherUsersCentreShowsThemAndFollowsThem() throws Exception {
        // Opening goes through the router rather than building the activity directly, and the
        // intent it starts is then used to build the screen, so the screen gets whatever extras
        // the router sets.
        AppRouter.openUserCenter(other);
        Intent next = ApiTestServer.awaitStarted(app, CommonUserCenterActivity.class);

        CommonUserCenterActivity centre = Robolectric.buildActivity(CommonUserCenterActivity.class, next).setup().get();
        TextView name = centre.findViewById(R.id.tv_user_name);
        // Polling until the name appears shows the centre's load has answered before the follow
        // button is read.
        assertTrue(ApiTestServer.await(() -> "13800000161".contentEquals(name.getText())));

        // the button says what a tap does: follow, and once followed, that it is followed
        TextView follow = centre.findViewById(R.id.bt_follow);
        // Before the tap the button reads 关注; after it the label must become 已关注 and the follower
        // count reach 1, which only follows if the server recorded the follow.
        assertEquals("关注", follow.getText().toString());
        ApiTestServer.tap(follow);
        assertTrue(ApiTestServer.await(() -> "已关注".contentEquals(follow.getText())));
        TextView followers = centre.findViewById(R.id.tv_follower_num);
        assertTrue("the centre counts the new follower", ApiTestServer.await(() -> "1".contentEquals(followers.getText())));
    }

    @Test
    public void followTappedBeforeTheCentreHasLoadedIsLeftTillItHas() throws Exception {
        // the centre's answer comes after the tap
        CountDownLatch tapped = new CountDownLatch(1);
        // The hold keeps the /user-center answer back until the latch is counted down, so the tap
        // lands while the centre is still empty; leaving the try block closes the hold.
        try (ApiTestServer.Held late = ApiTestServer.holdBack("/user-center", tapped)) {
            AppRouter.openUserCenter(other);
            CommonUserCenterActivity centre = Robolectric.buildActivity(CommonUserCenterActivity.class, ApiTestServer.awaitStarted(app, CommonUserCenterActivity.class)).setup().get();
            TextView follow = centre.findViewById(R.id.bt_follow);
            ApiTestServer.tap(follow);
            // Counting down after the tap lets the held answer through, so the load finishes only
            // after the tap was made.
            tapped.countDown();
            TextView name = centre.findViewById(R.id.tv_user_name);
            assertTrue(ApiTestServer.await(() -> "13800000161".contentEquals(name.getText())));
            // The label still reads 关注 once the centre has loaded, so the early tap followed no
            // one.
            assertEquals("关注", follow.getText().toString());
            // Lets the remaining answers finish before the hold is closed and the server stopped.
            ApiTestServer.awaitAnswers();
        }
    }

    @Test
    public void anotherUsersEventsAreAllListedOnceTheRoleFilterIsCleared() throws Exception {
        // the other account makes an event, as the create screen posts it
        server.logIn("13800000161");
        // Posted while logged in as the other account, so the event is theirs; the name is nested
        // under actiInfo as the create screen sends it.
        server.call("POST", "api/v3/mobile/activities", new JSONObject().put("actiInfo", new JSONObject().put("actName", "春日诗会")).toString());
        server.logIn("13800000016");
        AppRouter.openUserCenter(other);
        CommonUserCenterActivity centre = Robolectric.buildActivity(CommonUserCenterActivity.class, ApiTestServer.awaitStarted(app, CommonUserCenterActivity.class)).setup().get();
        View actor = centre.findViewById(R.id.but_home_actor);
        // The role buttons show only once the centre has loaded; awaitAnswers then lets the first
        // list request finish before the tap changes the filter.
        assertTrue(ApiTestServer.await(actor::isShown));
        ApiTestServer.awaitAnswers();
        // 参与 starts selected; a second tap lists what they held and joined
        ApiTestServer.tap(actor);
        // its row's name, after the room its status label takes
        TextView[] name = new TextView[1];
        // findViewById gives null until a row is bound, so the lookup is redone inside the poll
        // and kept in the one-element array for the check after it; trim allows for padding around
        // the name.
        assertTrue(ApiTestServer.await(() -> (name[0] = centre.findViewById(R.id.tv_activity_name)) != null
                && name[0].getText().toString().trim().equals("春日诗会")));
        // A width above zero shows the name was laid out with room, not squeezed to nothing beside
        // the status label.
        assertTrue("shown with a size", name[0].isShown() && name[0].getWidth() > 0);
    }

    @Test
    public void aSponsorlessEventShowsNoSponsorWhereASponsoredOneWas() throws Exception {
        // a third account's event with a sponsor and sign-up open; the other account signs up for it and makes one with no sponsor
        server.logIn("13800000162");
        // Sign-up opens an hour before now and closes an hour after (3_600_000 ms each way), so
        // the sign-up posted below falls inside the window.
        long now = System.currentTimeMillis();
        String event = server.datas("POST", "api/v3/mobile/activities", new JSONObject().put("actiInfo", new JSONObject().put("actName", "春日诗会").put("sponsor", "诗社"))
                .put("actiRule", new JSONObject().put("enterOpen", "Y").put("enterStartTime", now - 3_600_000L).put("enterEndTime", now + 3_600_000L)).toString()).getString("id");
        server.logIn("13800000161");
        // The other account signs up, so the sponsored event appears among what they joined.
        server.call("POST", "api/v2/mobile/actiEntrys", new JSONObject().put("actId", event).put("identityType", 1).put("name", "Ann Lee").toString());
        // A second event by the same account, with no sponsor field at all.
        server.call("POST", "api/v3/mobile/activities", new JSONObject().put("actiInfo", new JSONObject().put("actName", "秋夜诗会")).toString());
        server.logIn("13800000016");
        AppRouter.openUserCenter(other);
        CommonUserCenterActivity centre = Robolectric.buildActivity(CommonUserCenterActivity.class, ApiTestServer.awaitStarted(app, CommonUserCenterActivity.class)).setup().get();
        // 参与 lists the joined event with its sponsor; 管理 then lists their own in that row
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(centre.getWindow().getDecorView(), "诗社") != null));
        ApiTestServer.tap(centre.findViewById(R.id.but_home_admin));
        TextView name = centre.findViewById(R.id.tv_activity_name);
        assertTrue(ApiTestServer.await(() -> name.getText().toString().trim().equals("秋夜诗会")));
        // After switching to 管理 the sponsor text must be gone from the whole window, so a reused
        // row must clear it rather than keep the old value.
        assertNull("no sponsor left from the other event", ApiTestServer.findText(centre.getWindow().getDecorView(), "诗社"));
    }

    @Test
    public void aBookmarkNamesItsProjectAndOpensIt() throws Exception {
        // my project, bookmarked on its page at its newest version, as the page sends it
        JSONObject project = server.datas("POST", "api/v5/mobile/projects", "{\"projectName\":\"山海书签\"}");
        // versionId equal to maxVerId makes the bookmark point at the project's newest version;
        // pageIndex 3 is sent as the project page sends it.
        server.call("POST", "api/v1/persons/bookmarks", new JSONObject().put("pageIndex", 3).put("proId", project.getString("id"))
                .put("versionId", project.getString("maxVerId")).toString());
        MyBookMarkActivity marks = Robolectric.buildActivity(MyBookMarkActivity.class).setup().get();
        assertTrue(ApiTestServer.await(() -> ApiTestServer.findText(marks.getWindow().getDecorView(), "山海书签") != null));
        assertTrue("the row names the project's manager", ApiTestServer.findText(marks.getWindow().getDecorView(), "13800000016") != null);
        View avatar = marks.findViewById(R.id.civ_book_mark_icon);
        assertTrue("and shows their avatar", avatar.isShown() && avatar.getWidth() > 0 && avatar.getHeight() > 0);
        View row = ApiTestServer.findText(marks.getWindow().getDecorView(), "山海书签");
        // Walks up from the matched text until the parent is the RecyclerView, so the view tapped
        // is the row itself and its click handler runs.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ApiTestServer.tap(row);
        // The row's tap shows a dialog; its me_018 option is pressed, and the project must then
        // open with its id passed as intent_key_item_id.
        ApiTestServer.tap(ApiTestServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), marks.getString(R.string.me_018)));
        assertEquals(project.getString("id"), ApiTestServer.awaitStarted(app, GroupDetailsActivity.class).getStringExtra("intent_key_item_id"));
    }

    @Test
    public void aSentCertificationAwaitsTheAuditInMyProfile() throws Exception {
        // my personal certification, as its screen sends it (job 15)
        server.call("POST", "api/v1/mobile/acti-certification", "{\"idCardNo\":\"110101199001011234\",\"idCardUrl\":\"https://cdn-host.example/id.png\"}");
        AppRouter.openUserCenter(SessionManager.getInstance().getUserId());
        CommonUserCenterActivity centre = Robolectric.buildActivity(CommonUserCenterActivity.class, ApiTestServer.awaitStarted(app, CommonUserCenterActivity.class)).setup().get();
        TextView name = centre.findViewById(R.id.tv_user_name);
        assertTrue(ApiTestServer.await(() -> "13800000016".contentEquals(name.getText())));
        ApiTestServer.tap(centre.findViewById(R.id.bt_edit_user_info));
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, ApiTestServer.awaitStarted(app, EditUserInfoActivity.class)).setup().get();
        // There is no poll here: the label must already read 审核中 once setup returns.
        assertEquals("审核中", ((TextView) edit.findViewById(R.id.tv_user_info_auth)).getText().toString());
    }

    @Test
    public void aShownBirthdayIsListedInMyProfile() throws Exception {
        String me = SessionManager.getInstance().getUserId();
        EditUserInfoActivity edit = openMyEditScreen(me);
        // 生日, among the fields shown on my page, set in its picker
        ApiTestServer.tap((View) ApiTestServer.findText(edit.findViewById(R.id.ll_show_container), "生日").getParent());
        Intent pick = ApiTestServer.awaitStarted(app, EditBirthdayActivity.class);
        EditBirthdayActivity birthday = Robolectric.buildActivity(EditBirthdayActivity.class, pick).setup().visible().get();
        ((DatePicker) birthday.findViewById(R.id.dp_birthday)).updateDate(1990, 2, 7);
        // tv_right_title is the title bar action that saves and sets the screen's result.
        ApiTestServer.tap(birthday.findViewById(R.id.tv_right_title));
        // Robolectric does not pass results between separately built activities, so the birthday
        // screen's result code and intent are handed to the edit screen by hand, against the pick
        // intent that started it.
        shadowOf(edit).receiveResult(pick, shadowOf(birthday).getResultCode(), shadowOf(birthday).getResultIntent());
        // Waiting for the answers makes sure the profile opened next reads the saved value.
        ApiTestServer.awaitAnswers();

        UserInfoDetailActivity profile = openMyProfile(me);
        View extra = profile.findViewById(R.id.ll_user_info_extra);
        // Both the label and the formatted date must be visible and laid out inside
        // ll_user_info_extra.
        for (String shown : new String[]{"生日", "1990-3-7"}) {
            View text = ApiTestServer.findText(extra, shown);
            assertTrue(shown + " is listed", text != null && text.isShown() && text.getWidth() > 0);
        }
    }

    @Test
    public void aShownWeChatIsHiddenWithOneTapOfItsSwitch() throws Exception {
        String me = SessionManager.getInstance().getUserId();
        EditUserInfoActivity edit = openMyEditScreen(me);
        // 微信号, among the fields shown on my page: its editor draws the switch on
        ApiTestServer.tap((View) ApiTestServer.findText(edit.findViewById(R.id.ll_show_container), "微信号").getParent());
        Intent open = ApiTestServer.awaitStarted(app, CommonToggleEditActivity.class);
        CommonToggleEditActivity weChat = Robolectric.buildActivity(CommonToggleEditActivity.class, open).setup().visible().get();
        ToggleButton shown = weChat.findViewById(R.id.tb_wechat);
        // The switch starts checked because 微信号 was found among the shown fields.
        assertTrue("drawn as shown", shown.isChecked());
        ((EditText) weChat.findViewById(R.id.cet_content)).setText("wx_ann");
        // The content wx_ann is set first so there is a value to save; one tap then turns the
        // switch off.
        ApiTestServer.tap(shown);
        ApiTestServer.tap(weChat.findViewById(R.id.tv_right_title));
        shadowOf(edit).receiveResult(open, shadowOf(weChat).getResultCode(), shadowOf(weChat).getResultIntent());
        ApiTestServer.awaitAnswers();
        // The value now sits under ll_un_show_container, the list of hidden fields.
        assertTrue("saved as hidden", ApiTestServer.findText(edit.findViewById(R.id.ll_un_show_container), "wx_ann") != null);

        UserInfoDetailActivity profile = openMyProfile(me);
        assertNull("not listed on my page", ApiTestServer.findText(profile.findViewById(R.id.ll_user_info_extra), "wx_ann"));
    }

    /** My user centre's 编辑, as I open it from my centre. */
    private EditUserInfoActivity openMyEditScreen(String me) throws Exception {
        // Screens here are also made visible, since the later taps and width checks need views
        // that are shown and laid out.
        AppRouter.openUserCenter(me);
        CommonUserCenterActivity centre = Robolectric.buildActivity(CommonUserCenterActivity.class, ApiTestServer.awaitStarted(app, CommonUserCenterActivity.class)).setup().visible().get();
        TextView name = centre.findViewById(R.id.tv_user_name);
        // Waiting for the name means the centre's data is loaded before its edit button is tapped.
        assertTrue(ApiTestServer.await(() -> "13800000016".contentEquals(name.getText())));
        ApiTestServer.tap(centre.findViewById(R.id.bt_edit_user_info));
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, ApiTestServer.awaitStarted(app, EditUserInfoActivity.class)).setup().visible().get();
        return edit;
    }

    /** My user centre opened again and its 个人资料. */
    private UserInfoDetailActivity openMyProfile(String me) throws Exception {
        // A fresh centre is opened so the profile reads what was saved, not state held by the
        // first one.
        AppRouter.openUserCenter(me);
        CommonUserCenterActivity again = Robolectric.buildActivity(CommonUserCenterActivity.class, ApiTestServer.awaitStarted(app, CommonUserCenterActivity.class)).setup().visible().get();
        TextView shownName = again.findViewById(R.id.tv_user_name);
        assertTrue(ApiTestServer.await(() -> "13800000016".contentEquals(shownName.getText())));
        // ll_show_more_info leads to the detail screen that holds ll_user_info_extra.
        ApiTestServer.tap(again.findViewById(R.id.ll_show_more_info));
        UserInfoDetailActivity profile = Robolectric.buildActivity(UserInfoDetailActivity.class, ApiTestServer.awaitStarted(app, UserInfoDetailActivity.class)).setup().visible().get();
        return profile;
    }
}
