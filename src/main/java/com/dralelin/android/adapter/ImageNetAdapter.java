/*
 * Drives an image banner whose pages each show one banner model's picture with rounded corners.
 * Taps route by the model: a positive course id opens the course detail screen, sending logged-out
 * users to log in first, and any other id opens a college detail screen. The context is stored for
 * starting those screens.
 */
package com.dralelin.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralelin.android.R;
import com.dralelin.android.model.BannerModel;
import com.dralelin.android.ui.college.CollegeDetailActivity;
import com.dralelin.android.ui.course_detail.CourseDetailActivity;
import com.dralelin.android.ui.login.FirstLoginActivity;
import com.dralelin.android.util.CommonUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<BannerModel, ImageNetAdapter.ImageHolder> {

    private Context mContext;

    public ImageNetAdapter(Context mContext, List<BannerModel> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
        this.mContext = mContext;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //更新布局的几种方法,根据情况选择,返回自己的holder
        View view = BannerUtils.getView(parent, R.layout.banner_image);
        //通过裁剪实现圆角
        ImageView imageView = view.findViewById(R.id.image);
        // Corners are rounded at 20 only from API 21 on; older devices keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BannerUtils.setBannerRound(imageView, 20);
        }
        return new ImageHolder(view);
    }

    /**
     * Loads the remote picture with the local course_ver_bg image as a thumbnail until it arrives,
     * then sets the tap handler for this model.
     */
    @Override
    public void onBindView(ImageHolder holder, BannerModel data, int position, int size) {
        //图片加载自己实现
        Glide.with(holder.itemView)
                .load(data.getBannImgUrl())
                .thumbnail(Glide.with(holder.itemView).load(R.mipmap.course_ver_bg))
                .into(holder.imageView);

        holder.imageView.setOnClickListener(v->{
            // Course ids of 0 or below open the college screen with the enrollment regulation id
            // instead, with no login check.
            if (data.getBannCourseId() > 0) {
                if (CommonUtils.isLogin(mContext)) {
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    intent.putExtra("course_id", data.getBannCourseId());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, FirstLoginActivity.class);
                    mContext.startActivity(intent);
                }
            }else{
                Intent intent = new Intent(mContext,CollegeDetailActivity.class);
                intent.putExtra("college_id",data.getBannEnrollRegulationId());
                mContext.startActivity(intent);
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {

        /**
         * Set once in the constructor from the page's image view, the same view that
         * onCreateHolder rounds.
         */
        public ImageView imageView;

        public ImageHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
        }
    }
}
