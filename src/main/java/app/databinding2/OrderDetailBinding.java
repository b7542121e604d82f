/*
 * Abstract data-binding type for R.layout.fragment_order_detail, holding 21 final view references
 * plus one mutable listener reference. The data binding runtime supplies the concrete subclass,
 * which implements bindDetail and passes the views in through the protected constructor. Code
 * obtains an instance from the inflate overloads and supplies an
 * OrderDetailFragment.OrderActionListener through bindDetail.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.recent.OrderDetailFragment;
import com.seltatix.apps.stock.views.order.total.OrderTotalView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public abstract class OrderDetailBinding extends ViewDataBinding {

  public final TextView headerLabel;

  public final Barrier contentBarrier;

  public final DrabeLioButton primaryButton;

  public final AppCompatTextView subtitleLabel;

  /**
   * dividerView and footerDivider are typed as plain View, so only View methods are available on
   * them.
   */
  public final View dividerView;

  public final DrabeLioButton secondaryButton;

  public final View footerDivider;

  public final AppCompatImageView statusIcon;

  /**
   * detailsGroup and actionsGroup are ConstraintLayout Groups; their visibility is applied to each
   * view they reference.
   */
  public final Group detailsGroup;

  public final Group actionsGroup;

  public final Guideline startGuideline;

  public final AppCompatTextView priceLabel;

  public final AppCompatImageView shareIcon;

  public final DrabeLioButton reorderButton;

  public final OrderTotalView totalView;

  public final DrabeLioButton cancelButton;

  public final AppCompatImageView expandIcon;

  /**
   * The caller must set an adapter on itemsList before it shows rows; this class sets none.
   */
  public final RecyclerView itemsList;

  public final DrabeLioButton helpButton;

  public final Space spacer;

  public final AppCompatTextView dateLabel;

  /**
   * Protected, so the concrete subclass can read and write it; it is null until something assigns
   * it, and nothing in this class does.
   */
  protected OrderDetailFragment.OrderActionListener detailListener;

  /**
   * Only the concrete subclass calls this, passing views it found in the inflated tree; none is
   * checked for null here.
   */
  protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView headerLabel, Barrier contentBarrier,
                               DrabeLioButton primaryButton, AppCompatTextView subtitleLabel,
                               View dividerView, DrabeLioButton secondaryButton, View footerDivider,
                               AppCompatImageView statusIcon, Group detailsGroup, Group actionsGroup,
                               Guideline startGuideline, AppCompatTextView priceLabel,
                               AppCompatImageView shareIcon, DrabeLioButton reorderButton,
                               OrderTotalView totalView, DrabeLioButton cancelButton,
                               AppCompatImageView expandIcon, RecyclerView itemsList,
                               DrabeLioButton helpButton, Space spacer, AppCompatTextView dateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLabel = headerLabel;
    this.contentBarrier = contentBarrier;
    this.primaryButton = primaryButton;
    this.subtitleLabel = subtitleLabel;
    this.dividerView = dividerView;
    this.secondaryButton = secondaryButton;
    this.footerDivider = footerDivider;
    this.statusIcon = statusIcon;
    this.detailsGroup = detailsGroup;
    this.actionsGroup = actionsGroup;
    this.startGuideline = startGuideline;
    this.priceLabel = priceLabel;
    this.shareIcon = shareIcon;
    this.reorderButton = reorderButton;
    this.totalView = totalView;
    this.cancelButton = cancelButton;
    this.expandIcon = expandIcon;
    this.itemsList = itemsList;
    this.helpButton = helpButton;
    this.spacer = spacer;
    this.dateLabel = dateLabel;
  }

  /**
   * Abstract, so the concrete class chosen by the runtime decides how the listener is stored and
   * applied to the views.
   */
  public abstract void bindDetail(OrderDetailFragment.OrderActionListener detail);

  public static OrderDetailBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * Inflates with no parent and attachToParent false, so the caller must attach getRoot() itself;
   * the cast assumes the runtime maps this layout to a subclass of this type.
   */
  public static OrderDetailBinding inflate(LayoutInflater inflater,
                                           Object _bindingComponent) {
    return (OrderDetailBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_order_detail, null, false, _bindingComponent);
  }
}
