/*
 * Callback that writes each new size text into the shared MutableState, so its readers recompose.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class SizeTextSetter(
    private val sizeText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        sizeText.value = value
    }
}
