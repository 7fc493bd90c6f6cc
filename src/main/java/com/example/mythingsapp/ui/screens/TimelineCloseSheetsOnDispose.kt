/*
 * Serves as the dispose result of the timeline screen's DisposableEffect: when it is disposed, it
 * writes false into the summary sheet, event filter sheet, category filter sheet and year/month
 * picker flags it shares with the screen.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class TimelineCloseSheetsOnDispose(
    private val showSummarySheet: MutableState<Boolean>,
    private val showEventFilterSheet: MutableState<Boolean>,
    private val showCategoryFilterSheet: MutableState<Boolean>,
    private val showYearMonthPicker: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        showSummarySheet.value = false
        showEventFilterSheet.value = false
        showCategoryFilterSheet.value = false
        showYearMonthPicker.value = false
    }
}
