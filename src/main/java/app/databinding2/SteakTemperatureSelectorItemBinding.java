/*
 * Declares the ten view fields of a steak temperature selector row as an abstract data binding,
 * including a SteakTemperatureView, a checkbox and a steak icon. The constructor assigns each view
 * a subclass passes. The inflate overloads build steak_temperature_selector_item through
 * ViewDataBinding.inflateInternal, and the three-argument form passes a null component to the
 * four-argument one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.productV2.components.SteakTemperatureView;

public abstract class SteakTemperatureSelectorItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatCheckBox selectedCheckBox;

  @NonNull
  public final TextView temperatureLabel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout optionContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final SteakTemperatureView steakTemperatureView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView steakIcon;

  /**
   * Here the parameter order matches the field order, so each argument fills the field in the same
   * position. Several arguments are TextViews, so a swap would still compile.
   */
  protected SteakTemperatureSelectorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull AppCompatCheckBox selectedCheckBox, @NonNull TextView temperatureLabel,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout optionContainer,
      @NonNull TextView descriptionText, @NonNull SteakTemperatureView steakTemperatureView,
      @NonNull TextView priceText, @NonNull ImageView steakIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.selectedCheckBox = selectedCheckBox;
    this.temperatureLabel = temperatureLabel;
    this.subtitleText = subtitleText;
    this.optionContainer = optionContainer;
    this.descriptionText = descriptionText;
    this.steakTemperatureView = steakTemperatureView;
    this.priceText = priceText;
    this.steakIcon = steakIcon;
  }

  @NonNull
  public static SteakTemperatureSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SteakTemperatureSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, and the object returned is the binding the data binding library maps
    // to that layout, cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.steak_temperature_selector_item, root, attachToRoot, component);
  }
}
