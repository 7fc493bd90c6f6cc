/*
 * Steps the displayed month forward by one, rolling into the next year after December, then moves
 * the temporary selection into the new month with its day clamped.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

private class NextMonthCallback(
    private val displayYear: MutableState<Int>,
    private val displayMonth: MutableState<Int>,
    private val tempSelectedDateMillis: MutableLongState
) : () -> Unit {
    override fun invoke() {
        val result = shiftMonth(displayYear.value, displayMonth.value, 1)
        displayYear.value = result.first
        displayMonth.value = result.second
        // A selected 31st becomes the 30th in April, or the 29th in a leap-year February.
        tempSelectedDateMillis.longValue = clampToMonth(
            tempSelectedDateMillis.longValue,
            displayYear.value,
            displayMonth.value
        )
    }
}
