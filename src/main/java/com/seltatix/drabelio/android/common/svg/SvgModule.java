/*
 * Registers SVG support in Glide as the app's AppGlideModule: an SvgDecoder from InputStream to
 * c_2 and an SvgDrawableTranscoder from c_2 to PictureDrawable are handed to the registry in one
 * chained call.
 */
package com.seltatix.drabelio.android.common.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import app.svg.SvgDecoder;
import app.svg.SvgDrawableTranscoder;

import t3.c_2;

public class SvgModule extends AppGlideModule {
    // Decodes SVG input streams and transcodes the result to a PictureDrawable.
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.p(c_2.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .b(InputStream.class, c_2.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // False tells Glide not to parse the manifest for module declarations.
        return false;
    }
}
