/*
 * Binds a toolbar layout whose root is a RelativeLayout by looking up the cart button, cart badge,
 * hamburger badge, logo, title views, toolbar and inner content by id. Only bind is provided, so
 * the caller must already hold an inflated tree and pass in its root. bind stops at the first
 * missing id and throws an exception naming it; otherwise all fields are filled and getRoot
 * returns the root.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView cartActionButton;

  @NonNull
  public final TextView cartProductsBadge;

  @NonNull
  public final ImageView hamburgerBadge;

  @NonNull
  public final ImageView drabelioLogo;

  @NonNull
  public final DrabeLioTextView title;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * contentRoot is the root itself, not a child, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final ConstraintLayout toolbarInnerContent;

  private ToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView cartActionButton, @NonNull TextView cartProductsBadge,
      @NonNull ImageView hamburgerBadge, @NonNull ImageView drabelioLogo,
      @NonNull DrabeLioTextView title, @NonNull LinearLayout titleContainer,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout contentRoot,
      @NonNull ConstraintLayout toolbarInnerContent) {
    this.rootView = rootView;
    this.cartActionButton = cartActionButton;
    this.cartProductsBadge = cartProductsBadge;
    this.hamburgerBadge = hamburgerBadge;
    this.drabelioLogo = drabelioLogo;
    this.title = title;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
    this.contentRoot = contentRoot;
    this.toolbarInnerContent = toolbarInnerContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run in declaration order, and id holds the last one tried. On failure, the
   * exception therefore names the first id that was not found beneath the root.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Field names differ from the layout ids here: cartActionButton is looked up as
      // appToolbarCartActionButton, and drabelioLogo as drabelio_logo. Renaming either side must keep
      // this mapping.
      id = R.id.appToolbarCartActionButton;
      AppCompatImageView cartActionButton = ViewBindings.findChildViewById(rootView, id);
      if (cartActionButton == null) {
        break missingId;
      }

      // The badge field is also named without the appToolbar prefix that its layout id carries.
      id = R.id.appToolbarCartProductsBadge;
      TextView cartProductsBadge = ViewBindings.findChildViewById(rootView, id);
      if (cartProductsBadge == null) {
        break missingId;
      }

      id = R.id.hamburgerBadge;
      ImageView hamburgerBadge = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerBadge == null) {
        break missingId;
      }

      id = R.id.drabelio_logo;
      ImageView drabelioLogo = ViewBindings.findChildViewById(rootView, id);
      if (drabelioLogo == null) {
        break missingId;
      }

      // R.id.title and R.id.toolbar are generic ids. The child search returns the first match
      // beneath the root, so another view with the same id placed earlier in the tree would be
      // bound instead.
      id = R.id.title;
      DrabeLioTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because the child search does not examine the root; this
      // line runs only after the seven earlier lookups succeed.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.toolbar_inner_content;
      ConstraintLayout toolbarInnerContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInnerContent == null) {
        break missingId;
      }

      return new ToolbarBinding((RelativeLayout) rootView, cartActionButton, cartProductsBadge,
          hamburgerBadge, drabelioLogo, title, titleContainer, toolbar, contentRoot,
          toolbarInnerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
