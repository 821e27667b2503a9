/*
 * Binds each Course to a list row and routes its taps. The constructor gets CourseLiveViewModel
 * from the activity's ViewModelProvider through a factory given the activity's DialogViewModel, so
 * this is the same instance the activity gets. onBindViewHolder loads the cover with Glide, fills
 * the texts, picks the price or state views and sets a listener bound to that row's course. The
 * listener starts the login screen, asks the view model whether to go live, or calls openDetail.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dralelin.android.R;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.Course;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.course_detail.CourseLiveActivity;
import com.dralelin.android.ui.course_detail.CourseLiveViewModel;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Course list rows with cover, teacher, play count and price; a tap opens the course the way
 * CourseVerAdapter does (login first, live room when the server says so, else the detail). The
 * context must be a FragmentActivity.
 */
public class AllCourseAdapter extends RecyclerView.Adapter<AllCourseAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so the list can be drawn before data arrives; getItemCount treats a later null
     * list as no rows.
     */
    private List<Course> courseList = new ArrayList<>();
    private CourseLiveViewModel viewModel;

    public AllCourseAdapter(Context context) {
        this.context = context;
        DialogViewModel dialogViewModel = new ViewModelProvider((FragmentActivity) context).get(DialogViewModel.class);
        viewModel = new ViewModelProvider((FragmentActivity) context, new MyViewModelFactory(dialogViewModel)).get(CourseLiveViewModel.class);
    }

    /**
     * Keeps the caller's list (load-more appends to it) and redraws.
     */
    public void setCourseList(List<Course> courseList) {
        this.courseList = courseList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Course course = courseList.get(position);
        RequestOptions options = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.course_ver_bg, 8);
        Glide.with(context).load(course.getCour_cover_horizontal()).apply(options).into(holder.courseImg);
        holder.courseName.setText(course.getCour_name());
        holder.courseTeacher.setText(course.getTeac_name() + " " + course.getTeac_title());
        holder.watchCount.setText(course.getCour_play_count());
        // Sale type 1 is priced: a bought course shows the bought label, the others the crossed-out
        // price and the preferential price; any other value is free.
        if (course.getCour_sale_type() == 1 && course.getCour_if_buyed() != 1) {
            holder.coursePrice.setText(course.getCour_price());
            // setFlags replaces all paint flags with the strike-through one, dropping
            // anti-aliasing, which the next line turns back on.
            holder.coursePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.coursePrice.getPaint().setAntiAlias(true);
            holder.coursePreferPrice.setText(course.getCour_preferential_price() + "艺点");
            // Both branches set the visibility of all three views, so a recycled row never keeps
            // views from the other branch.
            holder.coursePrice.setVisibility(View.VISIBLE);
            holder.coursePreferPrice.setVisibility(View.VISIBLE);
            holder.courseState.setVisibility(View.GONE);
        } else {
            // With sale type 1 and cour_if_buyed 1 this shows 已购买; sale type 0, or any value but
            // 1, shows 免费 whether bought or not.
            holder.courseState.setText(course.getCour_sale_type() == 1 ? "已购买" : "免费");
            holder.coursePrice.setVisibility(View.GONE);
            holder.coursePreferPrice.setVisibility(View.GONE);
            holder.courseState.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind and captures this row's course, so a recycled row
        // opens the course now shown in it.
        holder.itemView.setOnClickListener(v -> {
            // Logged-out users go to FirstLoginActivity whatever the course is; the live check
            // below runs only for logged-in users with has_living 1.
            if (CommonUtils.isLogin(context)) {
                // The reply is observed with the activity as lifecycle owner, so its observer is
                // removed when the activity is destroyed.
                if (course.getHas_living() == 1) {
                    // Each tap observes its own request's reply, so one reply opens one screen.
                    viewModel.getIfNavLive(CommonUtils.getMyUserId(context), course.getCour_id())
                            .observe((LifecycleOwner) context, reply -> {
                        // A reply whose if_nav_to_live is not 1 falls back to the detail screen,
                        // so a course with a live session still opens.
                        if (reply.getData().getIf_nav_to_live() == 1) {
                            Intent intent = new Intent(context, CourseLiveActivity.class);
                            // The live screen gets the stream URL and lesson name from the reply
                            // and the course id from the tapped row.
                            intent.putExtra("less_live_url", reply.getData().getLess_live_url());
                            intent.putExtra("lesson_name", reply.getData().getLess_name());
                            intent.putExtra("course_id", course.getCour_id());
                            context.startActivity(intent);
                        } else {
                            openDetail(course);
                        }
                    });
                } else {
                    openDetail(course);
                }
            } else {
                context.startActivity(new Intent(context, FirstLoginActivity.class));
            }
        });
    }

    /**
     * Opens CourseDetailActivity with only the course id; used for courses without a live session
     * and when the reply declines the live room.
     */
    private void openDetail(Course course) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course_id", course.getCour_id());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return courseList == null ? 0 : courseList.size();
    }

    /**
     * Holds the seven row views found once at inflation, so binds don't search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView courseImg;
        TextView courseName;
        TextView courseTeacher;
        TextView watchCount;
        TextView coursePrice;
        TextView coursePreferPrice;
        TextView courseState;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            courseImg = itemView.findViewById(R.id.course_img);
            courseName = itemView.findViewById(R.id.course_name);
            courseTeacher = itemView.findViewById(R.id.course_teacher);
            watchCount = itemView.findViewById(R.id.watch_count);
            coursePrice = itemView.findViewById(R.id.course_price);
            coursePreferPrice = itemView.findViewById(R.id.course_prefer_price);
            courseState = itemView.findViewById(R.id.course_state);
        }
    }
}
