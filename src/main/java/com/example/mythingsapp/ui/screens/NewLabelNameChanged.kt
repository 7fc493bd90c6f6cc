/*
 * Text-change callback for the new-label name field that stores each value, unchanged, in
 * its state holder.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class NewLabelNameChanged(
    private val newLabelText: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        newLabelText.value = value
    }
}
