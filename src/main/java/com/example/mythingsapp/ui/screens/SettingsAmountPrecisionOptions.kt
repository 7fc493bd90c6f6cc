/*
 * The marked option comes only from the DisplaySettings given to the constructor, so the mark
 * moves only after a new instance with updated settings is composed.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.viewmodel.SettingsViewModel

// Lists every amount precision as a radio option and selects the current one.
internal class SettingsAmountPrecisionOptions(
    private val settings: DisplaySettings,
    private val settingsViewModel: SettingsViewModel,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(settingsValueRowScope: ColumnScope) {
        SettingsOptionGroup {
            // Options appear in the enum's declaration order.
            AmountPrecision.entries.forEach { precision ->
                RadioOptionItem(
                    precision.label,
                    settings.amountPrecision == precision,
                ) {
                    // Each loop pass captures its own precision, so every option sends its own
                    // value to updateAmountPrecision.
                    settingsViewModel.updateAmountPrecision(precision)
                }
            }
        }
    }
}
