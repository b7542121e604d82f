/*
 * Base binding for a steak temperature item with an image, an animation view, a message text and
 * the root constraint layout. Its inflate helpers inflate without a parent and without attaching,
 * so callers add the root view themselves.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.texasroadhouse.R;

public abstract class SteakTemperatureItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView messageText;

    /**
     * rootLayout is one of the supplied views; the base class receives the root separately.
     */
    protected SteakTemperatureItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ConstraintLayout rootLayout, LottieAnimationView animationView, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.messageText = messageText;
    }

    @NonNull
    public static SteakTemperatureItemBinding inflateSteakTemperature(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateSteakTemperature(inflater, null);
    }

    @NonNull
    public static SteakTemperatureItemBinding inflateSteakTemperature(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // With a null parent and false, the root gets no layout params from a parent; they are set
        // when the caller adds it to one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.steak_temperature_item, null, false, _bindingComponent);
    }
}
