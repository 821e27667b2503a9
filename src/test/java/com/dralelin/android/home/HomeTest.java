/*
 * Robolectric tests of MainActivity's home tab against a fresh stub server. openHome builds the
 * activity and treats a filled recommended list as the feed being loaded; tap clicks and then
 * drains the main looper; next consumes the next started intent and checks its target class. Tests
 * flatten the feed's text through TestServer.texts to compare it with the seed, follow each entry
 * to its screen by intent extras, refresh after a purchase, and recount unread notices on resume.
 * The teacher banner test adds twelve teachers, swipes through every page and removes them in
 * finally.
 */
package com.dralelin.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.myView.TitleMoreView;
import com.dralelin.android.net.NetRepository;
import com.dralelin.android.ui.artexam.NewsActivity;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.ui.bigCatalog.BigCatalogActivity;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.ui.course.CourseActivity;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.ui.search.SearchActivity;
import com.dralelin.android.ui.specialCourse.SpecialCourseActivity;
import com.dralelin.android.ui.teacher.TeacherDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The home tab's feed from the stub server, where each of its parts leads, refresh and the unread count. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set in setUp; used to create users, read unread counts and notices, and add or remove
     * teachers.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /** Opens the main screen on the home tab and waits until the home data is shown. */
    static ActivityController<MainActivity> openHome() {
        // The controller is returned, not just the activity, so a test can later pause and resume
        // it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TestServer.waitFor(() -> ((RecyclerView) main.findViewById(R.id.recommend_course)).getChildCount() > 0);
        return controller;
    }

    /**
     * Does not scroll: only positions already bound work, otherwise
     * findViewHolderForAdapterPosition gives null and this throws.
     */
    static View row(MainActivity main, int listId, int position) {
        RecyclerView list = main.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, then the frame ends (ButterKnife takes one bound click per frame). */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls check consecutive
     * launches; with nothing started this throws.
     */
    static Intent next(MainActivity main, Class<?> expected) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void feedShowsEverySectionWithItsLimits() {
        MainActivity main = openHome().get();
        // Texts under the top banner's parent, joined by |, follow on-screen order, so the prefix
        // check fixes both content and section order.
        String shown = String.join("|", TestServer.texts((View) main.findViewById(R.id.top_banner).getParent()));
        assertTrue(shown, shown.startsWith("美术|音乐|舞蹈|艺考快讯|素描|色彩|速写|全部分类|艺考头条|2025年美术类统考考试说明发布|限时免费|更多"));
        // free: 3 of the 6 free courses and "more"; hot: 4 of 5 and "more"; recommended: all 6, no "more"
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.free_course)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.hoot_course)).getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) main.findViewById(R.id.recommend_course)).getAdapter().getItemCount());
        // INVISIBLE, not GONE, hides "more" while keeping its space in the title row.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.recommend_title).findViewById(R.id.more_tv).getVisibility());
        assertTrue(shown.contains("热门好课|更多|头像素描精讲"));
        // play counts grow as other tests play lessons
        assertTrue(shown.replaceAll("\\|\\d+\\|次播放", "|*|次播放")
                .contains("名师推荐|王明|素描主讲|李青|色彩主讲|张乐|声乐主讲|为你推荐|色彩直播集训营|李青|色彩主讲|*|次播放|399.00|299.00艺点"));
        Banner teachers = main.findViewById(R.id.famous_teacher_banner);
        // The seeded teachers fill two banner pages.
        assertEquals(2, teachers.getRealCount());
    }

    @Test
    public void eachPartOpensItsScreen() {
        MainActivity main = openHome().get();
        // The first category entry carries big_catalog_id 1 and its name.
        tap(main.findViewById(R.id.type_11));
        Intent intent = next(main, BigCatalogActivity.class);
        assertEquals(1, intent.getIntExtra("big_catalog_id", 0));
        assertEquals("美术", intent.getStringExtra("big_catalog_name"));
        tap(main.findViewById(R.id.type_14));
        next(main, NewsActivity.class);
        tap(main.findViewById(R.id.type_21));
        assertEquals("素描", next(main, CourseActivity.class).getStringExtra("catalog_name"));
        tap(main.findViewById(R.id.type_24));
        assertEquals("全部分类", next(main, CourseActivity.class).getStringExtra("catalog_name"));
        tap(main.findViewById(R.id.search_view));
        next(main, SearchActivity.class);
        tap(main.findViewById(R.id.toutiao_item));
        assertEquals(1, next(main, NewsContentActivity.class).getIntExtra("news_id", 0));
        tap(main.findViewById(R.id.hot_course_title).findViewById(R.id.more_tv));
        assertEquals("热门好课", next(main, SpecialCourseActivity.class).getStringExtra("course_class"));

        Banner teachers = main.findViewById(R.id.famous_teacher_banner);
        // The first child of ViewPager2's inner RecyclerView is the shown page; its second slot
        // belongs to teacher 2.
        View page = ((RecyclerView) teachers.getViewPager2().getChildAt(0)).getChildAt(0);
        tap(page.findViewById(R.id.banner_item_two));
        assertEquals(2, next(main, TeacherDetailActivity.class).getIntExtra("teacher_id", 0));

        // banner 1 is a course: a guest is sent to log in; banner 2 is a programme, open to all
        Banner top = main.findViewById(R.id.top_banner);
        RecyclerView pages = (RecyclerView) top.getViewPager2().getChildAt(0);
        // Adapter position 1 is the course banner; as a guest the tap leads to FirstLoginActivity.
        tap(pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image));
        next(main, FirstLoginActivity.class);
        // Jumps without animation, then waits until position 2 is bound before tapping it.
        top.setCurrentItem(2, false);
        TestServer.waitFor(() -> pages.findViewHolderForAdapterPosition(2) != null);
        tap(pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image));
        assertEquals(1, next(main, CollegeDetailActivity.class).getIntExtra("college_id", 0));
    }

    @Test
    public void refreshShowsNewStateAndResumeRecountsUnread() {
        int userId = server.createUser("13900000401", "首页刷新");
        TestServer.login(userId);
        ActivityController<MainActivity> controller = openHome();
        MainActivity main = controller.get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        // The expected badge number comes from the server before the screen shows it.
        int unread = server.unreadCount(userId);
        TestServer.waitFor(() -> nav.getBadge(R.id.navigation_mine) != null
                && nav.getBadge(R.id.navigation_mine).getNumber() == unread);
        // The bought marker on the first recommended course is hidden before any purchase.
        assertEquals(View.GONE, row(main, R.id.recommend_course, 0).findViewById(R.id.has_buy).getVisibility());

        // the course banner opens the course for a logged-in user
        Banner top = main.findViewById(R.id.top_banner);
        ((RecyclerView) top.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.image).performClick();
        // Logged in, the same course banner opens course 5 directly.
        assertEquals(5, next(main, CourseDetailActivity.class).getIntExtra("course_id", 0));

        server.setBalance(userId, "500.00");
        // Buying course 5 after funding the account should, once autoRefresh reloads the feed,
        // show the bought marker on the first recommended row.
        TestServer.call(NetRepository.getInstance().buyCourse(userId, "yd", 5));
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView recommended = main.findViewById(R.id.recommend_course);
        TestServer.waitFor(() -> recommended.findViewHolderForAdapterPosition(0) != null
                && row(main, R.id.recommend_course, 0).findViewById(R.id.has_buy).getVisibility() == View.VISIBLE);
        assertEquals("色彩直播集训营", ((TextView) row(main, R.id.recommend_course, 0).findViewById(R.id.course_title)).getText().toString());

        // Marking the first notice read and then pausing and resuming must lower the badge by
        // exactly one.
        int noticeId = server.notices(userId).get(0).get("nous_id").getAsInt();
        TestServer.call(NetRepository.getInstance().setRead(userId, noticeId));
        controller.pause().resume();
        TestServer.waitFor(() -> nav.getBadge(R.id.navigation_mine).getNumber() == unread - 1);
    }

    /** Swiping round the teacher pages, each full page shows its three teachers, also in a page view the short last page used. */
    @Test
    public void everySwipedTeacherPageShowsAllItsTeachers() {
        // Twelve added teachers plus the four seeded make 16, filling five pages of three and a
        // sixth with one, so getRealCount is 6.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            added.add(JsonParser.parseString("{\"teac_id\": " + (95 + i) + ", \"teac_name\": \"新师" + i + "\", \"teac_title\": \"讲师\","
                    + " \"teac_organ\": \"\", \"teac_profession\": \"\", \"teac_direction\": \"\", \"teac_intro\": \"\"}").getAsJsonObject());
        }
        added.forEach(t -> server.addContent("teachers", t));
        try {
            MainActivity main = openHome().get();
            Banner teachers = main.findViewById(R.id.famous_teacher_banner);
            RecyclerView pages = (RecyclerView) teachers.getViewPager2().getChildAt(0);
            assertEquals(6, teachers.getRealCount());
            for (int swipe = 0; swipe < 11; swipe++) {
                teachers.setCurrentItem(teachers.getCurrentItem() + 1);
                // One second of looper time lets the page change finish and bind the new page.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                int shown = teachers.getCurrentItem();
                // page 6 (and its copy at 0) holds the one teacher left over, the others hold three
                int texts = TestServer.texts(pages.findViewHolderForAdapterPosition(shown).itemView).size();
                // Each teacher shows two texts, so a full page has 6 and the one-teacher page 2;
                // position 0 is the copy of page 6, hence shown % 6.
                assertEquals("page " + shown, shown % 6 == 0 ? 2 : 6, texts);
            }
        } finally {
            // The added teachers are removed even on failure, so later tests see the seeded count
            // again.
            added.forEach(t -> server.removeContent("teachers", t));
        }
    }

    @Test
    public void titleRowMadeInCodeHidesItsMoreControls() {
        // A title row built from a context alone must hide its more control as INVISIBLE without
        // XML attributes.
        TitleMoreView title = new TitleMoreView(RuntimeEnvironment.getApplication());
        title.setMoreUnVisible();
        assertEquals(View.INVISIBLE, title.findViewById(R.id.more_tv).getVisibility());
    }
}
