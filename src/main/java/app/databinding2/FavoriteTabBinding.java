/*
 * Binds the favorites tab: an included customer-facing message, an empty state, and two sections
 * that each have a RecyclerView, a title and a view-all text. Two ConstraintLayout groups are also
 * bound, which the caller can use to show or hide a set of views with one call. inflate loads
 * R.layout.fragment_favorite_tab and bind looks up every child in a fixed order. The first one
 * missing throws a NullPointerException naming its id, so no partial binding is ever returned.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.EmptyStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FavoriteTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the included message layout, not a plain view, so its children are
   * reached through this field's own members.
   */
  @NonNull
  public final CustomerFacingMessageBinding customerFacingMessage;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final RecyclerView favoriteItemsRecycler;

  @NonNull
  public final TextView favoriteItemsTitle;

  @NonNull
  public final TextView favoriteItemsViewAll;

  @NonNull
  public final RecyclerView alleVexRecycler;

  @NonNull
  public final TextView alleVexTitle;

  @NonNull
  public final TextView alleVexViewAll;

  /**
   * Group views only reference other views by id, so setting visibility on a group changes all the
   * views it references. Here there is one group for the favorite-items section and one for the
   * favorite-order section.
   */
  @NonNull
  public final Group groupFavoriteItem;

  @NonNull
  public final Group groupFavoriteOrder;

  private FavoriteTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomerFacingMessageBinding customerFacingMessage,
      @NonNull EmptyStateView emptyState, @NonNull RecyclerView favoriteItemsRecycler,
      @NonNull TextView favoriteItemsTitle, @NonNull TextView favoriteItemsViewAll,
      @NonNull RecyclerView alleVexRecycler, @NonNull TextView alleVexTitle,
      @NonNull TextView alleVexViewAll, @NonNull Group groupFavoriteItem,
      @NonNull Group groupFavoriteOrder) {
    this.rootView = rootView;
    this.customerFacingMessage = customerFacingMessage;
    this.emptyState = emptyState;
    this.favoriteItemsRecycler = favoriteItemsRecycler;
    this.favoriteItemsTitle = favoriteItemsTitle;
    this.favoriteItemsViewAll = favoriteItemsViewAll;
    this.alleVexRecycler = alleVexRecycler;
    this.alleVexTitle = alleVexTitle;
    this.alleVexViewAll = alleVexViewAll;
    this.groupFavoriteItem = groupFavoriteItem;
    this.groupFavoriteOrder = groupFavoriteOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the tab's own root; a fragment normally passes its
    // container here with attachToParent false and returns getRoot().
    View root = inflater.inflate(R.layout.fragment_favorite_tab, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each lookup either assigns a local or breaks out with id set. The include is checked first,
    // so a layout missing both the message layout and empty_state reports
    // customer_facing_message_layout.
    missingId: {
      id = R.id.customer_facing_message_layout;
      View customerFacingMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerFacingMessageLayout == null) {
        break missingId;
      }
      // The included layout is wrapped immediately, before the other lookups. Any failure inside
      // its own bind surfaces before the rest of the tab is checked.
      CustomerFacingMessageBinding customerFacingMessage = CustomerFacingMessageBinding.bind(customerFacingMessageLayout);

      id = R.id.empty_state;
      EmptyStateView emptyState = (EmptyStateView) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // These field names drop the "View" suffix of the ids favoriteItemsRecyclerView and
      // alleVexRecyclerView. Keep both sides in step when renaming.
      id = R.id.favoriteItemsRecyclerView;
      RecyclerView favoriteItemsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemsRecycler == null) {
        break missingId;
      }

      id = R.id.favoriteItemsTitle;
      TextView favoriteItemsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemsTitle == null) {
        break missingId;
      }

      id = R.id.favoriteItemsViewAll;
      TextView favoriteItemsViewAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteItemsViewAll == null) {
        break missingId;
      }

      id = R.id.alleVexRecyclerView;
      RecyclerView alleVexRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (alleVexRecycler == null) {
        break missingId;
      }

      id = R.id.alleVexTitle;
      TextView alleVexTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alleVexTitle == null) {
        break missingId;
      }

      id = R.id.alleVexViewAll;
      TextView alleVexViewAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alleVexViewAll == null) {
        break missingId;
      }

      // Groups are looked up like any other child, so a layout without these group ids fails
      // binding even though the groups draw nothing.
      id = R.id.groupFavoriteItem;
      Group groupFavoriteItem = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFavoriteItem == null) {
        break missingId;
      }

      id = R.id.groupFavoriteOrder;
      Group groupFavoriteOrder = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFavoriteOrder == null) {
        break missingId;
      }

      // The constructor arguments must follow the parameter order, not the lookup order. Both
      // happen to match here, so reordering either list alone would swap same-typed fields such as
      // the two titles.
      return new FavoriteTabBinding((ConstraintLayout) rootView, customerFacingMessage, emptyState,
          favoriteItemsRecycler, favoriteItemsTitle, favoriteItemsViewAll, alleVexRecycler,
          alleVexTitle, alleVexViewAll, groupFavoriteItem, groupFavoriteOrder);
    }
    // Reached only after a break; id holds whichever lookup failed last, which is the first
    // missing child in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
