/*
 * Checks EmptyStateView's call-to-action row: setting only a secondary action shows the container
 * and wires the secondary button to the action's lambda, and clearCtas hides the container and the
 * primary button.
 */
package com.seltatix.toolkit.views

import android.view.View
import android.widget.Button
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.quavalor.texasroadhouse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The empty state shows its call-to-action row while one action is set, and runs that action. */
@RunWith(RobolectricTestRunner::class)
class EmptyStateViewTest {

    @Test
    fun actionRowFollowsTheActionsSet() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val view = EmptyStateView(context, null)
        var clicked = false

        // CtaData pairs the button label with its click action; the flag records that the action
        // ran.
        view.setSecondaryCta(EmptyStateView.CtaData("Start order") { clicked = true })
        val container = view.findViewById<View>(R.id.container)
        assertEquals(View.VISIBLE, container.visibility)
        view.findViewById<Button>(R.id.secondary_button).performClick()
        assertTrue(clicked)

        view.clearCtas()
        assertEquals(View.GONE, container.visibility)
        // Clearing leaves the primary button gone as well as the row.
        assertEquals(View.GONE, view.findViewById<View>(R.id.primary_button).visibility)
    }
}
