package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsScreenSettingsScreenClosure2x4x4x1(
    private val showRepairConfirmDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showRepairConfirmDialog.value = true
    }
}
