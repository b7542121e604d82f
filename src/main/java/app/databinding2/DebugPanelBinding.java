/*
 * Binds the views of the activity_debug_panel layout into one object of typed, non-null fields.
 * inflate builds the view tree from that layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names it. When every lookup succeeds, the private constructor stores the root and
 * all children, and getRoot returns that root. The fields are final, so a binding describes
 * exactly one inflated tree.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

/**
 * Child fields are public and final, so callers reach views directly instead of calling
 * findViewById. A new view in the layout needs a field, a constructor parameter, a lookup in bind
 * and an argument in the constructor call, all in matching order.
 */
public final class DebugPanelBinding implements ViewBinding {
  /**
   * The root of the bound tree, cast to RelativeLayout in bind; a layout whose root is another
   * view type makes bind fail with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox debugCheckBox;

  @NonNull
  public final DrabeLioButton debugLogoutButton;

  @NonNull
  public final RelativeLayout firebaseContainer;

  @NonNull
  public final DrabeLioTextView firebaseTextView;

  @NonNull
  public final DrabeLioTextView firebaseTextViewHeader;

  @NonNull
  public final DrabeLioTextView gitBranchText;

  @NonNull
  public final DrabeLioTextView gitBranchTextHeader;

  @NonNull
  public final DrabeLioTextView gitCommitText;

  @NonNull
  public final RelativeLayout gitInfoContainer;

  @NonNull
  public final RelativeLayout instabugContainer;

  /**
   * Holds the same object as rootView: bind fills it by casting the root rather than by an id
   * lookup, so it is never a distinct child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout permissionsContainer;

  @NonNull
  public final DrabeLioTextView permissionsHeader;

  @NonNull
  public final DrabeLioTextView permissionsTextView;

  @NonNull
  public final RelativeLayout realmContainerEmail;

  @NonNull
  public final RelativeLayout realmContainerFile;

  @NonNull
  public final DrabeLioButton realmFileButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout sharedPrefsContainer;

  @NonNull
  public final RelativeLayout urlContainer;

  @NonNull
  public final RelativeLayout urlContainer2;

  @NonNull
  public final DrabeLioTextView urlHeader;

  @NonNull
  public final DrabeLioTextView urlHeader2;

  /**
   * The seven viewSplit fields are plain View references, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View viewSplit;

  @NonNull
  public final View viewSplit2;

  @NonNull
  public final View viewSplit3;

  @NonNull
  public final View viewSplit4;

  @NonNull
  public final View viewSplit5;

  @NonNull
  public final View viewSplit6;

  @NonNull
  public final View viewSplit7;

  /**
   * Private so a binding is only made through bind, after every view has been found. It only
   * copies the arguments, and the argument order must match both the field order here and the call
   * at the end of bind.
   */
  private DebugPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox debugCheckBox, @NonNull DrabeLioButton debugLogoutButton,
      @NonNull RelativeLayout firebaseContainer, @NonNull DrabeLioTextView firebaseTextView,
      @NonNull DrabeLioTextView firebaseTextViewHeader, @NonNull DrabeLioTextView gitBranchText,
      @NonNull DrabeLioTextView gitBranchTextHeader, @NonNull DrabeLioTextView gitCommitText,
      @NonNull RelativeLayout gitInfoContainer, @NonNull RelativeLayout instabugContainer,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout permissionsContainer,
      @NonNull DrabeLioTextView permissionsHeader, @NonNull DrabeLioTextView permissionsTextView,
      @NonNull RelativeLayout realmContainerEmail, @NonNull RelativeLayout realmContainerFile,
      @NonNull DrabeLioButton realmFileButton, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout sharedPrefsContainer, @NonNull RelativeLayout urlContainer,
      @NonNull RelativeLayout urlContainer2, @NonNull DrabeLioTextView urlHeader,
      @NonNull DrabeLioTextView urlHeader2, @NonNull View viewSplit, @NonNull View viewSplit2,
      @NonNull View viewSplit3, @NonNull View viewSplit4, @NonNull View viewSplit5,
      @NonNull View viewSplit6, @NonNull View viewSplit7) {
    this.rootView = rootView;
    this.debugCheckBox = debugCheckBox;
    this.debugLogoutButton = debugLogoutButton;
    this.firebaseContainer = firebaseContainer;
    this.firebaseTextView = firebaseTextView;
    this.firebaseTextViewHeader = firebaseTextViewHeader;
    this.gitBranchText = gitBranchText;
    this.gitBranchTextHeader = gitBranchTextHeader;
    this.gitCommitText = gitCommitText;
    this.gitInfoContainer = gitInfoContainer;
    this.instabugContainer = instabugContainer;
    this.rootLayout = rootLayout;
    this.permissionsContainer = permissionsContainer;
    this.permissionsHeader = permissionsHeader;
    this.permissionsTextView = permissionsTextView;
    this.realmContainerEmail = realmContainerEmail;
    this.realmContainerFile = realmContainerFile;
    this.realmFileButton = realmFileButton;
    this.scrollView = scrollView;
    this.sharedPrefsContainer = sharedPrefsContainer;
    this.urlContainer = urlContainer;
    this.urlContainer2 = urlContainer2;
    this.urlHeader = urlHeader;
    this.urlHeader2 = urlHeader2;
    this.viewSplit = viewSplit;
    this.viewSplit2 = viewSplit2;
    this.viewSplit3 = viewSplit3;
    this.viewSplit4 = viewSplit4;
    this.viewSplit5 = viewSplit5;
    this.viewSplit6 = viewSplit6;
    this.viewSplit7 = viewSplit7;
  }

  /**
   * Returns the same RelativeLayout passed to the constructor; this is the view a caller places in
   * the hierarchy or sets as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree by calling the three-argument form with no parent and attachToParent
   * false, so the caller must add getRoot to the hierarchy itself.
   */
  @NonNull
  public static DebugPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is then added to it with
   * addView.
   */
  @NonNull
  public static DebugPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are generated from it. Attaching
    // is left to the explicit addView below, so bind always gets the root of this layout rather
    // than the parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.activity_debug_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A view missing from the inflated layout surfaces here as the exception thrown by bind, after
    // the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding these ids, not only one made by
   * inflate. Lookups run in field order. For example, if firebaseContainer is absent, the first
   * two lookups succeed and id is then set to R.id.firebaseContainer. The null check breaks out,
   * and the exception names that id without trying the remaining views.
   */
  @NonNull
  public static DebugPanelBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The labelled block lets every failed lookup jump to the shared throw after it; the only
    // other way out is the return inside it.
    missingId: {
      id = R.id.debugCheckBox;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // cast to the declared type, so an id found on a view of a different class fails with
      // ClassCastException rather than giving null.
      AppCompatCheckBox debugCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (debugCheckBox == null) {
        break missingId;
      }

      id = R.id.debugLogoutButton;
      DrabeLioButton debugLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (debugLogoutButton == null) {
        break missingId;
      }

      id = R.id.firebaseContainer;
      RelativeLayout firebaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (firebaseContainer == null) {
        break missingId;
      }

      id = R.id.firebaseTextView;
      DrabeLioTextView firebaseTextView = ViewBindings.findChildViewById(rootView, id);
      if (firebaseTextView == null) {
        break missingId;
      }

      id = R.id.firebaseTextViewHeader;
      DrabeLioTextView firebaseTextViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (firebaseTextViewHeader == null) {
        break missingId;
      }

      id = R.id.gitBranchText;
      DrabeLioTextView gitBranchText = ViewBindings.findChildViewById(rootView, id);
      if (gitBranchText == null) {
        break missingId;
      }

      id = R.id.gitBranchTextHeader;
      DrabeLioTextView gitBranchTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (gitBranchTextHeader == null) {
        break missingId;
      }

      id = R.id.gitCommitText;
      DrabeLioTextView gitCommitText = ViewBindings.findChildViewById(rootView, id);
      if (gitCommitText == null) {
        break missingId;
      }

      id = R.id.gitInfoContainer;
      RelativeLayout gitInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (gitInfoContainer == null) {
        break missingId;
      }

      id = R.id.instabugContainer;
      RelativeLayout instabugContainer = ViewBindings.findChildViewById(rootView, id);
      if (instabugContainer == null) {
        break missingId;
      }

      // The root is not looked up by id because the child search would not find it; it is taken
      // directly, and this cast runs only after the ten earlier lookups succeed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.permissionsContainer;
      RelativeLayout permissionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (permissionsContainer == null) {
        break missingId;
      }

      id = R.id.permissionsHeader;
      DrabeLioTextView permissionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (permissionsHeader == null) {
        break missingId;
      }

      id = R.id.permissionsTextView;
      DrabeLioTextView permissionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (permissionsTextView == null) {
        break missingId;
      }

      id = R.id.realmContainerEmail;
      RelativeLayout realmContainerEmail = ViewBindings.findChildViewById(rootView, id);
      if (realmContainerEmail == null) {
        break missingId;
      }

      id = R.id.realmContainerFile;
      RelativeLayout realmContainerFile = ViewBindings.findChildViewById(rootView, id);
      if (realmContainerFile == null) {
        break missingId;
      }

      id = R.id.realmFileButton;
      DrabeLioButton realmFileButton = ViewBindings.findChildViewById(rootView, id);
      if (realmFileButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sharedPrefsContainer;
      RelativeLayout sharedPrefsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharedPrefsContainer == null) {
        break missingId;
      }

      id = R.id.urlContainer;
      RelativeLayout urlContainer = ViewBindings.findChildViewById(rootView, id);
      if (urlContainer == null) {
        break missingId;
      }

      id = R.id.urlContainer2;
      RelativeLayout urlContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (urlContainer2 == null) {
        break missingId;
      }

      id = R.id.urlHeader;
      DrabeLioTextView urlHeader = ViewBindings.findChildViewById(rootView, id);
      if (urlHeader == null) {
        break missingId;
      }

      id = R.id.urlHeader2;
      DrabeLioTextView urlHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (urlHeader2 == null) {
        break missingId;
      }

      id = R.id.viewSplit;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      id = R.id.viewSplit2;
      View viewSplit2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit2 == null) {
        break missingId;
      }

      id = R.id.viewSplit3;
      View viewSplit3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit3 == null) {
        break missingId;
      }

      id = R.id.viewSplit4;
      View viewSplit4 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit4 == null) {
        break missingId;
      }

      id = R.id.viewSplit5;
      View viewSplit5 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit5 == null) {
        break missingId;
      }

      id = R.id.viewSplit6;
      View viewSplit6 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit6 == null) {
        break missingId;
      }

      id = R.id.viewSplit7;
      View viewSplit7 = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit7 == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups found a view, so every @NonNull field receives a
      // non-null value; the argument order mirrors the constructor parameters.
      return new DebugPanelBinding((RelativeLayout) rootView, debugCheckBox, debugLogoutButton,
          firebaseContainer, firebaseTextView, firebaseTextViewHeader, gitBranchText,
          gitBranchTextHeader, gitCommitText, gitInfoContainer, instabugContainer,
          rootLayout, permissionsContainer, permissionsHeader, permissionsTextView,
          realmContainerEmail, realmContainerFile, realmFileButton, scrollView,
          sharedPrefsContainer, urlContainer, urlContainer2, urlHeader, urlHeader2, viewSplit,
          viewSplit2, viewSplit3, viewSplit4, viewSplit5, viewSplit6, viewSplit7);
    }
    // id still holds the value from the lookup that failed, so the resource name resolved here is
    // that view's id, with its package and type.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so the @NonNull return type holds
    // for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
