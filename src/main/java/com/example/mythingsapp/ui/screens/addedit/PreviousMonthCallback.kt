/*
 * Steps the displayed month back by one, rolling into the previous year when needed, then moves
 * the temporary selection into the new month with its day clamped.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

private class PreviousMonthCallback(
    private val displayYear: MutableState<Int>,
    private val displayMonth: MutableState<Int>,
    private val tempSelectedDateMillis: MutableLongState
) : () -> Unit {
    override fun invoke() {
        val result = shiftMonth(displayYear.value, displayMonth.value, -1)
        displayYear.value = result.first
        displayMonth.value = result.second
        // Moving back from January gives December of the year before, and a selected 31st stays
        // the 31st there.
        tempSelectedDateMillis.longValue = clampToMonth(
            tempSelectedDateMillis.longValue,
            displayYear.value,
            displayMonth.value
        )
    }
}
