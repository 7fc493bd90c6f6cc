/*
 * Labels each month wheel entry with its bare number, e.g. 3.
 */
package com.example.mythingsapp.ui.screens

internal object TimelinePickerMonthText : (Int) -> String {
    override fun invoke(month: Int): String = month.toString()
}
