/*
 * Resolves the vehicle screen's views. inflate builds fragment_elvetro_vehicle and passes the root
 * to bind. bind searches for each child by id in a fixed order and stops at the first one not
 * found. The two RecyclerView grids, three text views and the confirm button are exposed as final
 * fields, while the root is reachable only through getRoot.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

/**
 * Holds the views of fragment_elvetro_vehicle. The root must be a ScrollView, and all six
 * children are required.
 */
public final class FragmentElvetroVehicleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView colorHeader;

  @NonNull
  public final TextView colorSubText;

  @NonNull
  public final RecyclerView colorsGrid;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextView typeHeader;

  @NonNull
  public final RecyclerView vehicleTypeGrid;

  private FragmentElvetroVehicleBinding(@NonNull ScrollView rootView,
      @NonNull TextView colorHeader, @NonNull TextView colorSubText,
      @NonNull RecyclerView colorsGrid, @NonNull AppCompatButton confirmButton,
      @NonNull TextView typeHeader, @NonNull RecyclerView vehicleTypeGrid) {
    this.rootView = rootView;
    this.colorHeader = colorHeader;
    this.colorSubText = colorSubText;
    this.colorsGrid = colorsGrid;
    this.confirmButton = confirmButton;
    this.typeHeader = typeHeader;
    this.vehicleTypeGrid = vehicleTypeGrid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElvetroVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating detached, so the returned binding wraps
    // the ScrollView and not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_elvetro_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElvetroVehicleBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id that failed. If
    // colorHeader and colorSubText are found but colorsGrid is not, it ends as R.id.colorsGrid.
    int id;
    missingId: {
      id = R.id.colorHeader;
      TextView colorHeader = ViewBindings.findChildViewById(rootView, id);
      if (colorHeader == null) {
        break missingId;
      }

      id = R.id.colorSubText;
      TextView colorSubText = ViewBindings.findChildViewById(rootView, id);
      if (colorSubText == null) {
        break missingId;
      }

      id = R.id.colorsGrid;
      // findChildViewById returns the view typed to the receiving variable, so a view with this id
      // but of another class fails with ClassCastException.
      RecyclerView colorsGrid = ViewBindings.findChildViewById(rootView, id);
      if (colorsGrid == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.typeHeader;
      TextView typeHeader = ViewBindings.findChildViewById(rootView, id);
      if (typeHeader == null) {
        break missingId;
      }

      id = R.id.vehicleTypeGrid;
      RecyclerView vehicleTypeGrid = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeGrid == null) {
        break missingId;
      }

      return new FragmentElvetroVehicleBinding((ScrollView) rootView, colorHeader, colorSubText,
          colorsGrid, confirmButton, typeHeader, vehicleTypeGrid);
    }
    // Reached only by a break. The resource name, such as <package>:id/typeHeader, is added to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
