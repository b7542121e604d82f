package app.pdp;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seltatix.apps.stock.views.order.productV2.fragments.BaseProductFragment;

import kotlin.jvm.functions.Function1;

/**
 * The product builder's pages (start, middle, review) between BaseProductFragment and their Hilt
 * bases: the typed binding, and the base's hooks under the names the pages implement (the required
 * selection enables the advance button, the next step's title labels it, setupUI fills the page).
 */
public abstract class ProductFragmentBase<B extends ViewBinding> extends BaseProductFragment<B> {

  protected ProductFragmentBase(int layoutResId, Function1<? super View, ? extends B> bindView) {
    super(layoutResId, (Function1<View, B>) bindView);
  }

  public final B requireBinding() {
    return getBinding();
  }

  public abstract void setButtonEnabled(boolean valid);

  /** buttonText is the next step's title, or null when the product can be added. */
  public abstract void showSelectedOption(@Nullable String buttonText);

  public void setupUI() {
  }

  @Override
  public void initViews() {
    setupUI();
  }

  @Override
  public void onRequiredSelectionChanged(boolean allRequiredSelected) {
    setButtonEnabled(allRequiredSelected);
  }

  @Override
  public void updateTitle(@Nullable String title) {
    showSelectedOption(title);
  }
}
