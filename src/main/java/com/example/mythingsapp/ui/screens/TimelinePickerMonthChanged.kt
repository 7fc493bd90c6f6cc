/*
 * Stores the month picked on the wheel in the dialog's temporary state until confirm.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState

internal class TimelinePickerMonthChanged(
    private val tempMonth: MutableIntState
) : (Int) -> Unit {
    override fun invoke(month: Int) {
        tempMonth.intValue = month
    }
}
