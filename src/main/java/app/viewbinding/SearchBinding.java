/*
 * Binds the Layouts.search layout: a LinearLayout root holding an icon, an EditText and a Mapbox
 * SearchResultsView. inflate creates the tree, optionally adds it to parent and passes the root to
 * bind, which looks up the three children by id and throws a NullPointerException naming the first
 * id that has no view.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.mapbox.search.ui.view.SearchResultsView;

import app.hilt.Layouts;
import app.hilt.ViewIds;

public final class SearchBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SearchResultsView resultsView;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull EditText searchInput, @NonNull SearchResultsView resultsView) {
    this.rootView = rootView;
    this.icon = icon;
    this.searchInput = searchInput;
    this.resultsView = resultsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout parameters only; addView below does the attaching, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(Layouts.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Lookups run in the order icon, input, results; if both searchInput and searchResults are
      // absent, only ViewIds.searchInput is reported.
      id = ViewIds.searchIcon;
      AppCompatImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.searchInput;
      EditText searchInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.searchResults;
      SearchResultsView resultsView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resultsView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SearchBinding((LinearLayout) rootView, icon, searchInput, resultsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
