/*
 * Stores the given expanded flag as passed into the shared Boolean state, without toggling it.
 */
package com.example.mythingsapp.ui.screens

internal class SizeInfoExpandedChanged(
    private val sizeInfoExpanded: androidx.compose.runtime.MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        sizeInfoExpanded.value = expanded
    }
}
