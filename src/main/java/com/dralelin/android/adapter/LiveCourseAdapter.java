/*
 * Shows a row of course covers. Each item holds one image loaded by Glide from the course's square
 * cover URL. The list is fixed at construction and read directly by getItemCount and
 * onBindViewHolder.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralelin.android.R;
import com.dralelin.android.model.Course;

import java.util.List;

public class LiveCourseAdapter extends RecyclerView.Adapter<LiveCourseAdapter.MyViewHolder> {

    class MyViewHolder extends RecyclerView.ViewHolder{
        private ImageView img;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so later binds reuse the reference instead of searching
            // the view tree.
            img = itemView.findViewById(R.id.course_img);
        }

    }
    private Context context;
    private List<Course> myLiveCourse;

    public LiveCourseAdapter(Context context, List<Course> myLiveCourse){
        this.myLiveCourse = myLiveCourse;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_course, parent, false);
        return new MyViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Course course = myLiveCourse.get(position);
        // A recycled holder gets a new request into the same view, and Glide cancels the earlier
        // load for that view.
        Glide.with(context).load(course.getCour_cover_square()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // The constructor list must not be null, since its size is read without a check.
        return myLiveCourse.size();
    }
}
