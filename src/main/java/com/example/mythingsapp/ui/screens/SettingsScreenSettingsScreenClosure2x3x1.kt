package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsScreenSettingsScreenClosure2x3x1(
    private val dataManagementExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dataManagementExpanded.value = !dataManagementExpanded.value
    }
}
