/*
 * Shows a user's favourite courses in a RecyclerView, one row per Course. setCourseList swaps the
 * list and redraws every row, and getItemCount reports zero until it is called. Each bind does
 * four things: it loads the vertical cover through Glide with a rounded-corner request option,
 * fills the title, teacher name and teacher title, and wires a click that opens
 * CourseDetailActivity with the course id. It also starts or stops the row's live-badge animation.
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

public class MineFavCourseAdapter extends RecyclerView.Adapter<MineFavCourseAdapter.CourseViewHolder> {
    private List<Course> courseList;
    private Context context;
    private int dp8;

    public MineFavCourseAdapter(Context context) {
        this.context = context;
        dp8 = DensityUtils.dp2px(context, 8);
    }


    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_course, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        RequestOptions options = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.square_bg, 8);

        // courseList is non-null here, since getItemCount returns 0 while it is null and so no row
        // is bound.
        Course course = courseList.get(position);
        Glide.with(context).load(course.getCour_cover_vertical()).apply(options).into(holder.avatar);
        holder.title.setText(course.getCour_name());
        holder.name.setText(course.getTeac_name());
        holder.desc.setText(course.getTeac_title());

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // course is captured at bind time, and every bind installs a new listener, so a
                // recycled row always opens the course it currently shows.
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("course_id", course.getCour_id());
                context.startActivity(intent);
            }
        });

        // 设置直播图标显示或隐藏
        if (course.getHas_living() == 1) {
            // A getHas_living value of exactly 1 shows the badge, and any other value hides it.
            // The badge's drawable must be an AnimationDrawable or this cast throws
            // ClassCastException.
            holder.liveTips.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) holder.liveTips.getDrawable();
            drawable.start();
        } else {
            // A recycled holder may still run the animation from an earlier live course, so it is
            // stopped when the badge is hidden.
            holder.liveTips.setVisibility(View.GONE);
            AnimationDrawable drawable = (AnimationDrawable) holder.liveTips.getDrawable();
            if (drawable.isRunning()) {
                drawable.stop();
            }
        }
    }

    @Override
    public int getItemCount() {
        return courseList != null ? courseList.size() : 0;
    }

    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
        // The list is kept by reference, so later edits by the caller appear only after another
        // notify. Passing null leaves zero rows.
        notifyDataSetChanged();
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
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

        CourseViewHolder(View view) {
            super(view);
            // Fills avatar, title, name, desc and liveTips from the row through the generated
            // binding class.
            ButterKnife.bind(this, view);
        }
    }
}
