/*
 * Base RecyclerView adapter over a list: subclasses give the layout for each view type and wrap
 * the inflated view in their holder, while the base does the inflating and counting.
 */
package com.dralelin.android.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RvBaseAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    public List<T> data;
    public Context context;

    public RvBaseAdapter(List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public abstract void onBindViewHolder(@NonNull V holder, int position);

    protected abstract V onCreateViewHolder(View view);

    protected abstract int getLayout(int viewType);

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so data may stay null until loaded.
        return data == null ? 0 : data.size();
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching.
        return onCreateViewHolder(LayoutInflater.from(context).inflate(getLayout(viewType), parent, false));
    }
}
