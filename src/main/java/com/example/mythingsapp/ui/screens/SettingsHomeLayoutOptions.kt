/*
 * Option list for the home layout row. It draws one radio item per HomeLayout entry in declaration
 * order and marks the entry equal to settings.homeLayout. A tap sends that layout to
 * updateHomeLayout, and the mark only moves once new settings are passed in.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.data.HomeLayout
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsHomeLayoutOptions(
    val settings: DisplaySettings,
    val settingsViewModel: SettingsViewModel
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(valueRowScope: ColumnScope) {
        // One radio option per home layout
        SettingsOptionGroup {
            HomeLayout.entries.forEach { layout ->
                RadioOptionItem(
                    label = layout.label,
                    isSelected = settings.homeLayout == layout,
                    onClick = { settingsViewModel.updateHomeLayout(layout) },
                )
            }
        }
    }
}
