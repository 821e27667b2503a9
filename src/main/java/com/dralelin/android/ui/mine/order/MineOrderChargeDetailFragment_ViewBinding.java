/*
 * Looks up the seven text views of the charge detail layout from the inflated root and assigns
 * them to the fragment's fields. On unbind it sets them all back to null, so the fragment holds no
 * views after its layout is gone. Each lookup fails at once, with the field name in the message,
 * if the id is missing or the view is not a TextView.
 */
package com.dralelin.android.ui.mine.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class MineOrderChargeDetailFragment_ViewBinding implements Unbinder {
  private MineOrderChargeDetailFragment target;

  @UiThread
  public MineOrderChargeDetailFragment_ViewBinding(MineOrderChargeDetailFragment target,
      View source) {
    this.target = target;

    target.chargeFee = Utils.findRequiredViewAsType(source, R.id.charge_fee, "field 'chargeFee'", TextView.class);
    target.chargeDate = Utils.findRequiredViewAsType(source, R.id.charge_date, "field 'chargeDate'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.timeCreate = Utils.findRequiredViewAsType(source, R.id.time_create, "field 'timeCreate'", TextView.class);
    target.timePayFord = Utils.findRequiredViewAsType(source, R.id.time_pay_ford, "field 'timePayFord'", TextView.class);
    target.timeCompleted = Utils.findRequiredViewAsType(source, R.id.time_completed, "field 'timeCompleted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOrderChargeDetailFragment target = this.target;
    // A repeated unbind throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeFee = null;
    target.chargeDate = null;
    target.orderNum = null;
    target.payType = null;
    target.timeCreate = null;
    target.timePayFord = null;
    target.timeCompleted = null;
  }
}
