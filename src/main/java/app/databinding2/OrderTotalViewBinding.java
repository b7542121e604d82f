/*
 * Abstract data-binding holder for an order totals layout: one Space and seventeen AppCompat text
 * views, numbered label1 to label17, plus an OrderTotalData model field. A concrete subclass
 * passes the views through the constructor and implements setViewModel. The inflate overloads
 * build the order_total_view layout through inflateInternal, and the three-argument one passes a
 * null component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.checkout.OrderTotalData;

import com.quavalor.texasroadhouse.R;

public abstract class OrderTotalViewBinding extends ViewDataBinding {
  public final Space space;

  public final AppCompatTextView label1;

  public final AppCompatTextView label2;

  public final AppCompatTextView label3;

  public final AppCompatTextView label4;

  public final AppCompatTextView label5;

  public final AppCompatTextView label6;

  public final AppCompatTextView label7;

  public final AppCompatTextView label8;

  public final AppCompatTextView label9;

  public final AppCompatTextView label10;

  public final AppCompatTextView label11;

  public final AppCompatTextView label12;

  public final AppCompatTextView label13;

  public final AppCompatTextView label14;

  public final AppCompatTextView label15;

  public final AppCompatTextView label16;

  public final AppCompatTextView label17;

  /**
   * Protected and without a getter in this class, so only this package and subclasses read it.
   */
  protected OrderTotalData mViewModel;

  /**
   * All seventeen labels share one type, so their order is checked only by position. A subclass
   * that shifts one argument still compiles and binds every later label to the wrong view.
   */
  protected OrderTotalViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space space, AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3,
      AppCompatTextView label4, AppCompatTextView label5, AppCompatTextView label6,
      AppCompatTextView label7, AppCompatTextView label8, AppCompatTextView label9,
      AppCompatTextView label10, AppCompatTextView label11, AppCompatTextView label12,
      AppCompatTextView label13, AppCompatTextView label14, AppCompatTextView label15,
      AppCompatTextView label16, AppCompatTextView label17) {
    super(_bindingComponent, _root, _localFieldCount);
    this.space = space;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
    this.label16 = label16;
    this.label17 = label17;
  }

  /**
   * Each concrete subclass must provide this to accept the totals model.
   */
  public abstract void setViewModel(OrderTotalData viewModel);

  public static OrderTotalViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is fetched but not passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static OrderTotalViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding created for the inflated root, cast to this type by the generic
    // argument.
    return ViewDataBinding.<OrderTotalViewBinding>inflateInternal(inflater, R.layout.order_total_view, root, attachToRoot, component);
  }
}
