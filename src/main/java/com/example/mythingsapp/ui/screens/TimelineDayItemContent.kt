/*
 * Draws one day row of the timeline list. It looks up the day group at the given index in the
 * shared list and passes that group's date parts and events to DaySection, along with the amount
 * precision, daily cost, time format settings and event click callback.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.UseTimeFormat

class TimelineDayItemContent(
    private val items: List<DateGroup>,
    private val amountPrecision: AmountPrecision,
    private val showDailyCost: Boolean,
    private val useTimeFormat: UseTimeFormat,
    private val onEventClick: (Long) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        // The index must lie within items; the screen uses the same list for the row count, so
        // every index the list asks for exists.
        val group = items[i]
        DaySection(
            year = group.year,
            month = group.month,
            day = group.day,
            events = group.events,
            amountPrecision = amountPrecision,
            showDailyCost = showDailyCost,
            useTimeFormat = useTimeFormat,
            onEventClick = onEventClick
        )
    }
}
