/*
 * Exercises the account screens end to end against a fresh SandBackend started before each test,
 * with TuyaApplication.currentUser cleared so each test begins signed out. Most tests first call
 * guestLogin, which ticks the agreement and taps the guest button on a real LoginActivity. They
 * then build the screen under test with Robolectric and drive its views, using await to turn the
 * main looper until the awaited text or state appears. Results are checked on screen and also
 * through SandServiceHolder calls to the backend. table reaches into the backend's stored rows to
 * add data no screen creates.
 */
package com.jaltevo.fendano.tuya.ui;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.await;
import static com.jaltevo.fendano.tuya.ScreenTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import app.network.SandServiceHolder;
import app.works.ProfileFragment;
import backend.SandBackend;
import backend.SandState;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens against the backend stand-in: login (guest and WeChat), the profile, its
 * edit, the feedback chat and the following/followers and likes lists. Screens that need a user
 * log in first through LoginActivity's guest login, as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Replaced before each test, so no test sees another's users, follows or likes.
     */
    private SandBackend backend;
    private SharedPreferences prefs;

    @Before
    public void startBackend() throws Exception {
        backend = SandBackend.start();
        // The default preferences, where the app keeps F-Access-Token.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        TuyaApplication.currentUser = null;
    }

    /** Guest login as a new user taps it: agree, then the guest button. */
    private LoginActivity guestLogin() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.agree_checkbox)).setChecked(true);
        login.findViewById(R.id.btnGuestLogin).performClick();
        // Waits until the login reply has set currentUser.
        await(() -> TuyaApplication.currentUser != null);
        return login;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> table(String name) throws Exception {
        // Reads SandState's private tables map by reflection. The map is keyed by table name, and
        // Map.get returns the stored list itself, so adding to it changes what the backend holds.
        Field tables = SandState.class.getDeclaredField("tables");
        tables.setAccessible(true);
        return ((Map<String, List<JsonObject>>) tables.get(backend.state)).get(name);
    }

    @Test
    public void guestLoginStoresTheTokenAndUserThenOpensHome() throws Exception {
        LoginActivity login = guestLogin();
        assertFalse(prefs.getString("F-Access-Token", "").isEmpty());
        assertTrue(TuyaApplication.currentUser.getNickName().startsWith("游客"));
        // After login the next started activity is the home screen, and the login screen closes
        // itself.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatAuthAnswerLogsInThroughTheThirdPartyLogin() throws Exception {
        // onResp is called directly with a successful answer (errCode 0) and a code, in the shape
        // the WeChat SDK delivers. The entry then logs in with that code through the third-party
        // login.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        entry.onResp(resp);
        await(() -> TuyaApplication.currentUser != null);
        assertTrue(TuyaApplication.currentUser.getNickName().startsWith("微信用户"));
        assertFalse(prefs.getString("F-Access-Token", "").isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileShowsTheUserAndLogsOut() throws Exception {
        guestLogin();
        // The name is what the profile must show. The token is kept to be sent again after logout.
        String name = TuyaApplication.currentUser.getNickName(), token = prefs.getString("F-Access-Token", "");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the profile fragment. Its binding is null until its view exists, so the wait
        // checks that first.
        ProfileFragment profile = (ProfileFragment) home.fragments.get(3);
        await(() -> profile.binding != null && name.contentEquals(profile.binding.tvName.getText()));

        profile.binding.logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !prefs.contains("F-Access-Token"));
        // The old token is restored only so it can be sent again; httpCheck being false shows the
        // backend no longer accepts it after logout.
        prefs.edit().putString("F-Access-Token", token).commit();
        assertFalse(SandServiceHolder.getSandService().getUserInfo().blockingFirst().httpCheck()); // the server dropped it
        assertNull(TuyaApplication.currentUser);
        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userInfoRefusesAnEmptyNicknameAndSavesANewOne() throws Exception {
        guestLogin();
        UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // An empty nickname is checked on Save and answered with the nick_name_empty_tip toast.
        edit.binding.nickNameEdit.setText("");
        edit.binding.btnSave.performClick();
        assertEquals(edit.getString(R.string.nick_name_empty_tip), ShadowToast.getTextOfLatestToast());

        edit.binding.nickNameEdit.setText("沙画新手");
        edit.binding.btnSave.performClick();
        // Saving counts as done only when the activity finishes. The new name must then be in
        // currentUser and in what the backend returns.
        await(edit::isFinishing);
        assertEquals("沙画新手", TuyaApplication.currentUser.getNickName());
        assertEquals("沙画新手", SandServiceHolder.getSandService().getUserInfo().blockingFirst().getResult().getNickName());
    }

    @Test
    public void avatarPickedAndCroppedIsUploadedAndSaved() throws Exception {
        guestLogin();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // A 40x40 PNG in the cache dir serves as the picked image.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserInfoActivity edit = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        edit.binding.ivAvatar.performClick();
        // The avatar flow returns two results. The chooser answers with the picked file's Uri, and
        // the edit screen then starts a crop. The crop runs in its own CircleCropActivity, and its
        // result code and intent are fed back to the edit screen by hand.
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        CircleCropActivity cropper = Robolectric.buildActivity(CircleCropActivity.class, crop).setup().get();
        cropper.findViewById(R.id.tvConfirm).performClick();
        shadowOf(edit).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // avatarUrl becomes an http URL once the cropped image has been uploaded.
        await(() -> edit.avatarUrl.startsWith("http"));

        edit.binding.btnSave.performClick();
        await(edit::isFinishing);
        String url = SandServiceHolder.getSandService().getUserInfo().blockingFirst().getResult().getAvatarUrl();
        // Fetched with a new OkHttpClient, which sends none of the app's headers or token.
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(edit.avatarUrl, url); // the uploaded object, which anyone can load
            assertTrue(stored.isSuccessful() && stored.body().bytes().length > 0);
        }
    }

    @Test
    public void chatShowsASentMessage() throws Exception {
        guestLogin();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // texts reads only visible TextViews, so the greeting counts only once it is shown.
        await(() -> texts(chat).contains("有什么问题和建议")); // the first page came back empty
        // Two messages in turn check that each send adds to the list and empties the input.
        for (String message : new String[]{"画板能放大吗", "能换背景吗"}) {
            chat.binding.inputEdit.setText(message);
            chat.binding.sendButton.performClick();
            await(() -> texts(chat.binding.messageList).contains(message));
            assertEquals("", chat.binding.inputEdit.getText().toString());
        }
    }

    @Test
    public void followingTabListsTheUsersFollowed() throws Exception {
        guestLogin();
        // Follows user "1" straight through the service to set up the data; the following tab is
        // expected to list that user by the awaited nickname.
        SandServiceHolder.getSandService().followUser("1").blockingFirst();
        // startTab is static, so it must be set before the activity is built. Tab 0's fragment is
        // the one read below.
        FollowActivity.startTab = 0;
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class).setup().get();
        await(() -> texts(follow.fragments.get(0).getView()).contains("沙画小林"));
    }

    @Test
    public void likesReceivedAreListed() throws Exception {
        guestLogin();
        // authorUid is the logged-in user, so the row is a like on their own work. Inserting at
        // index 0 puts it first in the table.
        JsonObject like = new JsonObject();
        like.addProperty("userId", "2");
        like.addProperty("worksId", 1);
        like.addProperty("nickName", "海边的风");
        like.addProperty("worksName", "夕阳");
        like.addProperty("authorUid", TuyaApplication.currentUser.getId());
        table("likes").add(0, like);
        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class).setup().get();
        await(() -> texts(likes.binding.recyclerView).contains("海边的风"));
    }
}
