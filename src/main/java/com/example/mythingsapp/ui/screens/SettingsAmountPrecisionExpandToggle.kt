package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

// Toggles whether the amount precision options are expanded.
internal class SettingsAmountPrecisionExpandToggle(
    private val amountPrecisionExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        amountPrecisionExpanded.value = !amountPrecisionExpanded.value
    }
}
