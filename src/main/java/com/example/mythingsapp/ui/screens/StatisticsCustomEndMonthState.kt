/*
 * Supplies a new Compose int state for the custom range's end month, seeded with the current month
 * as 1 to 12, so March gives 3.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import java.util.Calendar

@Suppress(
    "unused",
    "OPT_IN_USAGE",
    "OPT_IN_OVERRIDE",
    "DEPRECATION",
    "DEPRECATION_ERROR"
)
internal object StatisticsCustomEndMonthState : Function0<MutableIntState> {
    override operator fun invoke(): MutableIntState {
        // Calendar months are zero-based
        return mutableIntStateOf(Calendar.getInstance().get(Calendar.MONTH) + 1)
    }
}
