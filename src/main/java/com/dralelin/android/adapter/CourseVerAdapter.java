/*
 * Shows courses as rows of a RecyclerView list, filling in the cover, names, play count, price or
 * free label, a bought marker and an animated live badge for each item. RvBaseAdapter supplies
 * data and context and inflates the layout that getLayout names for each holder created here. The
 * context must be a FragmentActivity: the constructor takes activity-scoped view models from it,
 * and taps observe replies with it as LifecycleOwner. A tap routes by login state and live flag to
 * the login screen, the course detail screen or, after asking the view model, the live screen.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.dralelin.android.base.RvBaseAdapter;
import com.dralelin.android.model.Course;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.course_detail.CourseLiveActivity;
import com.dralelin.android.ui.course_detail.CourseLiveViewModel;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.util.CommonUtils;

import java.util.List;

public class CourseVerAdapter extends RvBaseAdapter<Course, CourseVerAdapter.ViewHolder> {
    /**
     * Activity-scoped, so adapters built on the same activity share one instance; it answers
     * whether a live course should open the live screen.
     */
    private CourseLiveViewModel viewModel;

    public CourseVerAdapter(List<Course> courses, Context context) {
        super(courses, context);
        // The DialogViewModel is fetched first because the factory for CourseLiveViewModel needs
        // it; both come from the same activity store.
        DialogViewModel dialogViewModel = new ViewModelProvider((FragmentActivity)context).get(DialogViewModel.class);
        viewModel = new ViewModelProvider((FragmentActivity) context, new MyViewModelFactory(dialogViewModel)).get(CourseLiveViewModel.class);
    }

    @Override
    protected ViewHolder onCreateViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayout(int viewType) {
        // One layout for every view type.
        return R.layout.vertical_layout_course;
    }

    /**
     * Rows are recycled, so every visibility set in one branch is reset in the others.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Round-corner options with the course_ver_bg image and a radius of 8, rebuilt on each
        // bind.
        RequestOptions opt = CommonUtils.getRoundCornerRequestOption(context,R.mipmap.course_ver_bg,8);
        Course course = data.get(position);
        // into() replaces any earlier Glide request on this ImageView, so a recycled row does not
        // keep showing an old cover.
        Glide.with(context).load(course.getCour_cover_horizontal()).apply(opt).into(holder.courseImg);
        holder.courseDesc.setText(course.getCour_name());
        holder.courseTeacher.setText(course.getTeac_name());
        holder.teacherDesc.setText(course.getTeac_title());
        holder.watchCount.setText(course.getCour_play_count());
        // Sale type 1 shows either the bought marker or both prices; any other value shows only
        // the free label.
        if(course.getCour_sale_type()==1){
            holder.freeTv.setVisibility(View.GONE);
            if(course.getCour_if_buyed()==1) {
                holder.coursePrice.setVisibility(View.GONE);
                holder.coursePreferPrice.setVisibility(View.GONE);
                holder.hasBuy.setVisibility(View.VISIBLE);
            }
            else{
                holder.coursePrice.setVisibility(View.VISIBLE);
                holder.coursePreferPrice.setVisibility(View.VISIBLE);
                holder.hasBuy.setVisibility(View.GONE);
                // The list price is shown struck through beside the preferential price, which gets
                // a unit suffix appended.
                holder.coursePrice.setText(String.valueOf(course.getCour_price()));
                // 字体设置
                holder.coursePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                // setFlags above replaced all paint flags with the strike flag alone, so
                // anti-aliasing is turned back on here.
                holder.coursePrice.getPaint().setAntiAlias(true);
                holder.coursePreferPrice.setText(course.getCour_preferential_price() + "艺点");
            }
        }else{
            holder.coursePrice.setVisibility(View.GONE);
            holder.coursePreferPrice.setVisibility(View.GONE);
            holder.freeTv.setVisibility(View.VISIBLE);
            holder.hasBuy.setVisibility(View.GONE);
        }
        // A new listener replaces the one left from the row's previous item and captures this
        // bind's course.
        holder.itemView.setOnClickListener(v->{
            if(CommonUtils.isLogin(context)){
                // Only live courses ask the server; other courses go straight to the detail screen
                // with their course id.
                if(course.getHas_living()==1){
                    // Each tap observes its own request's reply, so one reply opens one screen.
                    viewModel.getIfNavLive(CommonUtils.getMyUserId(context),course.getCour_id())
                            .observe((LifecycleOwner) context,reply->{
                        // A flag of 1 opens the live screen with the lesson's stream url, lesson
                        // name and course id; any other value falls back to course detail.
                        if(reply.getData().getIf_nav_to_live() == 1){
                            Intent intent = new Intent(context, CourseLiveActivity.class);
                            intent.putExtra("less_live_url",reply.getData().getLess_live_url());
                            intent.putExtra("lesson_name",reply.getData().getLess_name());
                            intent.putExtra("course_id",course.getCour_id());
                            context.startActivity(intent);
                        }else{
                            Intent intent = new Intent(context, CourseDetailActivity.class);
                            intent.putExtra("course_id", course.getCour_id());
                            context.startActivity(intent);
                        }
                    });
                }else{
                    Intent intent = new Intent(context, CourseDetailActivity.class);
                    intent.putExtra("course_id", course.getCour_id());
                    context.startActivity(intent);
                }

            } else {
                // Logged-out users go to the login screen whatever the course state.
                Intent intent = new Intent(context, FirstLoginActivity.class);
                context.startActivity(intent);
            }
        });

        // The badge drawable must be an AnimationDrawable, or both casts throw ClassCastException;
        // on hidden rows it is stopped only if it is running.
        if(course.getHas_living()==1){
            holder.liveTips.setVisibility(View.VISIBLE);
            AnimationDrawable anim
                    = (AnimationDrawable)holder.liveTips.getDrawable();
            anim.start();
        }else{
            holder.liveTips.setVisibility(View.GONE);
            AnimationDrawable anim
                    = (AnimationDrawable) holder.liveTips.getDrawable();
            if(anim.isRunning()) {
                anim.stop();
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.course_img)
        ImageView courseImg;

        @BindView(R.id.course_desc)
        TextView courseDesc;

        @BindView(R.id.course_teacher_name)
        TextView courseTeacher;

        @BindView(R.id.mine_signup_date)
        TextView teacherDesc;

        @BindView(R.id.mine_avatar)
        ImageView teacherAvatar;

        @BindView(R.id.watch_count)
        TextView watchCount;

        @BindView(R.id.course_price)
        TextView coursePrice;

        @BindView(R.id.course_prefer_price)
        TextView coursePreferPrice;

        @BindView(R.id.free_tv)
        TextView freeTv;

        @BindView(R.id.has_buy)
        TextView hasBuy;

        @BindView(R.id.live_tips)
        ShapeableImageView liveTips;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
