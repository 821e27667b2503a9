/*
 * Tests the course list in Robolectric against a per-test stub server, both on the main activity's
 * course nav page and in CourseActivity opened with a catalogue name. Four tab rows filter the
 * list: big category, subject, order and price. Each change reloads from page 1, and load-more
 * appends pages of 10. Two tests replace RxJava's io scheduler with a deque so they can run held
 * requests in a chosen order. Each resets the handler in finally, so later tests use the real
 * scheduler. Queued failures from failNext show that pulls ask again, and the paging helpers come
 * from BigCatalogTest.
 */
package com.dralelin.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.MainActivity;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.ui.course.CourseActivity;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import stubserver.StubServer;

/** All courses by big category, subject, order and price, paged (tab 1, and CourseActivity). */
@RunWith(RobolectricTestRunner.class)
public class CourseFragmentTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Started before each test, so the activities built afterwards load from it.
        server = TestServer.start();
    }

    @Test
    public void coursesTabFiltersPagesAndOpensACourse() {
        // selectNav 1 opens the main activity on the course page, as the selected nav item
        // confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selectNav", 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(R.id.navigation_course, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
        RecyclerView list = activity.findViewById(R.id.recycle_view_course);
        TabLayout category = activity.findViewById(R.id.fliter_category);
        TabLayout subject = activity.findViewById(R.id.fliter_subject);
        // The adapter is set after the first reply. Checking it for null keeps the polled
        // condition from throwing.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("默认", "美术", "音乐", "舞蹈", "编导"), TestServer.texts(category));
        assertEquals(Arrays.asList("全部", "素描", "色彩", "速写"), TestServer.texts(subject));

        // page 2 holds the last 5 of the 15 courses
        BigCatalogTest.loadMore(activity.findViewById(R.id.refreshLayout));
        // 10 from page 1 plus 5 from page 2 is all 15 courses.
        assertEquals(15, list.getAdapter().getItemCount());

        category.getTabAt(2).select();
        // The subject row changes as soon as the category is selected, with no wait. Only the
        // course list reloads asynchronously.
        assertEquals(Arrays.asList("全部", "声乐", "器乐"), TestServer.texts(subject));
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("流行演唱技巧", BigCatalogTest.firstRow(list));
        ((TabLayout) activity.findViewById(R.id.fliter_hot_new)).getTabAt(1).select();
        // The second order tab puts a different course first.
        TestServer.waitFor(() -> "美声发声基础".equals(BigCatalogTest.firstRow(list)));
        ((TabLayout) activity.findViewById(R.id.fliter_free_pay)).getTabAt(2).select();
        // The third price tab narrows the 3 courses to 1. That row's texts include the title, the
        // teacher line and the price label.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(TestServer.texts(list).containsAll(Arrays.asList("美声发声基础", "张乐 声乐主讲", "免费")));

        // The row is tapped with a logged-in user.
        TestServer.login(server.createUser("13900000461", "课程页"));
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row carries course id 9 into the detail intent.
        assertEquals(9, next.getIntExtra("course_id", 0));
    }

    /** A catalogue name from the home tiles picks that subject under "默认". */
    @Test
    public void catalogNamePicksItsSubject() {
        // catalog_name picks the subject tab with that name under the first category. Here it is
        // the tab at position 2, and the list is filtered to its 3 courses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("catalog_name", "色彩");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view_course);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        TabLayout subject = activity.findViewById(R.id.fliter_subject);
        assertEquals(2, subject.getSelectedTabPosition());
        assertEquals("色彩直播集训营", BigCatalogTest.firstRow(list));
    }

    private static CourseActivity openCourses(String catalogName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class).putExtra("catalog_name", catalogName);
        return Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
    }

    /** A name that is the first subject ("全部"), or no subject of "默认" (声乐 is under 音乐), still loads the list, and subjects query. */
    @Test
    public void catalogNameOfTheFirstSubjectOrOfNoneStillLoads() {
        RecyclerView all = openCourses("全部").findViewById(R.id.recycle_view_course);
        // A name matching the first subject tab, position 0, still loads the full first page of
        // 10.
        TestServer.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 10);
        CourseActivity activity = openCourses("声乐");
        RecyclerView list = activity.findViewById(R.id.recycle_view_course);
        // A name that is not a subject of the first category leaves the subjects unfiltered, so a
        // full page of 10 still loads.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((TabLayout) activity.findViewById(R.id.fliter_subject)).getTabAt(2).select();
        // The subject tabs still filter after that: position 2 narrows the list to 3 courses.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("色彩直播集训营", BigCatalogTest.firstRow(list));
    }

    /** A page asked for before a price change, answered after it, is not added to the new price's list. */
    @Test
    public void pageAskedBeforeAPriceChangeIsNotAddedToIt() throws InterruptedException {
        // The name matches no subject tab, so the first full page loads.
        CourseActivity activity = openCourses("全部分类");
        RecyclerView list = activity.findViewById(R.id.recycle_view_course);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // both requests wait until the price is changed; the new price's goes first
        Deque<Runnable> io = new ArrayDeque<>();
        // Each io task is pushed onto the front of the deque, so pop runs the most recently
        // scheduled task first.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::push));
        try {
            assertTrue(refresh.autoLoadMore());
            // Idling lets the load-more start and schedule its page-2 request with the old price
            // filter.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ((TabLayout) activity.findViewById(R.id.fliter_free_pay)).getTabAt(2).select();
            // The price change's request was scheduled last, so it runs first and gives 6 rows.
            io.pop().run();
            TestServer.waitFor(() -> list.getAdapter().getItemCount() == 6);
            // The stale page-2 request runs after the new price's list is in place. Its reply must
            // not be appended.
            io.pop().run();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Gives the late reply real time to arrive. The list must stay at 6 rows and the footer
        // must not be loading.
        BigCatalogTest.letLateRepliesCome();
        assertEquals(6, list.getAdapter().getItemCount());
        assertFalse(refresh.isLoading());
    }

    /** Failed category and course requests end the pull; a pull asks again, and a failed page is the one asked next. */
    @Test
    public void failedRequestsAreAskedAgainByAPull() {
        server.failNext("course/big_catalogs");
        server.failNext("course/big_catalogs");
        // Queues two big-category failures and one subject failure for the first requests the
        // screen makes.
        server.failNext("course/sub_catalogs");
        CourseActivity activity = openCourses("全部分类");
        RecyclerView list = activity.findViewById(R.id.recycle_view_course);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        TestServer.waitFor(() -> list.getAdapter() != null);
        for (int pull = 0; pull < 3; pull++) {
            assertTrue(refresh.autoRefresh());
            // Each pull must come back to the None state even when its request fails.
            TestServer.settle(() -> refresh.getState() == RefreshState.None);
        }
        // After three pulls, the categories and the first page of 10 have loaded.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("默认", "美术", "音乐", "舞蹈", "编导"), TestServer.texts(activity.findViewById(R.id.fliter_category)));

        server.failNext("course/all");
        // This load-more fails, so the count stays at 10.
        BigCatalogTest.loadMore(refresh);
        assertEquals(10, list.getAdapter().getItemCount());
        // The next load-more asks for the same page 2 again and reaches 15.
        BigCatalogTest.loadMore(refresh);
        assertEquals(15, list.getAdapter().getItemCount());
    }
}
