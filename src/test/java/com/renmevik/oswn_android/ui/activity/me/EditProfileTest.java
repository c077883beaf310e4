package com.renmevik.oswn_android.ui.activity.me;

import com.renmevik.oswn_android.ApiTestServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevik.oswn_android.R;
import com.renmevik.oswn_android.bean.UserBaseInfoEntity;

import androidx.recyclerview.widget.RecyclerView;

import json.GsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Job 17, editing my profile (opened with the server's basic info, as my centre's edit button
 * opens it): a new nickname that no one has is saved on the server; one another account has is
 * refused by the nickname editor, and so is one too short, before it reaches the server; a photo
 * picked from the gallery and cropped reaches the server itself and becomes the avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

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
        assertEquals("the field spans the screen", ((View) input.getParent()).getWidth(), input.getWidth());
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

    /** The device's gallery: MediaStore's images are the one photo the user took. */
    public static class Gallery extends ContentProvider {
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{photo.getPath(), photo.getName(), photo.lastModified() / 1000, 1, null, "Camera"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        Gallery.photo = folder.newFile("IMG_0001.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
            Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserBaseInfoEntity basic = GsonHelper.getGson().fromJson(
                server.datas("GET", "api/v1/persons/information/basic", null).toString(), UserBaseInfoEntity.class);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class,
                new Intent(app, EditUserInfoActivity.class).putExtra("data", (Parcelable) basic)).setup().get();

        // the avatar row opens the picker on the gallery; the photo is cropped to the avatar's size
        ApiTestServer.tap(edit.findViewById(R.id.rl_user_info_header));
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class,
                ApiTestServer.awaitStarted(app, SelectImageActivity.class)).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_image);
        // the camera, then the photo
        assertTrue(ApiTestServer.await(() -> grid.getChildCount() == 2));
        ApiTestServer.tap(grid.getChildAt(1));
        ShadowActivity.IntentForResult cropping = shadowOf(picker).getNextStartedActivityForResult();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropping.intent).setup().get();
        ApiTestServer.tap(crop.findViewById(R.id.tv_crop));
        Intent cropped = shadowOf(crop).getResultIntent();
        byte[] avatar = Files.readAllBytes(new File(cropped.getStringExtra("crop_path")).toPath());
        shadowOf(picker).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), cropped);

        // the cropped image itself is kept on the server, at the URL the account's avatar now has
        String[] url = new String[1];
        assertTrue(ApiTestServer.await(() -> {
            try {
                return !(url[0] = server.datas("GET", "api/v1/users/simple", null).optString("avatar")).isEmpty();
            } catch (Exception e) {
                return false;
            }
        }));
        try (InputStream kept = new URL(url[0]).openStream()) {
            assertArrayEquals(avatar, kept.readAllBytes());
        }
        // the app says so once the server's answer reaches it
        assertTrue(ApiTestServer.await(() -> edit.getString(R.string.me_051).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aNicknameWithAnAmpersandIsJudgedWhole() throws Exception {
        // another account has 老写手, but no one has 老写手&小号
        Intent open = new Intent(app, UpdateUserNameActivity.class)
                .putExtra(UpdateUserNameActivity.INTENT_KEY_LAST_CONTENT, "").putExtra("intent_key_max_input_length", 10);
        UpdateUserNameActivity nickname = Robolectric.buildActivity(UpdateUserNameActivity.class, open).setup().get();
        ((EditText) nickname.findViewById(R.id.cet_content)).setText("老写手&小号");
        ApiTestServer.tap(nickname.findViewById(R.id.tv_right_title));
        assertTrue(ApiTestServer.await(() -> nickname.isFinishing()
                || nickname.getString(R.string.user_019).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(nickname.isFinishing());
        assertEquals("老写手&小号", shadowOf(nickname).getResultIntent().getStringExtra("data"));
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
