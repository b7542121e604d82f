/*
 * Wraps the profile layout, whose root view is itself the RecyclerView, in a view binding. inflate
 * builds the view and passes it to bind, which casts the root and stores that one object twice: as
 * the binding's root and as profileRecyclerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavalor.texasroadhouse.R;

/**
 * Binds the profile and settings list: the layout is the list itself.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView profileRecyclerView;

  private ProfileBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView profileRecyclerView) {
    this.rootView = rootView;
    this.profileRecyclerView = profileRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the returned binding's root is the layout's
    // own view rather than the parent.
    View root = inflater.inflate(R.layout.profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that isn't a RecyclerView throws ClassCastException here; the same object then fills
    // both fields.
    RecyclerView profileRecyclerView = (RecyclerView) rootView;
    return new ProfileBinding(profileRecyclerView, profileRecyclerView);
  }
}
