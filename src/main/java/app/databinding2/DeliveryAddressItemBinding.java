/*
 * View binding for the item_select_delivery_address layout, holding its LinearLayout root and four
 * children: a building line, a description, a title and a select button. inflate creates the view
 * tree and passes it to bind. bind looks up each child by id in a fixed order and builds the
 * binding only when all four are found.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class DeliveryAddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliveryAddressBuilding;

  @NonNull
  public final TextView deliveryAddressDesc;

  @NonNull
  public final AppCompatTextView deliveryAddressTitle;

  @NonNull
  public final AppCompatButton selectDeliveryAddressBtn;

  private DeliveryAddressItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deliveryAddressBuilding, @NonNull TextView deliveryAddressDesc,
      @NonNull AppCompatTextView deliveryAddressTitle,
      @NonNull AppCompatButton selectDeliveryAddressBtn) {
    this.rootView = rootView;
    this.deliveryAddressBuilding = deliveryAddressBuilding;
    this.deliveryAddressDesc = deliveryAddressDesc;
    this.deliveryAddressTitle = deliveryAddressTitle;
    this.selectDeliveryAddressBtn = selectDeliveryAddressBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_select_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryAddressItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still set to the missing view's
    // id, so the code after the block reports exactly that id.
    missingId: {
      id = R.id.deliveryAddressBuilding;
      TextView deliveryAddressBuilding = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressBuilding == null) {
        break missingId;
      }

      id = R.id.deliveryAddressDesc;
      TextView deliveryAddressDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressDesc == null) {
        break missingId;
      }

      id = R.id.deliveryAddressTitle;
      AppCompatTextView deliveryAddressTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressTitle == null) {
        break missingId;
      }

      id = R.id.selectDeliveryAddressBtn;
      AppCompatButton selectDeliveryAddressBtn =
          (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (selectDeliveryAddressBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException,
      // even after all four lookups have succeeded.
      return new DeliveryAddressItemBinding((LinearLayout) rootView, deliveryAddressBuilding,
          deliveryAddressDesc, deliveryAddressTitle, selectDeliveryAddressBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a
    // missing title gives a message ending in id/deliveryAddressTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
