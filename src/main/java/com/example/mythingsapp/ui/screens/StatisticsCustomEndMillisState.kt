/*
 * Supplies a new Compose state for the custom range's end time in epoch milliseconds; it starts as
 * null, meaning no end is chosen.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@Suppress(
    "unused",
    "OPT_IN_USAGE",
    "OPT_IN_OVERRIDE",
    "DEPRECATION",
    "DEPRECATION_ERROR"
)
internal object StatisticsCustomEndMillisState : Function0<MutableState<Long?>> {
    override operator fun invoke(): MutableState<Long?> {
        return mutableStateOf(null)
    }
}
