/*
 * Abstract data-binding type for R.layout.activity_forced_update; the data binding runtime creates
 * the concrete subclass and passes in the heading, icon, message, close image, action label and
 * button layout, which are stored unchanged. Instances come from the static inflate methods, which
 * return a root that is not attached to any parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public abstract class ForcedUpdateBinding extends ViewDataBinding {

  public final AppCompatTextView headingLabel;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView messageLabel;

  public final AppCompatImageView closeImage;

  public final AppCompatTextView actionLabel;

  public final LinearLayout buttonLayout;

  /**
   * Protected so only a subclass calls it; _localFieldCount is handed to ViewDataBinding, which
   * sizes its table of observed fields with it.
   */
  protected ForcedUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                AppCompatTextView headingLabel, AppCompatImageView iconImage,
                                AppCompatTextView messageLabel, AppCompatImageView closeImage,
                                AppCompatTextView actionLabel, LinearLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingLabel = headingLabel;
    this.iconImage = iconImage;
    this.messageLabel = messageLabel;
    this.closeImage = closeImage;
    this.actionLabel = actionLabel;
    this.buttonLayout = buttonLayout;
  }

  public static ForcedUpdateBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * The caller must attach the returned root itself, since it is inflated with no parent.
   */
  public static ForcedUpdateBinding inflate(LayoutInflater inflater,
                                            Object _bindingComponent) {
    return (ForcedUpdateBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_forced_update, null, false, _bindingComponent);
  }
}
