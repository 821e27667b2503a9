/*
 * Shows courses in a RecyclerView using the horizontal_layout_course row. Each bind loads the
 * horizontal cover with Glide and fills title, teacher and play count. It picks which price labels
 * to show from the sale type and purchase flag, and starts or stops the live-indicator animation.
 * Taps route by login state: logged-out users go to FirstLoginActivity, and courses without the
 * live flag open CourseDetailActivity. For live courses, the app first asks CourseLiveViewModel
 * whether to open CourseLiveActivity or the detail page. The context must be a FragmentActivity,
 * because the constructor casts it to obtain view models and the click handler casts it to
 * LifecycleOwner.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.dralelin.android.R;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.Course;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.course_detail.CourseLiveActivity;
import com.dralelin.android.ui.course_detail.CourseLiveViewModel;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.util.CommonUtils;

import java.util.List;

public class CourseHorAdapter extends RecyclerView.Adapter<CourseHorAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context context;
    private List<Course> data;
    /**
     * Scoped to the hosting activity, so anything else in that activity asking ViewModelProvider
     * for CourseLiveViewModel gets this same instance.
     */
    private CourseLiveViewModel viewModel;

    public CourseHorAdapter(Context context, List<Course> data) {
        this.context = context;
        this.data = data;
        // Fetched first because MyViewModelFactory is constructed with it to build
        // CourseLiveViewModel; both are stored in the activity's ViewModel store.
        DialogViewModel dialogViewModel = new ViewModelProvider((FragmentActivity) context).get(DialogViewModel.class);
        this.viewModel =
                new ViewModelProvider((FragmentActivity) context, new MyViewModelFactory(dialogViewModel)).get(CourseLiveViewModel.class);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_layout_course,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RequestOptions options = CommonUtils.getRoundCornerRequestOption(this.context,
                R.mipmap.course_ver_bg, 8);
        Course course = data.get(position);
        Glide.with(this.context)
                .load(course.getCour_cover_horizontal())
                .apply(options)
                .into(holder.courseAvatar);
        holder.courseTitle.setText(course.getCour_name());
        holder.courseTeacher.setText(course.getTeac_name());
        holder.courseTeacherDesc.setText(course.getTeac_title());
        holder.courseWatchNum.setText(course.getCour_play_count());
        // Sale type 1 shows prices unless the course is bought; any other value shows only freeTv.
        // Example: type 1, not bought, price 100, preferential 80 shows a struck-through 100 and
        // 80 with the unit suffix, while freeTv and hasBuy stay hidden.
        if (course.getCour_sale_type() == 1) {
            // Rows are recycled, so each branch sets every label's visibility.
            holder.freeTv.setVisibility(View.GONE);
            if (course.getCour_if_buyed() == 1) {
                holder.coursePrice.setVisibility(View.GONE);
                holder.coursePreferentialPrice.setVisibility(View.GONE);
                holder.hasBuy.setVisibility(View.VISIBLE);
            } else {
                holder.coursePrice.setVisibility(View.VISIBLE);
                holder.coursePreferentialPrice.setVisibility(View.VISIBLE);
                holder.hasBuy.setVisibility(View.GONE);
                holder.coursePrice.setText(String.valueOf(course.getCour_price()));
                // setFlags replaces all paint flags with strike-through alone, so anti-aliasing
                // has to be switched back on right after.
                holder.coursePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.coursePrice.getPaint().setAntiAlias(true);
                holder.coursePreferentialPrice.setText(course.getCour_preferential_price() + "艺点");
            }
        } else {
            holder.coursePrice.setVisibility(View.GONE);
            holder.coursePreferentialPrice.setVisibility(View.GONE);
            holder.freeTv.setVisibility(View.VISIBLE);
            holder.hasBuy.setVisibility(View.GONE);
        }
        // The lambda captures the course bound here, and each bind replaces the listener, so a
        // recycled row always opens the course it currently shows.
        holder.itemView.setOnClickListener(v -> {
            if (CommonUtils.isLogin(context)) {
                if (course.getHas_living() == 1) {
                    // Each tap observes its own request's reply, with the activity as owner.
                    viewModel.getIfNavLive(CommonUtils.getMyUserId(context), course.getCour_id())
                            .observe((LifecycleOwner) context, reply -> {
                        // The reply decides the target. If if_nav_to_live is 1, the live screen
                        // opens with the lesson URL, lesson name and course id. Any other value
                        // opens the detail page with the course id.
                        if (reply.getData().getIf_nav_to_live() == 1) {
                            Intent intent = new Intent(context,
                                    CourseLiveActivity.class);
                            intent.putExtra("less_live_url", reply.getData().getLess_live_url());
                            intent.putExtra("lesson_name", reply.getData().getLess_name());
                            intent.putExtra("course_id", course.getCour_id());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context,
                                    CourseDetailActivity.class);
                            intent.putExtra("course_id", course.getCour_id());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    // Logged in but no live session, so the detail page opens directly with only
                    // the course id.
                    Intent intent = new Intent(this.context, CourseDetailActivity.class);
                    intent.putExtra("course_id", course.getCour_id());
                    context.startActivity(intent);
                }
            } else {
                // Not logged in; the login screen opens with no extras, so the tapped course is
                // not carried over.
                Intent intent = new Intent(context, FirstLoginActivity.class);
                context.startActivity(intent);
            }
        });
        // The indicator's drawable must be an AnimationDrawable or these casts throw
        // ClassCastException. It is started on live rows and stopped otherwise, because a recycled
        // row may carry a running animation.
        if (course.getHas_living() == 1) {
            holder.liveTips.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) holder.liveTips.getDrawable();
            drawable.start();
        } else {
            holder.liveTips.setVisibility(View.GONE);
            AnimationDrawable drawable = (AnimationDrawable) holder.liveTips.getDrawable();
            if (drawable.isRunning()) {
                drawable.stop();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be built before data arrives and filled
        // later through setDataList.
        return this.data != null ? this.data.size() : 0;
    }

    /**
     * Replaces the list without notifying the adapter, so rows only change once the caller
     * notifies it.
     */
    public void setDataList(List<Course> data) {
        this.data = data;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Its fields are filled by the generated CourseHorAdapter$ViewHolder_ViewBinding, through
     * ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_avatar)
        ImageView courseAvatar;
        @BindView(R.id.course_teacher_name)
        TextView courseTeacher;
        @BindView(R.id.course_teacher_desc)
        TextView courseTeacherDesc;
        @BindView(R.id.course_watch_num)
        TextView courseWatchNum;
        @BindView(R.id.course_price)
        TextView coursePrice;
        @BindView(R.id.course_preferential_price)
        TextView coursePreferentialPrice;
        @BindView(R.id.course_title)
        TextView courseTitle;
        @BindView(R.id.free_tv)
        TextView freeTv;
        @BindView(R.id.live_tips)
        ShapeableImageView liveTips;
        @BindView(R.id.has_buy)
        TextView hasBuy;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
