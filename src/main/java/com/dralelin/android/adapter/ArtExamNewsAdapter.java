/*
 * Binds each News item to a row with a cover loaded by Glide using CommonUtils' options, its title
 * and its date. Taps are not resolved here: each row passes the tapped view to the one listener
 * the screen sets. The screen maps the row back to its item with getNewsByPosition, whose bounds
 * check turns a stale or missing position into null.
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
import com.dralelin.android.model.News;
import com.dralelin.android.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Art-exam news rows. A tap goes to the listener the screen sets, which looks the item up with
 * getNewsByPosition from the tapped row's position.
 */
public class ArtExamNewsAdapter extends RecyclerView.Adapter<ArtExamNewsAdapter.ViewHolder> {
    private Context context;
    private List<News> newsList = new ArrayList<>();
    /**
     * May stay null; rows then ignore taps.
     */
    private View.OnClickListener listener;

    public ArtExamNewsAdapter(Context context) {
        this.context = context;
    }

    public void setListData(List<News> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null for a position outside the list, such as RecyclerView.NO_POSITION.
     */
    public News getNewsByPosition(int position) {
        // With three items, positions 0 to 2 return an item, while 3 or -1 return null instead of
        // throwing.
        if (newsList == null || position < 0 || position >= newsList.size()) {
            return null;
        }
        return newsList.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_art_exam_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        News news = newsList.get(position);
        RequestOptions options = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.college_bg, 8);
        Glide.with(context).load(news.getNewsCoverUrl()).apply(options).into(holder.newsCover);
        holder.newsTitle.setText(news.getNewsTitle());
        holder.newsDate.setText(news.getNewsDate());
        // The lambda reads the listener field at tap time, so a listener set after the rows were
        // bound still receives their taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list set through setListData is drawn as no rows.
        return newsList == null ? 0 : newsList.size();
    }

    /**
     * Finds the three views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView newsCover;
        TextView newsTitle;
        TextView newsDate;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            newsCover = itemView.findViewById(R.id.news_cover);
            newsTitle = itemView.findViewById(R.id.news_title);
            newsDate = itemView.findViewById(R.id.news_date);
        }
    }
}
