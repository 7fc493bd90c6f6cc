package com.example.mythingsapp.ui.screens

// Toggles the mode only when it is not already monthly.
internal class TimelineSummarySelectMonthly(
    private val isMonthly: Boolean,
    private val onToggleMode: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!isMonthly) onToggleMode()
    }
}
