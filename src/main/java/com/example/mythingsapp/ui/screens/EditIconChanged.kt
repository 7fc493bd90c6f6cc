/*
 * Text-change callback for the edit dialog's icon field that stores the input in
 * its state holder.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class EditIconChanged(
    private val editIconText: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // As in the new-label icon field, the input is cut to its first four chars, so "ABCDEF" is
        // stored as "ABCD".
        editIconText.value = value.take(4)
    }
}
