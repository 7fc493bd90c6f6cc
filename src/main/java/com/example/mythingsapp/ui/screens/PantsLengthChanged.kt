/*
 * Writes every new pants length text straight into its shared Compose state, unvalidated.
 */
package com.example.mythingsapp.ui.screens

internal class PantsLengthChanged(
    private val pantsLength: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        pantsLength.value = value
    }
}
