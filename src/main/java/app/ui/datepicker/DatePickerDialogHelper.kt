/*
 * Shows an AlertDialog that wraps a DatePicker and restyles parts the platform offers no public
 * setters for. showDatePicker inflates the picker, sets its starting date and an optional upper
 * limit, then adds positive and negative buttons. It then tints the spinner dividers, shows the
 * dialog, styles the title and hides spinners as DatePickerConfig says. The styling helpers find
 * framework views by resource name and write a private NumberPicker field through reflection. They
 * catch and log exceptions, so a missing ID or field only leaves the default look.
 */
package app.ui.datepicker

import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import logging.Logger
import org.joda.time.LocalDate
import ui.common.ColorResources
import ui.common.DatePickerStringResources
import ui.common.DimensionResources
import ui.common.LayoutResources

object DatePickerDialogHelper {

    /**
     * Each flag keeps the matching spinner visible. All default to true, so a default config
     * leaves every spinner shown.
     */
    data class DatePickerConfig(
        val showDay: Boolean = true,
        val showMonth: Boolean = true,
        val showYear: Boolean = true
    )

    private fun tintPickerDividers(context: Context, picker: DatePicker) {
        val res = Resources.getSystem()
        val dayId = res.getIdentifier("day", "id", "android")
        val monthId = res.getIdentifier("month", "id", "android")
        val yearId = res.getIdentifier("year", "id", "android")

        /**
         * These lookups can return null; setDividerColor ignores a null picker.
         */
        val dayPicker = picker.findViewById<NumberPicker>(dayId)
        val monthPicker = picker.findViewById<NumberPicker>(monthId)
        val yearPicker = picker.findViewById<NumberPicker>(yearId)

        setDividerColor(context, dayPicker)
        setDividerColor(context, monthPicker)
        setDividerColor(context, yearPicker)
    }

    private fun setDividerColor(context: Context, picker: NumberPicker?) {
        picker?.let { p ->
            val count = p.childCount
            // The body does not use i and writes the same field of p on every pass. A picker with
            // no children gets no write at all.
            for (i in 0 until count) {
                try {
                    // On S and later the field is searched in declaredFields and may come back
                    // null, which the safe calls below then skip. Earlier versions use
                    // getDeclaredField, which throws NoSuchFieldException if the field is missing;
                    // the catch below handles that.
                    val dividerField = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        p.javaClass.declaredFields.firstOrNull { it.name == "mSelectionDivider" }
                    } else {
                        p.javaClass.getDeclaredField("mSelectionDivider")
                    }
                    // Lifts Java access checks so the private field can be written.
                    dividerField?.isAccessible = true
                    val newDivider = ColorDrawable(ContextCompat.getColor(context, ColorResources.colorPrimary))
                    dividerField?.set(p, newDivider)
                    // Forces a redraw so the replaced divider drawable appears.
                    p.invalidate()
                } catch (e: Exception) {
                    Logger.logWarning("setDividerColor")
                    Logger.logException(e)
                }
            }
        }
    }

    /**
     * Tints the title divider and styles the dialog's title.
     */
    private fun styleDialogTitle(context: Context, dialog: AlertDialog) {
        try {
            // The fully qualified "package:type/entry" form lets getIdentifier run with a null
            // type and package. If no divider view is found, the safe call skips setting its
            // colour.
            val dividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
            dialog.findViewById<View>(dividerId)?.setBackgroundColor(ContextCompat.getColor(context, ColorResources.colorPrimary))

            val titleViewId = Resources.getSystem().getIdentifier("alertTitle", "id", "android")
            dialog.findViewById<TextView>(titleViewId)?.let { textView ->
                textView.setTextColor(ContextCompat.getColor(context, ColorResources.colorPrimary))
                // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(DimensionResources.spacing))
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    private fun notifyDateSelected(datePicker: DatePicker, listener: (DatePicker, LocalDate) -> Unit, dialog: DialogInterface, which: Int) {
        // DatePicker months run from 0 to 11, while Joda months run from 1 to 12. For example,
        // picker month 0 becomes January (1).
        val selectedDate = LocalDate(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
        listener(datePicker, selectedDate)
    }

    private fun applyConfigVisibility(datePicker: DatePicker, config: DatePickerConfig) {
        val res = Resources.getSystem()
        val dayId = res.getIdentifier("day", "id", "android")
        val monthId = res.getIdentifier("month", "id", "android")
        val yearId = res.getIdentifier("year", "id", "android")

        val dayPicker = datePicker.findViewById<NumberPicker>(dayId)
        val monthPicker = datePicker.findViewById<NumberPicker>(monthId)
        val yearPicker = datePicker.findViewById<NumberPicker>(yearId)

        // GONE takes a spinner out of the layout, so the remaining spinners close up the space.
        monthPicker?.visibility = if (config.showMonth) View.VISIBLE else View.GONE
        dayPicker?.visibility = if (config.showDay) View.VISIBLE else View.GONE
        yearPicker?.visibility = if (config.showYear) View.VISIBLE else View.GONE
    }

    /**
     * Shows a themed DatePicker dialog.
     *
     * @param context The context for creating the dialog.
     * @param listener The listener to be called when a date is selected.
     * @param title The title string resource for the dialog.
     * @param date The initial date to display.
     * @return A reference to the internal DatePicker view.
     */
    fun showDatePicker(
        context: Context,
                       listener: (DatePicker, LocalDate) -> Unit,
                       title: Int,
                       date: LocalDate,
                       config: DatePickerConfig = DatePickerConfig(),
                       allowFutureDates: Boolean = true
    ): DatePicker {
        val layoutInflater = LayoutInflater.from(context)
        // The view is inflated with no parent because the dialog adopts it through setView. The
        // cast fails if the layout's root is not a DatePicker.
        val picker = layoutInflater.inflate(LayoutResources.toolbarLayout, null, false) as DatePicker
        // Converts Joda's 1-based month to the picker's 0-based month; for example, March (3)
        // becomes 2.
        picker.updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)

        if (!allowFutureDates) {
            // The current instant in epoch milliseconds becomes the limit, so days after today
            // cannot be selected.
            picker.maxDate = System.currentTimeMillis()
        }

        val builder = AlertDialog.Builder(context).apply {
            setView(picker)
            setPositiveButton(context.getString(DatePickerStringResources.positiveButton)) { dialog, which ->
                notifyDateSelected(picker, listener, dialog, which)

            }
            // A null listener means the negative button only dismisses the dialog.
            setNegativeButton(context.getString(DatePickerStringResources.negativeButton), null)
        }

        val dialog = builder.create()
        tintPickerDividers(context, picker)
        // The title is set before show(), so the title view exists when styleDialogTitle looks for
        // it after show().
        dialog.setTitle(title)
        dialog.show()
        // Runs after show(), when the dialog's content views have been installed and can be found
        // by ID.
        styleDialogTitle(context, dialog)
        applyConfigVisibility(picker, config)
        // Returning the live picker lets callers read or adjust it while the dialog is open.
        return picker
    }
}
