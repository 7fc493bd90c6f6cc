/*
 * Supplies a new Compose int state for the custom range's start year, seeded with the current
 * calendar year.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import java.util.Calendar

internal object StatisticsCustomStartYearState : () -> MutableIntState {
    override fun invoke(): MutableIntState =
        mutableIntStateOf(Calendar.getInstance().get(Calendar.YEAR))
}
