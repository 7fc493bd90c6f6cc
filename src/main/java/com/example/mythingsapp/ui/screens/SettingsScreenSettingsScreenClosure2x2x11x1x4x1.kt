package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.theme.CustomThemeData
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsScreenSettingsScreenClosure2x2x11x1x4x1(
    private val settingsViewModel: SettingsViewModel,
    private val custom: CustomThemeData
) : () -> Unit {
    override fun invoke() = settingsViewModel.selectCustomTheme(custom.id)
}
