package app.ui.util

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import app.ui.extensions.getThemeAttributeData
import app.ui.theme.ThemeAttrs
import app.ui.theme.ThemeDefaults

/**
 * Wraps [Context] with our preferred theme.
 */
internal class ThemedContextWrapper(context: Context) :
    ContextThemeWrapper(context, context.getThemeAttributeData(ThemeAttrs.themeAttr, ThemeDefaults.fallbackAttr))
