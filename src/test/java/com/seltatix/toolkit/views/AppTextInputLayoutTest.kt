/*
 * Checks that AppTextInputLayout reflects its error in its drawable state: with an error set,
 * ThemeAttrIds.stateError is among the states, and once the error is set back to null the state is
 * gone.
 */
package com.seltatix.toolkit.views

import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.resources3.ThemeAttrIds
import com.google.android.material.textfield.TextInputEditText
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A form field left empty shows its error in the field's look, and loses it once mended. */
@RunWith(RobolectricTestRunner::class)
class AppTextInputLayoutTest {

    @Test
    fun errorStateFollowsTheError() {
        // The app theme wrapper lets the layout and its edit text resolve their theme attributes.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val layout = AppTextInputLayout(context, null)
        layout.addView(TextInputEditText(context))
        layout.hint = "Email"
        // Measuring at an exact 600 px width with the height unbounded, then laying out, gives the
        // field a real size before the error is toggled.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout.layout(0, 0, 600, layout.measuredHeight)

        layout.error = "Email is required"
        assertTrue(layout.drawableState.contains(ThemeAttrIds.stateError))

        layout.error = null
        assertFalse(layout.drawableState.contains(ThemeAttrIds.stateError))
    }
}
