package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.response.EventDetailBarStatusEntity;

import jp.wasabeef.richeditor.RichEditor;
import json.GsonHelper;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 38 (manage an event): from the organiser's settings of an event they made, the basic
 * information opens with the event's name, sponsor and contact, the announcement with its notice, the
 * sign-up settings with the entrants' fields (created, then saved), the judge settings with the judge fields saved,
 * and the archive requests' history with the request sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerSetActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000038");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void basicInfoAndNoticeOpenWithTheEventsValues() throws Exception {
        OrganiserEvent event = new OrganiserEvent("Poetry Cup");
        long now = System.currentTimeMillis();
        event.rule.setEnterOpen("Y");
        event.rule.setEnterStartTime(now);
        event.rule.setEnterEndTime(now + OrganiserEvent.HOUR);
        String eventId = event.create(server);
        // as the event page's "manage" item opens the settings, with the event's state it read
        EventDetailBarStatusEntity state = GsonHelper.getGson().fromJson(server.datas("GET", "api/v1/mobile/activities/" + eventId + "/bar-status", null)
                .toString(), EventDetailBarStatusEntity.class);
        Intent manage = new Intent(app, ManagerSetActivity.class).putExtra("huodongId", eventId).putExtra("identityType", 1).putExtra("mStatusBarEntity", state);
        ManagerSetActivity settings = Robolectric.buildActivity(ManagerSetActivity.class, manage).setup().get();

        ApiTestServer.tap(settings.findViewById(R.id.rl_basic_information));
        SetBasicInformationActivity basic = Robolectric.buildActivity(SetBasicInformationActivity.class,
                ApiTestServer.awaitStarted(app, SetBasicInformationActivity.class)).setup().get();
        EditText name = basic.findViewById(R.id.et_event_name);
        assertTrue("the event's name is filled in", ApiTestServer.await(() -> "Poetry Cup".equals(name.getText().toString())));
        assertEquals("Poets Club", ((EditText) basic.findViewById(R.id.et_sponsor)).getText().toString());
        assertEquals("123456", ((EditText) basic.findViewById(R.id.ed_linkman_way)).getText().toString());

        ApiTestServer.tap(settings.findViewById(R.id.rl_announcement));
        SetAnnouncementActivity notice = Robolectric.buildActivity(SetAnnouncementActivity.class,
                ApiTestServer.awaitStarted(app, SetAnnouncementActivity.class)).setup().get();
        RichEditor shown = notice.findViewById(R.id.article_editor);
        assertTrue("the notice is shown", ApiTestServer.await(() -> shown.getHtml().contains("Write a poem about spring")));

        // the entrants' form is shown in the sign-up settings, as created and then as saved there
        ApiTestServer.tap(settings.findViewById(R.id.rl_apply_manuscript));
        TextView signUp = Robolectric.buildActivity(SetApplyManuscriptActivity.class,
                ApiTestServer.awaitStarted(app, SetApplyManuscriptActivity.class)).setup().get().findViewById(R.id.dtv_sign_group_info);
        assertTrue("the created sign-up fields are shown", ApiTestServer.await(() -> signUp.isShown() && "姓名,手机".equals(signUp.getText().toString())));
        JSONObject city = new JSONObject().put("actFormDefId", "8").put("itemId", "city").put("customName", "城市")
                .put("customType", "T").put("must", 1).put("identityType", 1);
        server.call("PUT", "api/v1/actiRule/signupContribute/" + eventId, new JSONObject().put("actId", eventId)
                .put("configs", new JSONArray().put(city)).toString());
        ApiTestServer.tap(settings.findViewById(R.id.rl_apply_manuscript));
        TextView saved = Robolectric.buildActivity(SetApplyManuscriptActivity.class,
                ApiTestServer.awaitStarted(app, SetApplyManuscriptActivity.class)).setup().get().findViewById(R.id.dtv_sign_group_info);
        assertTrue("the saved sign-up field is shown", ApiTestServer.await(() -> saved.isShown() && "城市".equals(saved.getText().toString())));

        // the judge fields saved as the judge settings screen saves them are shown when it reopens
        JSONObject school = new JSONObject().put("actFormDefId", "9").put("itemId", "school").put("customName", "学校")
                .put("customType", "T").put("must", 1).put("identityType", 2);
        server.call("PUT", "api/v1/actiRule/rater/" + eventId, new JSONObject().put("actId", eventId).put("judgesOpen", "Y").put("judgesStartTime", now)
                .put("judgesEndTime", now + OrganiserEvent.HOUR).put("configs", new JSONArray().put(school)).toString());
        ApiTestServer.tap(settings.findViewById(R.id.rl_judge_apply_for));
        SetJudgeApplyForActivity judges = Robolectric.buildActivity(SetJudgeApplyForActivity.class,
                ApiTestServer.awaitStarted(app, SetJudgeApplyForActivity.class)).setup().get();
        TextView fields = judges.findViewById(R.id.dtv_sign_group_info);
        assertTrue("the saved judge field is shown", ApiTestServer.await(() -> fields.isShown() && "学校".equals(fields.getText().toString())));

        // an archive request sent from the download screen is listed in its history
        ApiTestServer.tap(settings.findViewById(R.id.rl_download_event_record));
        SetDownloadEventRecordActivity download = Robolectric.buildActivity(SetDownloadEventRecordActivity.class,
                ApiTestServer.awaitStarted(app, SetDownloadEventRecordActivity.class)).setup().get();
        ((EditText) download.findViewById(R.id.et_phone)).setText("13900000038");
        ((EditText) download.findViewById(R.id.et_email)).setText("ann@example.com");
        ApiTestServer.tap(download.findViewById(R.id.btn_submit));
        ApiTestServer.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue("the request is kept", ApiTestServer.await(download::isFinishing));
        ApiTestServer.tap(settings.findViewById(R.id.rl_download_event_record));
        ApiTestServer.tap(Robolectric.buildActivity(SetDownloadEventRecordActivity.class, ApiTestServer.awaitStarted(app, SetDownloadEventRecordActivity.class))
                .setup().get().findViewById(R.id.tv_right_title));
        View history = Robolectric.buildActivity(SetDownloadRecordHistoryActivity.class,
                ApiTestServer.awaitStarted(app, SetDownloadRecordHistoryActivity.class)).setup().get().getWindow().getDecorView();
        assertTrue("the request is listed", ApiTestServer.await(() -> ApiTestServer.findText(history, "电话：13900000038") != null));
    }

    @Test
    public void judgeApplicationIsScheduledForComingDays() throws Exception {
        String eventId = new OrganiserEvent("Poetry Cup").create(server);
        EventDetailBarStatusEntity state = GsonHelper.getGson().fromJson(server.datas("GET", "api/v1/mobile/activities/" + eventId + "/bar-status", null)
                .toString(), EventDetailBarStatusEntity.class);
        Intent manage = new Intent(app, ManagerSetActivity.class).putExtra("huodongId", eventId).putExtra("identityType", 1).putExtra("mStatusBarEntity", state);
        ApiTestServer.tap(Robolectric.buildActivity(ManagerSetActivity.class, manage).setup().get().findViewById(R.id.rl_judge_apply_for));
        SetJudgeApplyForActivity judges = Robolectric.buildActivity(SetJudgeApplyForActivity.class,
                ApiTestServer.awaitStarted(app, SetJudgeApplyForActivity.class)).setup().visible().get();
        ApiTestServer.awaitAnswers();
        // judges may apply from tomorrow till three days on
        ApiTestServer.tap(judges.findViewById(R.id.tb_apply_open));
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 3);
        pickDay(judges, R.id.rl_apply_start_time, start);
        pickDay(judges, R.id.rl_apply_finish_time, end);
        ApiTestServer.tap(judges.findViewById(R.id.bt_confirm));
        assertTrue(ApiTestServer.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject kept = server.datas("GET", "api/v1/actiRule/rater/" + eventId, null);
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd");
        assertEquals(day.format(start.getTime()), day.format(kept.getLong("judgesStartTime")));
        assertEquals(day.format(end.getTime()), day.format(kept.getLong("judgesEndTime")));
    }

    /** Picks a day in the date picker that a row of the judge settings opens, once the picker offers it. */
    private static void pickDay(SetJudgeApplyForActivity judges, int row, Calendar day) {
        ApiTestServer.tap(judges.findViewById(row));
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        View wheels = ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        DatePicker days = (DatePicker) ((ViewGroup) wheels).getChildAt(0);
        assertTrue("the picker offers the day", days.getMinDate() <= day.getTimeInMillis() && day.getTimeInMillis() <= days.getMaxDate());
        days.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ApiTestServer.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void sortConfirmedUnchangedKeepsTheEventsSort() throws Exception {
        String eventId = new OrganiserEvent("Poetry Cup").create(server);
        // the event sorts its manuscripts newest first (1)
        server.call("PUT", "api/v1/actiRule/basic/" + eventId, new JSONObject().put("sortType", "1").toString());
        EventDetailBarStatusEntity state = GsonHelper.getGson().fromJson(server.datas("GET", "api/v1/mobile/activities/" + eventId + "/bar-status", null)
                .toString(), EventDetailBarStatusEntity.class);
        Intent manage = new Intent(app, ManagerSetActivity.class).putExtra("huodongId", eventId).putExtra("identityType", 1).putExtra("mStatusBarEntity", state);
        ApiTestServer.tap(Robolectric.buildActivity(ManagerSetActivity.class, manage).setup().get().findViewById(R.id.rl_basic_information));
        SetBasicInformationActivity basic = Robolectric.buildActivity(SetBasicInformationActivity.class,
                ApiTestServer.awaitStarted(app, SetBasicInformationActivity.class)).setup().get();
        EditText name = basic.findViewById(R.id.et_event_name);
        assertTrue(ApiTestServer.await(() -> "Poetry Cup".equals(name.getText().toString())));
        ApiTestServer.awaitAnswers();
        // the sort page opened and confirmed without a row tapped
        ApiTestServer.tap(basic.findViewById(R.id.rl_my_sell));
        ManuscriptSortActivity sort = Robolectric.buildActivity(ManuscriptSortActivity.class,
                ApiTestServer.awaitStarted(app, ManuscriptSortActivity.class)).setup().get();
        ApiTestServer.tap(sort.findViewById(R.id.tv_right_title_22));
        assertTrue(ApiTestServer.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("最新排序", ((TextView) basic.findViewById(R.id.tv_sell_num)).getText().toString());
        assertEquals("1", server.datas("GET", "api/v2/mobile/actiInfos/" + eventId + "/extend-details", null).getString("sortType"));
        ApiTestServer.awaitAnswers();
    }
}
