/*
 * Wraps the add-to-favorite button layout, a ConstraintLayout holding an image and a title, in a
 * typed holder so callers can reach both child views without their own lookups. inflate builds the
 * layout detached, adds it to the parent only when asked, and hands the root to bind. bind
 * resolves each child by id and then either builds the holder or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class AddToFavoriteButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToFavoriteImage;

  @NonNull
  public final TextView addToFavoriteTitle;

  private AddToFavoriteButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addToFavoriteImage, @NonNull TextView addToFavoriteTitle) {
    this.rootView = rootView;
    this.addToFavoriteImage = addToFavoriteImage;
    this.addToFavoriteTitle = addToFavoriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToFavoriteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards gives both cases one path
    // into bind; when attachToParent is true the parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.add_to_favorite_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToFavoriteButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // Leaving this labelled block early skips the constructor and falls through to the error, with
    // id still holding the id whose lookup failed.
    missingId: {
      id = R.id.addToFavoriteImage;
      ImageView addToFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoriteImage == null) {
        break missingId;
      }

      id = R.id.addToFavoriteTitle;
      TextView addToFavoriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (addToFavoriteTitle == null) {
        break missingId;
      }

      return new AddToFavoriteButtonBinding((ConstraintLayout) rootView, addToFavoriteImage,
          addToFavoriteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
