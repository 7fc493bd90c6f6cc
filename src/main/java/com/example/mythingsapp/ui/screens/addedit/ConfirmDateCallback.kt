/*
 * On invoke, hands the millis held in the shared temporary selection state to the confirm action.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.runtime.MutableLongState

private class ConfirmDateCallback(
    private val onConfirm: (Long) -> Unit,
    private val tempSelectedDateMillis: MutableLongState
) : () -> Unit {
    override fun invoke() {
        onConfirm(tempSelectedDateMillis.longValue)
    }
}
