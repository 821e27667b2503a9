package com.dralelin.android.adapter;

import android.content.Context;

/**
 * The teacher page's course list: the same rows and tap routing as AllCourseAdapter.
 */
public class TeacherCourseAdapter extends AllCourseAdapter {

    public TeacherCourseAdapter(Context context) {
        super(context);
    }
}
