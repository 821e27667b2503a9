/*
 * Shows a list of notices, each with an unread marker, title, content and a relative time from
 * DateUtil. Tapping an item passes its Notice to the OnItemClick callback given at construction
 * and hides the marker on that row.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.model.Notice;
import com.dralelin.android.util.DateUtil;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private Context context;
    private List<Notice> msgList;
    private OnItemClick onItemClick;

    public MessageAdapter(Context context, List<Notice> msgList,
                          OnItemClick onItemClick) {
        this.context = context;
        this.msgList = msgList;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.ViewHolder holder, int position) {
        Notice msg = msgList.get(position);
        // Only a read flag of 1 hides the marker; any other value shows it. INVISIBLE keeps the
        // marker's space, so the text does not shift.
        if (msg.getNous_readed() == 1) {
            holder.imgIsNew.setVisibility(View.INVISIBLE);
        } else {
            holder.imgIsNew.setVisibility(View.VISIBLE);
        }
        holder.messageTitle.setText(msg.getNoti_title());
        holder.messageDesc.setText(msg.getNoti_content());
        holder.messageTime.setText(DateUtil.getTimeDistance(msg.getNoti_datetime()));

        // A fresh listener is set on each bind, replacing the one from a recycled row, so a tap
        // reports the notice bound to this row most recently.
        holder.view.setOnClickListener(v -> {
            onItemClick.onItemClick(msg);
            // Only the view changes here; on the next bind the marker again follows
            // getNous_readed().
            holder.imgIsNew.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public int getItemCount() {
        if (msgList != null) {
            return msgList.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the list without notifying the adapter, so the caller must refresh it.
     */
    public void setMsgList(List<Notice> msgList) {
        this.msgList = msgList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_is_new)
        ImageView imgIsNew;

        @BindView(R.id.message_title)
        TextView messageTitle;

        @BindView(R.id.message_desc)
        TextView messageDesc;

        @BindView(R.id.message_time)
        TextView messageTime;

        /**
         * Kept so onBindViewHolder can attach the click listener to the whole row.
         */
        View view;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void onItemClick(Notice info);
    }
}
