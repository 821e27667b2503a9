package com.dralelin.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.R;
import com.dralelin.android.model.Catalog;
import com.dralelin.android.model.CategoryCourse;
import com.dralelin.android.ui.bigCatalog.BigCatalogActivity;

import java.util.List;

/**
 * The tag overlay of the big catalogue: one row per category with its tags. Tapping a category
 * name closes the overlay on that category's tab; tapping a tag also makes it the category's
 * selected tag. The activity must be a BigCatalogActivity.
 */
public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.ViewHolder> {
    private FragmentActivity activity;
    private List<CategoryCourse> categoryCourseList;

    public TagListAdapter(FragmentActivity activity, List<CategoryCourse> categoryCourseList) {
        this.activity = activity;
        this.categoryCourseList = categoryCourseList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tag_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryCourse categoryCourse = categoryCourseList.get(position);
        Catalog catalog = categoryCourse.getCatalog();
        holder.catalogName.setText(catalog.getCoca_name());
        holder.catalogName.setOnClickListener(v ->
                ((BigCatalogActivity) activity).closeAllPageAndShowType(catalog.getCoca_id()));
        // The tag position is the selected tag id, as in the activity's own tag row.
        TagItemAdapter tagAdapter = new TagItemAdapter(activity, catalog.getTags(), tagPosition -> {
            categoryCourse.setSelectedTagId(tagPosition);
            ((BigCatalogActivity) activity).closeAllPageAndShowType(catalog.getCoca_id());
        });
        tagAdapter.setItemsList(catalog.getTags(), categoryCourse.getSelectedTagId());
        holder.tagList.setAdapter(tagAdapter);
    }

    @Override
    public int getItemCount() {
        return categoryCourseList == null ? 0 : categoryCourseList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView catalogName;
        RecyclerView tagList;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            catalogName = itemView.findViewById(R.id.catalog_name);
            tagList = itemView.findViewById(R.id.tag_list);
            tagList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        }
    }
}
