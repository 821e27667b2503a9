/*
 * Butter Knife binding for a ChargeOrderAdapter row. The constructor finds the charge_fee and
 * charge_date TextViews in the row and assigns them to the holder, throwing if either is missing
 * or of another type. unbind() nulls both fields and throws if called again.
 */
package com.dralelin.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralelin.android.R;

public class ChargeOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChargeOrderAdapter.ViewHolder target;

  @UiThread
  public ChargeOrderAdapter$ViewHolder_ViewBinding(ChargeOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.chargeFee = Utils.findRequiredViewAsType(source, R.id.charge_fee, "field 'chargeFee'", TextView.class);
    target.chargeDate = Utils.findRequiredViewAsType(source, R.id.charge_date, "field 'chargeDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeFee = null;
    target.chargeDate = null;
  }
}
