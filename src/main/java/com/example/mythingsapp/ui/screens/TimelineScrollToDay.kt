/*
 * Coroutine block that animates the list to groupIndex. The screen clamps the index to at least 0
 * before launching it.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

internal class TimelineScrollToDay(
    private val listState: LazyListState,
    private val groupIndex: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.animateScrollToItem(groupIndex)
    }
}
