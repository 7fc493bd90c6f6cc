/*
 * Flips the display and statistics section's expanded flag on each invocation.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsDisplayStatsExpandToggle(
    private val displayStatsExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        displayStatsExpanded.value = !displayStatsExpanded.value
    }
}
