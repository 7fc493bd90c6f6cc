/*
 * Cancel path of the delete-theme dialog: hides the dialog and clears the pending name without
 * deleting anything.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsCancelDeleteCustomTheme(
    private val showDeleteConfirmDialog: MutableState<Boolean>,
    private val customThemeToDelete: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirmDialog.value = false
        customThemeToDelete.value = null
    }
}
