/*
 * Renders a year as plain decimal digits, with no padding.
 */
package com.example.mythingsapp.ui.screens.addedit

/** Formats a year value as its plain number text. */
private object YearLabelFormatter : (Int) -> String {
    override fun invoke(year: Int): String = year.toString()
}
