/*
 * Shows lessons grouped under expandable headers and keeps one lesson highlighted. Each child bind
 * wires a click that unselects the previously chosen holder, selects the tapped one and reports
 * its lesson to the listener. The same click is fired from code to preselect a lesson.
 * selectLesson queues a lesson id to select when that lesson's row next binds.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.dralelin.android.R;
import com.dralelin.android.model.Lesson;
import com.dralelin.android.myView.Genre;
import com.dralelin.android.myView.GenreViewHolder;
import com.dralelin.android.myView.LessonViewHolder;

import java.util.List;

public class GenreAdapter extends ExpandableRecyclerViewAdapter<GenreViewHolder, LessonViewHolder> {

    private OnItemClickListener listener;
    private Context context;
    /**
     * 0 means nothing queued, -1 means a preselection has already happened, and any other value is
     * a lesson id waiting for its row.
     */
    private int selectLessonId;
    /**
     * Last highlighted holder, shared by every row's listener so that only one row stays selected.
     */
    LessonViewHolder lastChoose;

    public GenreAdapter(Context context,List<? extends ExpandableGroup> groups, OnItemClickListener listener) {
        super(groups);
        this.listener = listener;
        this.selectLessonId = 0;
        this.context = context;
    }

    @Override
    public GenreViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_genre, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public LessonViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lesson_item_view, parent, false);
        return new LessonViewHolder(view);
    }

    /**
     * Binds a lesson within its group
     */
    @Override
    public void onBindChildViewHolder(LessonViewHolder holder, int flatPosition,
                                      ExpandableGroup group, int childIndex) {

        // The group must be a Genre whose items are Lessons, or the cast fails.
        final Lesson lesson = ((Genre) group).getItems().get(childIndex);
        holder.setLesson(lesson);

        holder.itemView.setOnClickListener(v -> {
            if(lastChoose != null){
                lastChoose.unSelect();
            }
            lastChoose = holder;
            holder.setSelect();
            listener.onItemClicked(lesson);
        });

        // A pending lesson id is selected once, when its row binds; with no id pending, the first
        // lesson of the first group is auto-selected if its type is 1. Either sets -1: no more
        // auto-select.
        if(selectLessonId!=0){
            if(lesson.getLess_id() == selectLessonId){
                // performClick runs the listener set just above, so the listener must be set
                // first; it also reports the preselected lesson to the listener.
                holder.itemView.performClick();
                selectLessonId = -1;
            }
        }else{
            // Flat position 0 is the first group header, so position 1 with child index 0 is the
            // first lesson of the first group while that group is expanded.
            if(flatPosition == 1&&childIndex==0&&lesson.getLess_type()==1){
                holder.itemView.performClick();
                selectLessonId = -1;
            }
        }
    }

    /**
     * Binds the group title
     */
    @Override
    public void onBindGroupViewHolder(GenreViewHolder holder, int flatPosition,
                                      ExpandableGroup group) {
        holder.setGenreTitle(group);
    }

    /**
     * Passing 0 restores the first-lesson rule; passing -1 turns all preselection off.
     */
    public void selectLesson(int lessonId){
        this.selectLessonId = lessonId;
    }

    public interface OnItemClickListener {
        void onItemClicked(Lesson lesson);
    }
}
