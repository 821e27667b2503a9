/*
 * Binds a list of CourseLive sessions to rows. Glide loads the banner, the play state becomes a
 * label, the start time is formatted with one shared SimpleDateFormat, and the audience number is
 * shown with the 人 suffix. The list comes only through the constructor and there is no setter, so
 * showing other sessions needs a new adapter.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dralelin.android.R;
import com.dralelin.android.model.CourseLive;
import com.dralelin.android.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Live-session rows of the live tab: banner, play state, start time and audience; the list is
 * fixed at construction.
 */
public class CourseLiveAdapter extends RecyclerView.Adapter<CourseLiveAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference; getItemCount treats null as an empty list.
     */
    private List<CourseLive> liveList;
    /**
     * Month-day and 24-hour time with no year. One instance is reused for every bind, and binds
     * run on the main thread.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

    public CourseLiveAdapter(Context context, List<CourseLive> liveList) {
        this.context = context;
        this.liveList = liveList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseLive live = liveList.get(position);
        RequestOptions options = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.course_ver_bg, 8);
        Glide.with(context).load(live.getBannerImgUrl()).apply(options).into(holder.banner);
        // Starts empty so a state other than the three named ones clears text left on a recycled
        // row.
        String state = "";
        if (live.getPlaystate() == CourseLive.LiveState.STARTED) {
            state = "直播中";
        } else if (live.getPlaystate() == CourseLive.LiveState.WAITTING) {
            state = "即将开始";
        } else if (live.getPlaystate() == CourseLive.LiveState.REVIEW) {
            state = "直播回放";
        }
        holder.state.setText(state);
        // A null start time gives empty text rather than reaching format.
        holder.startTime.setText(live.getStartTime() == null ? "" : dateFormat.format(live.getStartTime()));
        // Concatenating with 人 yields a String, so setText shows the number as text.
        holder.audience.setText(live.getAudianceNum() + "人");
    }

    @Override
    public int getItemCount() {
        return liveList == null ? 0 : liveList.size();
    }

    /**
     * Finds the four row views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView banner;
        TextView state;
        TextView startTime;
        TextView audience;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.live_banner);
            state = itemView.findViewById(R.id.live_state);
            startTime = itemView.findViewById(R.id.live_start_time);
            audience = itemView.findViewById(R.id.live_audience);
        }
    }
}
