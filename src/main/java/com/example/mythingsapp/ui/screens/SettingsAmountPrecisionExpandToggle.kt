package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

// Toggles whether the amount precision options are expanded.
internal class SettingsAmountPrecisionExpandToggle(
    private val amountPrecisionExpandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        amountPrecisionExpandedDelegate.value = !amountPrecisionExpandedDelegate.value
    }
}
