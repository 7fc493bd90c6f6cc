/*
 * Writes each emitted index, shifted by one, into the shared mutable center-index state, e.g. 4
 * becomes 5.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class CenterIndexUpdater(
    private val centerIndex: MutableState<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The center item is the one after the first visible item
        centerIndex.value = value + 1
    }
}
