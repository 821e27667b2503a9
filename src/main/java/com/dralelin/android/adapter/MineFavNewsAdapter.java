/*
 * Lists a user's favourite news items in a RecyclerView. setNewsList stores the list and redraws
 * it. Each bind loads the cover with Glide using a rounded-corner option, sets title and date, and
 * makes the row open NewsContentActivity with the item's id.
 */
package com.dralelin.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.dralelin.android.model.News;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.DensityUtils;

import java.util.List;

public class MineFavNewsAdapter extends RecyclerView.Adapter<MineFavNewsAdapter.NewsViewHolder> {
    private List<News> newsList;
    private Context context;
    private int dp8;

    public MineFavNewsAdapter(Context context) {
        this.context = context;
        dp8 = DensityUtils.dp2px(context, 8);
    }


    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the sign-up row layout, whose third text view shows the news date here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_sign_up, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        RequestOptions options = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.course_ver_bg, 8);

        // newsList is non-null here, since getItemCount returns 0 while it is null.
        News news = newsList.get(position);
        Glide.with(context).load(news.getNewsCoverUrl()).apply(options).into(holder.avatar);
        holder.title.setText(news.getNewsTitle());
        holder.date.setText(news.getNewsDate());

        // 设置点击事件
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, NewsContentActivity.class);
            // context must be an Activity, because the next line casts it before starting the
            // screen; any other Context throws ClassCastException on click.
            intent.putExtra("news_id", news.getNewsId());
            ((Activity) context).startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setNewsList has been given a list.
        return newsList != null ? newsList.size() : 0;
    }

    public void setNewsList(List<News> newsList) {
        this.newsList = newsList;
        // Replaces the whole list and rebinds every row; null empties the view.
        notifyDataSetChanged();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mine_signup_avatar)
        ImageView avatar;
        @BindView(R.id.mine_signup_title)
        TextView title;
        @BindView(R.id.mine_signup_date)
        TextView date;

        NewsViewHolder(View view) {
            super(view);
            // Fills avatar, title and date from the inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
