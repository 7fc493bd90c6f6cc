/*
 * Writes every new skirt length text straight into its shared Compose state, unvalidated.
 */
package com.example.mythingsapp.ui.screens

internal class SkirtLengthChanged(
    private val skirtLength: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        skirtLength.value = value
    }
}
