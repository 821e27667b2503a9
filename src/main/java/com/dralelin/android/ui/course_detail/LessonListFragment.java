/*
 * Lists the course's lessons from the shared view model's detail reply and marks the last played
 * lesson. The list is flat when the first lesson has no sub-lessons and is grouped otherwise. A
 * tap is allowed when the course is free, the lesson is free or the course was bought. Type 1
 * lessons are then published to the view model for playback, and any other type opens
 * CourseLiveActivity. A tap that fails this check shows a purchase toast.
 */
package com.dralelin.android.ui.course_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.adapter.CourseUrlListAdapter;
import com.dralelin.android.adapter.GenreAdapter;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.Course;
import com.dralelin.android.model.Lesson;
import com.dralelin.android.myView.Genre;
import com.dralelin.android.reply.CourseDetailReply;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LessonListFragment extends Fragment implements GenreAdapter.OnItemClickListener, CourseUrlListAdapter.OnUrlItemClickListener {
    Activity activity = null;
    boolean hasBuy = false;
    boolean isFree = false;
    @BindView(R.id.lesson_list_rv)
    RecyclerView lessonListRv;
    int userId = 0;
    CourseDetailViewModel viewModel;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        DialogViewModel dialogViewModel = new ViewModelProvider(requireActivity()).get(DialogViewModel.class);
        this.viewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(dialogViewModel)).get(CourseDetailViewModel.class);
        this.viewModel.getCourseDetailReply().observe(this, courseDetailReply -> initData(courseDetailReply));
        // The user id is read once, when the fragment is created, and is reused for every lesson
        // tap.
        this.userId = CommonUtils.getMyUserId(getContext());
        this.activity = getActivity();
    }

    private void initData(CourseDetailReply courseDetailReply) {
        Course course = courseDetailReply.getData().getCourses();
        // Read once per detail reply, which comes after the play record's.
        int lastId = this.viewModel.getLastPlayLessonId();
        List<Lesson> lessons = courseDetailReply.getData().getCourses().getLessons();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        this.lessonListRv.setLayoutManager(layoutManager);
        int position = 0;
        // The flat adapter is used when the first lesson has no sub-lessons. An empty lesson list
        // takes the grouped branch and gets no groups.
        if (lessons.size() != 0 && lessons.get(0).getLessons().size() == 0) {
            CourseUrlListAdapter adapter = new CourseUrlListAdapter(this, requireActivity(), lessons);
            adapter.setSelectId(lastId);
            this.lessonListRv.setAdapter(adapter);
        } else {
            // Each top-level lesson becomes a group titled with its name and holding its
            // sub-lessons.
            List<Genre> genreList = new ArrayList<>();
            for (Lesson item : lessons) {
                genreList.add(new Genre(item.getLess_name(), item.getLessons()));
                // remember the group that holds the last played lesson so it is expanded
                if (lastId > 0) {
                    for (Lesson urlItem : item.getLessons()) {
                        if (urlItem.getLess_id() == lastId) {
                            // For example, if the last played id sits in the third group, position
                            // becomes 2. If it appears in several groups the last one wins, and
                            // with no match group 0 is expanded.
                            position = genreList.size() - 1;
                        }
                    }
                }
            }
            GenreAdapter adapter = new GenreAdapter(requireActivity(), genreList, this);
            adapter.selectLesson(lastId);
            adapter.toggleGroup(position);
            this.lessonListRv.setAdapter(adapter);
        }
        // Sale type 0 counts as free and a bought flag of 1 counts as bought. Until a reply
        // arrives, both stay false.
        this.isFree = course.getCour_sale_type() == 0;
        this.hasBuy = course.getCour_if_buyed() == 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lesson_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClicked(Lesson lesson) {
        // For example, a lesson with a free flag of 1 in a paid course the user has not bought
        // still passes this check.
        if (this.isFree || lesson.getLess_if_free() == 1 || this.hasBuy) {
            // Type 1 is played in place by publishing the lesson. Every other type is treated as
            // live.
            if (lesson.getLess_type() == 1) {
                this.viewModel.setLessonInfo(this.userId, lesson);
                return;
            }
            // preEnterLive is called only when the host activity is a CourseDetailActivity, and
            // the live screen opens in either case.
            if (this.activity instanceof CourseDetailActivity) {
                ((CourseDetailActivity) this.activity).preEnterLive(lesson.getLess_id());
            }
            Intent intent = new Intent(requireActivity(), CourseLiveActivity.class);
            intent.putExtra("lesson_id", lesson.getLess_id());
            intent.putExtra("lesson_name", lesson.getLess_name());
            // The course id comes from the most recent detail reply held by the view model.
            intent.putExtra("course_id", this.viewModel.getCourseDetailReply().getValue().getData().getCourses().getCour_id());
            startActivity(intent);
            return;
        }
        // The toast tells the user the lesson can be watched after purchase.
        ToastUtil.showLong(requireActivity(), "购买后可观看");
    }

    @Override
    public void onUrlItemClicked(Lesson lesson) {
        // The flat-list adapter gets the same access rule and routing as the grouped adapter.
        if (this.isFree || lesson.getLess_if_free() == 1 || this.hasBuy) {
            if (lesson.getLess_type() == 1) {
                this.viewModel.setLessonInfo(this.userId, lesson);
                return;
            }
            if (this.activity instanceof CourseDetailActivity) {
                ((CourseDetailActivity) this.activity).preEnterLive(lesson.getLess_id());
            }
            Intent intent = new Intent(requireActivity(), CourseLiveActivity.class);
            intent.putExtra("lesson_id", lesson.getLess_id());
            intent.putExtra("lesson_name", lesson.getLess_name());
            intent.putExtra("course_id", this.viewModel.getCourseDetailReply().getValue().getData().getCourses().getCour_id());
            startActivity(intent);
            return;
        }
        ToastUtil.showLong(requireActivity(), "购买后可观看");
    }
}
