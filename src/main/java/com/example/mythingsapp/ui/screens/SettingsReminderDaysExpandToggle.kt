package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

// Toggles whether the reminder days options are expanded.
internal class SettingsReminderDaysExpandToggle(
    private val reminderDaysExpandedDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        reminderDaysExpandedDelegate.value = !reminderDaysExpandedDelegate.value
    }
}
