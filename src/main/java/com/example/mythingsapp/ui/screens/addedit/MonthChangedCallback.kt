/*
 * Handles a month pick: it stores the display month, then moves the temporary selection into the
 * display year and that month, keeping its day when it fits.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

private class MonthChangedCallback(
    private val displayMonth: MutableState<Int>,
    private val tempSelectedDateMillis: MutableLongState,
    private val displayYear: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(month: Int) {
        displayMonth.value = month
        // For example, a selected 31st moved to April becomes April 30.
        tempSelectedDateMillis.longValue = clampToMonth(
            tempSelectedDateMillis.longValue,
            displayYear.value,
            displayMonth.value
        )
    }
}
