package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

// Toggles whether the reminder days options are expanded.
internal class SettingsReminderDaysExpandToggle(
    private val reminderDaysExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        reminderDaysExpanded.value = !reminderDaysExpanded.value
    }
}
