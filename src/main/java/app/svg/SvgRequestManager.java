/*
 * Subclasses k_2 so that the builders it hands out are SvgRequestBuilder instances and the options
 * it stores are SvgRequestOptions instances. i constructs the builder directly, while k, j, q and
 * r call super and cast, and u converts any other options type before passing it on.
 */
package app.svg;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import k3.h_2;
import k3.m_2;

import n3.f_2;

import q2.k_2;

public class SvgRequestManager extends k_2
{

    public SvgRequestManager(q2.e_2 glide, h_2 lifecycle, m_2 treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public SvgRequestBuilder k()
    {
        return (SvgRequestBuilder)super.k();
    }


    @NonNull
    @Override
    public SvgRequestBuilder i(@NonNull Class<?> resourceClass)
    {
        // Passes the inherited a and b fields, together with this manager, to the builder.
        return new SvgRequestBuilder(a, this, resourceClass, b);
    }


    @NonNull
    @Override
    public SvgRequestBuilder j()
    {
        return (SvgRequestBuilder)super.j();
    }

    @NonNull
    @Override
    public SvgRequestBuilder q(@Nullable Drawable drawable)
    {
        return (SvgRequestBuilder)super.q(drawable);
    }

    @NonNull
    @Override
    public SvgRequestBuilder r(@Nullable String string)
    {
        return (SvgRequestBuilder)super.r(string);
    }

    @Override
    protected void u(@NonNull f_2 toSet)
    {
        if(toSet instanceof SvgRequestOptions)
        {
            super.u(toSet);
        }
        else
        {
            // Copies toSet into a fresh SvgRequestOptions through its a override, so super.u
            // receives an SvgRequestOptions in both branches.
            super.u(new SvgRequestOptions().a(toSet));
        }
    }
}
