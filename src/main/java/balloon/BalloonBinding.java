/*
 * View binding for the balloon layout: inflate builds the layout from R.layout.balloon and hands
 * its root to bind, which looks up seven views by id and wraps them, with the root, in a holder of
 * final fields. Callers then reach the arrow, card, icon and text views through those fields
 * instead of repeated findViewById calls. bind fails at once with a NullPointerException naming
 * the first view it could not find.
 */
package balloon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quavalor.texasroadhouse.R;

public final class BalloonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout balloon;

  @NonNull
  public final AppCompatImageView balloonArrow;

  @NonNull
  public final CardView balloonCard;

  @NonNull
  public final RelativeLayout balloonContent;

  @NonNull
  public final LinearLayout balloonDetail;

  @NonNull
  public final AppCompatImageView balloonIcon;

  @NonNull
  public final AppCompatTextView balloonText;

  private BalloonBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout balloon,
      @NonNull AppCompatImageView balloonArrow, @NonNull CardView balloonCard,
      @NonNull RelativeLayout balloonContent, @NonNull LinearLayout balloonDetail,
      @NonNull AppCompatImageView balloonIcon, @NonNull AppCompatTextView balloonText) {
    this.root = rootView;
    this.balloon = balloon;
    this.balloonArrow = balloonArrow;
    this.balloonCard = balloonCard;
    this.balloonContent = balloonContent;
    this.balloonDetail = balloonDetail;
    this.balloonIcon = balloonIcon;
    this.balloonText = balloonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BalloonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters but returns the
    // layout's own root, which bind needs; the view is then added by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.balloon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalloonBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a missing one can be reported.
    String missingId;
    // Any break jumps past the return to the throw, carrying the name set just before the failed
    // lookup; reaching the return means all seven views were found.
    missing: {
      missingId = "balloon";
      RelativeLayout balloon = rootView.findViewById(R.id.balloon);
      if (balloon == null) {
        break missing;
      }

      missingId = "balloonArrow";
      AppCompatImageView balloonArrow = rootView.findViewById(R.id.balloon_arrow);
      if (balloonArrow == null) {
        break missing;
      }

      missingId = "balloonCard";
      CardView balloonCard = rootView.findViewById(R.id.balloon_card);
      if (balloonCard == null) {
        break missing;
      }

      missingId = "balloonContent";
      RelativeLayout balloonContent = rootView.findViewById(R.id.balloon_content);
      if (balloonContent == null) {
        break missing;
      }

      missingId = "balloonDetail";
      LinearLayout balloonDetail = rootView.findViewById(R.id.balloon_detail);
      if (balloonDetail == null) {
        break missing;
      }

      missingId = "balloonIcon";
      AppCompatImageView balloonIcon = rootView.findViewById(R.id.balloon_icon);
      if (balloonIcon == null) {
        break missing;
      }

      missingId = "balloonText";
      AppCompatTextView balloonText = rootView.findViewById(R.id.balloon_text);
      if (balloonText == null) {
        break missing;
      }

      // The root view must be a RelativeLayout for this cast to succeed.
      return new BalloonBinding((RelativeLayout) rootView, balloon, balloonArrow, balloonCard,
          balloonContent, balloonDetail, balloonIcon, balloonText);
    }
    // Example: if balloon_text is absent, the message reads Missing required view with ID:
    // balloonText, using the field name rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
