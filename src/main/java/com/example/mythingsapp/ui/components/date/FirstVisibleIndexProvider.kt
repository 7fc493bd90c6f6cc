/*
 * Returns the list state's current first visible item index, read fresh on each call.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.foundation.lazy.LazyListState

internal class FirstVisibleIndexProvider(
    private val listState: LazyListState,
) : () -> Int {
    override fun invoke(): Int = listState.firstVisibleItemIndex
}
