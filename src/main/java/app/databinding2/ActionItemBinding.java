/*
 * Declares the abstract data-binding base for an action item, exposing its button, container, icon
 * and label as final fields. A concrete subclass must locate those views and pass them to the
 * constructor, because no inflate or bind helper exists here.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioImageView;

public abstract class ActionItemBinding extends ViewDataBinding {

  @NonNull
  public final DrabeLioButton actionButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final DrabeLioImageView iconImage;

  @NonNull
  public final TextView labelText;

  protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrabeLioButton actionButton, RelativeLayout container, DrabeLioImageView iconImage,
      TextView labelText) {
    // The superclass is initialised first with the binding component, the root and the count of
    // observable fields a subclass may register. Only then are the four view references stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

}
