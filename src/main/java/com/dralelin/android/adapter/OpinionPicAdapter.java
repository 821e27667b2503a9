/*
 * Shows the pictures chosen for feedback as tiles, plus an add tile while fewer than four are
 * chosen. getItemCount adds the extra slot, and onBindViewHolder decides per position whether a
 * tile shows a picture or is the add tile. The add tile reports taps through OnItemClickListener.
 * A picture's delete button removes it from the list given to the constructor; that list is edited
 * in place, so the caller sees deletions.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dralelin.android.R;
import com.dralelin.android.util.DensityUtils;

import java.util.List;

/**
 * 意见反馈 图片列表 适配器
 */
public class OpinionPicAdapter extends RecyclerView.Adapter<OpinionPicAdapter.ViewHolder> {
    List<Uri> picList = null;
    private Context context;
    private int dp8;
    private int maxPicNum = 4; // 最多上传四张图片
    OnItemClickListener listener;

    public OpinionPicAdapter(List<Uri> picList, Context context) {
        this.picList = picList;
        this.context = context;
        dp8 = DensityUtils.dp2px(context, 8);
    }

    public interface OnItemClickListener {
        void click(View view, int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opinion_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The add tile is the slot just past the last picture and exists only under the limit. For
        // example, with 2 pictures, positions 0 and 1 show pictures and position 2 is the add
        // tile.
        if (picList.size() < maxPicNum && position == picList.size()) {
            holder.ivPic.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.ivPic.setImageResource(R.mipmap.add);
            holder.ivDel.setVisibility(View.INVISIBLE); // 删除按钮
            holder.ivPic.setOnClickListener(view -> {
                if (listener != null) {
                    listener.click(view, position);
                }
            });
        } else {
            // A recycled holder may still carry the add tile's listener, so it is removed before
            // the tile shows a picture.
            holder.ivPic.setOnClickListener(null);
            holder.ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(picList.get(position)).apply(RequestOptions.bitmapTransform(new RoundedCorners(dp8))).into(holder.ivPic);
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivDel.setOnClickListener(view -> {
                // position was captured at bind time; notifyDataSetChanged rebinds every tile so
                // each delete button gets its new position.
                picList.remove(position);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        // Under the limit one slot is added for the add tile, so 3 pictures give 4 items. At
        // exactly 4 pictures no add tile appears.
        if (picList != null) {
            if (picList.size() < maxPicNum) {
                return picList.size() + 1;
            } else if (picList.size() == maxPicNum) {
                return maxPicNum;
            }
        }

        return 1;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.ivDel)
        ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
