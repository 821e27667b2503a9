/*
 * Lists the user's courses. Each row shows the square cover loaded by Glide with rounded corners,
 * the course name, teacher name and teacher title, plus an animated live marker when the course is
 * live. Tapping a row opens CourseDetailActivity with the course id as the "course_id" extra.
 * setCourseList swaps the data and refreshes the whole list at once.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.dralelin.android.R;
import com.dralelin.android.model.Course;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.DensityUtils;

import java.util.List;

public class MineCourseAdapter extends RecyclerView.Adapter<MineCourseAdapter.ViewHolder> {

    private Context context;
    private List<Course> courseList;
    /**
     * Corner size in pixels, converted from 8 dp at construction.
     */
    private int dp8;

    public MineCourseAdapter(Context context) {
        this.context = context;
        this.dp8 = DensityUtils.dp2px(context, 8);
    }

    @NonNull
    @Override
    public MineCourseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_course, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineCourseAdapter.ViewHolder holder, int position) {
        Course course = courseList.get(position);
        RequestOptions requestOptions = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.square_bg, 8);
        Glide.with(context)
                .load(course.getCour_cover_square())
                .apply(RequestOptions.placeholderOf(R.mipmap.square_bg))
                .apply(requestOptions)
                .into(holder.avatar);
        holder.title.setText(course.getCour_name());
        holder.name.setText(course.getTeac_name());
        holder.desc.setText(course.getTeac_title());

        // The listener captures this bind's course, and each bind replaces it, so a recycled row
        // opens the course it now shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent courseDetailIntent = new Intent(context, CourseDetailActivity.class);
                courseDetailIntent.putExtra("course_id", course.getCour_id());
                context.startActivity(courseDetailIntent);
            }
        });
        // A has_living value of 1 shows the marker and starts its frame animation; the cast
        // requires the marker's drawable to be an AnimationDrawable.
        if (course.getHas_living() == 1) {
            holder.liveTips.setVisibility(View.VISIBLE);
            ((AnimationDrawable)holder.liveTips.getDrawable()).start();
        } else {
            // A recycled row may still run the animation from a live course bound earlier, so it
            // is stopped when the marker is hidden.
            holder.liveTips.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable)holder.liveTips.getDrawable();
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setCourseList supplies a list, so binding never reads a null courseList.
        if (courseList != null) {
            return courseList.size();
        } else {
            return 0;
        }
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
        // Refreshes every row at once, since the adapter keeps no record of which items changed.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mine_signup_avatar)
        ImageView avatar;

        @BindView(R.id.mine_signup_title)
        TextView title;

        @BindView(R.id.teacher_name)
        TextView name;

        @BindView(R.id.mine_signup_date)
        TextView desc;

        @BindView(R.id.live_tips)
        ShapeableImageView liveTips;

        /**
         * Whole row view, kept as the target of the click listener.
         */
        View view;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

}
