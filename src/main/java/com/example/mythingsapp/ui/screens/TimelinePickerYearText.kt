/*
 * Labels each year wheel entry with its digits, without grouping separators.
 */
package com.example.mythingsapp.ui.screens

internal object TimelinePickerYearText : (Int) -> String {
    override fun invoke(year: Int): String = year.toString()
}
