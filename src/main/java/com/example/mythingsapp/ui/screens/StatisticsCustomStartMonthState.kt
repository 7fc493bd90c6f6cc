/*
 * Supplies a new Compose int state for the custom range's start month, read from the default-zone
 * calendar at each call.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import java.util.Calendar

internal object StatisticsCustomStartMonthState : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        val cal = Calendar.getInstance()
        // Adding one maps the zero-based Calendar month to 1..12, so January gives 1.
        return mutableIntStateOf(
            cal.get(
                Calendar.MONTH
            ) + 1
        )
    }
}
