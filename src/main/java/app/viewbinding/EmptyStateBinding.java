/*
 * Binds the Layouts.emptyState layout, whose FrameLayout root must contain an EmptyStateView with
 * id ViewIds.emptyState. inflate creates the tree and optionally attaches it to parent, then bind
 * looks up that single child and throws a NullPointerException naming the id when it is absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltatix.toolkit.views.EmptyStateView;

import app.hilt.Layouts;
import app.hilt.ViewIds;

public final class EmptyStateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyStateView emptyState;

  private EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull EmptyStateView emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the addView call below does the attaching and needs
    // parent to be non-null.
    View root = inflater.inflate(Layouts.emptyState, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = ViewIds.emptyState;
      EmptyStateView emptyState = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here even when the child was
      // found.
      return new EmptyStateBinding((FrameLayout) rootView, emptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
