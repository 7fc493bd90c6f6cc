/*
 * Copies each edited waist text, unvalidated, into the shared Compose state.
 */
package com.example.mythingsapp.ui.screens

internal class WaistChanged(
    private val waist: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        waist.value = value
    }
}
