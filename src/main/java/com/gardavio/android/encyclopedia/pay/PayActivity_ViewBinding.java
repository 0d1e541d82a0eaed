/*
 * Connects PayActivity to its layout. The constructor looks up each required view by id into the
 * activity's fields and attaches debounced click listeners that call aliLayout, pay and cancel,
 * and unbind reverses all of it. The views that hold listeners are kept so unbind can detach them,
 * and a binding can be cleared only once.
 */
package com.gardavio.android.encyclopedia.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardavio.android.encyclopedia.BaseActivity_ViewBinding;
import com.gardavio.android.encyclopedia.R;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayActivity target;

  private View aliLayoutView;

  private View weixinLayoutView;

  private View payView;

  private View cancelView;

  /**
   * Binds against the window's decor view, so ids anywhere in the activity's content are found.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if an id is missing or the view has
    // another type.
    target.orderIdTV = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'orderIdTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descTV'", TextView.class);
    target.priceTV = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceTV'", TextView.class);
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amountTV'", TextView.class);
    target.reduceTV = Utils.findRequiredViewAsType(source, R.id.reduce, "field 'reduceTV'", TextView.class);
    target.payAmountTV = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmountTV'", TextView.class);
    target.aliCheckIV = Utils.findRequiredViewAsType(source, R.id.ali_check, "field 'aliCheckIV'", ImageView.class);
    target.weixinCheckIV = Utils.findRequiredViewAsType(source, R.id.weixin_check, "field 'weixinCheckIV'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ali_layout, "method 'aliLayout'");
    aliLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aliLayout(v);
      }
    });
    // Both payment rows call aliLayout, and that method tells them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.weixin_layout, "method 'aliLayout'");
    weixinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aliLayout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
    payView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so one press
    // starts one pay call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field views are nulled so the activity holds no views after unbinding.
    target.orderIdTV = null;
    target.nameTV = null;
    target.descTV = null;
    target.priceTV = null;
    target.amountTV = null;
    target.reduceTV = null;
    target.payAmountTV = null;
    target.aliCheckIV = null;
    target.weixinCheckIV = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    aliLayoutView.setOnClickListener(null);
    aliLayoutView = null;
    weixinLayoutView.setOnClickListener(null);
    weixinLayoutView = null;
    payView.setOnClickListener(null);
    payView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // The base bindings are cleared last.
    super.unbind();
  }
}
