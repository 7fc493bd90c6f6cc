/*
 * Writes every new clothes length text straight into its shared Compose state, unvalidated.
 */
package com.example.mythingsapp.ui.screens

internal class ClothesLengthChanged(
    private val clothesLength: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        clothesLength.value = value
    }
}
