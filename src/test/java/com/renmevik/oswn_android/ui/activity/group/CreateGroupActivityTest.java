package com.renmevik.oswn_android.ui.activity.group;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.CreateGroupPostBean;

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

import java.util.Calendar;

/**
 * Job 51 (sales and group-buy): a group-buy offer of an item is created on the stand-in server
 * and comes back in the item's group-buy list; an offer with a missing or wrong field is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupActivityTest {

    private ApiTestServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiTestServer();
        server.logIn("13800000051");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private CreateGroupActivity open() {
        CreateGroupActivity.startCreateGroup("501", 1);
        Intent intent = ApiTestServer.nextStarted(app);
        assertEquals(CreateGroupActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
    }

    private static void fill(CreateGroupActivity activity, String number, String price) {
        ((EditText) activity.findViewById(R.id.ed_code_number)).setText(number);
        ((EditText) activity.findViewById(R.id.ed_code_price)).setText(price);
    }

    private static void pickDate(CreateGroupActivity activity, int viewId, int year, int month, int day) {
        // butterknife lets one click through until the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        ApiTestServer.tap(activity.findViewById(viewId));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void offerIsCreatedAndListed() throws Exception {
        CreateGroupActivity activity = open();
        fill(activity, "3", "9.90");
        pickDate(activity, R.id.tv_code_start_time, 2027, 0, 1);
        pickDate(activity, R.id.tv_code_end_time, 2027, 0, 10);
        shadowOf(Looper.getMainLooper()).idle();
        ApiTestServer.tap(activity.findViewById(R.id.but_sub_create));
        assertTrue("the screen closes once the server has the offer", ApiTestServer.await(activity::isFinishing));

        JSONArray offers = new JSONObject(server.call("GET", "api/v1/mobile/market-center/501/group-purchase?itemType=1", null))
                .getJSONArray("datas");
        assertEquals(1, offers.length());
        JSONObject offer = offers.getJSONObject(0);
        assertEquals(3, offer.getInt("groupUser"));
        assertEquals("990", offer.getString("groupPrice"));
        assertEquals(24 * 60, offer.getInt("timeLimit"));
        assertTrue(offer.getLong("endDate") > offer.getLong("startDate"));
    }

    @Test
    public void anEditedOfferIsChangedNotMadeAgain() throws Exception {
        // an offer open today, so its row in the item's group-buy list can be edited
        CreateGroupActivity create = open();
        fill(create, "3", "9.90");
        Calendar today = Calendar.getInstance();
        for (int date : new int[]{R.id.tv_code_start_time, R.id.tv_code_end_time}) {
            pickDate(create, date, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        }
        shadowOf(Looper.getMainLooper()).idle();
        ApiTestServer.tap(create.findViewById(R.id.but_sub_create));
        assertTrue(ApiTestServer.await(create::isFinishing));

        GroupListActivity.startGroupList("501", 1);
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class,
                ApiTestServer.awaitStarted(app, GroupListActivity.class)).setup().visible().get();
        assertTrue(ApiTestServer.await(() -> list.findViewById(R.id.tv_group_edit) != null && list.findViewById(R.id.tv_group_edit).isShown()));
        ApiTestServer.tap(list.findViewById(R.id.tv_group_edit));
        CreateGroupActivity edit = Robolectric.buildActivity(CreateGroupActivity.class,
                ApiTestServer.awaitStarted(app, CreateGroupActivity.class)).setup().visible().get();
        EditText price = edit.findViewById(R.id.ed_code_price);
        assertTrue(ApiTestServer.await(() -> "9.90".equals(price.getText().toString())));
        price.setText("8.80");
        ApiTestServer.tap(edit.findViewById(R.id.but_sub_create));
        assertTrue(ApiTestServer.await(edit::isFinishing));

        JSONArray offers = new JSONObject(server.call("GET", "api/v1/mobile/market-center/501/group-purchase?itemType=1", null))
                .getJSONArray("datas");
        assertEquals("the edited offer, not a second one", 1, offers.length());
        assertEquals("880", offers.getJSONObject(0).getString("groupPrice"));
    }

    @Test
    public void offerNeedsPeoplePriceAndAnOrderedPeriod() {
        CreateGroupActivity activity = open();
        fill(activity, "1", "9.90");
        assertNull(activity.buildPostBean());
        assertEquals(activity.getString(R.string.string_create_group_need_number), ShadowToast.getTextOfLatestToast());

        fill(activity, "2", "");
        assertNull(activity.buildPostBean());
        fill(activity, "2", "0");
        assertNull(activity.buildPostBean());
        assertEquals(activity.getString(R.string.string_create_group_need_price), ShadowToast.getTextOfLatestToast());

        fill(activity, "2", "5");
        assertNull("no dates picked", activity.buildPostBean());
        pickDate(activity, R.id.tv_code_start_time, 2027, 5, 10);
        pickDate(activity, R.id.tv_code_end_time, 2027, 5, 1);
        assertNull("the end before the start", activity.buildPostBean());
        assertEquals(activity.getString(R.string.string_create_group_need_time), ShadowToast.getTextOfLatestToast());

        pickDate(activity, R.id.tv_code_end_time, 2027, 5, 20);
        ApiTestServer.tap(activity.findViewById(R.id.rb_create_group_two));
        CreateGroupPostBean bean = activity.buildPostBean();
        assertNotNull(bean);
        assertEquals("500", bean.getGroupPrice());
        assertEquals(48 * 60, bean.getTimeLimit());
        assertEquals("501", bean.getItemId());
    }
}
