/*
 * Lists tag catalogs, one select_label_item row per Catalog. Each row shows the catalog name above
 * a nested three-column grid of its tags. A new TagBigItemAdapter fills the grid on each bind,
 * receiving this adapter's title and the catalog's tag list.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.model.Catalog;

import java.util.List;

public class SelectItemListAdapter extends RecyclerView.Adapter<SelectItemListAdapter.MyViewHolder> {

    private Context context;
    private String title;
    /**
     * Set only by the three-argument constructor; getItemCount and binding read it with no null
     * check.
     */
    private List<Catalog> catalogs;

    public SelectItemListAdapter(Context context) {
        this.context = context;
    }

    public SelectItemListAdapter(Context context, String title, List<Catalog> catalogs) {
        this.context = context;
        this.catalogs = catalogs;
        this.title = title;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_label_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.title.setText(catalogs.get(position).getCoca_name());
        // A fresh grid layout manager and adapter on every bind replace those of the catalog the
        // recycled row showed before.
        holder.itemRecycleView.setLayoutManager(new GridLayoutManager(context, 3));
        holder.itemRecycleView.setAdapter(new TagBigItemAdapter(context, this.title, catalogs.get(position).getTags()));
    }

    @Override
    public int getItemCount() {
        return catalogs.size();
    }

    /**
     * An inner class, not static, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.item_recycle_view)
        RecyclerView itemRecycleView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
