package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StatisticsScreenStatisticsScreenSelectedTimeFilterClosure2 : () -> MutableState<TimeFilter> {
    override fun invoke(): MutableState<TimeFilter> =
        mutableStateOf(TimeFilter.ALL)
}
