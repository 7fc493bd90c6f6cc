/*
 * A tap callback that flips whether additional costs are shown in the statistics, writing to the
 * shared state.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class StatisticsAdditionalCostsToggle(
    private val showAdditionalCosts: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAdditionalCosts.value = !showAdditionalCosts.value
    }
}
