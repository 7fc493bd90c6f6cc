/*
 * Tap handler attached to the month header row. It passes its focus manager, keyboard controller
 * and three search states to collapseSearchIfNeeded, so tapping the header dismisses the keyboard
 * and closes the search box when the query is blank.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class TimelineMonthHeaderTapAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val showSearchBox: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val searchFieldHasFocused: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        collapseSearchIfNeeded(
            focusManager,
            keyboardController,
            showSearchBox,
            searchQuery,
            searchFieldHasFocused
        )
    }
}
