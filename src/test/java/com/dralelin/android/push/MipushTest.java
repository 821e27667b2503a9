/*
 * Drives MipushActivity with push bodies built here and checks which screen each one starts,
 * against the stub server that setUp gets from TestServer.start before each test. tap builds the
 * JSON body, passes it to onMessage as the "body" extra and requires the activity to be finishing.
 * opened then waits until a started activity is recorded and checks its class. The first test logs
 * a user in and walks a course push, a live notice before and after buying course 5, then news,
 * empty and programme pushes; the second test runs with nobody logged in.
 */
package com.dralelin.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.notification.MipushActivity;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.course_detail.CourseLiveActivity;
import com.dralelin.android.ui.login.FirstLoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A tapped notification's body opens the course (live-aware, login first), news, programme or main screen. */
@RunWith(RobolectricTestRunner.class)
public class MipushTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /** The notification click as the push SDK hands it to MipushActivity.onMessage. */
    private static MipushActivity tap(int courseId, int liveNotice, int newsId, int programmeId) throws Exception {
        // All four ids are sent as strings. The tests pass 0 for each kind a push does not target,
        // and a push with all four at 0 is expected to open MainActivity.
        JSONObject extra = new JSONObject()
                .put("push_course_id", String.valueOf(courseId))
                .put("push_is_live_notice", String.valueOf(liveNotice))
                .put("push_news_id", String.valueOf(newsId))
                .put("push_enroll_regulation_id", String.valueOf(programmeId));
        // msg_id joins the three ids, so tap(5, 1, 0, 0) gives "m500"; the live flag is not part
        // of it.
        JSONObject body = new JSONObject()
                .put("msg_id", "m" + courseId + newsId + programmeId)
                .put("display_type", "notification")
                .put("body", new JSONObject().put("title", "通知").put("text", "内容"))
                .put("extra", extra);
        MipushActivity activity = Robolectric.buildActivity(MipushActivity.class).setup().get();
        activity.onMessage(new Intent().putExtra("body", body.toString()));
        // The activity is expected to finish right after handing the push on, whichever screen it
        // picks.
        assertTrue(activity.isFinishing());
        return activity;
    }

    private static Intent opened(MipushActivity activity, Class<?> screen) {
        // The screen may be started only after a server round trip, so this waits for it.
        // getNextStartedActivity then removes it, so the next call checks the following start.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachKindOfPushOpensItsScreen() throws Exception {
        int userId = server.createUser("13900000721", "推送用户");
        TestServer.login(userId);
        Intent course = opened(tap(5, 0, 0, 0), CourseDetailActivity.class);
        assertEquals(5, course.getIntExtra("course_id", -1));
        assertTrue(course.getBooleanExtra("special", false));

        // a live notice opens the course page unless the user may watch a lesson on air now
        assertEquals(5, opened(tap(5, 1, 0, 0), CourseDetailActivity.class).getIntExtra("course_id", -1));
        // With 500.00 on the account, buying course 5 makes the same live notice open
        // CourseLiveActivity, carrying the on-air lesson's address and name from the stub server.
        server.setBalance(userId, "500.00");
        TestServer.call(NetRepository.getInstance().buyCourse(userId, "yd", 5));
        Intent live = opened(tap(5, 1, 0, 0), CourseLiveActivity.class);
        assertEquals(server.baseUrl() + "h5/live/502", live.getStringExtra("less_live_url"));
        assertEquals("直播：静物色彩示范", live.getStringExtra("lesson_name"));

        // Both news id 3 and programme id 1 are set here, and the news screen is the one expected.
        assertEquals(3, opened(tap(0, 0, 3, 1), NewsContentActivity.class).getIntExtra("news_id", -1));
        opened(tap(0, 0, 0, 0), MainActivity.class);

        Intent programme = opened(tap(0, 0, 0, 1), CollegeDetailActivity.class);
        // The programme intent is fed to a real CollegeDetailActivity to see it load the programme
        // title and send back into the app.
        CollegeDetailActivity detail = Robolectric.buildActivity(CollegeDetailActivity.class, programme).setup().get();
        TestServer.waitFor(() -> "北方美术学院 造型艺术校考集训".contentEquals(((TextView) detail.findViewById(R.id.title)).getText()));
        // opened from a push, back leads into the app rather than out of it
        detail.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coursePushAsksForLoginFirst() throws Exception {
        // nobody has logged in on this install
        opened(tap(5, 0, 0, 0), FirstLoginActivity.class);
    }
}
