/*
 * Opens the repair confirmation by setting its shared flag to true.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsOpenRepairConfirm(
    private val showRepairConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showRepairConfirmDialog.value = true
    }
}
