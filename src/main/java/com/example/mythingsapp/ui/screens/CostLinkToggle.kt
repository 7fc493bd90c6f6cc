/*
 * Inverts the flag that shows or hides the cost link module on every call.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class CostLinkToggle(
    private val showCostLinkModule: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCostLinkModule.value = !showCostLinkModule.value
    }
}
