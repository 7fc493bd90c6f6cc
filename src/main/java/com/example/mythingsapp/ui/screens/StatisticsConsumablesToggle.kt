/*
 * A tap callback that flips whether consumables are shown in the statistics, using the shared
 * state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class StatisticsConsumablesToggle(
    private val showConsumables: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showConsumables.value = !showConsumables.value
    }
}
