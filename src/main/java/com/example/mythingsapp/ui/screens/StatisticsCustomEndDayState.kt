/*
 * Creates the custom end-day state. It starts at today's day of month (1 to 31), read from the
 * default calendar and time zone each time it is invoked.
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
internal object StatisticsCustomEndDayState : Function0<MutableIntState> {
    override operator fun invoke(): MutableIntState {
        return mutableIntStateOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
    }
}
