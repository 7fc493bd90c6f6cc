/*
 * Click handler that runs hideKeyboardAndClearFocus with the screen's focus manager and keyboard
 * controller, which may be null, then raises the shared flag that makes StatisticsScreen compose
 * the disposed dialog.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class StatisticsOpenDisposedDialog(
    private val manager: FocusManager,
    private val controller: SoftwareKeyboardController?,
    private val showDisposedDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        hideKeyboardAndClearFocus(manager, controller)
        showDisposedDialog.value = true
    }
}
