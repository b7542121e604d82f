/*
 * Reports whether the default locale lays text out left to right, reading the locale again on each
 * access.
 */
package app.ui.extensions

import android.text.TextUtils
import android.view.View
import java.util.Locale

val isLtrLayout: Boolean
    get() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
    }
