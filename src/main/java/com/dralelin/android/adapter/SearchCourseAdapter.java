/*
 * Fills a RecyclerView with course search results, one item_search_result_course row per Course.
 * setData swaps or clears the list and redraws every row. onBindViewHolder loads the cover with
 * Glide and sets the name, subtitle and teacher fields. Those text fields use the query word from
 * the hosting SearchActivity, applied through FindUtil. Courses flagged as living show an animated
 * live badge. A tap opens the course detail for logged-in users and the first login screen for
 * others.
 */
package com.dralelin.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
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
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.ui.search.SearchActivity;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.FindUtil;

import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchCourseAdapter extends RecyclerView.Adapter<SearchCourseAdapter.ViewHolder> {

    /**
     * Must be a SearchActivity: each bind casts it to read the query word. It also starts the
     * activities on tap.
     */
    private Context context;
    private List<Course> data;

    public SearchCourseAdapter(Context context, List<Course> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * A non-null list replaces the current one by reference. Null empties the current list in
     * place instead, so getItemCount then returns 0. Both paths redraw the whole list.
     */
    public void setData(List<Course> data) {
        if (Objects.nonNull(data)) {
            this.data = data;
            notifyDataSetChanged();
        } else {
            if (Objects.nonNull(this.data)) {
                this.data.clear();
                notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_course, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Course course = data.get(position);

        // Read once per bind, so rows bound after the query changes use the new word. Rows already
        // on screen keep their old highlighting until they are rebound.
        String queryWord = ((SearchActivity)context).getQueryWord();

        RequestOptions requestOptions = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.square_bg, 8);
        // Calling into on the holder's ImageView replaces any load still pending from the row it
        // showed before.
        Glide.with(context).load(course.getCour_cover_vertical()).apply(requestOptions).into(holder.searchCourseImg);

        SpannableString highlighted;
        // Fields that are null or empty clear their view, so a recycled holder keeps no text from
        // the row it showed before.
        if(course.getCour_name() != null && course.getCour_name().length() > 0){
            highlighted = FindUtil.findSearch(Color.parseColor("#F57B44"), course.getCour_name(), queryWord);
            holder.searchCourseTitle.setText(highlighted);
        }else {
            holder.searchCourseTitle.setText("");
        }

        if(course.getCour_sub_name() != null && course.getCour_sub_name().length() > 0){
            highlighted = FindUtil.findSearch(Color.parseColor("#F57B44"), course.getCour_sub_name(), queryWord);
            holder.searchCourseInfo.setText(highlighted);
        }else {
            holder.searchCourseInfo.setText("");
        }

        // The teacher name is set as is; a TextView shows null as empty text.
        holder.courseTeacherName.setText(course.getTeac_name());
        if(course.getTeac_title() != null && course.getTeac_title().length() > 0){
            highlighted = FindUtil.findSearch(Color.parseColor("#F57B44"), course.getTeac_title(), queryWord);
            holder.courseTeacherInfo.setText(highlighted);
        }else {
            holder.courseTeacherInfo.setText("");
        }

        // The listener is replaced on each bind so it captures this row's course. Login is checked
        // at tap time, not at bind time.
        holder.itemView.setOnClickListener(view -> {
            if(CommonUtils.isLogin(context)){
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("course_id", course.getCour_id());
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, FirstLoginActivity.class);
                context.startActivity(intent);
            }
        });

        // Only has_living equal to 1 shows the badge. The badge drawable must be an
        // AnimationDrawable or the cast throws. Stopping it when hidden keeps a recycled holder
        // from animating for a row that is not live.
        if(course.getHas_living() == 1){
            holder.liveTips.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.liveTips.getDrawable();
            animationDrawable.start();
        }else {
            holder.liveTips.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.liveTips.getDrawable();
            if(animationDrawable.isRunning()){
                animationDrawable.stop();
            }
        }
    }

    @Override
    public int getItemCount() {

        if(this.data != null){
            return data.size();
        }else {
            return 0;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_course_img)
        ImageView searchCourseImg;
        @BindView(R.id.search_course_name)
        TextView searchCourseTitle;
        @BindView(R.id.course_teacher_name)
        TextView courseTeacherName;
        @BindView(R.id.course_teacher_info)
        TextView courseTeacherInfo;
        @BindView(R.id.search_course_info)
        TextView searchCourseInfo;
        @BindView(R.id.live_tips)
        ShapeableImageView liveTips;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Strips HTML-like tags in two passes: opening tags with their attributes first, then closing
     * tags. Example: <p style="a">Hi</p> loses <p style="a"> in the first pass and </p> in the
     * second, giving Hi. Tag names of one to nine letters are matched, and a null source throws.
     */
    public String getSimpleText(String source){
        Pattern openingTag= Pattern.compile("<[a-zA-z]{1,9}((?!>).)*>", Pattern.CASE_INSENSITIVE);
        Pattern closingTag = Pattern.compile("</[a-zA-z]{1,9}>", Pattern.CASE_INSENSITIVE);
        // 过滤掉标签中的变量和样式
        Matcher matcher = openingTag.matcher(source);
        String result = matcher.replaceAll("");
        // 过滤掉标签,
        matcher = closingTag.matcher(result);
        result = matcher.replaceAll("");
        return result;
    }
}
