/*
 * Renders one picker row from a list of nullable numbers, indexed directly without wrapping. Null
 * entries become blank space of itemHeight so the rows stay evenly spaced. Other entries go to
 * WheelItem, marked selected when the row index equals the shared center-index state. Reading that
 * state during composition makes rows recompose when the center moves.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

public class WheelItemContent(
  private val items: List<Int?>,
  private val itemHeight: Dp,
  private val selectedTextColor: Color,
  private val unselectedTextColor: Color,
  private val textFormatter: (Int) -> String,
  private val currentCenterIndex: MutableState<Int>,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int): Unit {
      // items[index] throws if index lies outside items.
      val item = items[index]
      if (item == null) {
          // A position without a value is left as an empty row of the item's height
          Box(Modifier.fillMaxWidth().height(itemHeight))
      } else {
        WheelItem(value = item,
          isSelected = (index == currentCenterIndex.value),
          itemHeight = itemHeight,
          selectedTextColor = selectedTextColor,
          unselectedTextColor = unselectedTextColor,
          textFormatter = textFormatter)
      }
  }
}
