package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsScreenSettingsScreenClosure12x1x1(
    private val showDeleteConfirmDialog: MutableState<Boolean>,
    private val customThemeToDelete: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirmDialog.value = false
        customThemeToDelete.value = null
    }
}
