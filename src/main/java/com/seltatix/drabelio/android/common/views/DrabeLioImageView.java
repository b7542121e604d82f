package com.seltatix.drabelio.android.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's own image view, which the layouts name; it behaves like a plain AppCompatImageView.
 */
public class DrabeLioImageView extends AppCompatImageView {

    public DrabeLioImageView(Context context) {
        super(context);
    }

    public DrabeLioImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
