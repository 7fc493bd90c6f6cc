/*
 * Packages custom-theme confirmation as a callable that hands the name, primary and secondary
 * inputs to onConfirm, doing nothing while previewPalette is null.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.runtime.MutableState
import com.example.mythingsapp.ui.theme.AppThemePalette

private class CustomThemeConfirmAction(
    private val previewPalette: AppThemePalette?,
    private val onConfirm: (String, String, String) -> Unit,
    private val nameInput: MutableState<String>,
    private val primaryInput: MutableState<String>,
    private val secondaryInput: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        if (previewPalette == null) {
            return
        }
        // Values are read when invoked, not when constructed, so the latest edits are sent.
        onConfirm(nameInput.value, primaryInput.value, secondaryInput.value)
    }
}
