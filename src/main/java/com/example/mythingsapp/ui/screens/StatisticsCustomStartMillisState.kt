/*
 * Supplies a new Compose state for the custom range's start in epoch milliseconds; null means no
 * custom start.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// --- State for Statistics Screen ---
internal object StatisticsCustomStartMillisState : () -> MutableState<Long?> {
    override fun invoke(): MutableState<Long?> =
        mutableStateOf<Long?>(null)
}
