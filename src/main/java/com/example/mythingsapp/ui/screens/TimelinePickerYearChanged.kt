/*
 * Stores the wheel's picked year in the dialog's temporary state until confirm.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState

internal class TimelinePickerYearChanged(
    private val tempYear: MutableIntState
) : (Int) -> Unit {
    override fun invoke(year: Int) {
        tempYear.intValue = year
    }
}
