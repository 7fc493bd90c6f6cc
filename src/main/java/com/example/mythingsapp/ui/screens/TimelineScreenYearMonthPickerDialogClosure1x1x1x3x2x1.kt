package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState

internal class TimelineScreenYearMonthPickerDialogClosure1x1x1x3x2x1(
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
