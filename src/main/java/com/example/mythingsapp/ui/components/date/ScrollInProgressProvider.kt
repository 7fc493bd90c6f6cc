/*
 * Reports whether the list state shows a scroll in progress, read fresh on each call.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollInProgressProvider(
    private val listState: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean = listState.isScrollInProgress
}
