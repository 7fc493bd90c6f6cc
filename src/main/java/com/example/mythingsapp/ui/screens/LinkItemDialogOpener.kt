/*
 * Handles a click that opens the link-item dialog: it first hides the soft keyboard and clears
 * focus, then sets the flag that shows the dialog.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class LinkItemDialogOpener(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val showLinkItemDialog: MutableState<Boolean>,
) : () -> Unit {

  override fun invoke() {
    hideKeyboardAndClearFocus(focusManager, keyboardController)
    showLinkItemDialog.value = true
  }
}
