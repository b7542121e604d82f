package com.seltatix.drabelio.android.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's own text view, which the layouts name; it behaves like a plain AppCompatTextView.
 */
public class DrabeLioTextView extends AppCompatTextView {

    public DrabeLioTextView(Context context) {
        super(context);
    }

    public DrabeLioTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
