package com.dralelin.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.ui.specialCourse.SpecialCourseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import stubserver.StubServer;

/** The special lists the home page's "more" links open, with refresh and load-more. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCourseTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    private static SpecialCourseActivity open(String courseClass) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialCourseActivity.class)
                .putExtra("course_class", courseClass);
        SpecialCourseActivity activity = Robolectric.buildActivity(SpecialCourseActivity.class, intent).setup().get();
        TestServer.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.courses_rv)).getChildCount() > 0);
        return activity;
    }

    private static String rowTitle(SpecialCourseActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.courses_rv);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.course_title)).getText().toString();
    }

    private static int count(SpecialCourseActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.courses_rv)).getAdapter().getItemCount();
    }

    /** Waits until the request started by the last action has been answered (its progress dialog closes). */
    private static void waitForReply() {
        Dialog progress = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> !progress.isShowing());
    }

    @Test
    public void eachTitleShowsItsOwnList() {
        SpecialCourseActivity free = open("限时免费");
        assertEquals("限时免费", ((TextView) free.findViewById(R.id.title)).getText().toString());
        assertEquals(6, count(free));
        assertEquals("美声发声基础", rowTitle(free, 0));
        SpecialCourseActivity hot = open("热门好课");
        assertEquals(5, count(hot));
        assertEquals("头像素描精讲", rowTitle(hot, 0));
        SpecialCourseActivity recommended = open("为你推荐");
        assertEquals(6, count(recommended));
        assertEquals("色彩直播集训营", rowTitle(recommended, 0));
    }

    /**
     * Load-more asks the next page and appends it; an empty page ends paging; refresh starts again
     * from page 1 with an empty list. The hot list fits on page 1 (5 courses, 10 a page).
     */
    @Test
    public void loadMoreAppendsTheNextPageUntilOneIsEmptyAndRefreshStartsOver() {
        SpecialCourseActivity hot = open("热门好课");
        SmartRefreshLayout refresh = hot.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(5, count(hot));
        // the empty page 2 ended paging: the next pull says so, and then none loads
        assertTrue(refresh.autoLoadMore());
        settle();
        assertFalse(refresh.autoLoadMore());
        assertEquals(5, count(hot));

        assertTrue(refresh.autoRefresh());
        settle();
        assertEquals(5, count(hot));
        assertEquals("头像素描精讲", rowTitle(hot, 0));
        assertTrue(refresh.autoLoadMore());
    }

    /** Lets the pull run (load-more asks after a second), its request be answered and the layout come to rest. */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        waitForReply();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Rows scrolled out and back are bound again: a paid row shows its prices, not a free row's label (4 free courses added last). */
    @Test
    public void scrolledBackRowsShowTheirOwnLabels() {
        withFreeCourses(4, "recommended", () -> {
            SpecialCourseActivity recommended = open("为你推荐");
            RecyclerView list = recommended.findViewById(R.id.courses_rv);
            list.scrollBy(0, 10000);
            list.scrollBy(0, -10000);
            List<String> shown = TestServer.texts(list.findViewHolderForAdapterPosition(0).itemView);
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("399.00", "299.00艺点")));
            assertFalse(shown.toString(), shown.contains("免费"));
        });
    }

    /** Runs the test with free courses added to one special list, last in its order, and removes them after. */
    private static void withFreeCourses(int count, String special, Runnable test) {
        StubServer server = TestServer.start();
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            added.add(JsonParser.parseString("{\"cour_id\": " + (920 + i) + ", \"cour_catalog_id\": 7, \"cour_name\": \"加课" + i
                    + "\", \"cour_teacher_id\": 4, \"cour_price\": \"0.00\", \"cour_preferential_price\": \"0.00\", \"cour_sale_type\": 0,"
                    + " \"cour_play_count\": 1, \"cour_tags\": \"影评\", \"cour_crt_time\": \"2022-01-01 10:00:00\", \"specials\": [\"" + special + "\"], \"lessons\": []}").getAsJsonObject());
        }
        added.forEach(c -> server.addContent("courses", c));
        try {
            test.run();
        } finally {
            added.forEach(c -> server.removeContent("courses", c));
        }
    }

    /** A pull once the last page has come keeps the rows and says there is no more (11 hot courses: pages of 10 and 1). */
    @Test
    public void pullPastTheLastPageKeepsTheRows() {
        withFreeCourses(6, "hot_good", () -> {
            SpecialCourseActivity hot = open("热门好课");
            SmartRefreshLayout refresh = hot.findViewById(R.id.refreshLayout);
            for (int i = 0; i < 3; i++) {
                assertTrue(refresh.autoLoadMore());
                settle();
            }
            assertEquals(11, count(hot));
            assertFalse(refresh.autoLoadMore());
        });
    }

    /** A second pull made while the empty last page is on its way fetches nothing once it has come: the rows stay. */
    @Test
    public void pullWaitingWhenTheLastPageComesKeepsTheRows() {
        withFreeCourses(6, "hot_good", () -> {
            SpecialCourseActivity hot = open("热门好课");
            SmartRefreshLayout refresh = hot.findViewById(R.id.refreshLayout);
            assertTrue(refresh.autoLoadMore());
            settle();
            assertEquals(11, count(hot));
            // page 3's request waits until the second pull is made
            Deque<Runnable> io = new ArrayDeque<>();
            RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::push));
            try {
                assertTrue(refresh.autoLoadMore());
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                assertTrue(refresh.autoLoadMore());
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                while (!io.isEmpty()) {
                    io.pop().run();
                }
                waitForReply();
            } finally {
                RxJavaPlugins.setIoSchedulerHandler(null);
            }
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            waitForReply();
            assertEquals(11, count(hot));
        });
    }
}
