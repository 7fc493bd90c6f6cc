/*
 * Renders one wheel row for a list index, cycling through values so the list can be longer than
 * values. Selection is decided by the raw index, not the wrapped one.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import java.lang.Math.floorMod

/**
 * Content of the items block of MtWheelPicker's LazyColumn.
 *
 * index is wrapped into the range of values with floorMod.
 */
internal class LoopingWheelItemContent(
    private val values: List<Int>,
    private val itemHeight: Dp,
    private val selectedTextColor: Color,
    private val unselectedTextColor: Color,
    private val textFormatter: (Int) -> String,
    private val currentCenterIndex: MutableState<Int>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An empty values list makes this lookup throw.
        val displayValue = values[floorMod(index, values.size)]
        WheelItem(
            value = displayValue,
            isSelected = index == currentCenterIndex.value,
            itemHeight = itemHeight,
            selectedTextColor = selectedTextColor,
            unselectedTextColor = unselectedTextColor,
            textFormatter = textFormatter,
        )
    }
}
