/*
 * Chip click handler that writes its fixed tab index into the disposed dialog's selected-tab
 * state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState

internal class StatisticsSelectDisposedTab(
    private val index: Int,
    private val selectedTabIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        selectedTabIndex.intValue = index
    }
}
