/*
 * Callback that writes every string it receives directly into `brandOrStore`, unchanged.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class BrandOrStoreUpdater(
    private val brandOrStore: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        brandOrStore.value = value
    }
}
