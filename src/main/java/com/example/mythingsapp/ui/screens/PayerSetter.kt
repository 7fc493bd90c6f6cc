/*
 * Writes each string it is given into the held payer state, replacing its previous value.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class PayerSetter(
    private val payer: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        payer.value = value
    }
}
