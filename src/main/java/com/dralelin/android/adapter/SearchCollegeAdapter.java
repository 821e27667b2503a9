/*
 * Shows college search results as a list of cover images, and each one opens CollegeDetailActivity
 * when tapped. Rows are plain ImageViews built in code rather than inflated, so the holder's img
 * is the item view itself.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dralelin.android.R;
import com.dralelin.android.model.College;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.DensityUtils;

import java.util.List;

/**
 * 搜索结果的列表适配器
 */
public class SearchCollegeAdapter extends RecyclerView.Adapter<SearchCollegeAdapter.ViewHolder> {

    private Context context;
    private List<College> data;

    public SearchCollegeAdapter(Context context, List<College> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<College> data) {
        // A null list is ignored, so the current results stay on screen instead of being cleared.
        if (data != null) {
            this.data = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(context);
        // Each tile spans the full width at 125 dp high with a 15 dp top margin, converted to
        // pixels for the screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 125));
        params.topMargin = DensityUtils.dp2px(context, 15);
        iv.setLayoutParams(params);
        // FIT_XY stretches the cover to fill the fixed-size tile, ignoring its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        College college = data.get(position);
        RequestOptions options = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.college_bg, 8);
        Glide.with(context).load(college.getEnre_cover()).apply(options).into(holder.img);
        holder.itemView.setOnClickListener(view -> {
            // college is captured per bind, so a recycled tile opens the college it currently
            // shows.
            Intent intent = new Intent(context, CollegeDetailActivity.class);
            // Detail screen receives the programme (enrolment) id and the college name.
            intent.putExtra("college_id", college.getEnre_id());
            intent.putExtra("college_name", college.getColl_name());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Zero when the constructor got null and setData has not been given a list since.
        return data != null ? data.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes an ImageView as the item
            // view.
            img = (ImageView) itemView;
        }
    }
}
