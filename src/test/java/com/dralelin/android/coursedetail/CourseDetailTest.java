/*
 * Robolectric tests, on a fixed 360x780dp screen, open CourseDetailActivity for seeded course ids
 * on a fresh stub server and check the catalogue, the introduction WebView, MyVideoPlayer playback
 * and speed, buy locks, favourites, sharing and the live lesson page. Playback hangs on the main
 * looper clock: idle advances it so the player's delayed start and its position move, and
 * waitPlaying keeps idling until the expected lesson is playing. Play progress reaches the server
 * when the user switches lesson or leaves, and tests read it back through playProgress and
 * lastPlayedLesson. One test swaps RxJava's io scheduler for a newest-first queue to force the
 * order in which answers arrive, and restores it in finally.
 */
package com.dralelin.android.coursedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.myView.MyVideoPlayer;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.course_detail.CourseLiveActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import stubserver.StubServer;

/** Course detail and playback, favourite and share, and the live lesson page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CourseDetailTest {
    /**
     * Set in setUp for each test; used to create users and read back server state.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }


    /**
     * Returns only once the course name has text, meaning the detail request has answered.
     */
    public static CourseDetailActivity open(Intent intent) {
        CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> ((TextView) activity.findViewById(R.id.course_name)).length() > 0);
        return activity;
    }

    public static CourseDetailActivity open(int courseId) {
        // Convenience overload putting the id in the "course_id" extra.
        return open(new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", courseId));
    }

    /** Lets the clock run, as the player's delayed start and its position need. */
    public static void idle(long millis) {
        // Advances the paused main looper's clock by millis, running every delayed task that falls
        // due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each poll advances 100 ms so the player can reach the playing state; the URL suffix tells
     * which lesson plays, since state alone would match any lesson.
     */
    private static void waitPlaying(MyVideoPlayer player, String lessonVideo) {
        TestServer.waitFor(() -> {
            idle(100);
            return player.getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING && player.getUrl().endsWith(lessonVideo);
        });
    }

    /**
     * Scrolling first binds the row; findViewHolderForAdapterPosition returns null for unbound
     * positions, and this method would then throw.
     */
    private static View row(CourseDetailActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.lesson_list_rv);
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void lessonResumesAtRecordedPositionAndProgressIsSaved() {
        int uid = server.createUser("13900000601", "c6播放");
        TestServer.login(uid);
        // A record of lesson 101 at 75 s for course 1 is stored before opening, so the player
        // should resume there.
        TestServer.call(NetRepository.getInstance().savePlayRecord(uid, 1, 101, 0, 75));
        CourseDetailActivity activity = open(1);
        assertTrue(TestServer.texts(activity.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("素描入门：石膏几何体", "目录", "简介", "认识透视")));
        WebView intro = activity.findViewById(R.id.webView);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("从几何体的结构、透视和明暗讲起"));
        MyVideoPlayer player = activity.findViewById(R.id.detail_player);

        waitPlaying(player, "lesson101.mp4");
        // 75 s is 75000 ms, allowed 100 ms of drift.
        assertEquals(75000, player.getCurrentPositionWhenPlaying(), 100);
        // Twenty more seconds of play mean switching lessons saves 75 + 20 = 95 s for lesson 101.
        idle(20000);
        // Row 1 is lesson 102, which starts from zero since it has no record.
        row(activity, 1).performClick();
        TestServer.waitFor(() -> server.playProgress(uid, 101) == 95);
        waitPlaying(player, "lesson102.mp4");
        assertEquals(0, player.getCurrentPositionWhenPlaying(), 100);

        // Twelve seconds on lesson 102, so leaving saves 12 and marks 102 as last played.
        idle(12000);
        int seconds = player.getCurrentPositionWhenPlaying() / 1000;
        activity.onBackPressed();
        TestServer.waitFor(() -> server.playProgress(uid, 102) == seconds);
        assertEquals(12, seconds);
        assertEquals(102, server.lastPlayedLesson(uid, 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void speedPickerAndFullscreen() {
        CourseDetailActivity activity = open(6);
        MyVideoPlayer player = activity.findViewById(R.id.detail_player);
        waitPlaying(player, "lesson601.mp4");
        View speeds = player.findViewById(R.id.play_speed_container);
        // The speed panel opens with 1x selected; choosing 1.5x closes it and applies the speed.
        player.findViewById(R.id.more_speed).performClick();
        assertEquals(View.VISIBLE, speeds.getVisibility());
        assertTrue(player.findViewById(R.id.one).isSelected());
        player.findViewById(R.id.one_fifty).performClick();
        assertEquals(View.GONE, speeds.getVisibility());
        assertEquals(1.5f, player.getSpeed(), 0f);

        // The full-screen copy shows the title, hides the buy overlay and carries the 1.5x
        // selection.
        player.getFullscreenButton().performClick();
        MyVideoPlayer full = (MyVideoPlayer) player.getFullWindowPlayer();
        assertNotNull(full);
        assertEquals(View.VISIBLE, full.getTitleTextView().getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.need_buy_container).getVisibility());
        full.findViewById(R.id.play_speed).performClick();
        assertTrue(full.findViewById(R.id.one_fifty).isSelected());
        full.findViewById(R.id.two).performClick();
        assertEquals(2.0f, full.getSpeed(), 0f);
        // Back first leaves full screen without finishing, and the 2x chosen there stays on the
        // inline player.
        activity.onBackPressed();
        assertNull(player.getFullWindowPlayer());
        assertFalse(activity.isFinishing());
        assertEquals(2.0f, player.getSpeed(), 0f);
    }

    @Test
    public void unboughtPaidCourseShowsBuyAndLocksPaidLessons() {
        // A new logged-in user who has not bought course 3 sees the buy overlay and price bar.
        TestServer.login(server.createUser("13900000602", "c6未购"));
        CourseDetailActivity activity = open(3);
        MyVideoPlayer player = activity.findViewById(R.id.detail_player);
        assertEquals(View.VISIBLE, player.findViewById(R.id.need_buy_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_fl).getVisibility());
        assertEquals("199.00艺点", ((TextView) activity.findViewById(R.id.buy_tv)).getText().toString());
        idle(50);
        RecyclerView list = activity.findViewById(R.id.lesson_list_rv);
        // the first chapter is open, the second closed; a tap on its header opens it
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(TestServer.texts(list).containsAll(java.util.Arrays.asList("第一章 头部结构", "头骨与比例", "五官的结构", "第二章 完整头像")));
        // Row 3 is the second chapter header; opening it adds two lesson rows, four to six.
        row(activity, 3).performClick();
        assertEquals(6, list.getAdapter().getItemCount());

        // Row 2 is a paid lesson in chapter one: the tap shows a toast, and even after 2 s the
        // player does not start.
        row(activity, 2).performClick();
        assertEquals("购买后可观看", ShadowToast.getTextOfLatestToast());
        idle(2000);
        assertFalse(player.isInPlayingState());
    }

    /** A course without lessons opens on its introduction alone. */
    @Test
    public void courseWithoutLessonsShowsItsIntroduction() {
        // Course 940 has an HTML description but an empty lesson list.
        JsonObject course = JsonParser.parseString("{\"cour_id\": 940, \"cour_catalog_id\": 1, \"cour_name\": \"素描预告课\", \"cour_teacher_id\": 1,"
                + " \"cour_price\": \"0.00\", \"cour_preferential_price\": \"0.00\", \"cour_sale_type\": 0, \"cour_play_count\": 1,"
                + " \"cour_tags\": \"\", \"cour_crt_time\": \"2022-01-01 10:00:00\", \"cour_desc\": \"<p>开课前的预告</p>\","
                + " \"specials\": [], \"lessons\": []}").getAsJsonObject();
        server.addContent("courses", course);
        try {
            CourseDetailActivity activity = open(940);
            assertEquals("素描预告课", ((TextView) activity.findViewById(R.id.course_name)).getText().toString());
            // With no lessons the tabs are hidden and only the introduction is shown.
            assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
            // Lets the posted WebView load run before its data is read.
            idle(50);
            WebView intro = activity.findViewById(R.id.webView);
            assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("开课前的预告"));
        } finally {
            server.removeContent("courses", course);
        }
    }

    @Test
    public void favouriteFollowsToggleAndShareGoesToWechat() {
        // A guest's favourite tap only shows the not-logged-in toast; idling lets it settle before
        // the next screen.
        CourseDetailActivity guest = open(2);
        guest.findViewById(R.id.favor).performClick();
        assertEquals("您还没有登录", ShadowToast.getTextOfLatestToast());
        idle(50);

        int uid = server.createUser("13900000603", "c6收藏");
        TestServer.login(uid);
        CourseDetailActivity activity = open(2);
        View favor = activity.findViewById(R.id.favor);
        favor.performClick();
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Server state is checked as well as the toast, so the toggle really reached the server.
        assertTrue(server.favouriteCourses(uid).contains(2));
        favor.performClick();
        TestServer.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.favouriteCourses(uid).contains(2));

        // The share target app is made present before sharing so the sheet's WeChat entry can send
        // to it.
        TestServer.installWeChat();
        activity.findViewById(R.id.share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.icon_share_wechat).performClick();
        // The send intent targets the share app's package with the course link under the server
        // base URL and the course name as subject.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(server.baseUrl() + "h5/course/2", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("静物素描提高", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void liveLessonPageLoadsServerUrlAndReturnsToCourse() {
        // Course 5 shows a live item; tapping it while unbought only gives the buy toast.
        CourseDetailActivity activity = open(5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.course_live_item).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_icon).getVisibility());
        assertEquals("直播：静物色彩示范", ((TextView) activity.findViewById(R.id.live_course_title)).getText().toString());
        activity.findViewById(R.id.course_live_item).performClick();
        assertEquals("购买后可观看", ShadowToast.getTextOfLatestToast());
        idle(50);

        // Row 3 starts CourseLiveActivity; Robolectric does not launch it, so the test builds it
        // from the recorded intent.
        row(activity, 3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseLiveActivity.class.getName(), intent.getComponent().getClassName());
        CourseLiveActivity live = Robolectric.buildActivity(CourseLiveActivity.class, intent).setup().get();
        WebView web = live.findViewById(R.id.webView);
        TestServer.waitFor(() -> (server.baseUrl() + "h5/live/504").equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("直播回放：试卷点评", ((TextView) live.findViewById(R.id.lesson_title)).getText().toString());

        // The detail button goes back to CourseDetailActivity with course_id 5.
        live.findViewById(R.id.detail_enter).performClick();
        Intent back = shadowOf(live).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(5, back.getIntExtra("course_id", 0));
        live.onBackPressed();
        assertTrue(live.isFinishing());
    }

    @Test
    public void resumeWaitsForThePlayRecordWhenTheDetailWouldAnswerFirst() {
        int uid = server.createUser("13900000604", "c6续播");
        TestServer.login(uid);
        // The stored record points at lesson 102 at position 0.
        TestServer.call(NetRepository.getInstance().savePlayRecord(uid, 1, 102, 0, 0));
        // the app's network work runs newest first: of requests in flight together, the last sent answers first
        Deque<Runnable> io = new ArrayDeque<>();
        // Schedulers.from(io::push) turns each io task into a push onto the deque's head, so pop
        // runs the newest task first.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::push));
        CourseDetailActivity activity;
        try {
            activity = Robolectric.buildActivity(CourseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    CourseDetailActivity.class).putExtra("course_id", 1)).setup().get();
            // One task runs at a time, and idling the main looper after each delivers its answer
            // before the next task; tasks queued by those answers run on later passes.
            while (!io.isEmpty()) {
                io.pop().run();
                ShadowLooper.idleMainLooper();
            }
        } finally {
            // Restores the default io scheduler for later tests, even if setup failed.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // The player must still pick lesson 102 from the record, whichever answer came first.
        waitPlaying(activity.findViewById(R.id.detail_player), "lesson102.mp4");
    }

    @Test
    public void openingChapterOneKeepsTheResumedLesson() {
        int uid = server.createUser("13900000605", "c6章节");
        // A balance of 299.00 covers the 199.00 course, so buyCourse succeeds.
        server.setBalance(uid, "299.00");
        TestServer.login(uid);
        TestServer.call(NetRepository.getInstance().buyCourse(uid, "yd", 3));
        TestServer.call(NetRepository.getInstance().savePlayRecord(uid, 3, 303, 0, 0));
        CourseDetailActivity activity = open(3);
        MyVideoPlayer player = activity.findViewById(R.id.detail_player);
        waitPlaying(player, "lesson303.mp4");
        // Tapping the chapter-one header shows its first lesson at row 1 while the player stays on
        // the resumed lesson 303.
        row(activity, 0).performClick();
        assertEquals("头骨与比例", TestServer.texts(row(activity, 1)).get(0));
        assertTrue(player.getUrl().endsWith("lesson303.mp4"));
    }

    /** The next-lesson button handed out by the player is the one it shows. */
    @Test
    public void nextButtonOfThePlayerTakesTheTap() {
        // Built from a context alone; the view returned by getNextVideo must be the one with id
        // next, so its listener fires on that tap.
        MyVideoPlayer player = new MyVideoPlayer(RuntimeEnvironment.getApplication());
        boolean[] tapped = {false};
        player.getNextVideo().setOnClickListener(v -> tapped[0] = true);
        player.findViewById(R.id.next).performClick();
        assertTrue(tapped[0]);
    }
}
