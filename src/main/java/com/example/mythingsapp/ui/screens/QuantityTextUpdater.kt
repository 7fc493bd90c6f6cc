/*
 * Callback that stores raw quantity text in `quantityText`, with no parsing or validation.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class QuantityTextUpdater(
    private val quantityText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        quantityText.value = value
    }
}
