/*
 * Supplies the quick-range state, null until a quick option is picked and again after a manual
 * range or a preset filter.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StatisticsSelectedQuickRangeState : () -> MutableState<StatisticsQuickRange?> {
    override fun invoke(): MutableState<StatisticsQuickRange?> =
        mutableStateOf<StatisticsQuickRange?>(null)
}
