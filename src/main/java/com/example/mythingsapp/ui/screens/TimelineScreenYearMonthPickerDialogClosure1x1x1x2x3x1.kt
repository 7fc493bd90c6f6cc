package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState

internal class TimelineScreenYearMonthPickerDialogClosure1x1x1x2x3x1(
    private val tempMonth: MutableIntState
) : (Int) -> Unit {
    override fun invoke(month: Int) {
        tempMonth.intValue = month
    }
}
