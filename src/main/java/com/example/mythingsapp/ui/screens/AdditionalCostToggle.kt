/*
 * Inverts the flag that controls whether the additional cost module is shown, on every call.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class AdditionalCostToggle(
    private val showAdditionalCostModule: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAdditionalCostModule.value = !showAdditionalCostModule.value
    }
}
