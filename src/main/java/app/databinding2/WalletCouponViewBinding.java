/*
 * Abstract data-binding holder for the wallet_coupon_view_layout layout, with thirteen typed view
 * references set once through the protected constructor. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id. That call inflates the layout, lets the
 * library create the matching binding, and leaves attachment to the inflater according to
 * attachToRoot. The result is then cast to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.AppTextInputLayout;

/**
 * Abstract holder for the wallet coupon layout. Instances come from inflateInternal for
 * wallet_coupon_view_layout.
 */
public abstract class WalletCouponViewBinding extends ViewDataBinding {

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final Button actionButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextInputEditText inputEditText;

  public final AppTextInputLayout inputLayout;

  public final TextView hintText;

  /**
   * Typed as a plain View, so any view class in the layout can fill it.
   */
  public final View divider;

  public final TextView amountText;

  /**
   * A ConstraintLayout Group; its visibility applies to all the views it references.
   */
  public final Group group;

  public final TextView footerText;

  public final RecyclerView recyclerView;

  /**
   * _bindingComponent is taken as an Object, and the shorter inflate overload ends up passing null
   * for it.
   */
  protected WalletCouponViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, Button actionButton, TextView titleText,
      TextView subtitleText, TextInputEditText inputEditText, AppTextInputLayout inputLayout,
      TextView hintText, View divider, TextView amountText, Group group, TextView footerText,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.hintText = hintText;
    this.divider = divider;
    this.amountText = amountText;
    this.group = group;
    this.footerText = footerText;
    this.recyclerView = recyclerView;
  }

  /**
   * This overload calls DataBindingUtil.getDefaultComponent() first, then inflates with a null component.
   */
  public static WalletCouponViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * With attachToRoot true, root serves as the parent the inflater attaches to and must be
   * non-null; with false, a non-null root only supplies layout parameters to the inflated view.
   */
  public static WalletCouponViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Unlike the inflate methods of the androidx.viewbinding.ViewBinding holders, this one never calls addView itself. root
    // and attachToRoot are handed on unchanged, and a result of another type fails the cast.
    return (WalletCouponViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_coupon_view_layout, root, attachToRoot, component);
  }
}
