/*
 * Shows a three-label price filter over the teacher's course list and passes the user's pick back
 * to the hosting activity. The current price type is read from the view model the activity also
 * uses, so reopening the panel preselects the last choice. Label positions 0 to 2 map to price
 * types -1 to 1 by subtracting one. The host must be a TeacherDetailActivity, whose
 * setCourseFilterType stores the type and removes this fragment.
 */
package com.dralelin.android.ui.teacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.dralelin.android.R;

import java.util.ArrayList;
import java.util.List;

public class CourseFilterFragment extends Fragment {

    /**
     * Scoped to the activity, so it is the same instance TeacherDetailActivity holds, and the
     * price type outlives this fragment.
     */
    TeacherDetailViewModel viewModel;

    @BindView(R.id.filter)
    LabelsView filter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_course_fliter,container,false);
        ButterKnife.bind(this,view);
        // Label order matters: position minus one must give the view model's price type, so the
        // three labels stand for -1, 0 and 1 in turn.
        List<String> filterList = new ArrayList<>();
        filterList.add("全部");
        filterList.add("免费");
        filterList.add("付费");
        filter.setLabels(filterList);
        viewModel = new ViewModelProvider(getActivity()).get(TeacherDetailViewModel.class);
        // Inverse of the mapping in the listener: the default type -1 selects label 0, and type 1
        // selects label 2.
        int lastSelected = viewModel.getPriceType() + 1;
        filter.setSelects(lastSelected);
        filter.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // The label losing the selection is reported too; only the one gaining it filters,
                // else its fetch races the chosen one and may land last.
                if (isSelect) {
                    ((TeacherDetailActivity)getActivity()).setCourseFilterType(position - 1);
                }
            }
        });
        return view;
    }
}
