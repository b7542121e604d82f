/*
 * Gives typed references to the child views of R.layout.row_product_item, a layout whose root is a
 * CardView. inflate builds the tree and passes it to bind, or callers bind an existing tree; bind
 * looks up five children by ID and throws a NullPointerException naming the first one missing. The
 * root itself is exposed twice, as getRoot() and as the cardView field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class ProductItemBinding implements ViewBinding {
  private final CardView rootView;

  public final View darken;

  public final Group disabledMode;

  /**
   * Same object as the root: bind assigns it from rootView without a lookup, so it never causes a
   * missing-view error.
   */
  public final CardView cardView;

  public final AppCompatImageView productImageView;

  public final AppCompatTextView productTextView;

  public final TextView unavailableText;

  private ProductItemBinding(CardView rootView, View darken,
      Group disabledMode, CardView cardView,
      AppCompatImageView productImageView, AppCompatTextView productTextView,
      TextView unavailableText) {
    this.rootView = rootView;
    this.darken = darken;
    this.disabledMode = disabledMode;
    this.cardView = cardView;
    this.productImageView = productImageView;
    this.productTextView = productTextView;
    this.unavailableText = unavailableText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent only for layout parameters and adds the root itself when asked; with
   * attachToParent true, parent must be non-null.
   */
  public static ProductItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run darken, disabledMode, productImageView, productTextView, unavailableText; if
   * darken and unavailableText were both absent, the message would name darken.
   */
  public static ProductItemBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.darken;
      View darken = ViewBindings.findChildViewById(rootView, id);
      if (darken == null) {
        break missingId;
      }

      id = R.id.disabledMode;
      Group disabledMode = ViewBindings.findChildViewById(rootView, id);
      if (disabledMode == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with a ClassCastException, before the last three
      // lookups run.
      CardView cardView = (CardView) rootView;

      id = R.id.productImageView;
      AppCompatImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productTextView;
      AppCompatTextView productTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTextView == null) {
        break missingId;
      }

      id = R.id.unavailableText;
      TextView unavailableText = ViewBindings.findChildViewById(rootView, id);
      if (unavailableText == null) {
        break missingId;
      }

      return new ProductItemBinding((CardView) rootView, darken, disabledMode, cardView,
          productImageView, productTextView, unavailableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
