/*
 * Shows a date picker cut down to its month spinner and passes the picked month to the hosting
 * activity, which must implement DatePickerListener.
 */
package com.quavalor.texasroadhouse.utilis

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker

import androidx.fragment.app.DialogFragment

import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.DatePickerListener

/**
 * Like DayDatePickerFragment, for the month alone; the month goes on 0-based.
 */
class MonthPickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog opens on 15 July 1980, because DatePickerDialog months count from 0 and so 6
        // is July.
        val dialog = DatePickerDialog(requireActivity(), R.style.MyDialogStyle, this, 1980, 6, 15)
        // If either named view cannot be found, the exception is ignored and the picker shows all
        // its fields.
        try {
            // only the month is chosen, so year and day are hidden
            dialog.datePicker.findViewById<View>(resources.getIdentifier("year", "id", "android")).visibility = View.GONE
            dialog.datePicker.findViewById<View>(resources.getIdentifier("day", "id", "android")).visibility = View.GONE
        } catch (e: Exception) {
        }
        dialog.setTitle(getString(R.string.date_picker_title))
        return dialog
    }

    /**
     * The year and day are dropped, so only the month reaches the listener.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        (activity as DatePickerListener).onMonthChoose(month)
    }
}
