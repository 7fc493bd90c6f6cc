/*
 * Shows the active date range as a removable filter chip. Its text comes from toDateRangeText, and
 * a tap calls onDateClear.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import kotlin.Pair

internal class HomeDateRangeChipItem(
    private val dateRange: Pair<Long, Long>,
    private val onDateClear: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ActiveFilterChip(
            dateRange.toDateRangeText(),
            onDateClear,
        )
    }
}
