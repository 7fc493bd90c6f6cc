package com.example.mythingsapp.ui.screens

internal object TimelineScreenYearMonthPickerDialogClosure1x1x1x2x2 : (Int) -> String {
    override fun invoke(year: Int): String = year.toString()
}
