package com.example.mythingsapp.ui.screens

internal class TimelineScreenYearMonthPickerDialogClosure1x1x1x1x1x1(
    private val onClear: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClear()
    }
}
