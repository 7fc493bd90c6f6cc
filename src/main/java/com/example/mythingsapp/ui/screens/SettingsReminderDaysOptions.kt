/*
 * Option list for the reminder days row, with fixed choices of 1, 3, 7 and 15 days. Each choice is
 * labelled like 7天 and marked when it equals advancedReminderDays.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsReminderDaysOptions(
    private val settings: DisplaySettings,
    private val settingsViewModel: SettingsViewModel
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
            SettingsOptionGroup {
                    // A stored value not in this list, such as 5, leaves every option unmarked. A
                    // tap sends its own day count through SettingsSelectReminderDaysAction.
                    listOf(1, 3, 7, 15).forEach { days ->
                        RadioOptionItem(
                            label = "${days}天",
                            isSelected = settings.advancedReminderDays == days,
                            onClick = SettingsSelectReminderDaysAction(settingsViewModel, days)
                        )
                    }
                
            }
        
    }}
