/*
 * Handles a tap on the warranty date row. It calls hideKeyboardAndClearFocus first, then sets
 * WARRANTY as the active date target, so code that observes activeDateTarget can respond to this
 * field.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.example.mythingsapp.ui.screens.addedit.DateTarget

internal class WarrantyDateClick(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val activeDateTarget: MutableState<DateTarget?>,
) : () -> Unit {
    override fun invoke() {
        hideKeyboardAndClearFocus(focusManager, keyboardController)
        activeDateTarget.value = DateTarget.WARRANTY
    }
}
