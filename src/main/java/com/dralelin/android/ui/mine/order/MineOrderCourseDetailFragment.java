/*
 * Shows the details of a course order: it inflates the detail layout, binds an image and eight
 * text views, loads the course cover with rounded corners into the image view, and fills the text
 * views from the order (JSON under "order" in the arguments). The corner radius is worked out from
 * screen density, so it keeps the same physical size on every screen.
 */
package com.dralelin.android.ui.mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dralelin.android.R;
import com.dralelin.android.model.Order;
import com.dralelin.android.util.DensityUtils;

public class MineOrderCourseDetailFragment extends Fragment {

    @BindView(R.id.order_course_avator)
    ImageView orderCourseAvator;
    @BindView(R.id.order_course_title)
    TextView orderCourseTitle;
    @BindView(R.id.order_course_fee)
    TextView orderCourseFee;
    @BindView(R.id.order_state)
    TextView orderState;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.time_create)
    TextView timeCreate;
    @BindView(R.id.time_pay_ford)
    TextView timePayFord;
    @BindView(R.id.time_completed)
    TextView timeCompleted;

    /**
     * Corner radius in pixels, set from 8 dp during onCreateView.
     */
    int dp8;

    Unbinder unbinder;
    /**
     * Public no-argument constructor, required for the system to recreate the fragment.
     */
    public MineOrderCourseDetailFragment() {
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_order_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        dp8 = DensityUtils.dp2px(getActivity(), 8.0f);
        Order order = new Gson().fromJson(getArguments().getString("order"), Order.class);
        // The rounded-corner transform uses the dp8 pixel radius. Glide ties the request to the
        // activity's lifecycle, so the load stops when the activity is destroyed.
        Glide.with(getActivity()).load(order.getCourCoverHorizontal()).
                apply(RequestOptions.bitmapTransform(new RoundedCorners(dp8))).
                into(orderCourseAvator);
        orderCourseTitle.setText(order.getCourName());
        orderCourseFee.setText("实付 ¥" + order.getOrderAmount());
        orderState.setText("paid".equals(order.getOrderStatus()) ? "已完成" : "待支付");
        orderNum.setText(order.getOrderNo());
        payType.setText(payWayName(order.getOrderPayWay()));
        timeCreate.setText(order.getOrderCrtTime());
        timePayFord.setText(order.getOrderFinishTime());
        timeCompleted.setText(order.getOrderFinishTime());

        return view;
    }

    /** The order's pay way as the user reads it. */
    static String payWayName(String payWay) {
        if ("alipay".equals(payWay)) return "支付宝支付";
        if ("wechat".equals(payWay)) return "微信支付";
        return "艺点余额";
    }
}
