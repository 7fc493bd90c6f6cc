/*
 * Handler for a time filter choice, shared by the filter chips and the date dialog's clear action.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class StatisticsTimeFilterSelected(
    private val manager: FocusManager,
    private val controller: SoftwareKeyboardController?,
    private val showDateRangeDialog: MutableState<Boolean>,
    private val selectedTimeFilter: MutableState<TimeFilter>,
    private val selectedQuickRange: MutableState<StatisticsQuickRange?>,
    private val customStartMillis: MutableState<Long?>,
    private val customEndMillis: MutableState<Long?>,
) : (TimeFilter) -> Unit {
    override fun invoke(filter: TimeFilter) {
        // Choosing CUSTOM leaves the filter unchanged and only opens the date-range dialog; the
        // filter becomes CUSTOM once the dialog sets a range.
        if (filter == TimeFilter.CUSTOM) {
            hideKeyboardAndClearFocus(manager, controller)
            showDateRangeDialog.value = true
        } else {
            // Any other filter drops the quick range and both bounds, so no custom bounds linger
            // while a preset filter is active.
            selectedTimeFilter.value = filter
            selectedQuickRange.value = null
            customStartMillis.value = null
            customEndMillis.value = null
        }
    }
}
