/*
 * Exposes a favorite-store layout's name, address and image views through a data-binding base
 * class. The three-argument inflate forwards to the four-argument form with a null binding
 * component. That form has the library inflate auth_favorite_store_view and return the concrete
 * binding it builds.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public abstract class AuthFavoriteStoreBinding extends ViewDataBinding {

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final TextView storeAddressText;

  @NonNull
  public final ImageView storeImage;

  protected AuthFavoriteStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView storeNameText, TextView storeAddressText, ImageView storeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeNameText = storeNameText;
    this.storeAddressText = storeAddressText;
    this.storeImage = storeImage;
  }

  @NonNull
  public static AuthFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static AuthFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout under parent and returns the generated binding, typed
    // here by inference. As with LayoutInflater, a null parent makes attachToParent have no
    // effect.
    return ViewDataBinding.inflateInternal(inflater, R.layout.auth_favorite_store_view, parent, attachToParent, component);
  }

}
