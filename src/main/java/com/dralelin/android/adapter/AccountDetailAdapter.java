/*
 * Binds each BalanceRecord to a row of three text views: a title chosen by whether the record has
 * a course id, its creation time and its amount. Each set replaces the list whole and redraws
 * every row.
 */
package com.dralelin.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dralelin.android.R;
import com.dralelin.android.model.BalanceRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the balance records: a record with a course is a purchase, one without is a top-up.
 */
public class AccountDetailAdapter extends RecyclerView.Adapter<AccountDetailAdapter.ViewHolder> {
    /**
     * Starts empty so the list can be drawn before data arrives; a null list passed in later
     * counts as no rows in getItemCount.
     */
    private List<BalanceRecord> recordList = new ArrayList<>();

    /**
     * Takes the whole list (the view model appends pages to it) and redraws.
     */
    public void setAccountDetailList(List<BalanceRecord> recordList) {
        this.recordList = recordList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BalanceRecord record = recordList.get(position);
        // Only null decides the title: any non-null course id, whatever its value, gives the
        // purchase label.
        holder.title.setText(record.getBachCourseId() != null ? "购买课程" : "充值");
        holder.time.setText(record.getBachCrtTime());
        holder.amount.setText(record.getBachAmount());
    }

    @Override
    public int getItemCount() {
        return recordList == null ? 0 : recordList.size();
    }

    /**
     * Looks the three views up once per inflated row, so binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView amount;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.record_title);
            time = itemView.findViewById(R.id.record_time);
            amount = itemView.findViewById(R.id.record_amount);
        }
    }
}
