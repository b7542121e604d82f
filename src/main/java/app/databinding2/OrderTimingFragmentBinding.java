/*
 * Wires the fragment_order_timing layout, a screen rooted in a ScrollView, to sixteen typed view
 * fields. inflate builds the tree and passes its root to bind, which resolves the children one by
 * one in declaration order. Every child is required, so the first missing ID aborts with a
 * NullPointerException that names it. Some IDs are camelCase and some are snake_case, and bind
 * must use each exactly as the layout declares it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.timing.latertimeselection.LaterTimeGridView;
import com.seltatix.apps.stock.widgets.SimpleOrderDetailsView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public final class OrderTimingFragmentBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot(), which returns it typed as
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * daySpinner and timeSpinner share the Spinner type, so swapping their IDs in bind would compile
   * and bind silently with the roles reversed.
   */
  @NonNull
  public final Spinner daySpinner;

  /**
   * A ConstraintLayout Barrier is a layout helper that draws nothing. It is bound only because it
   * carries an ID, and nothing in this binding uses it beyond holding the reference.
   */
  @NonNull
  public final Barrier earliestTimeBottomBarrier;

  @NonNull
  public final TextView earliestTimeLabel;

  /**
   * errorMessage and timeSelectionSubtitle are AppCompatTextView, while the other labels are plain
   * TextView. The layout must declare matching classes, or the assignments in bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final LaterTimeGridView laterTimeGridView;

  @NonNull
  public final RecyclerView laterTimesDropDownRecycler;

  @NonNull
  public final DrabeLioButton proceedButton;

  @NonNull
  public final ConstraintLayout recyclerViewContainer;

  /**
   * This is one of two separate CheckBox fields, not a radio group, so nothing in this binding
   * keeps the two options mutually exclusive.
   */
  @NonNull
  public final CheckBox timeSelectionAsapCheckbox;

  @NonNull
  public final TextView timeSelectionAsapCheckboxDisclaimer;

  @NonNull
  public final ConstraintLayout timeSelectionAsapContainer;

  @NonNull
  public final CheckBox timeSelectionLaterCheckbox;

  /**
   * This field is looked up as R.id.time_selection_later_container, in snake_case unlike its field
   * name. timeSelectionSubtitle and R.id.time_selection_subtitle differ in the same way.
   */
  @NonNull
  public final ConstraintLayout timeSelectionLaterContainer;

  @NonNull
  public final SimpleOrderDetailsView timeSelectionOrderDetails;

  @NonNull
  public final AppCompatTextView timeSelectionSubtitle;

  @NonNull
  public final Spinner timeSpinner;

  private OrderTimingFragmentBinding(@NonNull ScrollView rootView, @NonNull Spinner daySpinner,
      @NonNull Barrier earliestTimeBottomBarrier, @NonNull TextView earliestTimeLabel,
      @NonNull AppCompatTextView errorMessage, @NonNull LaterTimeGridView laterTimeGridView,
      @NonNull RecyclerView laterTimesDropDownRecycler, @NonNull DrabeLioButton proceedButton,
      @NonNull ConstraintLayout recyclerViewContainer,
      @NonNull CheckBox timeSelectionAsapCheckbox,
      @NonNull TextView timeSelectionAsapCheckboxDisclaimer,
      @NonNull ConstraintLayout timeSelectionAsapContainer,
      @NonNull CheckBox timeSelectionLaterCheckbox,
      @NonNull ConstraintLayout timeSelectionLaterContainer,
      @NonNull SimpleOrderDetailsView timeSelectionOrderDetails,
      @NonNull AppCompatTextView timeSelectionSubtitle, @NonNull Spinner timeSpinner) {
    this.rootView = rootView;
    this.daySpinner = daySpinner;
    this.earliestTimeBottomBarrier = earliestTimeBottomBarrier;
    this.earliestTimeLabel = earliestTimeLabel;
    this.errorMessage = errorMessage;
    this.laterTimeGridView = laterTimeGridView;
    this.laterTimesDropDownRecycler = laterTimesDropDownRecycler;
    this.proceedButton = proceedButton;
    this.recyclerViewContainer = recyclerViewContainer;
    this.timeSelectionAsapCheckbox = timeSelectionAsapCheckbox;
    this.timeSelectionAsapCheckboxDisclaimer = timeSelectionAsapCheckboxDisclaimer;
    this.timeSelectionAsapContainer = timeSelectionAsapContainer;
    this.timeSelectionLaterCheckbox = timeSelectionLaterCheckbox;
    this.timeSelectionLaterContainer = timeSelectionLaterContainer;
    this.timeSelectionOrderDetails = timeSelectionOrderDetails;
    this.timeSelectionSubtitle = timeSelectionSubtitle;
    this.timeSpinner = timeSpinner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTimingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the ScrollView root that bind casts. A true
    // value would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_order_timing, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTimingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches. A break jumps past the constructor call to the error
    // code below, with id still naming the view that was not found. For example, if only
    // timeSpinner is missing, fifteen lookups pass and the sixteenth reports timeSpinner.
    missingId: {
      id = R.id.daySpinner;
      Spinner daySpinner = ViewBindings.findChildViewById(rootView, id);
      if (daySpinner == null) {
        break missingId;
      }

      id = R.id.earliestTimeBottomBarrier;
      Barrier earliestTimeBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (earliestTimeBottomBarrier == null) {
        break missingId;
      }

      id = R.id.earliestTimeLabel;
      TextView earliestTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (earliestTimeLabel == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.laterTimeGridView;
      // LaterTimeGridView, SimpleOrderDetailsView and DrabeLioButton are app view classes. The
      // layout must declare those exact classes, or a subclass, for these assignments to hold.
      LaterTimeGridView laterTimeGridView = ViewBindings.findChildViewById(rootView, id);
      if (laterTimeGridView == null) {
        break missingId;
      }

      id = R.id.laterTimesDropDownRecycler;
      RecyclerView laterTimesDropDownRecycler = ViewBindings.findChildViewById(rootView, id);
      if (laterTimesDropDownRecycler == null) {
        break missingId;
      }

      id = R.id.proceedButton;
      DrabeLioButton proceedButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.recyclerViewContainer;
      ConstraintLayout recyclerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContainer == null) {
        break missingId;
      }

      id = R.id.timeSelectionAsapCheckbox;
      CheckBox timeSelectionAsapCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionAsapCheckbox == null) {
        break missingId;
      }

      id = R.id.timeSelectionAsapCheckboxDisclaimer;
      TextView timeSelectionAsapCheckboxDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionAsapCheckboxDisclaimer == null) {
        break missingId;
      }

      id = R.id.timeSelectionAsapContainer;
      ConstraintLayout timeSelectionAsapContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionAsapContainer == null) {
        break missingId;
      }

      id = R.id.timeSelectionLaterCheckbox;
      CheckBox timeSelectionLaterCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionLaterCheckbox == null) {
        break missingId;
      }

      // The snake_case ID must match the layout exactly. A camelCase spelling here would name a
      // different, or nonexistent, resource.
      id = R.id.time_selection_later_container;
      ConstraintLayout timeSelectionLaterContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionLaterContainer == null) {
        break missingId;
      }

      id = R.id.timeSelectionOrderDetails;
      SimpleOrderDetailsView timeSelectionOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionOrderDetails == null) {
        break missingId;
      }

      id = R.id.time_selection_subtitle;
      AppCompatTextView timeSelectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionSubtitle == null) {
        break missingId;
      }

      id = R.id.timeSpinner;
      Spinner timeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinner == null) {
        break missingId;
      }

      // Reached only when all sixteen children were found. The cast needs the layout root to be a
      // ScrollView.
      return new OrderTimingFragmentBinding((ScrollView) rootView, daySpinner,
          earliestTimeBottomBarrier, earliestTimeLabel, errorMessage, laterTimeGridView,
          laterTimesDropDownRecycler, proceedButton, recyclerViewContainer,
          timeSelectionAsapCheckbox, timeSelectionAsapCheckboxDisclaimer,
          timeSelectionAsapContainer, timeSelectionLaterCheckbox, timeSelectionLaterContainer,
          timeSelectionOrderDetails, timeSelectionSubtitle, timeSpinner);
    }
    // Resolves the failing ID to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
