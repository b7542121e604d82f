/*
 * An abstract data-binding base for a search bar layout. It stores a search field with search and
 * clear buttons exactly as its constructor receives them, and a subclass supplies the view lookup
 * and binding logic.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PlacesSearchBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText searchInput;

  protected PlacesSearchBinding(@Nullable Object component, @NonNull View root_,
      int localFieldCount, @NonNull ImageButton clearButton, @NonNull ImageButton searchButton,
      @NonNull EditText searchInput) {
    super(component, root_, localFieldCount);
    this.clearButton = clearButton;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
  }
}
