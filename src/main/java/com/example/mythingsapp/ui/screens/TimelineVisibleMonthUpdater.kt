/*
 * Collector for the scroll snapshots. For each emission it takes the largest header index that is
 * not past the first visible row and copies that day group's year, month and day-start millis into
 * the shared header states. With first visible row 5 and keys 0 to 9, it picks group 5.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineVisibleMonthUpdater(
    private val dateGroups: List<DateGroup>,
    private val currentYear: MutableIntState,
    private val currentMonth: MutableIntState,
    private val selectedDateMillis: MutableState<Long>
) : FlowCollector<Pair<Int, Map<Int, Long>>> {
    override suspend fun emit(value: Pair<Int, Map<Int, Long>>) {
        val (firstVisibleItemIndex, dateHeaderIndexMap) = value
        val lastDateHeaderIndex = dateHeaderIndexMap.keys.filter {
            it <= firstVisibleItemIndex
        }.maxOrNull()
        // An empty map leaves no candidate, and the header keeps its last values.
        if (lastDateHeaderIndex == null) return
        // This guard skips an index that does not exist in dateGroups.
        if (lastDateHeaderIndex >= dateGroups.size) return
        val dateGroup = dateGroups[lastDateHeaderIndex]
        currentYear.intValue = dateGroup.year
        currentMonth.intValue = dateGroup.month
        selectedDateMillis.value = dateGroup.dateMillis
    }
}
