/*
 * Stores each string it receives as the new value of the note state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class NoteSetter(
    private val note: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        note.value = value
    }
}
