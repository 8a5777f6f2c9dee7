/*
 * Robolectric tests that drive the account screens end to end against StubServer: the mine tab of
 * SkinMainActivity, SMS-code login in LoginActivity and the profile in UserInfoActivity. Static
 * helpers wrap each click with a main-looper idle, read views and the "login" preferences, and
 * report started activities. Asynchronous replies are awaited with the inherited waitFor. Results
 * are checked through toasts, dialogs, preferences, started intents and ShadowLog output. One test
 * swaps a private HTTP client by reflection to make the upload fail.
 */
package com.solmelio.studio.newmedia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solmelio.studio.newmedia.ui.activity.ProtocolActivity;
import com.solmelio.studio.newmedia.ui.activity.SkinMainActivity;
import com.solmelio.studio.newmedia.ui.activity.VersionMessageActivity;
import com.solmelio.studio.newmedia.ui.h5.H5Activity;
import com.solmelio.studio.newmedia.ui.login.LoginActivity;
import com.solmelio.studio.newmedia.ui.login.LoginPresenter;
import com.solmelio.studio.newmedia.ui.login.UserInfoActivity;
import com.solmelio.studio.newmedia.ui.setting.HistoryCollectActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS-code login, the profile, the mine tab. */
public class AccountJobsTest extends JobTest {

    /**
     * Login state lives in the app's private "login" preferences; statue reads OK when logged in
     * and K after a logout or a failed login.
     */
    static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a fresh SkinMainActivity, so a test keeps the returned instance rather than
     * calling this twice.
     */
    static SkinMainActivity mineTab() {
        // A device answers Settings.System for the id moved to Settings.Secure; Robolectric's store doesn't.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // setup() carries the activity through create, start and resume, so its views exist and
        // accept clicks.
        SkinMainActivity main = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        tap(main, R.id.tab_main_mine);
        return main;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String started() {
        // getNextStartedActivity removes the intent it returns, so each call sees the following
        // launch, and a repeated call can return null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The short class name is relative to the package, e.g. ".ui.login.LoginActivity", as
        // asserted in mineTabFollowsTheLoginState.
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /** The login screen from the mine tab's name, with the code the server sent. */
    static void loginAs(SkinMainActivity main, String phone) throws Exception {
        // Tapping the name while logged out opens LoginActivity; the iv_login_showpassword button
        // is the one that asks for an SMS code.
        tap(main, R.id.statename);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_login_username, phone);
        tap(login, R.id.iv_login_showpassword);
        // The code request is asynchronous, so the test polls the stub server until it has
        // recorded a code for this number.
        waitFor(() -> StubServer.lastSmsCode(phone) != null);
        type(login, R.id.et_login_password, StubServer.lastSmsCode(phone));
        tap(login, R.id.btn_login_login);
        // Login counts as done only when the screen is finishing and nickname is saved, so later
        // steps can rely on the stored profile.
        waitFor(() -> login.isFinishing() && login().contains("nickname"));
    }

    /** From 我的收藏 while logged out: protocol, code request, login, prefs, then the favourites. */
    @Test
    public void loginWithSmsCodeGoesOnToFavourites() throws Exception {
        SkinMainActivity main = mineTab();
        // Favourites need a login, so this tap while logged out lands on LoginActivity; after the
        // login the flow goes on to HistoryCollectActivity, checked at the end.
        tap(main, R.id.favorite);
        LoginActivity login = next(LoginActivity.class);
        assertEquals("登录", text(login, R.id.toolbar_title));
        // The protocol link starts ProtocolActivity without leaving the login screen, which the
        // rest of the test keeps using.
        tap(login, R.id.btn_protocol);
        next(ProtocolActivity.class);

        String phone = "13900001901";
        type(login, R.id.et_login_username, phone);
        tap(login, R.id.iv_login_showpassword);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_login_password, StubServer.lastSmsCode(phone));
        // Clearing the log first means the "response:6" match below can only come from this login.
        ShadowLog.clear();
        tap(login, R.id.btn_login_login);
        waitFor(() -> login.isFinishing() && SearchJobsTest.log("LoginActivity").contains("response:6"));

        assertEquals("登陆成功！", ShadowToast.getTextOfLatestToast());
        SharedPreferences prefs = login();
        assertEquals("OK", prefs.getString("statue", ""));
        // Only the token's length is fixed, at 32 characters; its content is not asserted.
        assertEquals(32, prefs.getString("token", "").length());
        assertEquals(phone, prefs.getString("loginkey", ""));
        assertEquals("用户1901", prefs.getString("nickname", ""));
        // headpicpath is the auth server base joined with the relative portrait_url, so the two
        // keys must agree.
        assertEquals("http://auth-server.example/" + prefs.getString("portrait_url", ""), prefs.getString("headpicpath", ""));
        assertTrue(SearchJobsTest.log("LoginActivity").contains("\"status\":true")); // the CMS knows the member
        // The name updates in place on the main activity that is still running.
        assertEquals("用户1901", text(main, R.id.statename));
        assertEquals("我的收藏", text(next(HistoryCollectActivity.class), R.id.toolbar_title));
    }

    /** isPhone, the code length, the code countdown, and a wrong code, which must not log in. */
    @Test
    public void loginChecksPhoneCodeAndTheServerAnswer() throws Exception {
        // Accepted: 13x and 18x numbers; rejected: a 12 prefix, ten digits, twelve digits and a
        // trailing letter.
        assertTrue(LoginActivity.isPhone("13812345678"));
        assertTrue(LoginActivity.isPhone("18712345678"));
        assertFalse(LoginActivity.isPhone("12812345678"));
        assertFalse(LoginActivity.isPhone("1381234567"));
        assertFalse(LoginActivity.isPhone("138123456789"));
        assertFalse(LoginActivity.isPhone("1381234567a"));

        SkinMainActivity main = mineTab();
        String phone = "13900001902";
        // Logging in and out first leaves statue at K, the value the failed login below must leave
        // unchanged.
        loginAs(main, phone);
        tap(main, R.id.btn_user_info_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button confirms the logout, and idling lets its handler run before the name
        // is tapped.
        shadowOf(getMainLooper()).idle();

        tap(main, R.id.statename);
        LoginActivity login = next(LoginActivity.class);
        TextView codeButton = (TextView) login.findViewById(R.id.iv_login_showpassword);
        // Ten digits are rejected on the client, so no code is requested and the button keeps its
        // label.
        type(login, R.id.et_login_username, "1390000190");
        tap(login, R.id.iv_login_showpassword);
        assertEquals("请您输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", codeButton.getText().toString());

        type(login, R.id.et_login_username, phone);
        tap(login, R.id.iv_login_showpassword);
        // The countdown label is set synchronously by the tap, before the server's reply toast
        // comes.
        assertEquals("60秒", codeButton.getText().toString());
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Advancing the looper clock one second steps the countdown from 60 to 59 with the button
        // unclickable; another 59 seconds reach zero, when it reads 重新发送 and is clickable again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", codeButton.getText().toString());
        assertFalse(codeButton.isClickable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("重新发送", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        String code = StubServer.lastSmsCode(phone);
        // A code one character short is refused locally: the toast is already there without
        // waitFor.
        type(login, R.id.et_login_password, code.substring(1));
        tap(login, R.id.btn_login_login);
        assertEquals("手机号或验证码输入错误！", ShadowToast.getTextOfLatestToast());

        // A well-formed but wrong code: 111111 when the real code starts with 0, otherwise 000000,
        // so it differs from the sent code at least in the first digit.
        type(login, R.id.et_login_password, code.startsWith("0") ? "111111" : "000000");
        ShadowLog.clear();
        tap(login, R.id.btn_login_login);
        waitFor(() -> "登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        // One more second of looper time shows the screen stays open after the failure toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(login.isFinishing());
        assertEquals("K", login().getString("statue", ""));
        assertEquals("点击登录", text(main, R.id.statename));
        assertFalse(SearchJobsTest.log("LoginActivity").contains("response:2")); // no profile fetch, no CMS report
        assertFalse(SearchJobsTest.log("LoginActivity").contains("response:6"));
    }

    /** The profile shows the saved name and career; a picked portrait is compressed, uploaded and served back. */
    @Test
    public void profileSavesNameCareerAndPortrait() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File photo = new File(pictures, "me.png");
        // A 400×400 image of seeded random colours barely compresses as PNG, so the file stays
        // large, and the fixed seed gives the same size on every run.
        BufferedImage noise = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(20);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                noise.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        ImageIO.write(noise, "png", photo);
        assertTrue(photo.length() > 200 * 1024); // above Luban's threshold

        SkinMainActivity main = mineTab();
        String phone = "13900001903";
        loginAs(main, phone);
        tap(main, R.id.setting);
        UserInfoActivity profile = next(UserInfoActivity.class);
        assertEquals("用户1903", text(profile, R.id.personNameU));
        assertEquals("个人资料", text(profile, R.id.toolbar_title));

        // The portrait picker is opened only after write permission on external storage is
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(profile, R.id.sdv_user_info_portrait);
        // peek leaves the intent queued for next(), and the test keeps it to deliver the picker's
        // result as the reply to that request.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        PhotoPickerActivity picker = next(PhotoPickerActivity.class);
        // The photo list is taken as the third child of the picker's root layout inside its
        // content view.
        ListView photos = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        // Clicking position 0 picks the one photo in Pictures and finishes the picker with a
        // result.
        photos.performItemClick(null, 0, 0);
        // Robolectric does not route results between activities on its own, so the picker's result
        // code and intent are handed to the profile explicitly.
        shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        type(profile, R.id.personNameU, "新名字");
        type(profile, R.id.sub, "记者");
        // Save must be visible after the edits for the tap below to reach it.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.save).getVisibility());
        tap(profile, R.id.save);
        // Both the toast and the main screen's name must show the new value before the preferences
        // are read.
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && "新名字".equals(text(main, R.id.statename)));

        SharedPreferences prefs = login();
        assertEquals("新名字", prefs.getString("nickname", ""));
        assertEquals("记者", prefs.getString("career", ""));
        // The path is upload/head/, the phone, a hyphen, digits and .jpg; the message argument
        // prints the actual value when the match fails.
        assertTrue(prefs.getString("portrait_url", ""), prefs.getString("portrait_url", "").matches("upload/head/13900001903-\\d+\\.jpg"));
        assertEquals("http://oauth.example/" + prefs.getString("portrait_url", ""), prefs.getString("headpicpath", ""));

        // Opened again, the profile is read back and the server's portrait is downloaded: the compressed photo.
        tap(main, R.id.setting);
        // The profile is opened a second time so its fields and portrait are read back rather than
        // kept from the edit.
        UserInfoActivity again = next(UserInfoActivity.class);
        assertEquals("记者", text(again, R.id.sub));
        // substring(12) drops the 12-character "upload/head/" prefix, so the cached copy is named
        // like 13900001903-<digits>.jpg.
        File portrait = new File(again.getCacheDir(), prefs.getString("portrait_url", "").substring(12));
        waitFor(portrait::isFile);
        // Being smaller than the source PNG shows the server returned the compressed upload, not
        // the original file.
        assertTrue(portrait.length() > 0 && portrait.length() < photo.length());
    }

    /** A save that fails, in the upload, the profile refresh after it or the compression, closes the dialog with a message. */
    @Test
    public void profileSaveFailuresCloseTheDialog() throws Exception {
        SkinMainActivity main = mineTab();
        loginAs(main, "13900001905");
        tap(main, R.id.setting);
        UserInfoActivity profile = next(UserInfoActivity.class);
        Field downloaded = UserInfoActivity.class.getDeclaredField("portraitFile");
        downloaded.setAccessible(true);
        // Waits until the opening portrait download has set portraitFile, so the network faults
        // below hit only the save.
        waitFor(() -> downloaded.get(profile) != null);

        // The upload goes on the presenter's own client; here the network is gone.
        Field presenter = UserInfoActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        Field client = LoginPresenter.class.getDeclaredField("client");
        client.setAccessible(true);
        // The presenter's client is swapped for one whose interceptor throws on every call, so the
        // upload fails at once; the saved client is put back afterwards so the next cases reach
        // the server.
        Object uploader = presenter.get(profile);
        Object online = client.get(uploader);
        client.set(uploader, new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        saveFails(profile);
        client.set(uploader, online);

        // The upload is taken, the profile refresh after it fails.
        intercept(chain -> {
            // Only requests to the getEmailOrPhoneByLoginid path fail; every other request, the
            // upload included, proceeds normally.
            if (chain.request().url().encodedPath().contains("getEmailOrPhoneByLoginid")) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        });
        saveFails(profile);

        // The picked photo is gone before it is compressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(profile, R.id.sdv_user_info_portrait);
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        File gone = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gone.png");
        // The result names a file that was never created, so this save fails at the photo step,
        // not on the network.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Collections.singletonList(gone.getPath()))));
        saveFails(profile);
    }

    /**
     * Resetting toasts first means the 保存失败 match must come from this save; the dialog is captured
     * right after the tap so that its closing can be checked.
     */
    static void saveFails(UserInfoActivity profile) throws Exception {
        ShadowToast.reset();
        tap(profile, R.id.save);
        Dialog saving = ShadowDialog.getLatestDialog();
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()) && !saving.isShowing());
    }

    /** The mine tab logged out and in: routes, version, weather page, cache size and clear, logout. */
    @Test
    public void mineTabFollowsTheLoginState() throws Exception {
        // A 3 KB file in the cache directory makes the reported cache size nonzero before the
        // clear.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        SkinMainActivity main = mineTab();
        assertEquals("点击登录", text(main, R.id.statename));
        assertEquals(View.GONE, main.findViewById(R.id.btn_user_info_logout).getVisibility());
        // Logged out, both settings and favourites launch LoginActivity instead of their own
        // screens.
        tap(main, R.id.setting);
        assertEquals(".ui.login.LoginActivity", started());
        tap(main, R.id.favorite);
        assertEquals(".ui.login.LoginActivity", started());

        tap(main, R.id.versionmess);
        assertTrue(text(next(VersionMessageActivity.class), R.id.tv_version_message_version).contains(BuildConfig.VERSION_NAME));
        tap(main, R.id.service);
        H5Activity weather = next(H5Activity.class);
        // The weather page's URL is passed to H5Activity in the titleurl_key extra.
        assertEquals("http://media-test.example/sjb/weather/index.html", weather.getIntent().getStringExtra("titleurl_key"));
        assertEquals("生活服务", text(weather, R.id.toolbar_title));

        assertFalse("0KB".equals(text(main, R.id.clearnum)));
        tap(main, R.id.clear);
        // Two seconds of looper time let the clear complete, after which the toast, the 0KB label
        // and the deleted file are checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清理缓存完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", text(main, R.id.clearnum));
        assertFalse(cached.exists());

        loginAs(main, "13900001904");
        assertEquals("用户1904", text(main, R.id.statename));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_user_info_logout).getVisibility());
        tap(main, R.id.setting);
        assertEquals(".ui.login.UserInfoActivity", started());
        tap(main, R.id.favorite);
        assertEquals(".ui.setting.HistoryCollectActivity", started());

        tap(main, R.id.btn_user_info_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button only dismisses the dialog, so statue is still OK.
        assertEquals("OK", login().getString("statue", ""));
        tap(main, R.id.btn_user_info_logout);
        // A second tap shows a new confirm dialog; its positive button logs out and sets statue to
        // K.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("K", login().getString("statue", ""));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("点击登录", text(main, R.id.statename));
        assertEquals(View.GONE, main.findViewById(R.id.btn_user_info_logout).getVisibility());
        tap(main, R.id.setting);
        assertEquals(".ui.login.LoginActivity", started());

        // the screen closed before the clear began: nothing runs on the gone tab
        ActivityController<SkinMainActivity> closing = Robolectric.buildActivity(SkinMainActivity.class).setup();
        // There is no assertion here: the check is that idling after the destroy raises no
        // exception.
        tap(closing.get(), R.id.tab_main_mine);
        tap(closing.get(), R.id.clear);
        closing.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
