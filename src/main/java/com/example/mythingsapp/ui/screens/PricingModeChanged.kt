/*
 * Replaces the shared Compose state with whichever PricingMode the caller passes, so the latest
 * selection always wins.
 */
package com.example.mythingsapp.ui.screens

internal class PricingModeChanged(
    private val pricingMode: androidx.compose.runtime.MutableState<com.example.mythingsapp.data.PricingMode>
) : (com.example.mythingsapp.data.PricingMode) -> Unit {
    override fun invoke(mode: com.example.mythingsapp.data.PricingMode) {
        pricingMode.value = mode
    }
}
