/*
 * Stores a picked date's millis into the shared temporary selection, as given and without
 * clamping.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.runtime.MutableLongState

private class TempDateChangedCallback(
    private val tempSelectedDateMillis: MutableLongState
) : (Long) -> Unit {
    override fun invoke(millis: Long) {
        tempSelectedDateMillis.longValue = millis
    }
}
