/*
 * Subclasses j_2 so that each chained call returns SvgRequestBuilder rather than the base type,
 * and callers can keep chaining on this type. Each override calls the same super method with
 * unchanged arguments and casts the result, adding no state or behaviour. The cast succeeds only
 * when the super method returns an SvgRequestBuilder; otherwise the call throws
 * ClassCastException.
 */
package app.svg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import q2.i_2;
import q2.j_2;
import q2.k_2;

import t2.f_2;

@SuppressLint("CheckResult")
@SuppressWarnings("WeakerAccess")
public class SvgRequestBuilder extends j_2 implements Cloneable
{

    /**
     * Package-private, so code outside app.svg cannot call it directly; SvgRequestManager.i
     * creates instances here and passes itself as requestManager.
     */
    SvgRequestBuilder(q2.e_2 glide, k_2 requestManager, Class<?> resourceClass, Context context)
    {
        super(glide, requestManager, resourceClass, context);
    }

    /**
     * A null resourceClass is allowed by the annotation and is passed through as is.
     */
    @NonNull
    @Override
    public SvgRequestBuilder e(@Nullable Class<?> resourceClass)
    {
        return (SvgRequestBuilder)super.e(resourceClass);
    }

    @NonNull
    @Override
    public SvgRequestBuilder f(@NonNull w2.a_2 strategy)
    {
        return (SvgRequestBuilder)super.f(strategy);
    }

    @NonNull
    @Override
    public SvgRequestBuilder g(@Nullable e3.j_2 targetListener)
    {
        return (SvgRequestBuilder)super.g(targetListener);
    }

    @NonNull
    @Override
    public SvgRequestBuilder s0(@Nullable Drawable drawable)
    {
        return (SvgRequestBuilder)super.s0(drawable);
    }

    @NonNull
    @Override
    public SvgRequestBuilder t0(@Nullable Object model)
    {
        return (SvgRequestBuilder)super.t0(model);
    }

    @NonNull
    @Override
    public SvgRequestBuilder u0(@Nullable String string)
    {
        return (SvgRequestBuilder)super.u0(string);
    }

    @NonNull
    @Override
    public SvgRequestBuilder L()
    {
        return (SvgRequestBuilder)super.L();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder M()
    {
        return (SvgRequestBuilder)super.M();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder N()
    {
        return (SvgRequestBuilder)super.N();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder Q(int overrideWidth, int overrideHeight)
    {
        return (SvgRequestBuilder)super.Q(overrideWidth, overrideHeight);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder R(@DrawableRes int drawableResId)
    {
        return (SvgRequestBuilder)super.R(drawableResId);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder S(@NonNull i_2 priority)
    {
        return (SvgRequestBuilder)super.S(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder W(@NonNull f_2 option, @NonNull Object value)
    {
        return (SvgRequestBuilder)super.W(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder X(@NonNull t2.e_2 key)
    {
        return (SvgRequestBuilder)super.X(key);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder Y(float sizeMultiplier)
    {
        return (SvgRequestBuilder)super.Y(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder Z(boolean skipMemoryCache)
    {
        return (SvgRequestBuilder)super.Z(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder c0(@NonNull t2.j_2 transformation)
    {
        return (SvgRequestBuilder)super.c0(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder e0(boolean isTransitionEnabled)
    {
        return (SvgRequestBuilder)super.e0(isTransitionEnabled);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder f0(@NonNull n3.e_2 transitionOptions)
    {
        return (SvgRequestBuilder)super.f0(transitionOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestBuilder a(@NonNull n3.a_2 requestOptions)
    {
        return (SvgRequestBuilder)super.a(requestOptions);
    }

    /**
     * The class implements Cloneable for this override, and the cast holds when super.clone copies
     * through Object.clone, which keeps the runtime class SvgRequestBuilder.
     */
    @SuppressWarnings("CheckResult")
    @NonNull
    @Override
    @CheckResult
    public SvgRequestBuilder clone()
    {
        return (SvgRequestBuilder)super.clone();
    }
}
