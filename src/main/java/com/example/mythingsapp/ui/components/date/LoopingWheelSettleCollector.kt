/*
 * After each emission, finds the value at the row below the first visible one and reports it only
 * if it differs from selectedValue.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector
import java.lang.Math.floorMod

internal class LoopingWheelSettleCollector(
    private val listState: LazyListState,
    private val values: List<Int>,
    private val selectedValue: Int,
    private val onValueSelected: (Int) -> Unit,
) : FlowCollector<Boolean> {
    /**
     * The emitted flag is not read; each emission only triggers a fresh check of the list
     * position.
     */
    override suspend fun emit(value: Boolean) {
        val settledIndex = floorMod(listState.firstVisibleItemIndex + 1, values.size)
        // An empty values list makes this lookup throw.
        val settledValue = values[settledIndex]
        if (settledValue != selectedValue) onValueSelected(settledValue)
    }
}
