/*
 * Stores each emitted first-visible index plus one as the center index, e.g. 0 becomes 1.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class BoundedWheelCenterIndexUpdater(
    private val centerIndex: MutableState<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The center item is the one after the first visible item
        centerIndex.value = value + 1
    }
}
