package com.dralelin.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.R;
import com.dralelin.android.model.Lesson;
import com.dralelin.android.util.CommonUtils;

import java.util.List;

/**
 * Flat lesson list of a course (no groups). A tap marks the lesson and hands it to the listener.
 * As GenreAdapter does for grouped lists, the first bind picks a lesson for the listener on its
 * own: the one set with setSelectId (the last played), or with none set the first lesson; only a
 * video lesson is picked this way.
 */
public class CourseUrlListAdapter extends RecyclerView.Adapter<CourseUrlListAdapter.ViewHolder> {
    private OnUrlItemClickListener listener;
    private FragmentActivity activity;
    private List<Lesson> lessons;
    /**
     * Lesson to pick on the first bind; 0 means none was set.
     */
    private int selectId = 0;
    /**
     * Lesson shown as chosen; 0 means none.
     */
    private int checkedId = 0;
    private boolean initialPicked = false;

    public CourseUrlListAdapter(OnUrlItemClickListener listener, FragmentActivity activity, List<Lesson> lessons) {
        this.listener = listener;
        this.activity = activity;
        this.lessons = lessons;
    }

    public void setSelectId(int selectId) {
        this.selectId = selectId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_course_url, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Runs once the list is laid out, when the screen has read the course's price state.
        if (!initialPicked) {
            initialPicked = true;
            Lesson initial = findInitialLesson();
            if (initial != null) {
                checkedId = initial.getLess_id();
                listener.onUrlItemClicked(initial);
            }
        }
        Lesson lesson = lessons.get(position);
        holder.lessonName.setText(lesson.getLess_name());
        holder.lessonName.setTextColor(ContextCompat.getColor(activity,
                lesson.getLess_id() == checkedId ? R.color.colorPrimary : R.color.six3));
        holder.lessonFree.setVisibility(lesson.getLess_if_free() == 1 ? View.VISIBLE : View.GONE);
        holder.lessonInfo.setText(lessonInfo(lesson));
        holder.itemView.setOnClickListener(v -> {
            checkedId = lesson.getLess_id();
            notifyDataSetChanged();
            listener.onUrlItemClicked(lesson);
        });
    }

    private Lesson findInitialLesson() {
        if (lessons == null || lessons.isEmpty()) {
            return null;
        }
        Lesson found = null;
        if (selectId != 0) {
            for (Lesson lesson : lessons) {
                if (lesson.getLess_id() == selectId) {
                    found = lesson;
                    break;
                }
            }
        } else {
            found = lessons.get(0);
        }
        return found != null && found.getLess_type() == 1 ? found : null;
    }

    /**
     * A video shows its length; a live lesson its state, as the course page shows its coming live
     * lesson: 1, 4, 5 live now, 2 the start time, 3 the replay.
     */
    private String lessonInfo(Lesson lesson) {
        if (lesson.getLess_type() == 1) {
            return CommonUtils.formatVideoDuration(lesson.getLess_duration());
        }
        switch (lesson.getLess_live_status()) {
            case 1:
            case 4:
            case 5:
                return "直播中";
            case 2:
                return lesson.getLess_live_start();
            case 3:
                return "直播回放";
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return lessons == null ? 0 : lessons.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView lessonName;
        TextView lessonFree;
        TextView lessonInfo;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            lessonName = itemView.findViewById(R.id.lesson_name);
            lessonFree = itemView.findViewById(R.id.lesson_free);
            lessonInfo = itemView.findViewById(R.id.lesson_info);
        }
    }

    public interface OnUrlItemClickListener {
        void onUrlItemClicked(Lesson data);
    }
}
