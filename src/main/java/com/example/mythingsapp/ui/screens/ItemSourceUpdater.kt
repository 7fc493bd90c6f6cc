/*
 * Callback that writes every string it receives directly into `itemSource`.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class ItemSourceUpdater(
    private val itemSource: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        itemSource.value = value
    }
}
