/*
 * Returns a callback that writes each new total-price text into the state unchanged and unparsed.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal fun totalPriceChangeHandler(totalPriceTextState: MutableState<String>): (String) -> Unit = {
    totalPriceTextState.value = it
}
