package com.seltatix.drabelio.android.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's own button view, which the layouts name; it behaves like a plain AppCompatButton.
 */
public class DrabeLioButton extends AppCompatButton {

    public DrabeLioButton(Context context) {
        super(context);
    }

    public DrabeLioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
