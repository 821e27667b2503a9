/*
 * Shows the details of a charge order: it inflates the detail layout, binds its seven text views
 * and fills them from the order the host puts in the arguments bundle (JSON under "order").
 */
package com.dralelin.android.ui.mine.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dralelin.android.R;
import com.dralelin.android.model.Order;

public class MineOrderChargeDetailFragment extends Fragment {

    @BindView(R.id.charge_fee)
    TextView chargeFee;
    @BindView(R.id.charge_date)
    TextView chargeDate;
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
     * The empty public constructor lets the system recreate the fragment after a configuration
     * change or a process restart.
     */
    public MineOrderChargeDetailFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_charge_detail, container, false);

        // Binding must happen before the setText calls below, which would otherwise hit null
        // fields.
        ButterKnife.bind(this, view);

        Order order = new Gson().fromJson(getArguments().getString("order"), Order.class);
        chargeFee.setText("充值");
        chargeDate.setText("+" + order.getOrderAmount() + "艺点");
        orderNum.setText(order.getOrderNo());
        payType.setText(MineOrderCourseDetailFragment.payWayName(order.getOrderPayWay()));
        timeCreate.setText(order.getOrderCrtTime());
        timePayFord.setText(order.getOrderFinishTime());
        timeCompleted.setText(order.getOrderFinishTime());

        return view;
    }
}
