/*
 * After each emission, reads the value at the row below the first visible one, without wrapping,
 * and reports it when it differs from selectedValue.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class BoundedWheelSettleCollector(
    private val listState: LazyListState,
    private val displayValues: List<Int?>,
    private val selectedValue: Int,
    private val onValueSelected: (Int) -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // For example, with first visible index 3 this picks displayValues[4].
        val settledIndex = listState.firstVisibleItemIndex + 1
        // Past the end of displayValues, the emission ends with no callback.
        val settledValue = displayValues.getOrNull(settledIndex) ?: return
        if (settledValue != selectedValue) onValueSelected(settledValue)
    }
}
