/*
 * Binds the fragment's lesson RecyclerView from its inflated root and clears the field on unbind.
 * target is nulled on the first unbind, so a second call throws.
 */
package com.dralelin.android.ui.course_detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class LessonListFragment_ViewBinding implements Unbinder {
    private LessonListFragment target;

    public LessonListFragment_ViewBinding(LessonListFragment lessonListFragment, View view) {
        this.target = lessonListFragment;
        // The lookup throws if lesson_list_rv is missing or is not a RecyclerView.
        lessonListFragment.lessonListRv = Utils.findRequiredViewAsType(view, R.id.lesson_list_rv, "field 'lessonListRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LessonListFragment lessonListFragment = this.target;
        if (lessonListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        lessonListFragment.lessonListRv = null;
    }
}
