/*
 * Shows a catalog's tags as toggle buttons in tag_item_big rows and closes the hosting
 * SelectItemActivity once a tag is toggled on. Each bind uses the tag name as the text for both
 * states and forces the button checked. It then attaches a listener that calls finish when the
 * button becomes checked. A tap also reaches labelClick through the binding's click listener.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralelin.android.R;
import com.dralelin.android.model.Tag;
import com.dralelin.android.ui.tagSelect.SelectItemActivity;

import java.util.List;

public class TagBigItemAdapter extends RecyclerView.Adapter<TagBigItemAdapter.MyViewHolder> {

    /**
     * Must be a SelectItemActivity, since the checked-change listener casts it to call finish.
     */
    private Context context;
    private CompoundButton lastCheckedRB = null;    //上一个选择的单选按钮
    private int tagIndex;
    private int tabIndex;
    private List<Tag> tags;
    private String title;

    public TagBigItemAdapter(Context context) {
        this.context = context;
    }

    public TagBigItemAdapter(Context context, String title, List<Tag> tags) {
        this.context = context;
        this.tags = tags;
        this.title = title;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tag_item_big, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // tags must be non-null; only the three-argument constructor sets it.
        Tag tag = tags.get(position);
        holder.labelName.setText(tag.getTag_name());
        holder.labelName.setTextOn(tag.getTag_name());
        holder.labelName.setTextOff(tag.getTag_name());
        // Every tag is bound already checked. A recycled holder's old listener is taken off first,
        // so setChecked does not trigger finish.
        holder.labelName.setOnCheckedChangeListener(null);
        holder.labelName.setChecked(true);
        // Because every button starts checked, a first tap unchecks it and does nothing. A second
        // tap checks it again and finishes the activity.
        holder.labelName.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if(isCheck){
                ((SelectItemActivity)context).finish();
            }
        });
        // Stores the row position in the button's tag.
        holder.labelName.setTag(position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tag_tb)
        ToggleButton labelName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tag_tb)
        public void labelClick(){

        }
    }
}
