package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.UserBaseInfoEntity;

import json.GsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 17, editing my profile (opened with the server's basic info, as my centre's edit button
 * opens it): a new nickname that no one has is saved on the server; one another account has is
 * refused by the nickname editor, and so is one too short, before it reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private ApiTestServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = new ApiTestServer();
        // another account takes a nickname first (the editor takes at most 10 characters)
        server.logIn("13800000171");
        server.call("PUT", "api/v1/persons/information/basic", "{\"nickname\":\"老写手\"}");
        server.logIn("13800000017");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newNicknameIsSavedAndATakenOneRefused() throws Exception {
        // The profile as the user centre's edit button hands it on: the server's basic info.
        UserBaseInfoEntity basic = GsonHelper.getGson().fromJson(
                server.datas("GET", "api/v1/persons/information/basic", null).toString(), UserBaseInfoEntity.class);
        Intent open = new Intent(app, EditUserInfoActivity.class).putExtra("data", (Parcelable) basic);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, open).setup().get();
        assertEquals("13800000017", ((TextView) edit.findViewById(R.id.tv_user_info_nickname)).getText().toString());
        ApiTestServer.tap(edit.findViewById(R.id.rl_user_info_nickname));
        Intent request = ApiTestServer.awaitStarted(app, UpdateUserNameActivity.class);

        UpdateUserNameActivity nickname = Robolectric.buildActivity(UpdateUserNameActivity.class, request).setup().get();
        EditText input = nickname.findViewById(R.id.cet_content);
        input.setText("老写手");
        ApiTestServer.tap(nickname.findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.await(() -> nickname.getString(R.string.user_019).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(nickname.isFinishing());

        input.setText("新昵称");
        ApiTestServer.tap(nickname.findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.await(nickname::isFinishing));
        shadowOf(edit).receiveResult(request, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertTrue(ApiTestServer.await(() -> {
            try {
                return "新昵称".equals(server.datas("GET", "api/v1/users/simple", null).optString("nickname"));
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void aOneCharacterNicknameIsRefusedOnTheScreen() throws Exception {
        Intent open = new Intent(app, UpdateUserNameActivity.class)
                .putExtra(UpdateUserNameActivity.INTENT_KEY_LAST_CONTENT, "").putExtra("intent_key_max_input_length", 10);
        UpdateUserNameActivity nickname = Robolectric.buildActivity(UpdateUserNameActivity.class, open).setup().get();
        ((EditText) nickname.findViewById(R.id.cet_content)).setText("新");
        ApiTestServer.tap(nickname.findViewById(R.id.tv_right_title));
        ApiTestServer.settle();
        assertEquals(nickname.getString(R.string.register_017), ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());
    }
}
