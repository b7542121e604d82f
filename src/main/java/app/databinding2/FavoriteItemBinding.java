/*
 * Maps the item_favorite_items layout, a CardView row, to eight typed child views. inflate creates
 * the tree and defers to bind. bind looks up each child under an ID that starts with itemFavorite
 * and exposes it under a shorter field name; for example, R.id.itemFavoriteItemFavIcon becomes
 * favIcon. The first missing ID stops binding with a NullPointerException that names it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class FavoriteItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * favIcon, itemImage and addProductButton are all AppCompatImageView, so swapped IDs among them
   * would still bind without error. Only the ID used in bind decides which view lands in which
   * field.
   */
  @NonNull
  public final AppCompatImageView favIcon;

  @NonNull
  public final AppCompatImageView itemImage;

  /**
   * itemName, seeMoreLabel and titleLabel are all TextView, so the same rule applies to them: a
   * swapped ID binds silently with the roles reversed.
   */
  @NonNull
  public final TextView itemName;

  /**
   * A RecyclerView nested inside the card row. The binding only holds it and attaches no adapter
   * here.
   */
  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final TextView seeMoreLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * This field is bound from R.id.itemFavoriteOrderAddProduct, the only lookup whose ID does not
   * follow the itemFavoriteItem pattern. Renaming either the field or the ID must keep the pairing
   * in bind intact.
   */
  @NonNull
  public final AppCompatImageView addProductButton;

  private FavoriteItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView favIcon,
      @NonNull AppCompatImageView itemImage, @NonNull TextView itemName,
      @NonNull RecyclerView itemRecyclerView, @NonNull TextView seeMoreLabel,
      @NonNull TextView titleLabel, @NonNull ConstraintLayout titleLayout,
      @NonNull AppCompatImageView addProductButton) {
    this.rootView = rootView;
    this.favIcon = favIcon;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.itemRecyclerView = itemRecyclerView;
    this.seeMoreLabel = seeMoreLabel;
    this.titleLabel = titleLabel;
    this.titleLayout = titleLayout;
    this.addProductButton = addProductButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the CardView root itself and not the
    // parent. Attaching, if requested, happens just below.
    View root = inflater.inflate(R.layout.item_favorite_items, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one records its ID first. If itemFavoriteItemName and
    // itemFavoriteOrderAddProduct were both missing, the break at the third lookup leaves id on
    // itemFavoriteItemName, and only that ID is reported.
    missingId: {
      id = R.id.itemFavoriteItemFavIcon;
      AppCompatImageView favIcon = ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }

      id = R.id.itemFavoriteItemImage;
      AppCompatImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemFavoriteItemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemFavoriteItemRecyclerView;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.itemFavoriteItemSeeMore;
      TextView seeMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreLabel == null) {
        break missingId;
      }

      id = R.id.itemFavoriteItemTitle;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.itemFavoriteItemTitleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.itemFavoriteOrderAddProduct;
      AppCompatImageView addProductButton = ViewBindings.findChildViewById(rootView, id);
      if (addProductButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a CardView, or this cast
      // throws ClassCastException.
      return new FavoriteItemBinding((CardView) rootView, favIcon, itemImage, itemName,
          itemRecyclerView, seeMoreLabel, titleLabel, titleLayout, addProductButton);
    }
    // The ID left in id by the failed lookup becomes its resource name, which is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
