package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsScreenSettingsScreenClosure2x2x1x1(
    private val homeLayoutExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        homeLayoutExpanded.value = !homeLayoutExpanded.value
    }
}
