package com.example.mythingsapp.ui.screens

internal object TimelineScreenYearMonthPickerDialogClosure1x1x1x2x4 : (Int) -> String {
    override fun invoke(month: Int): String = month.toString()
}
