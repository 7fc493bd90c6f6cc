/*
 * Text-change callback for the edit dialog's name field that stores every value, unchanged,
 * in its state holder.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class EditNameChanged(
    private val editText: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        editText.value = value
    }
}
