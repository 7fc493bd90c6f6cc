package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class StatisticsScreenStatisticsScreenClosure1x1x1x7x1(
    private val showCostLinks: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCostLinks.value = !showCostLinks.value
    }
}
