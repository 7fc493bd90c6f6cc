/*
 * Renders the use-time-format choices as a radio list under the expanded row. The option whose
 * format equals settings.useTimeFormat is marked, and a tap sends that format to the view model.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.data.UseTimeFormat
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsUseTimeFormatOptions(
    val settings: DisplaySettings,
    val settingsViewModel: SettingsViewModel
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(valueRowScope: ColumnScope) {
        // One radio option per use-time format
        SettingsOptionGroup {
            // Options follow the enum's declared order, so a new UseTimeFormat entry appears
            // automatically with its label. At most one option matches the current setting.
            UseTimeFormat.entries.forEach { format ->
                RadioOptionItem(
                    label = format.label,
                    isSelected = settings.useTimeFormat == format,
                    onClick = { settingsViewModel.updateUseTimeFormat(format) },
                )
            }
        }
    }
}
