/*
 * Stores each edited shoe size text unchanged into the shared Compose state.
 */
package com.example.mythingsapp.ui.screens

internal class ShoeSizeChanged(
    private val shoeSize: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        shoeSize.value = value
    }
}
