package app.ui.tooltip

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.styling.ArrowAlignment
import app.ui.styling.Bubble
import app.ui.styling.BubblePosition
import app.ui.tooltip.ContextResources.resolveDimension
import theme.BubbleColors
import theme.TooltipFonts
import java.util.concurrent.TimeUnit

/**
 * The tooltip manager takes care about showing tooltip bubbles.
 * It stores persistent tutorial steps in preferences, limits cooldown times and
 * delay options.
 */
object TooltipManager : TutorialOverlay {

    /**
     * Default cooldown for TooltipConfig: 1000 ms between any two tooltips.
     */
    private val DELAY_MILLIS: Long = TimeUnit.SECONDS.toMillis(1)
    private val TAG: String = "TooltipManager"
    /**
     * A single timestamp shared by all tooltips, so the cooldown is global rather than per step.
     */
    private val SHOWN_TIME_KEY = "TOOLTIP_SHOWN_TIME_KEY"

    /**
     * Tooltips that were already shown while the app is running.
     */
    private val shownTooltips = LinkedHashSet<TutorialStep>()

    private fun isCooldownOver(context: Context, config: TooltipConfig): Boolean {
        // The check is strict. With no stored time the default 0 makes the cooldown already over,
        // so the first tooltip is never blocked.
        return System.currentTimeMillis() > getPreferences(context).getLong(SHOWN_TIME_KEY, 0) + config.minTimeToPreviousTooltip
    }

    private fun getPreferences(context: Context): SharedPreferences {
        // Tooltip flags and the shared timestamp all live in one private file named after TAG.
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE)
    }

    private fun showBubble(view: View, tooltip: TutorialStep, config: TooltipConfig) {
        val context = view.context
        Bubble.Builder(context)
                .apply {
                    position = BubblePosition.TOP
                    alignment = ArrowAlignment.ALIGN_ANCHOR
                    arrowWidth = resolveDimension(context, 4)
                    arrowOffset = resolveDimension(context, 12)
                    strokeWidth = 3f
                    borderColor = context.getColor(BubbleColors.primary)
                    backgroundColor = context.getColor(BubbleColors.secondary)
                    cornerRadius = 10f
                    textTypeface = ResourcesCompat.getFont(context, TooltipFonts.regular)
                    shadowEnabled = true
                    dismissOnTouch = true
                    paddingTop = resolveDimension(context, 10)
                    paddingBottom = resolveDimension(context, 10)
                    paddingLeft = resolveDimension(context, 14)
                    paddingRight = resolveDimension(context, 14)
                    // Configuring desired bubble size.
                    when (config.size) {
                        // A ratio of 0.325 makes the bubble about a third of the width; for
                        // example, 1080 px gives about 351 px.
                        SizeClass.Small -> widthRatio = 0.325f
                        SizeClass.Medium -> widthRatio = 0.5f
                        else -> Unit
                    }
                    text = context.getString(tooltip.messageId)
                }
                .build()
                .show(view)
    }

    /**
     * Returns `true` if the tooltip was shown previously, otherwise
     * `false`.
     *
     * @param tooltip The tooltip to retrieve the state of.
     * @return `true` if this tooltip was shown previously, otherwise
     * `false`.
     */
    private fun wasShown(context: Context, tooltip: TutorialStep): Boolean {
        if (shownTooltips.contains(tooltip)) {
            return true
        }
        // Step flags are keyed by serializedName in the same file as SHOWN_TIME_KEY, so a step
        // name equal to that key would clash.
        return getPreferences(context).getBoolean(tooltip.serializedName, false)
    }

    /**
     * Marks this tooltip as shown in the tooltip [SharedPreferences] and
     * stores the time it was shown.
     *
     * @param tooltip The tooltip to mark as shown.
     */
    private fun markShown(context: Context, tooltip: TutorialStep) {
        shownTooltips.add(tooltip)
        val editor = getPreferences(context).edit()
        // The flag and the timestamp are written in one edit, so a step never counts as shown
        // without also restarting the cooldown.
        editor.putBoolean(tooltip.serializedName, true).
                putLong(SHOWN_TIME_KEY, System.currentTimeMillis()).
                apply()
    }

    override fun show(view: View, tooltip: TutorialStep, config: TooltipConfig): Boolean {
        // Show each tooltip only once and only after the cooldown has passed.
        if (!wasShown(view.context, tooltip) && isCooldownOver(view.context, config)) {
            // Marked before the bubble is built, so if showing fails the step still counts as
            // shown and the cooldown restarts.
            markShown(view.context, tooltip)
            showBubble(view, tooltip, config)
            // True only when a bubble was actually shown. It returns false for repeats and during
            // the cooldown.
            return true
        }
        return false
    }

    fun getDelayMillis(): Long {
        return DELAY_MILLIS
    }
}
