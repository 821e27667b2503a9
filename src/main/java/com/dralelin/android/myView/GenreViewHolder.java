/*
 * Holds the header row of an expandable group list and writes the group's title into its text
 * view.
 */
package com.dralelin.android.myView;

import android.view.View;
import android.widget.TextView;

import com.dralelin.android.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

/**
 * Header row of a lesson group: its title.
 */
public class GenreViewHolder extends GroupViewHolder {

    private final TextView genreTitle;

    public GenreViewHolder(View itemView) {
        super(itemView);
        // The row layout must contain list_item_genre_name; it is looked up once here and reused
        // on each rebind.
        genreTitle = itemView.findViewById(R.id.list_item_genre_name);
    }

    public void setGenreTitle(ExpandableGroup genre) {
        genreTitle.setText(genre.getTitle());
    }
}
