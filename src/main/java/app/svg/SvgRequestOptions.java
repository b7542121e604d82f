/*
 * Final subclass of f_2 whose overrides only narrow return types to SvgRequestOptions, so chains
 * stay on this type. Each calls the same super method with unchanged arguments and casts the
 * result, which throws ClassCastException if super returns another type. SvgRequestManager.u
 * builds one with the no-argument constructor and merges incoming options into it through a.
 */
package app.svg;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import e3.j_2;

import n3.f_2;

import q2.i_2;

/**
 * Because the class is final, no subclass can narrow these return types further; implementing
 * Cloneable backs the clone override.
 */
public final class SvgRequestOptions extends f_2 implements Cloneable
{
    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions e0(boolean b)
    {
        return (SvgRequestOptions) super.e0(b);
    }

    /**
     * SvgRequestManager.u calls this on a new instance, passing the options it was given, and
     * hands the result to super.u.
     */
    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions a(@NonNull n3.a_2 transformation)
    {
        return (SvgRequestOptions) super.a(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions b()
    {
        return (SvgRequestOptions) super.b();
    }

    /**
     * The cast holds when super.clone copies through Object.clone, which keeps the runtime class
     * SvgRequestOptions.
     */
    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions clone()
    {
        return (SvgRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions e(@NonNull Class<?> resourceClass)
    {
        return (SvgRequestOptions) super.e(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions f(@NonNull w2.a_2 strategy)
    {
        return (SvgRequestOptions) super.f(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions g(@NonNull j_2 requestListener)
    {
        return (SvgRequestOptions) super.g(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions K()
    {
        return (SvgRequestOptions) super.K();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions L()
    {
        return (SvgRequestOptions) super.L();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions M()
    {
        return (SvgRequestOptions) super.M();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions N()
    {
        return (SvgRequestOptions) super.N();
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions Q(int overrideWidth, int overrideHeight)
    {
        return (SvgRequestOptions) super.Q(overrideWidth, overrideHeight);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions R(@DrawableRes int drawableResId)
    {
        return (SvgRequestOptions) super.R(drawableResId);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions S(@NonNull i_2 priority)
    {
        return (SvgRequestOptions) super.S(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions W(@NonNull t2.f_2 option, @NonNull Object value)
    {
        return (SvgRequestOptions) super.W(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions X(@NonNull t2.e_2 key)
    {
        return (SvgRequestOptions) super.X(key);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions Y(float sizeMultiplier)
    {
        return (SvgRequestOptions) super.Y(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions Z(boolean skipMemoryCache)
    {
        return (SvgRequestOptions) super.Z(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @Override
    public SvgRequestOptions c0(@NonNull t2.j_2 transformation)
    {
        return (SvgRequestOptions) super.c0(transformation);
    }
}
