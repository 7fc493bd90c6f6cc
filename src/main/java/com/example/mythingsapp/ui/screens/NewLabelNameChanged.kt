/*
 * Text-change callback for the new-label name field that stores each value, unchanged, through
 * setNewLabelText.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class NewLabelNameChanged(
    private val newLabelText: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        setNewLabelText(newLabelText, it)
    }
}
