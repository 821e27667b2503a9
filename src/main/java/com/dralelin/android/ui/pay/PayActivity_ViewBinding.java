/*
 * Binds PayActivity's views through ButterKnife. The constructor looks up each @BindView field in
 * the given root view and fails if an id is missing or the view has the wrong type. It also wires
 * the pay and charge buttons to debounced listeners that call the activity's methods. unbind
 * clears those fields and listeners and works only once; a second call throws
 * IllegalStateException.
 */
package com.dralelin.android.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralelin.android.R;

/**
 * Holds the target and both clickable views so unbind can undo everything the constructor set.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View payBtnView;

  private View chargeBtnView;

  /**
   * Searches the window's decor view, so the layout must already be set; PayActivity binds after
   * setContentView.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup assigns straight into the activity's package-visible field.
    target.courseCoverIv = Utils.findRequiredViewAsType(source, R.id.course_cover, "field 'courseCoverIv'", ImageView.class);
    target.courseNameTv = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseNameTv'", TextView.class);
    target.coursePriceTv = Utils.findRequiredViewAsType(source, R.id.course_price, "field 'coursePriceTv'", TextView.class);
    target.overage = Utils.findRequiredViewAsType(source, R.id.overage, "field 'overage'", TextView.class);
    target.zhifubaoCheck = Utils.findRequiredViewAsType(source, R.id.zhifubao_check, "field 'zhifubaoCheck'", ToggleButton.class);
    target.weichatCheck = Utils.findRequiredViewAsType(source, R.id.weichat_check, "field 'weichatCheck'", ToggleButton.class);
    target.yueECheck = Utils.findRequiredViewAsType(source, R.id.yu_e_check, "field 'yueECheck'", ToggleButton.class);
    // One lookup serves both the payBtn field and its click listener. The view is kept in
    // payBtnView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'pay'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", Button.class);
    payBtnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls pay() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    target.payLayout = Utils.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.notEnough = Utils.findRequiredViewAsType(source, R.id.not_enough, "field 'notEnough'", TextView.class);
    // Same pattern as the pay button: the charge view is kept so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.charge, "field 'chargeBtn' and method 'charge'");
    target.chargeBtn = Utils.castView(view, R.id.charge, "field 'chargeBtn'", Button.class);
    chargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.charge();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target is nulled, which
    // marks the binding as released.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseCoverIv = null;
    target.courseNameTv = null;
    target.coursePriceTv = null;
    target.overage = null;
    target.zhifubaoCheck = null;
    target.weichatCheck = null;
    target.yueECheck = null;
    target.payBtn = null;
    target.payLayout = null;
    target.notEnough = null;
    target.chargeBtn = null;

    // Listeners are removed through the saved views because the activity's fields are already
    // null.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    chargeBtnView.setOnClickListener(null);
    chargeBtnView = null;
  }
}
