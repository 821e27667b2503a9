/*
 * Drives a banner whose pages each show up to three teachers, one slot per teacher, built from a
 * list of teacher lists. onCreateHolder inflates the three-slot page, and the holder finds each
 * slot's avatar, name and title inside that slot. onBindView fills the slots from the page's list,
 * hides the unused ones and wires each slot to open the teacher detail screen with that teacher's
 * id.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dralelin.android.R;
import com.dralelin.android.model.Teacher;
import com.dralelin.android.ui.teacher.TeacherDetailActivity;
import com.dralelin.android.util.CommonUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class FamousTeacherAdapter extends BannerAdapter<List<Teacher>, FamousTeacherAdapter.TeacherHolder>{

    /**
     * Used to start activities from the click handlers.
     */
    Context mContext;

    public FamousTeacherAdapter(Context mContext, List<List<Teacher>> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
        this.mContext = mContext;
    }

    @Override
    public TeacherHolder onCreateHolder(ViewGroup parent, int viewType) {
        //更新布局的几种方法,根据情况选择,返回自己的holder
        View view = BannerUtils.getView(parent, R.layout.teacher_banner);
        return new TeacherHolder(view);
    }

    @Override
    public void onBindView(TeacherHolder holder, List<Teacher> list, int position, int size) {
        // Round-corner options with the square_bg image and radius 40, shared by all avatar loads
        // on this page.
        RequestOptions opt = CommonUtils.getRoundCornerRequestOption(mContext,R.mipmap.square_bg,40);
        // Pages with one or two teachers hide the unused slots with INVISIBLE, so the filled slots
        // keep their positions; a recycled page shows again the slots it fills.
        if(list.size()==1){
            // 只有一位老师，隐藏后两项
            holder.itemTwo.setVisibility(View.INVISIBLE);
            holder.itemThree.setVisibility(View.INVISIBLE);

            // Glide is tied to the page view, so the request follows that view's lifecycle.
            Glide.with(holder.itemView)
                    .load(list.get(0).getTeacAvatar())
                    .apply(opt)
                    .into(holder.avatar1);
            holder.name1.setText(list.get(0).getTeacName());
            holder.title1.setText(list.get(0).getTeacTitle());
        }else if(list.size()==2){
            holder.itemTwo.setVisibility(View.VISIBLE);
            holder.itemThree.setVisibility(View.INVISIBLE);
            Glide.with(holder.itemView)
                    .load(list.get(0).getTeacAvatar())
                    .apply(opt)
                    .into(holder.avatar1);
            holder.name1.setText(list.get(0).getTeacName());
            holder.title1.setText(list.get(0).getTeacTitle());

            Glide.with(holder.itemView)
                    .load(list.get(1).getTeacAvatar())
                    .apply(opt)
                    .into(holder.avatar2);
            holder.name2.setText(list.get(1).getTeacName());
            holder.title2.setText(list.get(1).getTeacTitle());
        }else{
            holder.itemTwo.setVisibility(View.VISIBLE);
            holder.itemThree.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView)
                    .load(list.get(0).getTeacAvatar())
                    .apply(opt)
                    .into(holder.avatar1);
            holder.name1.setText(list.get(0).getTeacName());
            holder.title1.setText(list.get(0).getTeacTitle());

            Glide.with(holder.itemView)
                    .load(list.get(1).getTeacAvatar())
                    .apply(opt)
                    .into(holder.avatar2);
            holder.name2.setText(list.get(1).getTeacName());
            holder.title2.setText(list.get(1).getTeacTitle());

            Glide.with(holder.itemView)
                    .load(list.get(2).getTeacAvatar())
                    .apply(opt)
                    .into(holder.avatar3);
            holder.name3.setText(list.get(2).getTeacName());
            holder.title3.setText(list.get(2).getTeacTitle());
        }

        // The listeners read the page's list at tap time. Slots set INVISIBLE receive no touches,
        // so get(1) and get(2) run only on pages that fill those slots.
        holder.itemOne.setOnClickListener(v->{
            // The intent is built with the tapped view's context but started through mContext.
            Intent intent = new Intent(v.getContext(),TeacherDetailActivity.class);
            intent.putExtra("teacher_id",list.get(0).getTeacId());
            mContext.startActivity(intent);
        });

        holder.itemTwo.setOnClickListener(v->{
            Intent intent = new Intent(v.getContext(),TeacherDetailActivity.class);
            intent.putExtra("teacher_id",list.get(1).getTeacId());
            mContext.startActivity(intent);
        });

        holder.itemThree.setOnClickListener(v->{
            Intent intent = new Intent(v.getContext(),TeacherDetailActivity.class);
            intent.putExtra("teacher_id",list.get(2).getTeacId());
            mContext.startActivity(intent);
        });
    }

    /**
     * Each slot layout repeats the same child ids, so lookups run inside each slot view rather
     * than across the whole page.
     */
    static class TeacherHolder extends RecyclerView.ViewHolder {

        ImageView avatar1;
        TextView name1;
        TextView title1;

        ImageView avatar2;
        TextView name2;
        TextView title2;

        ImageView avatar3;
        TextView name3;
        TextView title3;

        @BindView(R.id.banner_item_one)
        View itemOne;

        @BindView(R.id.banner_item_two)
        View itemTwo;

        @BindView(R.id.banner_item_three)
        View itemThree;

        /**
         * Page root, kept as passed to the constructor.
         */
        View view;

        public TeacherHolder(View view) {
            super(view);
            this.view = view;
            // Must run before the lookups below, which read itemOne, itemTwo and itemThree as set
            // by this call.
            ButterKnife.bind(this,view);
            avatar1 = itemOne.findViewById(R.id.teacher_avatar);
            avatar2 = itemTwo.findViewById(R.id.teacher_avatar);
            avatar3 = itemThree.findViewById(R.id.teacher_avatar);
            name1 = itemOne.findViewById(R.id.teacher_name);
            name2 = itemTwo.findViewById(R.id.teacher_name);
            name3 = itemThree.findViewById(R.id.teacher_name);
            title1 = itemOne.findViewById(R.id.teacher_title);
            title2 = itemTwo.findViewById(R.id.teacher_title);
            title3 = itemThree.findViewById(R.id.teacher_title);
        }
    }
}
