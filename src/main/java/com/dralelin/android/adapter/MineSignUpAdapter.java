/*
 * Lists colleges a user has signed up for in a RecyclerView. setCollegeList stores the list and
 * redraws it. Each bind loads the cover with Glide and sets the name. It tags the row with the
 * value of getEnre_id and forwards clicks to the listener given to setClickListener.
 */
package com.dralelin.android.adapter;

import android.content.Context;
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
import com.dralelin.android.R;
import com.dralelin.android.model.College;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.DensityUtils;

import java.util.List;

public class MineSignUpAdapter extends RecyclerView.Adapter<MineSignUpAdapter.ViewHolder> {
    private List<College> collegeList;
    private Context context;
    private View.OnClickListener clickListener = null;
    private int dp8;

    public MineSignUpAdapter(Context context) {
        this.context = context;
        dp8 = DensityUtils.dp2px(context, 8);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_sign_up, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        College college = collegeList.get(position);
        RequestOptions options = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.course_ver_bg, 8);
        Glide.with(context).load(college.getEnre_cover()).apply(options).into(holder.avatar);
        holder.title.setText(college.getEnre_name());
        // The click listener receives only the row view, so it must read this tag to learn which
        // college was tapped.
        holder.itemView.setTag(college.getEnre_id());
        holder.itemView.setOnClickListener(view -> {
                    // clickListener is read at click time, so a listener set after binding still
                    // gets clicks; with none set, taps do nothing.
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                }
        );
    }

    @Override
    public int getItemCount() {
        return collegeList != null ? collegeList.size() : 0;
    }

    public void setCollegeList(List<College> collegeList) {
        this.collegeList = collegeList;
        // Replaces the list and rebinds all rows; null leaves zero rows.
        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // May be called before or after setCollegeList and takes effect on the next tap.
        this.clickListener = clickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mine_signup_avatar)
        ImageView avatar;
        @BindView(R.id.mine_signup_title)
        TextView title;
        @BindView(R.id.mine_signup_date)
        TextView date;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
