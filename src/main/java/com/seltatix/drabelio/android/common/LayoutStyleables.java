package com.seltatix.drabelio.android.common;

import com.quavalor.texasroadhouse.R;

/**
 * The aspect-ratio styleable that DrabeLioRelativeLayout reads, and the index of its one attribute.
 */
public abstract class LayoutStyleables {
    public static final int[] aspectRatioAttrs = R.styleable.AspectRatioLayout;
    public static final int aspectRatioIndex = R.styleable.AspectRatioLayout_aspectRatio;
}
