/*
 * Confirm path of the delete-theme dialog: deletes the pending custom theme by name, then hides
 * the dialog and clears the pending name.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsConfirmDeleteCustomTheme(
    private val customThemeToDelete: MutableState<String?>,
    private val settingsViewModel: SettingsViewModel,
    private val showDeleteConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val themeName = customThemeToDelete.value
        // With no pending name nothing is deleted, but the dialog still closes.
        if (themeName != null) {
            settingsViewModel.deleteCustomTheme(themeName)
        }
        showDeleteConfirmDialog.value = false
        customThemeToDelete.value = null
    }
}
