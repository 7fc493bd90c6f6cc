/*
 * Records which custom theme the user asked to delete by storing its id in shared state, then
 * raises the flag that opens the delete confirmation dialog.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

import com.example.mythingsapp.ui.theme.CustomThemeData

internal class SettingsRequestDeleteCustomTheme(
    private val custom: CustomThemeData,
    private val customThemeToDeleteState: MutableState<String?>,
    private val showDeleteConfirmDialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
                customThemeToDeleteState.value = custom.id
                showDeleteConfirmDialogState.value = true
            }
}
