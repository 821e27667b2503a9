/*
 * Checks the mine tab of MainActivity for a guest and for a logged-in user, and logging out from
 * the settings page. For a guest, the course menu and the avatar open FirstLoginActivity, while
 * the message and settings buttons open their pages. Once MineSupport.logIn has stored a user, the
 * header shows that user and the same taps open the user's pages. The logout test runs in a
 * Robolectric sandbox with its own config, which shadows PushAgent to record removed aliases.
 * Afterwards it puts back the api.base.url system property that setUp read, because that sandbox
 * started a server of its own.
 */
package com.dralelin.android.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.ui.mine.course.MineCourseActivity;
import com.dralelin.android.ui.mine.message.MessageActivity;
import com.dralelin.android.ui.mine.setting.SettingActivity;
import com.dralelin.android.util.CommonUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** The mine tab's header and login-gated menu; log out. */
@RunWith(RobolectricTestRunner.class)
public class MineHubTest {

    /**
     * Value of api.base.url read in setUp before TestServer.start runs; the logout test restores
     * it afterwards.
     */
    private String sharedUrl;

    @Before
    public void setUp() {
        sharedUrl = System.getProperty("api.base.url");
        TestServer.start();
    }

    private static MainActivity mineTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selectNav", 3);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Clicks the view and returns the class name of the activity that click started. If the click
     * starts nothing, getNextStartedActivity returns null and this throws.
     */
    private static String started(MainActivity main, int viewId) {
        main.findViewById(viewId).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void guestIsSentToLoginThenTheUserSeesHisHeaderAndPages() {
        MainActivity main = mineTab();
        TextView name = main.findViewById(R.id.mine_nicke_name);
        assertEquals("登录/注册", name.getText().toString());
        // The sign view is hidden for a guest.
        assertEquals(View.GONE, main.findViewById(R.id.mine_sign).getVisibility());
        assertEquals(FirstLoginActivity.class.getName(), started(main, R.id.menu_course));
        assertEquals(FirstLoginActivity.class.getName(), started(main, R.id.mine_avatar));
        // The message and settings buttons are not login-gated; they open their pages even for a
        // guest.
        assertEquals(MessageActivity.class.getName(), started(main, R.id.messageButton));
        assertEquals(SettingActivity.class.getName(), started(main, R.id.settingButton));

        // no nickname: the masked mobile is shown
        MineSupport.logIn("13900000901", "");
        // The header updates asynchronously after login, hence the wait. With an empty nickname
        // the 11-digit mobile is masked to its first three digits, four asterisks and last four
        // digits: 13900000901 shows as 139****0901.
        TestServer.waitFor(() -> name.getText().toString().equals("139****0901"));
        assertEquals(MineCourseActivity.class.getName(), started(main, R.id.menu_course));
        main.findViewById(R.id.mine_avatar).performClick();
        Intent info = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), info.getComponent().getClassName());
        // For a logged-in user the avatar opens SettingActivity with the type extra set to
        // btn_setting_info, which selects the info page. The default of 0 makes a missing extra
        // fail the assertion.
        assertEquals(R.id.btn_setting_info, info.getIntExtra("type", 0));
    }

    /**
     * instrumentedPackages makes Robolectric instrument PushAgent, so the RecordingPushAgent
     * shadow replaces its deleteAlias in this sandbox only.
     */
    @Test
    @Config(shadows = MineHubTest.RecordingPushAgent.class, instrumentedPackages = "com.umeng.message.PushAgent")
    public void logoutForgetsTheUserAndItsPushAlias() {
        try {
            logOut();
        } finally {
            // This test's sandbox (its own config) started a server of its own in setUp: the
            // app in the other sandboxes keeps talking to theirs.
            if (sharedUrl == null) {
                System.clearProperty("api.base.url");
            } else {
                System.setProperty("api.base.url", sharedUrl);
            }
        }
    }

    private void logOut() {
        // The list is static and outlives a single test, so it is cleared before anything is
        // recorded.
        RecordingPushAgent.deleted.clear();
        int userId = MineSupport.logIn("13900000902", "小九");
        MainActivity main = mineTab();
        TextView name = main.findViewById(R.id.mine_nicke_name);
        assertEquals("小九", name.getText().toString());

        main.findViewById(R.id.settingButton).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View logout = setting.findViewById(R.id.btn_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();

        // Logout finishes the settings page, clears the saved login and the user in AppViewModel,
        // and removes exactly one push alias, recorded as the type user_id with the user's id.
        assertTrue(setting.isFinishing());
        assertFalse(CommonUtils.isLogin(setting));
        assertNull(MineSupport.user());
        assertEquals(List.of("user_id:" + userId), RecordingPushAgent.deleted);
        // The MainActivity built before logout returns to the guest label and gates the order menu
        // again, without being rebuilt.
        assertEquals("登录/注册", name.getText().toString());
        assertEquals(FirstLoginActivity.class.getName(), started(main, R.id.menu_order));
    }

    /** Records the aliases the app removes (the push service itself is outside the app). */
    @Implements(PushAgent.class)
    public static class RecordingPushAgent {
        /**
         * Static because Robolectric creates the shadow instances; the test reads the records
         * through the class.
         */
        static final List<String> deleted = new ArrayList<>();

        @Implementation
        protected void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
            // Only records the type and alias; the callback is not called.
            deleted.add(type + ":" + alias);
        }
    }
}
