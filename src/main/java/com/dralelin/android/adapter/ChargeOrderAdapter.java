/*
 * Lists charge orders in a RecyclerView, showing each order's amount and finish time in the
 * item_mine_order_charge layout. setOrderList replaces the list and redraws every row. A single
 * listener set with setListener receives taps on any row, with the tapped row view as argument. It
 * is read at tap time, so it may be set after rows are bound.
 */
package com.dralelin.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.model.Order;

import java.util.ArrayList;
import java.util.List;

public class ChargeOrderAdapter extends RecyclerView.Adapter<ChargeOrderAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setOrderList is called. A list passed in later is
     * held by reference.
     */
    List<Order> orderList = new ArrayList<>();

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_order_charge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Order order =orderList.get(position);
        holder.chargeFee.setText(order.getOrderAmount());
        holder.chargeDate.setText(order.getOrderFinishTime());
        // A new listener is made on every bind. It reads the listener field only when tapped, so
        // nothing happens while that field is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.charge_fee)
        TextView chargeFee;
        @BindView(R.id.charge_date)
        TextView chargeDate;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    View.OnClickListener listener;

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
