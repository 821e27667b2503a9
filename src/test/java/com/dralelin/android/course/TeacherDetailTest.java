/*
 * Robolectric tests drive TeacherDetailActivity against a stub server that setUp starts fresh for
 * each test. The activity is opened with a "teacher_id" extra, and each test polls with
 * TestServer.waitFor until the separately loaded profile and course list reach the expected state.
 * Tests that need their own data add teacher and course JSON records to the server and remove them
 * in a finally block, so the shared seed stays as other tests expect. The filter flow taps the
 * course filter control, waits for CourseFilterFragment to take the course list area, picks a
 * price label, then checks the count text, adapter size and that the fragment has gone. The last
 * two tests exercise ExpandableTextView directly, by recording what it draws and by building it
 * without XML attributes.
 */
package com.dralelin.android.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.dralelin.android.R;
import com.dralelin.android.TestServer;
import com.dralelin.android.myView.ExpandableTextView;
import com.dralelin.android.ui.teacher.CourseFilterFragment;
import com.dralelin.android.ui.teacher.TeacherDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** A teacher's profile and courses filtered by price, and the empty state. */
@RunWith(RobolectricTestRunner.class)
public class TeacherDetailTest {
    /**
     * Set in setUp for every test; only the tests that add their own records use it directly.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * setup() takes the activity through create, start and resume, but its data arrives later, so
     * callers must wait before asserting on loaded views.
     */
    private static TeacherDetailActivity open(int teacherId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class).putExtra("teacher_id", teacherId);
        return Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup().get();
    }

    /**
     * Fails with ClassCastException if the id is not a TextView; it has no side effects, so it can
     * run repeatedly inside waitFor conditions.
     */
    private static String text(TeacherDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void profileAndCoursesFilteredByPrice() {
        TeacherDetailActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.recycle_view_course);
        // Both the name and all five courses are awaited because profile and course list load
        // independently; waiting for only one would race the other.
        TestServer.waitFor(() -> "王明".equals(text(activity, R.id.teacher_info_name)) && list.getAdapter().getItemCount() == 5);
        List<String> shown = TestServer.texts(activity.findViewById(R.id.teacher_info));
        assertTrue(shown.containsAll(Arrays.asList("北方美术学院", "副教授", "素描", "速写")));
        assertEquals("素描主讲", text(activity, R.id.teacher_poster_desc));
        assertEquals("共5个内容", text(activity, R.id.course_num));

        // The first tap swaps CourseFilterFragment into the course list area.
        activity.findViewById(R.id.course_filter).performClick();
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.course_list_area) instanceof CourseFilterFragment);
        // a second tap on 全部 (as an accessibility click reaches it under the filter) keeps the one filter
        activity.findViewById(R.id.course_filter).performClick();
        // Drains the main looper so work posted by the second click has run before the labels are
        // read.
        ShadowLooper.idleMainLooper();
        LabelsView filter = activity.findViewById(R.id.filter);
        assertEquals(Arrays.asList("全部", "免费", "付费"), TestServer.texts(filter));
        // Only index 0 selected shows the second tap kept the default 全部 selection instead of
        // adding or clearing one.
        assertEquals(Arrays.asList(0), filter.getSelectLabels());
        // Child 2 is the third label, 付费; picking it narrows five courses to three, renames the
        // control and removes the filter fragment, as the next lines check.
        filter.getChildAt(2).performClick();
        TestServer.waitFor(() -> "共3个内容".equals(text(activity, R.id.course_num)));
        assertEquals("付费", text(activity, R.id.course_filter));
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.course_list_area));

        // The back arrow finishes the activity rather than only hiding a view.
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void teacherWithoutCoursesShowsTheEmptyState() {
        // Teacher 90 has no course pointing at it, so the list must come back empty.
        JsonObject teacher = JsonParser.parseString("{\"teac_id\": 90, \"teac_name\": \"赵新\", \"teac_title\": \"速写讲师\","
                + " \"teac_organ\": \"\", \"teac_profession\": \"\", \"teac_direction\": \"速写\", \"teac_intro\": \"\"}").getAsJsonObject();
        server.addContent("teachers", teacher);
        try {
            TeacherDetailActivity activity = open(90);
            // For zero courses the count text is expected with a trailing " >", unlike the
            // five-course text checked in the first test.
            TestServer.waitFor(() -> "共0个内容 >".equals(text(activity, R.id.course_num)));
            TestServer.waitFor(() -> TestServer.texts(activity.findViewById(R.id.courseListFragme)).contains("暂无课程"));
            TestServer.waitFor(() -> "赵新".equals(text(activity, R.id.teacher_info_name)));
        } finally {
            // Removal in finally keeps the seed unchanged even when an assertion above fails.
            server.removeContent("teachers", teacher);
        }
    }

    /** A price filter without courses empties the list under 暂无课程 (the teacher has one paid course, no free one). */
    @Test
    public void emptyFilterEmptiesTheList() {
        JsonObject teacher = JsonParser.parseString("{\"teac_id\": 91, \"teac_name\": \"钱多\", \"teac_title\": \"素描讲师\","
                + " \"teac_organ\": \"\", \"teac_profession\": \"\", \"teac_direction\": \"素描\", \"teac_intro\": \"\"}").getAsJsonObject();
        // The single course for teacher 91 has sale type 1 and a non-zero price, so the 免费 label
        // matches nothing.
        JsonObject course = JsonParser.parseString("{\"cour_id\": 930, \"cour_catalog_id\": 1, \"cour_name\": \"素描付费课\", \"cour_teacher_id\": 91,"
                + " \"cour_price\": \"10.00\", \"cour_preferential_price\": \"9.00\", \"cour_sale_type\": 1, \"cour_play_count\": 1,"
                + " \"cour_tags\": \"\", \"cour_crt_time\": \"2022-01-01 10:00:00\", \"specials\": [], \"lessons\": []}").getAsJsonObject();
        server.addContent("teachers", teacher);
        server.addContent("courses", course);
        try {
            TeacherDetailActivity activity = open(91);
            RecyclerView list = activity.findViewById(R.id.recycle_view_course);
            TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
            activity.findViewById(R.id.course_filter).performClick();
            TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.course_list_area) instanceof CourseFilterFragment);
            ((LabelsView) activity.findViewById(R.id.filter)).getChildAt(1).performClick();
            // Child 1, 免费, was tapped above; with no free course the count drops to zero and the
            // adapter empties.
            TestServer.waitFor(() -> "共0个内容 >".equals(text(activity, R.id.course_num)));
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            server.removeContent("courses", course);
            server.removeContent("teachers", teacher);
        }
    }

    /** A long introduction shows its first three lines, the third cut with "...", until 展开. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longIntroductionShowsThreeLines() {
        // Six copies of the sentence make the text long enough to need more than three lines at
        // the view's width.
        String intro = "从事美术高考教学十五年，擅长素描造型基础。".repeat(6);
        JsonObject teacher = JsonParser.parseString("{\"teac_id\": 93, \"teac_name\": \"孙长\", \"teac_title\": \"素描讲师\", \"teac_organ\": \"\","
                + " \"teac_profession\": \"\", \"teac_direction\": \"素描\", \"teac_intro\": \"" + intro + "\"}").getAsJsonObject();
        server.addContent("teachers", teacher);
        try {
            TeacherDetailActivity activity = open(93);
            TestServer.settle(() -> "孙长".equals(text(activity, R.id.teacher_info_name)));
            ExpandableTextView detail = activity.findViewById(R.id.teacher_detail);
            List<String> lines = new ArrayList<>();
            // The Canvas subclass records each text run the view draws instead of painting it; the
            // bitmap takes the view's laid-out size, and NATIVE graphics mode gives real text
            // measurement, so line breaks are real.
            detail.draw(new Canvas(Bitmap.createBitmap(detail.getWidth(), detail.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                    lines.add(text.subSequence(start, end).toString());
                }
            });
            // Drops every run contained in 展开 (the expand label, or any empty run), leaving only
            // introduction lines to count.
            lines.removeIf("展开"::contains);
            assertEquals(3, lines.size());
            // The third line must be cut short with an ellipsis.
            assertTrue(lines.get(2).endsWith("..."));
        } finally {
            server.removeContent("teachers", teacher);
        }
    }

    /** The introduction view made in code, or inflated without a text, measures and takes a text. */
    @Test
    public void introductionViewWorksWithoutItsAttributes() {
        // The context-only constructor must accept a text without XML attributes.
        ExpandableTextView made = new ExpandableTextView(RuntimeEnvironment.getApplication());
        made.setText("简介");
        ExpandableTextView bare = new ExpandableTextView(RuntimeEnvironment.getApplication(), null);
        // An exact 300 px width with unspecified height must measure without any text set and keep
        // the full width.
        bare.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(300, bare.getMeasuredWidth());
    }
}
