/*
 * Gives the first visible item index of the list state each time it is invoked.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.foundation.lazy.LazyListState

internal class BoundedWheelFirstVisibleIndexProvider(
    private val listState: LazyListState,
) : () -> Int {
    override fun invoke(): Int = listState.firstVisibleItemIndex
}
