/*
 * Sets the shared year-month mode flag to true each time it is invoked.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.runtime.MutableState

private class EnterYearMonthModeCallback(
    private val isYearMonthMode: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isYearMonthMode.value = true
    }
}
