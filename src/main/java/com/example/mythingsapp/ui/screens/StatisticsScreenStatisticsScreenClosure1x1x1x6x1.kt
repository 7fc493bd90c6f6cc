package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class StatisticsScreenStatisticsScreenClosure1x1x1x6x1(
    private val showAdditionalCosts: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAdditionalCosts.value = !showAdditionalCosts.value
    }
}
