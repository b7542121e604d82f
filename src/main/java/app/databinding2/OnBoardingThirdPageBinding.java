/*
 * Binds an onboarding page layout: a ConstraintLayout root with three text views, a custom button
 * and a frame layout. inflate builds the tree and passes the root to bind. bind resolves each
 * child by id in turn. It either builds the binding or throws an exception naming the first id it
 * could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public final class OnBoardingThirdPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView details;

  @NonNull
  public final DrabeLioButton enableLocationButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView primaryTitle;

  @NonNull
  public final AppCompatTextView secondaryTitle;

  private OnBoardingThirdPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView details, @NonNull DrabeLioButton enableLocationButton,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatTextView primaryTitle,
      @NonNull AppCompatTextView secondaryTitle) {
    this.rootView = rootView;
    this.details = details;
    this.enableLocationButton = enableLocationButton;
    this.frameLayout = frameLayout;
    this.primaryTitle = primaryTitle;
    this.secondaryTitle = secondaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingThirdPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params. It
    // also makes the returned view this layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.app_on_boarding_third_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingThirdPageBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order. If, say, R.id.frameLayout2 is absent, details and the button have
    // already been found, id holds R.id.frameLayout2, and the two titles are never searched.
    missingId: {
      id = R.id.details;
      AppCompatTextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      // Field names differ from ids here: enableLocationButton comes from R.id.enableLocation,
      // frameLayout from R.id.frameLayout2, primaryTitle from R.id.title1 and secondaryTitle from
      // R.id.title2.
      id = R.id.enableLocation;
      DrabeLioButton enableLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (enableLocationButton == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.title2;
      AppCompatTextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      return new OnBoardingThirdPageBinding((ConstraintLayout) rootView, details,
          enableLocationButton, frameLayout, primaryTitle, secondaryTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
