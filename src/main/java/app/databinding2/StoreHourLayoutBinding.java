/*
 * Binds one line of a store-hours list: a day-of-week text and an hours text inside a LinearLayout
 * root. inflate loads R.layout.store_hour_layout and passes its root to bind, which finds both
 * texts by their snake_case ids. If either is absent, bind throws a NullPointerException naming
 * the missing id. Unlike the other view bindings shown, the root here is a LinearLayout, so
 * getRoot returns that type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoreHourLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DrabeLioTextView dayOfWeekText;

  @NonNull
  public final DrabeLioTextView hoursText;

  private StoreHourLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DrabeLioTextView dayOfWeekText, @NonNull DrabeLioTextView hoursText) {
    this.rootView = rootView;
    this.dayOfWeekText = dayOfWeekText;
    this.hoursText = hoursText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the row's own root is returned and bound; the parent is used only to
    // build layout params.
    View root = inflater.inflate(R.layout.store_hour_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this throws NullPointerException. This
      // allows repeated inflation of one row per day into the same container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHourLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // day_of_week_txt is checked first, so a layout missing both texts reports that id.
    missingId: {
      id = R.id.day_of_week_txt;
      DrabeLioTextView dayOfWeekText = (DrabeLioTextView) ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeekText == null) {
        break missingId;
      }

      id = R.id.hours_txt;
      DrabeLioTextView hoursText = (DrabeLioTextView) ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a ConstraintLayout or other root throws
      // ClassCastException.
      return new StoreHourLayoutBinding((LinearLayout) rootView, dayOfWeekText, hoursText);
    }
    // Reached only through a break, with id naming the child that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
