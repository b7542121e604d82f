/*
 * Abstract data-binding holder for a tip selector layout with a label and five option text views.
 * The constructor takes the texts in the order fifth, first, fourth, second, third, tipLabel, and
 * the inflate overloads create the tip_view layout through inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public abstract class TipViewBinding extends ViewDataBinding {
  public final TextView fifthText;

  public final TextView firstText;

  public final TextView fourthText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView tipLabel;

  /**
   * All six arguments are TextViews, so a wrong order still compiles. Callers must follow this
   * parameter list, not the numbering in the field names.
   */
  protected TipViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView fifthText, TextView firstText, TextView fourthText, TextView secondText,
      TextView thirdText, TextView tipLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.tipLabel = tipLabel;
  }

  public static TipViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // the default component is fetched but not passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static TipViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Returns the binding for the inflated tip_view root, typed by the generic argument.
    return ViewDataBinding.<TipViewBinding>inflateInternal(inflater, R.layout.tip_view, root, attachToRoot, component);
  }
}
