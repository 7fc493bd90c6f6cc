/*
 * Switch callback that passes the new checked value to the view model's hide-disposed-items
 * setting.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsHideDisposedToggle(val settingsViewModel: SettingsViewModel) : Function1<Boolean, Unit> {
    override fun invoke(
        hideDisposed: Boolean
    ) {
        settingsViewModel.updateHideDisposedItems(hideDisposed)
    }
}
