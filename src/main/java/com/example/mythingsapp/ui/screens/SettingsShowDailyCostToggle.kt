/*
 * A switch callback that passes the new show-daily-cost value straight to the view model, holding
 * no state itself.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsShowDailyCostToggle(val settingsViewModel: SettingsViewModel) : Function1<Boolean, Unit> {
    override fun invoke(
        showDailyCost: Boolean
    ) {
        settingsViewModel.updateShowDailyCost(showDailyCost)
    }
}
