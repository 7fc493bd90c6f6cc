package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState

internal class TimelineScreenYearMonthPickerDialogClosure1x1x1x2x1x1(
    private val tempYear: MutableIntState
) : (Int) -> Unit {
    override fun invoke(year: Int) {
        tempYear.intValue = year
    }
}
