/*
 * Flips the data-management section's expanded flag each time it is invoked.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsDataManagementExpandToggle(
    private val dataManagementExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dataManagementExpanded.value = !dataManagementExpanded.value
    }
}
