package com.example.mythingsapp.ui.screens

internal class TimelineScreenYearMonthPickerDialogClosure1x1x1x3x1x1(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
