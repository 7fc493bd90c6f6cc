/*
 * Supplies the time filter state, starting at ALL with no custom bounds in use.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StatisticsSelectedTimeFilterState : () -> MutableState<TimeFilter> {
    override fun invoke(): MutableState<TimeFilter> =
        mutableStateOf(TimeFilter.ALL)
}
