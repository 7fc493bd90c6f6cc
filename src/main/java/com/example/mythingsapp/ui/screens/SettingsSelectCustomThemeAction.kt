/*
 * A tap callback for one custom theme tile that selects that theme in the view model by its id.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.theme.CustomThemeData
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsSelectCustomThemeAction(
    private val settingsViewModel: SettingsViewModel,
    private val custom: CustomThemeData
) : () -> Unit {
    override fun invoke() = settingsViewModel.selectCustomTheme(custom.id)
}
