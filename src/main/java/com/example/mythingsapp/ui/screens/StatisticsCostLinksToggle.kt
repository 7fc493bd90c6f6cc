/*
 * A tap callback that flips whether cost links are shown in the statistics, using the shared
 * state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class StatisticsCostLinksToggle(
    private val showCostLinks: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCostLinks.value = !showCostLinks.value
    }
}
