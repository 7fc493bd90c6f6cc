/*
 * A tap callback bound to one reminder option that passes its fixed day count to the view model.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsSelectReminderDaysAction(
    private val settingsViewModel: SettingsViewModel,
    private val days: Int
) : () -> Unit {
    override fun invoke() {
        settingsViewModel.updateAdvancedReminderDays(days)
    }
}
