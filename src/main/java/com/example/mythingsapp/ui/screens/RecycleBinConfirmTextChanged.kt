/*
 * Stores each edit of the confirmation text into the shared state that both dialog actions clear.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

private class RecycleBinConfirmTextChanged(
    private val deleteConfirmText: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        deleteConfirmText.value = text
    }
}
