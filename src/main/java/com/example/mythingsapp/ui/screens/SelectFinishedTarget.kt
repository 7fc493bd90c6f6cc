/*
 * Click callback that first calls hideKeyboardAndClearFocus with the focus manager and the
 * possibly null keyboard controller, then sets the shared active date target state to FINISHED.
 */
package com.example.mythingsapp.ui.screens

internal class SelectFinishedTarget(
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val activeDateTarget: androidx.compose.runtime.MutableState<com.example.mythingsapp.ui.screens.addedit.DateTarget?>
) : () -> Unit {
    override fun invoke() {
        hideKeyboardAndClearFocus(focusManager, keyboardController)
        activeDateTarget.value = com.example.mythingsapp.ui.screens.addedit.DateTarget.FINISHED
    }
}
