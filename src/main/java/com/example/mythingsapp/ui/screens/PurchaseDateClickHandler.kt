package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.example.mythingsapp.ui.screens.addedit.DateTarget

/** Dismisses the keyboard and focus, then opens the date picker for the purchase date. */
internal fun purchaseDateClickHandler(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    activeDateTargetState: MutableState<DateTarget?>
): () -> Unit = {
    keyboardController?.hide()
    focusManager.clearFocus()
    activeDateTargetState.value = DateTarget.PURCHASE
}
