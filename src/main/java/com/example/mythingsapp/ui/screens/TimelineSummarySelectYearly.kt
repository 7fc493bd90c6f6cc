package com.example.mythingsapp.ui.screens

// Toggles the mode only when it is currently monthly.
internal class TimelineSummarySelectYearly(
    private val isMonthly: Boolean,
    private val onToggleMode: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (isMonthly) onToggleMode()
    }
}
