/*
 * Snapshot read used by snapshotFlow. It pairs the first visible row index with the header map, so
 * scrolling to a new top row emits a new pair.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyListState

internal class TimelineVisibleRowSnapshot(
    private val listState: LazyListState,
    private val dateHeaderIndexMap: Map<Int, Long>
) : () -> Pair<Int, Map<Int, Long>> {
    override fun invoke(): Pair<Int, Map<Int, Long>> =
        listState.firstVisibleItemIndex to dateHeaderIndexMap
}
