/*
 * Binds the layout's views to MineAccountFragment's fields and sends btn_charge clicks to
 * charge(), and undoes both on unbind. The constructor runs when ButterKnife.bind is called in
 * onCreateView; unbind nulls the fields, removes the click listener, and is allowed once per
 * binding.
 */
package com.dralelin.android.ui.mine.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dralelin.android.R;

/**
 * Provides unbinding from the {@link MineAccountFragment} instance bindings.
 */
public class MineAccountFragment_ViewBinding implements Unbinder {
  private MineAccountFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's btnCharge field has been
   * cleared.
   */
  private View btnChargeView;

  public MineAccountFragment_ViewBinding(final MineAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.accountDetail = Utils.findRequiredViewAsType(source, R.id.account_detail, "field 'accountDetail'", TextView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.price698 = Utils.findRequiredViewAsType(source, R.id.price_698, "field 'price698'", TextView.class);
    target.price1098 = Utils.findRequiredViewAsType(source, R.id.price_1098, "field 'price1098'", TextView.class);
    target.price2998 = Utils.findRequiredViewAsType(source, R.id.price_2998, "field 'price2998'", TextView.class);
    target.price18 = Utils.findRequiredViewAsType(source, R.id.price_18, "field 'price18'", TextView.class);
    target.price68 = Utils.findRequiredViewAsType(source, R.id.price_68, "field 'price68'", TextView.class);
    target.price208 = Utils.findRequiredViewAsType(source, R.id.price_208, "field 'price208'", TextView.class);
    target.chargeAli = Utils.findRequiredViewAsType(source, R.id.charge_ali, "field 'chargeAli'", SuperTextView.class);
    target.chargeWchat = Utils.findRequiredViewAsType(source, R.id.charge_wchat, "field 'chargeWchat'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'btnCharge' and method 'charge'");
    target.btnCharge = Utils.castView(view, R.id.btn_charge, "field 'btnCharge'", TextView.class);
    btnChargeView = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a double tap does
    // not start two charges.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.charge();
      }
    });
  }

  @Override
  public void unbind() {
    MineAccountFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountDetail = null;
    target.balance = null;
    target.price698 = null;
    target.price1098 = null;
    target.price2998 = null;
    target.price18 = null;
    target.price68 = null;
    target.price208 = null;
    target.chargeAli = null;
    target.chargeWchat = null;
    target.btnCharge = null;

    // Removing the listener stops the button from holding a reference to this binding and its
    // fragment.
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
  }
}
