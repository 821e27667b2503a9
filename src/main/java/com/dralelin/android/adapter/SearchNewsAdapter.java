/*
 * Fills a RecyclerView with news search results in the item_search_result_news layout. setData
 * replaces or clears the list. Each bind loads the cover with Glide and applies the hosting
 * SearchActivity's query word to the title and subtitle through FindUtil. A tap opens
 * NewsContentActivity with the news id, with no login check.
 */
package com.dralelin.android.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.dralelin.android.R;
import com.dralelin.android.model.News;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.ui.search.SearchActivity;
import com.dralelin.android.util.CommonUtils;
import com.dralelin.android.util.FindUtil;

import java.util.List;
import java.util.Objects;

public class SearchNewsAdapter extends RecyclerView.Adapter<SearchNewsAdapter.ViewHolder> {

    /**
     * Must be a SearchActivity: each bind casts it to read the query word, and the tap casts it to
     * Activity to start the news screen.
     */
    private Context context;
    private List<News> data;


    public SearchNewsAdapter(Context context, List<News> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * A non-null list replaces the current one by reference. Null clears the current list in place
     * if there is one. Either way the whole list is redrawn.
     */
    public void setData(List<News> data) {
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
    public SearchNewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_news, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        News news = data.get(position);

        String queryWord = ((SearchActivity)context).getQueryWord();

        // The college_bg resource and corner size 8 go into the CommonUtils request options.
        // Calling into replaces any load still pending on the recycled ImageView.
        RequestOptions requestOptions = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.college_bg, 8);
        Glide.with(context).load(news.getNewsCoverUrl()).apply(requestOptions).into(holder.searchNewsImg);

        SpannableString highlighted;

        // Empty titles clear the text a recycled holder showed before.
        if(news.getNewsTitle() != null && news.getNewsTitle().length() > 0){
            highlighted = FindUtil.findSearch(Color.parseColor("#F57B44"), news.getNewsTitle(), queryWord);
            holder.searchNewsName.setText(highlighted);
        }else {
            holder.searchNewsName.setText("");
        }

        if(news.getNewsSubTitle() != null && news.getNewsSubTitle().length() > 0){
            highlighted = FindUtil.findSearch(Color.parseColor("#F57B44"), news.getNewsSubTitle(), queryWord);
            holder.searchNewsInfo.setText(highlighted);
        }else {
            holder.searchNewsInfo.setText("");
        }

        // Set on each bind so the listener captures the news item for this position.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, NewsContentActivity.class);
            intent.putExtra("news_id", news.getNewsId());
            ((Activity)context).startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if(this.data != null){
            return data.size();
        }else {
            return 0;
        }
    }

    /**
     * Field names differ from the ids they bind: ButterKnife.bind fills them from the
     * search_course ids through the matching ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.search_course_img)
        ImageView searchNewsImg;
        @BindView(R.id.search_course_name)
        TextView searchNewsName;
        @BindView(R.id.search_course_info)
        TextView searchNewsInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
