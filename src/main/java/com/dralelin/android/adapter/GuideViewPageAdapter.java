/*
 * Supplies three fixed guide pages, each a single image chosen by page position. Every page
 * inflates one layout with the stored context, and ButterKnife binds its image into the holder.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;

public class GuideViewPageAdapter extends RecyclerView.Adapter<GuideViewPageAdapter.ViewHolder>{

    private Context mContext;

    public GuideViewPageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.guide_viewpage_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {
        // Only positions 0 to 2 set an image, which matches the fixed count below; any other
        // position would leave the image as it was inflated or recycled.
        switch(position){
            case 0:
                holder.image.setImageResource(R.mipmap.guide_one);
                break;
            case 1:
                holder.image.setImageResource(R.mipmap.guide_two);
                break;
            case 2:
                holder.image.setImageResource(R.mipmap.guide_three);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed page count, independent of any data.
        return 3;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

    }
}
