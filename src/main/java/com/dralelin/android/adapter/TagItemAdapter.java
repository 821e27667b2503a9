/*
 * Shows tags as a single-choice list of TextViews, marking one as selected and reporting taps to
 * an OnItemClickListener. selectedTagId holds the chosen position, and lastCheckedTag holds the
 * view last shown selected. A tap can therefore deselect that view directly, while rebinding
 * reapplies the choice by position. setItemsList swaps the list and resets the choice.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.model.Tag;

import java.util.List;

public class TagItemAdapter extends RecyclerView.Adapter<TagItemAdapter.MyViewHolder> {

    private Context context;
    private List<Tag> items;
    private OnItemClickListener listener;
    private TextView lastCheckedTag = null;    //上一个选中的TextView
    /**
     * Starts at 0, so the first tag shows selected before any tap.
     */
    private int selectedTagId = 0;

    public TagItemAdapter(Context context, List<Tag> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Tag tag = items.get(position);
        holder.tagName.setText(tag.getTag_name());
        holder.tagName.setTag(position);

        // Selection is set on recycled holders either way, so a view reused from the selected row
        // loses its selected state.
        if (position == selectedTagId){
            holder.tagName.setSelected(true);
            lastCheckedTag = holder.tagName;
        }else{
            holder.tagName.setSelected(false);
        }


        // Deselects the previous view, selects this one and keeps its position for later binds,
        // then reports the position stored in the view's tag.
        holder.tagName.setOnClickListener(view -> {
            if(lastCheckedTag != null){
                lastCheckedTag.setSelected(false);      //将上一个选中的TextView自动关闭
            }
            view.setSelected(true);
            lastCheckedTag = holder.tagName;
            selectedTagId = (int) view.getTag();
            // listener must be non-null, since it is called with no check.
            listener.onItemClicked((int) view.getTag());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_tag)
        TextView tagName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * Replaces the list and the selected position without notifying, so the caller must call a
     * notify method for rows to redraw. lastCheckedTag is cleared here and set again when the
     * selected row binds.
     */
    public void setItemsList(List<Tag> items, int selectedTagId) {
        this.selectedTagId = selectedTagId;
        this.lastCheckedTag = null;
        this.items = items;
    }
}
