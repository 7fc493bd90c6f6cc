/*
 * Writes the chosen main filter, which may be null, into the Compose state it holds, so readers of
 * that state recompose.
 */
package com.example.mythingsapp.navigation

import androidx.compose.runtime.MutableState

internal class SetMainFilterAction(private val selectedMainFilterDelegate: MutableState<String?>) : (String?) -> Unit {
    override operator fun invoke(value: String?) {
        selectedMainFilterDelegate.value = value
    }
}
