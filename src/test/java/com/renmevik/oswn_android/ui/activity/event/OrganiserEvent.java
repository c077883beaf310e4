/*
 * Builds the event body that the tests send. The constructor fills info and rule with fixed
 * values, and a test then changes either of them before calling create. create adds two sign-up
 * fields, posts the whole entity and returns the new id. as switches the session to another phone
 * number for one callable and then restores the saved token and user id, even if the callable
 * throws.
 */
package com.renmevik.oswn_android.ui.activity.event;

import com.renmevik.oswn_android.ApiTestServer;
import com.renmevik.oswn_android.bean.request.CreateEventEntity;
import com.renmevik.oswn_android.bean.request.CreateEventGroupOptions;
import com.renmevik.oswn_android.bean.request.CreateEventInfoEntity;
import com.renmevik.oswn_android.bean.request.CreateEventRuleEntity;
import com.renmevik.oswn_android.session.SessionManager;

import java.util.Arrays;
import java.util.concurrent.Callable;

import json.GsonHelper;

/**
 * An event as an organiser's app sends it (SubmitEventWaitingActivity: POST v3/mobile/activities):
 * its form's info, its rules with every window switched off until a test opens one, and the
 * server's fixed sign-up fields name (required) and phone as the sign-up form screen adds them.
 */
final class OrganiserEvent {

    /**
     * One hour in milliseconds (60 × 60 × 1000), used to put the start and end of a window one
     * hour either side of now.
     */
    static final long HOUR = 3_600_000L;

    /**
     * The references are final but the contents can be changed, and only changes made before
     * create reach the server.
     */
    final CreateEventInfoEntity info = new CreateEventInfoEntity();
    final CreateEventRuleEntity rule = new CreateEventRuleEntity();

    OrganiserEvent(String name) {
        info.setActName(name);
        info.setSponsor("Poets Club");
        info.setQq("123456");
        info.setActPicUrl("https://cdn-host.example/cover.png");
        info.setContent("<p>Write a poem about spring</p>");
        // Every window starts switched off. A test that turns one on also sets its start and end
        // times.
        rule.setEnterOpen("N");
        rule.setContributeOpen("N");
        rule.setPopOpen("N");
        rule.setAwardsOpen("N");
    }

    /**
     * Builds one text ("T") field with identityType 1, the sign-up kind. must 1 makes it required,
     * and 0 makes it optional.
     */
    private static CreateEventGroupOptions field(String defId, String itemId, String name, int must) {
        CreateEventGroupOptions field = new CreateEventGroupOptions().setMust(must);
        field.setActFormDefId(defId);
        field.setItemId(itemId);
        field.setCustomName(name);
        field.setCustomType("T");
        field.setIdentityType(1);
        return field;
    }

    /** Sends the event as the logged-in account; answers its id. */
    String create(ApiTestServer server) throws Exception {
        CreateEventEntity entity = new CreateEventEntity();
        entity.setActiInfo(info);
        entity.setActiRule(rule);
        // Name (def id "1", required) comes before phone (def id "2", optional). Tests rely on
        // this order, both for the first form row and for the joined label "姓名,手机".
        entity.setConfigs(Arrays.asList(field("1", "name", "姓名", 1), field("2", "phone", "手机", 0)));
        return server.datas("POST", "api/v3/mobile/activities", GsonHelper.getGson().toJson(entity)).getString("id");
    }

    /** Runs steps as another account (registered and logged in by phone), then returns to the test's own. */
    static <T> T as(ApiTestServer server, String phone, Callable<T> steps) throws Exception {
        // Read before logIn, because logging in as the other phone replaces the session's token
        // and user id.
        String token = SessionManager.getInstance().getToken();
        String me = SessionManager.getInstance().getUserId();
        server.logIn(phone);
        try {
            return steps.call();
        } finally {
            SessionManager.getInstance().setToken(token);
            SessionManager.getInstance().setUserId(me);
        }
    }
}
