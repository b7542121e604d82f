/*
 * Dialog fragment that lets the user pick a day of the month and passes that day to the host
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

import java.util.Calendar

class DayDatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener,
    DatePicker.OnDateChangedListener {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Create a new instance of DatePickerDialog and return it
        val dialog = DatePickerDialog(activity!!, R.style.MyDialogStyle, this, 1980, 6, 15)
        dialog.setInverseBackgroundForced(true)
        // If the system ids are not found, the exception is ignored and the year and month stay
        // visible.
        try {
            // only the day is chosen, so year and month are hidden
            dialog.datePicker.findViewById<View>(resources.getIdentifier("year", "id", "android")).visibility = View.GONE
            dialog.datePicker.findViewById<View>(resources.getIdentifier("month", "id", "android")).visibility = View.GONE

        } catch (e: Exception) {
        }

        val calendar = Calendar.getInstance()
        // Dates after the current moment cannot be selected.
        dialog.datePicker.maxDate = calendar.timeInMillis
        dialog.setTitle(activity!!.getString(R.string.ChooseDay))
        return dialog
    }

    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val dialog = dialog
        // Keeps the title at the fixed ChooseDay string whenever the shown date changes.
        dialog?.setTitle(activity!!.getString(R.string.ChooseDay))
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        val timeChoose = Calendar.getInstance()
        timeChoose.set(year, month, day)
        val currentTime = Calendar.getInstance()
        // A date later than now is ignored and no callback runs.
        if (timeChoose.time.after(currentTime.time)) {
            return
        }
        // get day
        (activity as DatePickerListener).onDayChoose(day)
    }
}
