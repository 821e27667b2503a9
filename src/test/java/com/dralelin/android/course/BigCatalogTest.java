package com.dralelin.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;


import com.donkingliang.labels.LabelsView;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.ui.bigCatalog.BigCatalogActivity;
import com.dralelin.android.ui.bigCatalog.BigCatalogFragment;
import com.dralelin.android.ui.bigCatalog.BigCatalogViewModel;
import com.dralelin.android.ui.bigCatalog.SelectTagFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import stubserver.StubServer;

/** One big catalogue with its tabs, per-tab sort / price / tag filters, the tag overlay and paging. */
@RunWith(RobolectricTestRunner.class)
public class BigCatalogTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private static BigCatalogActivity open(int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigCatalogActivity.class)
                .putExtra("big_catalog_id", id).putExtra("big_catalog_name", name);
        return Robolectric.buildActivity(BigCatalogActivity.class, intent).setup().get();
    }

    /** Pulls up for the next page as a user would, and lets the footer settle again. */
    static void loadMore(SmartRefreshLayout refresh) {
        assertTrue(refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitFor(() -> !refresh.isLoading());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The course name of the first row shown. */
    static String firstRow(RecyclerView list) {
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.course_name)).getText().toString();
    }

    @Test
    public void tabsFiltersAndTagOverlay() {
        BigCatalogActivity activity = open(1, "美术");
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        LabelsView sort = activity.findViewById(R.id.labels_sort_type);
        LabelsView price = activity.findViewById(R.id.labels_sort_price);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals("美术", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("全部", "素描", "色彩", "速写"), TestServer.texts(tabs));

        // the filter row opens; "免费" keeps the free courses, newest first, and "最多播放" reorders them
        activity.findViewById(R.id.show_drop_down).performClick();
        assertEquals(View.VISIBLE, price.getVisibility());
        price.getChildAt(1).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("人物速写", firstRow(list));
        sort.getChildAt(1).performClick();
        TestServer.waitFor(() -> "素描入门：石膏几何体".equals(firstRow(list)));

        // another tab starts from its own filters
        tabs.getTabAt(1).select();
        TestServer.waitFor(() -> TestServer.texts(list).contains("静物素描提高"));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList(0), price.getSelectLabels());

        // the overlay lists every category with its tags; a tag of 色彩 closes it on that tab
        activity.findViewById(R.id.type_24).performClick();
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.root_layout) instanceof SelectTagFragment);
        // a second tap on the icon (as an accessibility click reaches it under the overlay) keeps the one overlay
        activity.findViewById(R.id.type_24).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView overlay = activity.findViewById(R.id.parent_recycle_view);
        assertEquals(Arrays.asList("全部", "全部", "素描", "全部", "石膏", "静物", "头像"),
                TestServer.texts(overlay).subList(0, 7));
        RecyclerView colourTags = overlay.getChildAt(2).findViewById(R.id.tag_list);
        colourTags.getChildAt(2).findViewById(R.id.item_tag).performClick();
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.root_layout) == null
                && list.getAdapter().getItemCount() == 2);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(TestServer.texts(list).containsAll(Arrays.asList("色彩直播集训营", "水彩风景")));

        // back on "全部" its own price and sort choices are still in force
        tabs.getTabAt(0).select();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList(1), price.getSelectLabels());
        assertEquals("素描入门：石膏几何体", firstRow(list));
    }

    /** A pull either way on the empty list left by a failed catalog request only ends the pull. */
    @Test
    public void pullsAfterTheCatalogFailedOnlyEndThePull() {
        server.failNext("course/tags");
        BigCatalogActivity activity = open(1, "美术");
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        loadMore(refresh);
        assertTrue(refresh.autoRefresh());
        TestServer.settle(() -> refresh.getState() == RefreshState.None);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    /**
     * The older one-catalog fragment (素描 of 美术, hosted here alone): its tag row fills, a filter
     * changed while page 1 is on its way shows only the new filter's courses, and a recreated view
     * keeps the loaded list.
     */
    @Test
    public void catalogFragmentTagsFilterAndRecreatedView() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BigCatalogFragment fragment = BigCatalogFragment.newInstance(1, 1, "美术");
        // requests wait until the filter is changed
        Deque<Runnable> io = new ArrayDeque<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::push));
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            fragment.requireView().findViewById(R.id.free).performClick();
            while (!io.isEmpty()) {
                io.pop().run();
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        RecyclerView list = fragment.requireView().findViewById(R.id.recycle_view);
        TestServer.settle(() -> list.getChildCount() > 0);
        letLateRepliesCome();
        fragment.requireView().findViewById(R.id.show_drop_down).performClick();
        TestServer.settle(() -> TestServer.texts(fragment.requireView().findViewById(R.id.tag_ry)).size() == 4);
        assertEquals(Arrays.asList("全部", "石膏", "静物", "头像"), TestServer.texts(fragment.requireView().findViewById(R.id.tag_ry)));
        assertEquals(Arrays.asList("素描入门：石膏几何体"), courseNames(list));

        BigCatalogViewModel model = new ViewModelProvider(activity).get("1", BigCatalogViewModel.class);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertSame(model, new ViewModelProvider(activity).get("1", BigCatalogViewModel.class));
        TestServer.settle(() -> ((RecyclerView) fragment.requireView().findViewById(R.id.recycle_view)).getChildCount() > 0);
        assertEquals(Arrays.asList("素描入门：石膏几何体"), courseNames(fragment.requireView().findViewById(R.id.recycle_view)));
    }

    /** Lets replies still on their way come (real time) and be handled, for checks that nothing more changes. */
    static void letLateRepliesCome() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static List<String> courseNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.course_title)).getText().toString());
        }
        return names;
    }

    /** Pages hold 10: a full page lets load-more ask for the next one, a short page is the last. */
    @Test
    public void loadMoreWalksThePagesAndStopsAfterAShortOne() {
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 19; i++) {
            added.add(JsonParser.parseString("{\"cour_id\": " + (900 + i) + ", \"cour_catalog_id\": 7, \"cour_name\": \"编导加课" + i
                    + "\", \"cour_teacher_id\": 4, \"cour_price\": \"10.00\", \"cour_preferential_price\": \"9.00\", \"cour_sale_type\": 1,"
                    + " \"cour_play_count\": 1, \"cour_tags\": \"影评\", \"cour_crt_time\": \"2022-01-01 10:00:00\", \"specials\": [], \"lessons\": []}").getAsJsonObject());
        }
        added.forEach(c -> server.addContent("courses", c));
        try {
            BigCatalogActivity activity = open(4, "编导");
            RecyclerView list = activity.findViewById(R.id.recycle_view);
            SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
            TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
            for (int expected : new int[]{20, 21, 21}) {
                loadMore(refresh);
                assertEquals(expected, list.getAdapter().getItemCount());
            }
        } finally {
            added.forEach(c -> server.removeContent("courses", c));
        }
    }

    /** A tag chosen in a long tag row is still the marked one after the row scrolls away and back. */
    @Test
    public void chosenTagKeepsItsMarkWhenTheTagRowScrolls() {
        JsonObject catalog = JsonParser.parseString("{\"coca_id\": 90, \"coca_big_catalog\": 4, \"coca_name\": \"编导加试\", \"tags\":"
                + " [\"即兴\", \"朗诵\", \"台词\", \"表演\", \"评论\", \"剧本\", \"分镜\", \"摄影\", \"剪辑\", \"配乐\"]}").getAsJsonObject();
        server.addContent("catalogs", catalog);
        try {
            BigCatalogActivity activity = open(4, "编导");
            TabLayout tabs = activity.findViewById(R.id.tabs);
            TestServer.waitFor(() -> tabs.getTabCount() == 3);
            tabs.getTabAt(2).select();
            activity.findViewById(R.id.show_drop_down).performClick();
            RecyclerView tagRow = activity.findViewById(R.id.tag_ry);
            TestServer.settle(() -> tagRow.getChildCount() > 1);
            tagRow.getChildAt(1).findViewById(R.id.item_tag).performClick();
            tagRow.scrollBy(5000, 0);
            tagRow.scrollBy(-5000, 0);
            assertFalse(tagRow.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tag).isSelected());
            assertTrue(tagRow.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tag).isSelected());
        } finally {
            server.removeContent("catalogs", catalog);
        }
    }
}
