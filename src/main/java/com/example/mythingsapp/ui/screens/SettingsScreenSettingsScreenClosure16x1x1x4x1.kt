package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsScreenSettingsScreenClosure16x1x1x4x1(
    private val settingsViewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        settingsViewModel.dismissRepairResultDialog()
    }
}
