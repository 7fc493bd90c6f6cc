package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class StatisticsScreenStatisticsScreenClosure1x1x1x8x1(
    private val showConsumables: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showConsumables.value = !showConsumables.value
    }
}
