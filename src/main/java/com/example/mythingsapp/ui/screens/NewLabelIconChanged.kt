/*
 * Text-change callback for the new label's icon field that stores the input in
 * its state holder.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class NewLabelIconChanged(
    private val newLabelIconText: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Only the first four chars are kept, so "ABCDEF" is stored as "ABCD" and shorter input is
        // kept whole.
        newLabelIconText.value = value.take(4)
    }
}
