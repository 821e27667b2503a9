/*
 * Binds each Order to a row with the course cover loaded by Glide, the course name, the order time
 * and the amount, and forwards a tap on a row to the ClickCb given with the list. setOrderList
 * takes the list and the callback together, replaces both and redraws the whole list, so the
 * callback changes every time the list does.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dralelin.android.R;
import com.dralelin.android.model.Order;
import com.dralelin.android.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the course orders; a tap hands the order to the callback given with the list.
 */
public class CourseOrderAdapter extends RecyclerView.Adapter<CourseOrderAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so the list can be drawn before setOrderList; a null list passed later counts
     * as no rows.
     */
    private List<Order> orderList = new ArrayList<>();
    /**
     * Null until setOrderList; a null callback makes taps do nothing.
     */
    private ClickCb clickCb;

    public CourseOrderAdapter(Context context) {
        this.context = context;
    }

    public void setOrderList(List<Order> orderList, ClickCb clickCb) {
        this.orderList = orderList;
        this.clickCb = clickCb;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Order order = orderList.get(position);
        RequestOptions options = CommonUtils.getRoundCornerRequestOption(context, R.mipmap.course_ver_bg, 8);
        Glide.with(context).load(order.getCourCoverHorizontal()).apply(options).into(holder.courseImg);
        holder.courseName.setText(order.getCourName());
        holder.orderTime.setText(order.getOrderCrtTime());
        holder.orderAmount.setText(order.getOrderAmount());
        // Captures this row's order at bind time and reads clickCb at tap time, so the callback
        // receives the order shown in the tapped row.
        holder.itemView.setOnClickListener(v -> {
            if (clickCb != null) {
                clickCb.click(order);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView courseImg;
        TextView courseName;
        TextView orderTime;
        TextView orderAmount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            courseImg = itemView.findViewById(R.id.order_course_img);
            courseName = itemView.findViewById(R.id.order_course_name);
            orderTime = itemView.findViewById(R.id.order_time);
            orderAmount = itemView.findViewById(R.id.order_amount);
        }
    }

    /**
     * Receives the tapped row's Order.
     */
    public interface ClickCb {
        void click(Order order);
    }
}
