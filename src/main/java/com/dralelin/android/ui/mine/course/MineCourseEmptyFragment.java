/*
 * Empty-state screen for the course list, inflated from fragment_mine_course_empty. Its button
 * starts MainActivity from the host activity and passes the extra selectNav with the value 1.
 */
package com.dralelin.android.ui.mine.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.MainActivity;
import com.dralelin.android.R;

public class MineCourseEmptyFragment extends Fragment {

    @BindView(R.id.button_select_college)
    TextView buttonSelectCourse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine_course_empty, container, false);
        // 绑定view
        ButterKnife.bind(this, view);
        // 添加button点击事件,跳到主界面并选中导航1
        buttonSelectCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("selectNav", 1);
                // No intent flags are set, so the new MainActivity is placed on top of the current
                // task rather than reusing an existing one.
                getActivity().startActivity(intent);
            }
        }
        );
        return view;
    }
}
