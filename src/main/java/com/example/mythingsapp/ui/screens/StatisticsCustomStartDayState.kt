/*
 * Supplies a new Compose int state for the custom range's start day, always starting at 1 without
 * reading the clock.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

@Suppress(
    "unused",
    "OPT_IN_USAGE",
    "OPT_IN_OVERRIDE",
    "DEPRECATION",
    "DEPRECATION_ERROR"
)
internal object StatisticsCustomStartDayState : Function0<MutableIntState> {
    override operator fun invoke(): MutableIntState {
        return mutableIntStateOf(1)
    }
}
