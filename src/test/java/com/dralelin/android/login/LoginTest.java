/*
 * Drives the login screens under Robolectric against the stub server, covering SMS-code login from
 * the mine tab, the resend countdown with a refused wrong code, WeChat login that first binds a
 * phone and later logs straight in, a WeChat reply that arrives across a recreated screen, and the
 * agreement and privacy links. Robolectric only records the activities a screen starts, so each
 * test builds the next screen itself from the recorded intent. Results are checked in three
 * places: on the screens, in the server's records (SMS codes, user ids, stored user fields) and in
 * the app's saved login state. Network replies come asynchronously, so the tests poll with
 * TestServer.waitFor, usually until a screen is finishing.
 */
package com.dralelin.android.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.app.App;
import com.dralelin.android.app.AppViewModel;
import com.dralelin.android.ui.login.BindLoginActivity;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.ui.login.ProtocolActivity;
import com.dralelin.android.ui.login.SecondLoginActivity;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** SMS code login and resend, WeChat login with phone binding, agreement pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Handle from TestServer.start; the tests use it to create users and to read back the SMS
     * codes and user records the app's requests produced.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The name view is looked up once, on the MainActivity. The final assertion shows that this
     * same view changes after the separate login screens finish, with no rebuild of the tab.
     */
    @Test
    public void smsCodeLoginFromTheMineTabShowsTheUser() {
        String mobile = "13908080001";
        server.createUser(mobile, "短信登录");
        // The selectNav value 3 opens MainActivity on the mine tab, which is where the name view
        // and its guest label live.
        Intent mine = new Intent(app, MainActivity.class).putExtra("selectNav", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mine).setup().get();
        TextView name = main.findViewById(R.id.mine_nicke_name);
        assertEquals("登录/注册", name.getText().toString());
        // As a guest, tapping the name starts FirstLoginActivity. Robolectric only records that
        // intent, so the next line builds the screen from it.
        name.performClick();
        FirstLoginActivity first = Robolectric.buildActivity(FirstLoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        EditText phone = first.findViewById(R.id.editTextPhone);
        Button getCode = first.findViewById(R.id.get_verify_btn);
        // Ten of the eleven digits leave the code button disabled; it enables only once the full
        // number is entered.
        phone.setText(mobile.substring(0, 10));
        assertFalse(getCode.isEnabled());
        phone.setText(mobile);
        assertTrue(getCode.isEnabled());
        // Without the agreement ticked, the tap only shows a toast. Idling the main looper lets
        // any posted work run before the test checks that the server was asked for no code.
        getCode.performClick();
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        assertNull(server.lastSmsCode(mobile));

        first.findViewById(R.id.agreement_check).performClick();
        getCode.performClick();
        // The first screen finishes once the code request has been answered, and the intent it
        // left behind names the second screen.
        TestServer.waitFor(first::isFinishing);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SecondLoginActivity.class.getName(), next.getComponent().getClassName());
        SecondLoginActivity second = Robolectric.buildActivity(SecondLoginActivity.class, next).setup().get();
        assertEquals("短信已发送至" + mobile, ((TextView) second.findViewById(R.id.phone_num)).getText().toString());

        ((EditText) second.findViewById(R.id.code_edit_text)).setText(server.lastSmsCode(mobile));
        // Typing the code is enough to log in; no button is tapped. The screen finishing marks the
        // end of the login request.
        TestServer.waitFor(second::isFinishing);
        assertEquals(server.userId(mobile), CommonUtils.getMyUserId(app));
        assertEquals("短信登录", name.getText().toString());
    }

    /**
     * Builds SecondLoginActivity directly with the phone extra, as the first screen would. This
     * skips the initial send, so the server has no code until resend is tapped.
     */
    @Test
    public void resendAfterTheCountdownSendsACodeAndAWrongCodeIsRefused() {
        String mobile = "13908080002";
        Intent intent = new Intent(app, SecondLoginActivity.class).putExtra("phone_num", mobile);
        SecondLoginActivity second = Robolectric.buildActivity(SecondLoginActivity.class, intent).setup().get();
        Button resend = second.findViewById(R.id.resend_btn);
        // Resend stays disabled during a 60-second countdown. Idling the main looper for 60
        // seconds runs the countdown out.
        assertFalse(resend.isEnabled());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(resend.isEnabled());
        assertEquals("重新发送", resend.getText().toString());

        // The click disables the button again, which restarts the countdown, and asks for a code.
        // The wait below polls until the server has one for this number.
        resend.performClick();
        assertFalse(resend.isEnabled());
        TestServer.waitFor(() -> server.lastSmsCode(mobile) != null);
        // Picks a six-digit code that surely differs from the one sent. If the server sent 000000
        // the test types 111111; otherwise it types 000000.
        String wrong = server.lastSmsCode(mobile).equals("000000") ? "111111" : "000000";
        ((EditText) second.findViewById(R.id.code_edit_text)).setText(wrong);
        // The refusal is an AppCompat AlertDialog, so the test polls until the latest dialog is
        // one before reading its message.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals("验证码错误", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        assertFalse(second.isFinishing());
        assertFalse(CommonUtils.isLogin(app));
    }

    @Test
    public void weChatWithoutPhoneBindsOneThenLogsInDirectly() {
        String mobile = "13908080003";
        TestServer.installWeChat();
        // The extras mimic the WeChat reply the app reads: openid, unionid, display name and
        // avatar URL.
        Intent answer = new Intent()
                .putExtra("openid", "wx-bind-openid")
                .putExtra("unionid", "wx-bind-unionid")
                .putExtra("name", "微信同学")
                .putExtra("profile_image_url", "https://img.example/wx-bind.png");

        // This openid is unknown, so the login finishes on the bind screen instead of logging in.
        FirstLoginActivity first = weChatLogin(answer);
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(BindLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(CommonUtils.isLogin(app));
        BindLoginActivity bind = Robolectric.buildActivity(BindLoginActivity.class, next).setup().get();
        ((EditText) bind.findViewById(R.id.editTextPhone)).setText(mobile);
        // The code button sends an SMS for the typed number and disables itself while its
        // countdown runs.
        bind.findViewById(R.id.timebutton).performClick();
        assertFalse(bind.findViewById(R.id.timebutton).isEnabled());
        TestServer.waitFor(() -> server.lastSmsCode(mobile) != null);
        ((EditText) bind.findViewById(R.id.code)).setText(server.lastSmsCode(mobile));
        // Bind sends the number and code. The wait ends when the bind screen finishes, which is
        // after the server has linked the WeChat identity to that number's account.
        bind.findViewById(R.id.bind).performClick();
        TestServer.waitFor(bind::isFinishing);

        int userId = server.userId(mobile);
        assertEquals(userId, CommonUtils.getMyUserId(app));
        // The server record of the bound account now holds the openid and nickname taken from the
        // WeChat answer.
        JsonObject user = server.user(userId);
        assertEquals("wx-bind-openid", user.get("user_openid").getAsString());
        assertEquals("微信同学", user.get("user_nickname").getAsString());

        // The account now has a phone: the same WeChat answer logs in without the bind screen.
        SharedPreferenceUtil.getInstance().logout(app);
        // Logging in again with the same answer starts no further screen; the user is logged in
        // directly.
        FirstLoginActivity again = weChatLogin(answer);
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(userId, CommonUtils.getMyUserId(app));
        // Using App as the ViewModelStoreOwner returns the same AppViewModel the app holds, so
        // this reads the user loaded after the direct login.
        AppViewModel appViewModel = new ViewModelProvider((App) app).get(AppViewModel.class);
        assertEquals(mobile, appViewModel.getUser().getValue().getUserMobile());
    }

    /** Ticks the agreement, taps WeChat and hands the platform's answer back as the phone does. */
    private FirstLoginActivity weChatLogin(Intent answer) {
        // The agreement is ticked first, because the SMS test shows that taps made without it are
        // refused with a toast.
        FirstLoginActivity first = Robolectric.buildActivity(FirstLoginActivity.class).setup().get();
        first.findViewById(R.id.agreement_check).performClick();
        first.findViewById(R.id.weichat_login).performClick();
        // The WeChat tap starts an intent addressed to the WeChat package. receiveResult hands the
        // answer back to the screen as a RESULT_OK activity result.
        Intent auth = shadowOf(first).getNextStartedActivity();
        assertEquals("com.tencent.mm", auth.getPackage());
        shadowOf(first).receiveResult(auth, Activity.RESULT_OK, answer);
        TestServer.waitFor(first::isFinishing);
        return first;
    }

    @Test
    public void weChatReplyReachesTheScreenMadeAgainWhileItWasPending() {
        TestServer.installWeChat();
        // The controller is kept so the same activity can be recreated after the reply has been
        // delivered.
        ActivityController<FirstLoginActivity> controller = Robolectric.buildActivity(FirstLoginActivity.class).setup();
        FirstLoginActivity first = controller.get();
        first.findViewById(R.id.agreement_check).performClick();
        first.findViewById(R.id.weichat_login).performClick();
        Intent auth = shadowOf(first).getNextStartedActivity();
        shadowOf(first).receiveResult(auth, Activity.RESULT_OK, new Intent().putExtra("openid", "wx-pending-openid"));
        // a configuration change (e.g. dark mode) makes the screen again before the reply
        FirstLoginActivity again = controller.recreate().get();
        // The recreated instance, not the one that received the result, must finish and start the
        // bind screen. The openid arrives under the extra openId, spelled with a capital I, unlike
        // the reply's openid.
        TestServer.waitFor(again::isFinishing);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(BindLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-pending-openid", next.getStringExtra("openId"));
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirPages() {
        FirstLoginActivity first = Robolectric.buildActivity(FirstLoginActivity.class).setup().get();
        // The three arrays run in parallel: links[i] opens a page titled titles[i] that loads
        // urls[i].
        int[] links = {R.id.agreement, R.id.privacy};
        String[] titles = {"用户服务协议", "隐私政策"};
        String[] urls = {"https://mobile.example/h5/agreement", "https://mobile.example/h5/privacy"};
        for (int i = 0; i < links.length; i++) {
            first.findViewById(links[i]).performClick();
            // Idles the main looper so a start posted by the click has happened before the
            // recorded intent is read.
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(first).getNextStartedActivity();
            assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
            ProtocolActivity page = Robolectric.buildActivity(ProtocolActivity.class, next).setup().get();
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.title)).getText().toString());
            WebView webView = page.findViewById(R.id.webView);
            // The WebView shadow records the last URL loaded, so this checks which page the screen
            // loaded.
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
        }
    }
}
