/*
 * Callback contract reporting day, month and year picks as separate Int values.
 */
package com.quavalor.texasroadhouse.interfaces

interface DatePickerListener {
    fun onDayChoose(day: Int)
    fun onMonthChoose(month: Int)
    fun onYearChoose(year: Int)
}
