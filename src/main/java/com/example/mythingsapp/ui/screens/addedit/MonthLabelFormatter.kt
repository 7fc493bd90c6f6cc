/*
 * Renders a month number as plain decimal digits, so 3 gives 3.
 */
package com.example.mythingsapp.ui.screens.addedit

/** Formats a month value as its plain number text. */
private object MonthLabelFormatter : (Int) -> String {
    override fun invoke(month: Int): String = month.toString()
}
