/*
 * Callback that writes every string it receives directly into `purchasePlatform`, unchanged.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class PurchasePlatformUpdater(
    private val purchasePlatform: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        purchasePlatform.value = value
    }
}
