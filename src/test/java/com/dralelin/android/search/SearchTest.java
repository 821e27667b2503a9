/*
 * Exercises SearchActivity against the stub server: hot-word labels, the four result tabs with
 * highlighted matches and click-through, the stored keyword history, and rows reused while
 * scrolling. Every test builds the activity fresh and reads the history straight from the "SEARCH"
 * preferences that setUp opens, so assertions see what the activity wrote. After each action that
 * loads data, settle is given the condition the next assertions rely on. The last test adds its
 * own teachers, courses and news to the server and removes them in a finally block, so other tests
 * see the usual data.
 */
package com.dralelin.android.search;

import static com.dralelin.android.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.ui.search.SearchActivity;
import com.dralelin.android.ui.search.SearchLabelFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** Search: hot words, results in four tabs, history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private StubServer server;
    /**
     * The preferences file the history assertions read. Tests seed its "history" key before
     * building the activity and check it afterwards.
     */
    private SharedPreferences history;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Robolectric makes a new Application for each test, while lifecycle's AndroidViewModelFactory
        // keeps the first one it is given: forget it, so the search view model uses this test's preferences.
        Field kept = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        kept.setAccessible(true);
        kept.set(null, null);
        // Opened from this test's Application, so it is the same file the activity writes.
        history = RuntimeEnvironment.getApplication().getSharedPreferences("SEARCH", Context.MODE_PRIVATE);
    }

    private static int rows(View list) {
        // -1 stands for a list not yet in the layout. A settle condition comparing with a real
        // count then stays false instead of throwing.
        return list == null ? -1 : ((RecyclerView) list).getChildCount();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent opened(SearchActivity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive starts. A click that started nothing gives null and fails on getComponent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void hotWordSearchShowsHighlightedResultsAndOpensThem() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        LabelsView hot = activity.findViewById(R.id.labels_hot);
        // Five hot words are expected. The first has a left compound drawable and the third has
        // none.
        settle(() -> hot.getChildCount() == 5);
        TextView sketch = (TextView) hot.getChildAt(0);
        assertEquals("素描", text(sketch));
        assertNotNull(sketch.getCompoundDrawables()[0]);
        assertEquals("声乐", text(hot.getChildAt(2)));
        assertNull(((TextView) hot.getChildAt(2)).getCompoundDrawables()[0]);

        sketch.performClick();
        // Clicking a hot word runs a search. Once the all tab's college list has its one row, the
        // keyword must already be the single history entry.
        settle(() -> rows(activity.findViewById(R.id.search_all_collegeList)) == 1);
        TabLayout tabs = activity.findViewById(R.id.search_tabLayout);
        assertEquals("资讯", tabs.getTabAt(2).getText().toString());
        assertEquals("素描", history.getString("history", ""));
        RecyclerView courses = activity.findViewById(R.id.search_all_courseList);
        RecyclerView news = activity.findViewById(R.id.search_all_newsList);
        assertEquals(3, rows(courses));
        assertEquals(2, rows(news));
        TextView name = courses.getChildAt(1).findViewById(R.id.search_course_name);
        assertEquals("静物素描提高", text(name));
        // 静物素描提高 holds the keyword 素描 at chars 2 and 3. Exactly one colour span is expected,
        // starting at 2 and ending at 4 (exclusive).
        Spanned shown = (Spanned) name.getText();
        ForegroundColorSpan[] marks = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(2, shown.getSpanStart(marks[0]));
        assertEquals(4, shown.getSpanEnd(marks[0]));

        // A course asks a guest to log in first; news and programmes open at once.
        courses.getChildAt(0).performClick();
        // As a guest, the first course row leads to FirstLoginActivity. After login, the same row
        // opens course 1.
        opened(activity, FirstLoginActivity.class);
        TestServer.login(server.createUser("13900000511", "搜索用户"));
        courses.getChildAt(0).performClick();
        assertEquals(1, opened(activity, CourseDetailActivity.class).getIntExtra("course_id", -1));
        news.getChildAt(1).performClick();
        assertEquals(3, opened(activity, NewsContentActivity.class).getIntExtra("news_id", -1));
        ((RecyclerView) activity.findViewById(R.id.search_all_collegeList)).getChildAt(0).performClick();
        assertEquals(5, opened(activity, CollegeDetailActivity.class).getIntExtra("college_id", -1));
    }

    @Test
    public void moreLinkOfTheAllTabJumpsToTheFullCourseTab() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("舞", true);
        // For 舞, the all tab is expected to show 3 course rows while its more link reports all 4.
        settle(() -> rows(activity.findViewById(R.id.search_all_courseList)) == 3);
        TextView more = activity.findViewById(R.id.search_all_course_more);
        assertEquals("共4个内容 >", text(more));

        more.performClick();
        // Clicking more selects tab 1. The adapter there, rather than the laid-out rows, must then
        // hold all 4 courses.
        assertEquals(1, ((TabLayout) activity.findViewById(R.id.search_tabLayout)).getSelectedTabPosition());
        settle(() -> activity.findViewById(R.id.search_course_layout) != null);
        RecyclerView all = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.search_course_layout)).getChildAt(0);
        assertEquals(4, all.getAdapter().getItemCount());
    }

    @Test
    public void historyKeepsTwentyIgnoresAnEmptyKeywordAndClearsAfterConfirm() {
        // Seeds exactly 20 comma-separated words, k1 first, so the history is full before the
        // activity starts.
        StringBuilder stored = new StringBuilder("k1");
        for (int i = 2; i <= 20; i++) stored.append(",k").append(i);
        history.edit().putString("history", stored.toString()).commit();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        SearchView search = activity.findViewById(R.id.searchView);
        LabelsView before = activity.findViewById(R.id.labels_history);
        assertEquals(20, before.getChildCount());

        // An empty keyword neither searches nor enters the history.
        search.setQuery("  ", true);
        // The condition is always true, so nothing in particular is awaited. The checks below
        // confirm the blank query left both the labels and the label fragment in place.
        settle(() -> true);
        assertEquals(20, before.getChildCount());
        assertEquals("k1", text(before.getChildAt(0)));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.search_fragment) instanceof SearchLabelFragment);

        search.setQuery("水彩", true);
        settle(() -> activity.findViewById(R.id.search_tabLayout) != null);
        // The new word goes first and the last one, k20, is cut to keep 20. The expected value is
        // 水彩 followed by k1 to k19.
        assertEquals("水彩," + stored.substring(0, stored.lastIndexOf(",k20")), history.getString("history", ""));

        // Clearing the keyword brings the labels back; clearing the history asks first.
        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        // The label fragment comes back with a new history view, so the labels are looked up
        // again, with 水彩 first.
        settle(() -> activity.findViewById(R.id.labels_history) != null);
        LabelsView labels = activity.findViewById(R.id.labels_history);
        assertEquals(20, labels.getChildCount());
        assertEquals("水彩", text(labels.getChildAt(0)));
        // R.id.button opens a confirm dialog. Cancel keeps all 20 labels, while sure empties them
        // and shows a toast.
        activity.findViewById(R.id.button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.clean_cancel).performClick();
        assertEquals(20, labels.getChildCount());
        activity.findViewById(R.id.button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clean_sure).performClick();
        assertEquals(0, labels.getChildCount());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // The stored value is read after pause and must be an empty string, not a missing key.
        controller.pause();
        assertEquals("", history.getString("history", null));
    }

    @Test
    public void aWordSearchedFromTheResultsIsStoredWhenLeaving() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView search = activity.findViewById(R.id.searchView);
        search.setQuery("素描", true);
        settle(() -> activity.findViewById(R.id.search_tabLayout) != null);
        // The second query is submitted from the results without a settle before cancel. It must
        // still be stored, newest first, once the activity finishes.
        search.setQuery("水彩", true);
        activity.findViewById(R.id.search_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("水彩,素描", history.getString("history", ""));
    }

    /** Scrolling a tab's results, a row whose result leaves a field empty shows no text of another result there. */
    @Test
    public void scrolledRowsShowNoTextOfAnotherResult() {
        // kinds and added run in parallel: kinds.get(i) names the server collection that
        // added.get(i) goes into, teacher 94 first.
        List<String> kinds = new ArrayList<>(Collections.singletonList("teachers"));
        // Teacher 94 has a name and every other text field empty.
        List<JsonObject> added = new ArrayList<>(Collections.singletonList(JsonParser.parseString("{\"teac_id\": 94, \"teac_name\": \"周评\","
                + " \"teac_title\": \"\", \"teac_organ\": \"\", \"teac_profession\": \"\", \"teac_direction\": \"\", \"teac_intro\": \"\"}").getAsJsonObject()));
        // Ten courses and ten news items, 即兴评述0 to 9 with ids 940 to 949. Items 0 to 6 have
        // subtitle 加课说明 and teacher 1; items 7 to 9 have an empty subtitle and teacher 94.
        for (int i = 0; i < 10; i++) {
            // the last three, shown in rows that showed others before, leave the subtitle and the teacher's title empty
            String sub = i < 7 ? "加课说明" : "";
            kinds.add("courses");
            added.add(JsonParser.parseString("{\"cour_id\": " + (940 + i) + ", \"cour_catalog_id\": 7, \"cour_name\": \"即兴评述" + i + "\", \"cour_sub_name\": \"" + sub
                    + "\", \"cour_teacher_id\": " + (i < 7 ? 1 : 94) + ", \"cour_price\": \"0.00\", \"cour_preferential_price\": \"0.00\", \"cour_sale_type\": 0,"
                    + " \"cour_play_count\": 1, \"cour_tags\": \"\", \"cour_crt_time\": \"2022-01-01 10:00:00\", \"specials\": [], \"lessons\": []}").getAsJsonObject());
            kinds.add("news");
            added.add(JsonParser.parseString("{\"news_id\": " + (940 + i) + ", \"news_catalog_id\": 1, \"news_title\": \"即兴评述" + i + "\", \"news_sub_title\": \"" + sub
                    + "\", \"news_date\": \"2024-01-01\", \"news_view_count\": 1, \"news_content\": \"\"}").getAsJsonObject());
        }
        for (int i = 0; i < added.size(); i++) server.addContent(kinds.get(i), added.get(i));
        // Removing in finally keeps the added items away from later tests even when an assertion
        // fails.
        try {
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
            ((SearchView) activity.findViewById(R.id.searchView)).setQuery("即兴评述", true);
            settle(() -> activity.findViewById(R.id.search_tabLayout) != null);
            // Tab 1 holds courses and tab 2 is the 资讯 tab. Each tab's result list is the first
            // child of its layout.
            int[] layouts = {R.id.search_course_layout, R.id.search_school_layout};
            for (int tab = 1; tab <= 2; tab++) {
                ((TabLayout) activity.findViewById(R.id.search_tabLayout)).getTabAt(tab).select();
                int layout = layouts[tab - 1];
                settle(() -> activity.findViewById(layout) != null);
                RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(layout)).getChildAt(0);
                // Fourteen scrolls of 100 px, 1400 px in all, bring later items into rows that
                // showed earlier ones.
                for (int step = 0; step < 14; step++) {
                    for (int i = 0; i < list.getChildCount(); i++) {
                        List<String> shown = TestServer.texts(list.getChildAt(i));
                        // Only the items whose first text ends in 7, 8 or 9 are checked, since
                        // they are the ones with empty fields.
                        if (shown.get(0).matches(".*[789]")) {
                            // A course row must show just its name and 周评, and a news row just its
                            // title. No subtitle or title may be left over from the item the row
                            // showed before.
                            assertEquals(tab == 1 ? Arrays.asList(shown.get(0), "周评") : Collections.singletonList(shown.get(0)), shown);
                        }
                    }
                    list.scrollBy(0, 100);
                }
            }
        } finally {
            for (int i = 0; i < added.size(); i++) server.removeContent(kinds.get(i), added.get(i));
        }
    }
}
