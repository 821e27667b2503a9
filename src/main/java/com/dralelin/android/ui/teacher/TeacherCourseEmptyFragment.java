/*
 * Placeholder that only inflates the empty-course layout; TeacherDetailActivity adds it over the
 * course list when a load returns no courses and removes it once courses arrive.
 */
package com.dralelin.android.ui.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralelin.android.R;

public class TeacherCourseEmptyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teacher_course_empty,container,false);
    }
}
