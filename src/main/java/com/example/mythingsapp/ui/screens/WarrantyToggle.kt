/*
 * Flips the warranty-enabled flag on each call, and when the flag ends up false, also resets the
 * stored end date to null.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class WarrantyToggle(
    private val warrantyEnabled: MutableState<Boolean>,
    private val warrantyEndDate: MutableState<Long?>,
) : () -> Unit {
    override fun invoke() {
        val enabled = !warrantyEnabled.value
        warrantyEnabled.value = enabled
        // Turning the warranty off also clears its end date
        if (!enabled) warrantyEndDate.value = null
    }
}
