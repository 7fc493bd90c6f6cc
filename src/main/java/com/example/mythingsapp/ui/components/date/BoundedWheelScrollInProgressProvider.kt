/*
 * Returns the list state's scroll-in-progress flag as it stands at each call.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.foundation.lazy.LazyListState

internal class BoundedWheelScrollInProgressProvider(
    private val listState: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean = listState.isScrollInProgress
}
