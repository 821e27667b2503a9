package com.dralelin.android.myView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelin.android.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

/**
 * Header row of a lesson group: its title and an arrow that shows whether it is open.
 */
public class GenreViewHolder extends GroupViewHolder {

    private final TextView genreTitle;
    private final ImageView arrow;

    public GenreViewHolder(View itemView) {
        super(itemView);
        genreTitle = itemView.findViewById(R.id.list_item_genre_name);
        arrow = itemView.findViewById(R.id.list_item_genre_arrow);
    }

    public void setGenreTitle(ExpandableGroup genre) {
        genreTitle.setText(genre.getTitle());
    }

    @Override
    public void expand() {
        arrow.setImageResource(R.mipmap.arrow_up);
    }

    @Override
    public void collapse() {
        arrow.setImageResource(R.mipmap.arrow_down);
    }
}
