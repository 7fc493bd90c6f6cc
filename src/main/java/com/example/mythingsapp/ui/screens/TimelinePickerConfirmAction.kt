/*
 * Confirm handler for the wheel dialog. It sends the temporary year and then the month to the
 * parent before calling onConfirm, because the screen's onConfirm reads the updated year and month
 * to choose where to scroll.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState

internal class TimelinePickerConfirmAction(
    private val onYearChange: (Int) -> Unit,
    private val onMonthChange: (Int) -> Unit,
    private val onConfirm: () -> Unit,
    private val tempYearState: MutableIntState,
    private val tempMonthState: MutableIntState
) : () -> Unit {
    override fun invoke() {
        onYearChange(tempYearState.intValue)
        onMonthChange(tempMonthState.intValue)
        onConfirm()
    }
}
