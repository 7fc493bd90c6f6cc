/*
 * Flips the home layout row's expanded flag each time it is invoked.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SettingsHomeLayoutExpandToggle(
    private val homeLayoutExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        homeLayoutExpanded.value = !homeLayoutExpanded.value
    }
}
