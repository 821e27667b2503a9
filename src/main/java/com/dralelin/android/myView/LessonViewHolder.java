/*
 * Holds a lesson row in the expandable list. It looks up the name, duration and free-tag views
 * once, and setLesson fills them from a Lesson. nameClick and setSelect both mark the name as
 * selected, and unSelect clears it.
 */
package com.dralelin.android.myView;

import android.view.View;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.dralelin.android.R;
import com.dralelin.android.model.Lesson;
import com.dralelin.android.util.CommonUtils;

public class LessonViewHolder extends ChildViewHolder {
    private TextView lessonName, duration, free;

    public LessonViewHolder(View itemView) {
        super(itemView);
        lessonName = itemView.findViewById(R.id.lesson_name);
        duration = itemView.findViewById(R.id.duration_tv);
        free = itemView.findViewById(R.id.free_tv);
    }

    public void setLesson(Lesson lesson){
        lessonName.setText(lesson.getLess_name());
        duration.setText(CommonUtils.formatVideoDuration(lesson.getLess_duration()));
        // The free tag shows only when the flag equals 1; any other value uses GONE, so the tag
        // takes no space.
        free.setVisibility(lesson.getLess_if_free()==1? View.VISIBLE:View.GONE);
    }

    public void nameClick(){
        lessonName.setSelected(true);
    }

    public void unSelect(){
        lessonName.setSelected(false);
    }

    public void setSelect() {
        lessonName.setSelected(true);
    }

}
