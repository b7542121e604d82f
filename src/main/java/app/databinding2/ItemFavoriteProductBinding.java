/*
 * Binds the item_favorite_product layout. inflate creates the view tree without attaching it,
 * optionally adds it to parent, and passes it to bind. bind looks up eight required children one
 * at a time in a fixed order inside a labeled block. The first one that is missing breaks out to a
 * shared error path that throws with that view's resource name. Only when every lookup succeeds
 * does bind build the holder, which keeps the ConstraintLayout root and exposes each child as a
 * final field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.components.AddToFavoriteButton;

public final class ItemFavoriteProductBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout root;

  public final AppCompatImageView addProductIcon;

  public final AddToFavoriteButton addToFavoriteButton;

  /**
   * Kept as a plain View, so bind does no cast for it and any view class under that id is
   * accepted.
   */
  public final View orderDivider;

  public final TextView productNameText;

  public final RecyclerView orderRecyclerView;

  public final TextView seeMoreText;

  public final AppCompatImageView productImage;

  /**
   * A ConstraintLayout found among the root's children, so it is a different object from the one
   * getRoot returns.
   */
  public final ConstraintLayout mainLayout;

  private ItemFavoriteProductBinding(ConstraintLayout rootView,
      AppCompatImageView addProductIcon,
      AddToFavoriteButton addToFavoriteButton, View orderDivider,
      TextView productNameText, RecyclerView orderRecyclerView,
      TextView seeMoreText, AppCompatImageView productImage,
      ConstraintLayout mainLayout) {
    this.root = rootView;
    this.addProductIcon = addProductIcon;
    this.addToFavoriteButton = addToFavoriteButton;
    this.orderDivider = orderDivider;
    this.productNameText = productNameText;
    this.orderRecyclerView = orderRecyclerView;
    this.seeMoreText = seeMoreText;
    this.productImage = productImage;
    this.mainLayout = mainLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemFavoriteProductBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, addView below does it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_favorite_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFavoriteProductBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    // A break out of this block is the only way to reach the throw below; the return inside the
    // block is the success exit.
    missingId: {
      id = R.id.itemFavoriteOrderAddProduct;
      AppCompatImageView addProductIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addProductIcon == null) {
        break missingId;
      }

      id = R.id.itemFavoriteOrderAddToFavorite;
      // A view that is found under this id but is of another class throws ClassCastException here,
      // not the missing-view exception.
      AddToFavoriteButton addToFavoriteButton = (AddToFavoriteButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addToFavoriteButton == null) {
        break missingId;
      }

      id = R.id.itemFavoriteOrderDivider;
      View orderDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderDivider == null) {
        break missingId;
      }

      id = R.id.itemFavoriteOrderProductName;
      TextView productNameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productNameText == null) {
        break missingId;
      }

      id = R.id.itemFavoriteOrderRecyclerView;
      RecyclerView orderRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerView == null) {
        break missingId;
      }

      id = R.id.itemFavoriteOrderSeeMore;
      TextView seeMoreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      id = R.id.itemFavoriteProductImage;
      AppCompatImageView productImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.itemFavoriteProductMainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new ItemFavoriteProductBinding((ConstraintLayout) rootView, addProductIcon,
          addToFavoriteButton, orderDivider, productNameText, orderRecyclerView, seeMoreText,
          productImage, mainLayout);
    }
    // id still holds the last id tried. For example, if the first three lookups succeed and the
    // divider lookup returns null, the message names the itemFavoriteOrderDivider resource, and
    // the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
