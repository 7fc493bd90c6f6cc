package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.runtime.MutableState

// Click on one option of the StringDropdown menu: report the option, then close the menu.
internal class StringDropdownOptionClick(
    private val onSelected: (String) -> Unit,
    private val option: String,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onSelected(option)
        expanded.value = false
    }
}
