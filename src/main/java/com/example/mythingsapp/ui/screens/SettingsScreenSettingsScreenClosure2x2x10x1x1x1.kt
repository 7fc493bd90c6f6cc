package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsScreenSettingsScreenClosure2x2x10x1x1x1(
    private val settingsViewModel: SettingsViewModel,
    private val days: Int
) : () -> Unit {
    override fun invoke() {
        settingsViewModel.updateAdvancedReminderDays(days)
    }
}
