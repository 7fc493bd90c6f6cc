/*
 * Handles a year pick: it stores the display year, then moves the temporary selection into that
 * year and the current display month, clamping its day.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

private class YearChangedCallback(
    private val displayYear: MutableState<Int>,
    private val tempSelectedDateMillis: MutableLongState,
    private val displayMonth: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(year: Int) {
        displayYear.value = year
        // Reads the just-updated display year, so the year must be stored first.
        tempSelectedDateMillis.longValue = clampToMonth(
            tempSelectedDateMillis.longValue,
            displayYear.value,
            displayMonth.value
        )
    }
}
