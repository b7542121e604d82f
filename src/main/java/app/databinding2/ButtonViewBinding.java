/*
 * Abstract data-binding holder for a layout whose one exposed view is an AppCompat button, handed
 * in by a concrete subclass and kept in the final button field.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonViewBinding extends ViewDataBinding {
  public final AppCompatButton button;

  protected ButtonViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
