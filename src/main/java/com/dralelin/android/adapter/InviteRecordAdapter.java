/*
 * Lists invite records in a RecyclerView. Each row shows a circle-cropped avatar loaded by Glide,
 * the invitee's nickname and a time string. The list is supplied later through setInviteList, and
 * getItemCount reports zero until then.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dralelin.android.R;
import com.dralelin.android.model.InviteRecord;

import java.util.List;

public class InviteRecordAdapter extends RecyclerView.Adapter<InviteRecordAdapter.ViewHolder> {


    private List<InviteRecord> inviteList;
    private Context context;

    public InviteRecordAdapter(Context context) {
        this.context = context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions stay below getItemCount, so once any row exists inviteList is non-null here.
        InviteRecord inviteRecord = inviteList.get(position);
        // The placeholder shows while the avatar loads; CircleCrop then trims the loaded bitmap to
        // a circle.
        Glide.with(context)
                .load(inviteRecord.getUserAvatar())
                .apply(RequestOptions.placeholderOf(R.mipmap.avator))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.inviteAvatar);
        holder.inviteName.setText(inviteRecord.getUserNickname());
        // The time text is shown exactly as the model returns it, with no formatting here.
        holder.inviteDate.setText(inviteRecord.getInviCrtTime());

    }

    @Override
    public int getItemCount() {
        if (inviteList != null) {
            return inviteList.size();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the list without notifying the adapter; the caller must call a notify method or
     * reset the adapter for the change to show.
     */
    public void setInviteList(List<InviteRecord> inviteList) {
        this.inviteList = inviteList;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.invite_avatar)
        ImageView inviteAvatar;

        @BindView(R.id.invite_name)
        TextView inviteName;

        @BindView(R.id.invite_date)
        TextView inviteDate;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
