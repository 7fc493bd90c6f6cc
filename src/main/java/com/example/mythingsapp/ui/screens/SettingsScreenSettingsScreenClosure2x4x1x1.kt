package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsScreenSettingsScreenClosure2x4x1x1(
    private val settingsViewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        settingsViewModel.dismissDataTransferBanner()
    }
}
