package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

// Toggles whether the reminder days options are expanded.
internal class SettingsScreenSettingsScreenClosure2x2x9x1(
    private val reminderDaysExpandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        reminderDaysExpandedDelegate.value = !reminderDaysExpandedDelegate.value
    }
}
