/*
 * Turns a pair of minute counts into localized text from string resources, in plain, abbreviated
 * and verbose forms. Each public method tests both values against 60 to pick one of three
 * templates, and any value passed to formatComponent is first split into whole hours and leftover
 * minutes.
 */
package app.analytics

import android.content.Context
import com.quavalor.texasroadhouse.R

object DurationFormatter {

    /**
     * Splits a minute total by 60, so 135 gives 2 and 15, and fills the hours-minutes template
     * with both parts.
     */
    private fun formatComponent(totalMinutes: Int, context: Context): String {
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return context.getString(R.string.duration_hours_minutes, hours, minutes)
    }

    fun formatDuration(hours: Int, minutes: Int, ctx: Context): String {
        return when {
            hours < 60 && minutes < 60 -> {
                ctx.getString(R.string.duration_range_minutes, hours, minutes)
            }
            // Only the second value is split here, so 45 and 90 give 45 and the text for 1 and 30.
            hours < 60 && minutes >= 60 -> {
                val mm = formatComponent(minutes, ctx)
                ctx.getString(R.string.duration_range_minutes_hours, hours, mm)
            }
            else -> {
                // Reached whenever the first value is 60 or more, so 90 and 30 are split into 1h30
                // and 0h30.
                val hh = formatComponent(hours, ctx)
                val mm = formatComponent(minutes, ctx)
                ctx.getString(R.string.duration_range_hours, hh, mm)
            }
        }
    }

    fun formatDurationAbbrev(hours: Int, minutes: Int, ctx: Context): String {
        return when {
            hours < 60 && minutes < 60 -> {
                ctx.getString(R.string.duration_range_minutes_abbrev, hours, minutes)
            }
            hours < 60 && minutes >= 60 -> {
                val mm = formatComponent(minutes, ctx)
                ctx.getString(R.string.duration_range_minutes_hours_abbrev, hours, mm)
            }
            else -> {
                val hh = formatComponent(hours, ctx)
                val mm = formatComponent(minutes, ctx)
                ctx.getString(R.string.duration_range_hours_abbrev, hh, mm)
            }
        }
    }

    /**
     * Uses the same branching as formatDuration, only with the verbose templates.
     */
    fun formatDurationVerbose(hours: Int, minutes: Int, ctx: Context): String {
        return when {
            hours < 60 && minutes < 60 -> {
                ctx.getString(R.string.duration_range_minutes_verbose, hours, minutes)
            }
            hours < 60 && minutes >= 60 -> {
                val mm = formatComponent(minutes, ctx)
                ctx.getString(R.string.duration_range_minutes_hours_verbose, hours, mm)
            }
            else -> {
                val hh = formatComponent(hours, ctx)
                val mm = formatComponent(minutes, ctx)
                ctx.getString(R.string.duration_range_hours_verbose, hh, mm)
            }
        }
    }
}
