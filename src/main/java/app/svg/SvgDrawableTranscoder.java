/*
 * Turns a decoded t3.c_2 result into a PictureDrawable built from its j() Picture and wraps that
 * drawable in a new d3.a_2.
 */
package app.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import t2.g_2;

public class SvgDrawableTranscoder implements j3.e_2
{
    @Override
    public w2.c_2 a(w2.c_2 toTranscode, g_2 options) {
        Picture picture = ((t3.c_2) toTranscode.get()).j();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new d3.a_2(drawable);
    }
}
