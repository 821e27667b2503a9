/*
 * Shows a list of label strings as ToggleButtons in a RecyclerView and records in chooseItems
 * which labels the user has switched on. Each bound row stores its position in the button's tag.
 * The shared checked-change listener reads that tag to add or remove the label at that position.
 * Choices are kept by label value, not position, so a row shows checked whenever chooseItems
 * contains its label. setCatalogs does not notify the adapter, so rows only change once the caller
 * does.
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

import java.util.ArrayList;
import java.util.List;

public class CatalogItemAdapter extends RecyclerView.Adapter<CatalogItemAdapter.MyViewHolder> {
    private Context context;
    private List<String> catalogs;
    private CompoundButton lastCheckedRB = null;
    /**
     * Public and mutable; labels are appended in the order they are checked, and remove(Object)
     * drops one matching entry.
     */
    public List<String> chooseItems = new ArrayList<>();
    public List<String> getChooseItems(){
        return this.chooseItems;
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) -> {
        // The tag is always set during bind, and setChecked runs there with this listener
        // detached. So this cast only runs on user changes to a bound row.
        int position = (Integer) buttonView.getTag();
        if (isChecked) {
            chooseItems.add(catalogs.get(position));
        }
        if(!isChecked){
            chooseItems.remove(catalogs.get(position));
        }
    };

    /**
     * Leaves catalogs null; setCatalogs must be called before layout, because getItemCount and
     * onBindViewHolder dereference it.
     */
    public CatalogItemAdapter(Context context) {
        this.context = context;
    }

    public CatalogItemAdapter(Context context, List<String> catalogs) {
        this.context = context;
        this.catalogs = catalogs;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.tag_item_big, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.labelName.setText(catalogs.get(position));
        holder.labelName.setTextOn(catalogs.get(position));
        holder.labelName.setTextOff(catalogs.get(position));
        // The listener is taken off while the row shows whether its label is chosen, so rebinding
        // a recycled row changes no choice.
        holder.labelName.setOnCheckedChangeListener(null);
        holder.labelName.setChecked(chooseItems.contains(catalogs.get(position)));
        holder.labelName.setOnCheckedChangeListener(this.checkedChangeListener);
        holder.labelName.setTag(position);
    }

    public void setCatalogs(List<String> catalogs) {
        this.catalogs = catalogs;
    }

    @Override
    public int getItemCount() {
        return this.catalogs.size();
    }

    /**
     * Its labelName field is filled by the generated CatalogItemAdapter$MyViewHolder_ViewBinding,
     * through ButterKnife.bind in the constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_tb)
        ToggleButton labelName;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.tag_tb)
        public void labelClick() {
        }
    }
}
