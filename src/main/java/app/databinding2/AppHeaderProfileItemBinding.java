/*
 * Binds a layout whose RelativeLayout root holds one text view found by id. inflate builds the
 * view tree and hands its root to bind. bind looks up the child and wraps both in a new binding,
 * or throws an exception naming the missing id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public final class AppHeaderProfileItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrabeLioTextView textView;

  private AppHeaderProfileItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DrabeLioTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppHeaderProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params. It
    // also keeps the returned view as the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.app_header_profile_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHeaderProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Failure has one exit: break leaves the block with id still holding the id that was not
    // found.
    missingId: {
      id = R.id.textView;
      DrabeLioTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AppHeaderProfileItemBinding((RelativeLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
