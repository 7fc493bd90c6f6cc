/*
 * Click handler that asks the view model to dismiss the data transfer banner.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsDismissDataTransferBanner(
    private val settingsViewModel: SettingsViewModel
) : () -> Unit {
    override fun invoke() {
        settingsViewModel.dismissDataTransferBanner()
    }
}
