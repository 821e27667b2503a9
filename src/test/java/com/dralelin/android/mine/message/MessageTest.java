/*
 * Drives MessageActivity against a stub server to check the notice and message tabs, finding rows
 * by their title text. Each test starts its own server, creates a user and logs in before the
 * screen is built, so the lists come from that user's data. One test taps a notice and a message
 * and checks two things: the read flag the server stores and the activity the tap starts. The
 * other recreates the screen and checks that its list is not filled a second time.
 */
package com.dralelin.android.mine.message;

import static com.dralelin.android.TestServer.row;
import static com.dralelin.android.TestServer.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.mine.message.MessageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Notices and messages in two tabs; a tap marks the item read on the server and opens its target. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Returns the nous_readed value of the user's notice whose noti_title equals title; the tests
     * wait for it to become 1 after a tap. Throwing AssertionError with the title fails the test
     * when no notice has that title, rather than returning a value that could pass for unread.
     */
    private static int readFlag(StubServer server, int uid, String title) {
        for (JsonObject n : server.notices(uid)) {
            if (n.get("noti_title").getAsString().equals(title)) return n.get("nous_readed").getAsInt();
        }
        throw new AssertionError(title);
    }

    @Test
    public void tapMarksReadAndOpensTheTarget() {
        StubServer server = TestServer.start();
        int uid = server.createUser("13900001101", "消息用户");
        TestServer.login(uid);
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView notices = activity.findViewById(R.id.recycle_view);
        // Both rows must be bound before either is used, since the list is filled from a server
        // reply that arrives after setup returns.
        TestServer.waitFor(() -> row(notices, "欢迎来到艺考课堂") != null && row(notices, "直播提醒") != null);
        View welcome = row(notices, "欢迎来到艺考课堂");
        // The same row view is kept across the click, so the change of img_is_new from VISIBLE to
        // INVISIBLE is seen on one bound item.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.img_is_new).getVisibility());

        welcome.performClick();
        TestServer.waitFor(() -> readFlag(server, uid, "欢迎来到艺考课堂") == 1);
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.img_is_new).getVisibility());
        // The welcome notice opens nothing, and asserting null here also proves that the Intent
        // read next comes from the 直播提醒 tap alone.
        assertNull(shadowOf(activity).getNextStartedActivity());
        tapRow(notices, "直播提醒");
        Intent course = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        // 0 is the default here, so a missing course_id extra fails instead of matching 5.
        assertEquals(5, course.getIntExtra("course_id", 0));

        ((ViewPager2) activity.findViewById(R.id.view_page)).setCurrentItem(1, false);
        // The page fragment is looked up only once the manager holds two fragments, and index 1 is
        // taken as the page just switched to.
        TestServer.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2);
        View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
        tapRow(page.findViewById(R.id.recycle_view), "校考集训开始报名");
        Intent college = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollegeDetailActivity.class.getName(), college.getComponent().getClassName());
        assertEquals(1, college.getIntExtra("college_id", 0));
        // The read flag is checked after the Intent, so the target may open before the server has
        // stored the read mark.
        TestServer.waitFor(() -> readFlag(server, uid, "校考集训开始报名") == 1);
    }

    @Test
    public void screenMadeAgainShowsEachNoticeOnce() {
        StubServer server = TestServer.start();
        int uid = server.createUser("13900001102", "重建用户");
        TestServer.login(uid);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        RecyclerView first = controller.get().findViewById(R.id.recycle_view);
        TestServer.waitFor(() -> row(first, "欢迎来到艺考课堂") != null);
        // The row count before recreation is the baseline; if the kept list were appended to again
        // on recreate, the later count would be larger.
        int shown = first.getAdapter().getItemCount();

        // a configuration change (e.g. dark mode) makes the screen again with the kept lists
        MessageActivity again = controller.recreate().get();
        // Waiting until showProgressData reads FALSE lets a load begun by the recreated screen
        // finish, so a doubled list would be counted.
        DialogViewModel progress = new ViewModelProvider(again).get(DialogViewModel.class);
        TestServer.waitFor(() -> Boolean.FALSE.equals(progress.showProgressData.getValue()));
        RecyclerView notices = again.findViewById(R.id.recycle_view);
        TestServer.waitFor(() -> row(notices, "欢迎来到艺考课堂") != null);
        assertEquals(shown, notices.getAdapter().getItemCount());
    }
}
