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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J4: the special lists the home page's "more" links open, with refresh and load-more. */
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
}
