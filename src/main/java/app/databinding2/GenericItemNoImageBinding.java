/*
 * Declares the fourteen view fields of a modifier item layout as a data binding parent class whose
 * concrete subclass fills them. The constructor takes the views in a different order from the
 * field declarations and assigns each by name. The inflate overloads create
 * generic_item_view_no_image_item through ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;

public abstract class GenericItemNoImageBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as plain View, so any view class in the layout fits here.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView modifierPrice;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView modifierName;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView modifierText;

  /**
   * Subclasses must pass the views in this parameter order, which differs from the field order.
   * Swapping two same-typed arguments, such as two TextViews, compiles but binds the wrong views.
   */
  protected GenericItemNoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout container, @NonNull Barrier barrier, @NonNull View divider,
      @NonNull TextView modifierName, @NonNull TextView subtitleText,
      @NonNull ImageView iconImage, @NonNull TextView modifierText,
      @NonNull RecyclerView optionsList, @NonNull TextView modifierPrice,
      @NonNull RelativeLayout contentLayout, @NonNull View selectedBorder,
      @NonNull ImageView checkIcon, @NonNull RelativeLayout footerLayout,
      @NonNull ConstraintLayout detailsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.checkIcon = checkIcon;
    this.container = container;
    this.divider = divider;
    this.detailsLayout = detailsLayout;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.modifierPrice = modifierPrice;
    this.selectedBorder = selectedBorder;
    this.optionsList = optionsList;
    this.modifierName = modifierName;
    this.subtitleText = subtitleText;
    this.modifierText = modifierText;
  }

  @NonNull
  public static GenericItemNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, so this overload and the four-argument one reach the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static GenericItemNoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed. The object returned is whatever binding the data binding library
    // maps to generic_item_view_no_image_item, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.generic_item_view_no_image_item, root, attachToRoot, component);
  }
}
