/*
 * View binding for fragment_promo_detail with a CardView root and seven required children. They
 * are a close-button image, a background ConstraintLayout, a promo image, and four text views for
 * info, two subtitles and a title. The inflate overloads build the tree and pass it to bind; the
 * one-argument form uses no parent. bind finds each child by id and builds the binding only when
 * all seven are present.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class PromoDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ConstraintLayout promoBackground;

  @NonNull
  public final ImageView promoImage;

  @NonNull
  public final AppCompatTextView promoInfo;

  @NonNull
  public final AppCompatTextView promoSubtitle1Txt;

  @NonNull
  public final AppCompatTextView promoSubtitle2Txt;

  @NonNull
  public final AppCompatTextView promoTitleTxt;

  private PromoDetailBinding(@NonNull CardView rootView, @NonNull ImageView closeBtn,
      @NonNull ConstraintLayout promoBackground, @NonNull ImageView promoImage,
      @NonNull AppCompatTextView promoInfo, @NonNull AppCompatTextView promoSubtitle1Txt,
      @NonNull AppCompatTextView promoSubtitle2Txt, @NonNull AppCompatTextView promoTitleTxt) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.promoBackground = promoBackground;
    this.promoImage = promoImage;
    this.promoInfo = promoInfo;
    this.promoSubtitle1Txt = promoSubtitle1Txt;
    this.promoSubtitle2Txt = promoSubtitle2Txt;
    this.promoTitleTxt = promoTitleTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false leaves the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true, the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_promo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in declaration order, closeBtn first and promoTitleTxt last. The first
    // missing one breaks out with id set to it, so a layout lacking both subtitles reports only
    // promoSubtitle1Txt.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.promoBackground;
      ConstraintLayout promoBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoBackground == null) {
        break missingId;
      }

      id = R.id.promoImage;
      ImageView promoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (promoImage == null) {
        break missingId;
      }

      id = R.id.promoInfo;
      AppCompatTextView promoInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoInfo == null) {
        break missingId;
      }

      id = R.id.promoSubtitle1Txt;
      AppCompatTextView promoSubtitle1Txt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoSubtitle1Txt == null) {
        break missingId;
      }

      id = R.id.promoSubtitle2Txt;
      AppCompatTextView promoSubtitle2Txt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoSubtitle2Txt == null) {
        break missingId;
      }

      id = R.id.promoTitleTxt;
      AppCompatTextView promoTitleTxt = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (promoTitleTxt == null) {
        break missingId;
      }

      // rootView must be a CardView; otherwise this cast throws ClassCastException after all seven
      // lookups have succeeded.
      return new PromoDetailBinding((CardView) rootView, closeBtn, promoBackground, promoImage,
          promoInfo, promoSubtitle1Txt, promoSubtitle2Txt, promoTitleTxt);
    }
    // The id is converted to its resource name for the message, for example one ending in
    // id/promoImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
