package app.ui.tooltip

/**
 * Configuration parameters of a tooltip for styling and delay tuning.
 */
data class TooltipConfig(val size: SizeClass = SizeClass.Unspecified,
                         val minTimeToPreviousTooltip: Long = TooltipManager.getDelayMillis())
