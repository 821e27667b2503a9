/*
 * Shows one cover image per College in a RecyclerView and reports taps through the OnItemClick
 * callback given at construction. Each bind loads the college's getEnre_cover() with Glide into
 * the row's ImageView. It uses RequestOptions that CommonUtils builds from college_bg and the
 * value 8. A tap passes the college's getEnre_id() to the callback, not the row position.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dralelin.android.R;
import com.dralelin.android.model.College;
import com.dralelin.android.util.CommonUtils;

import java.util.List;

public class CollegeListAdapter extends RecyclerView.Adapter<CollegeListAdapter.MyViewHolder> {
    private Context context;
    private List<College> collegeList;
    private OnItemClick onItemClick;

    /**
     * Receives the id of the tapped college.
     */
    public interface OnItemClick {
        public void onItemClick(int id);
    }

    public CollegeListAdapter(Context context, List<College> collegeList, OnItemClick onItemClick) {
        this.context = context;
        this.collegeList = collegeList;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.college_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RequestOptions options = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.college_bg, 8);
        Glide.with(context).load(collegeList.get(position).getEnre_cover()).apply(options).into(holder.img);

        // The lambda captures the bind-time position. onItemClick is called without a null check,
        // so the adapter must be built with a non-null callback.
        holder.itemView.setOnClickListener(v -> {
            onItemClick.onItemClick(collegeList.get(position).getEnre_id());

        });


    }

    @Override
    public int getItemCount() {
        return collegeList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
