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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

public class WheelItemContent(
  private val items: List<Int?>,
  private val itemHeight: Dp,
  private val selectedTextColor: Color,
  private val unselectedTextColor: Color,
  private val textFormatter: (Int) -> String,
  private val currentCenterIndexDelegate: MutableState<Int>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
  override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int): Unit {
    sourceInformation(composer, "C188@8866L26:LazyDsl.kt#428nma")
    // Starts from the caller's change flags, then adds comparisons of scope and index made here.
    var dirty = changed
    if (((changed) and 6) == 0) {
      dirty = changed or (if (composer.changed(scope)) 4 else 2)
    }
    if (((changed) and 48) == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    // When the flags show no input changed and the composer allows skipping, the row keeps its
    // previous output.
    if (((dirty and 147) == (146)) && composer.skipping) { composer.skipToGroupEnd() } else {
      if (isTraceInProgress()) { 
        traceEventStart(-1091073711, dirty, (-1), "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)") }
      // items[index] throws if index lies outside items.
      val item = items[index]
      // Every replace group started here is ended before the call returns, including the inner
      // group in each branch.
      composer.startReplaceGroup(793140058)
      if (item == null) {
          // 値のない位置は高さだけの空きにする
          composer.startReplaceGroup(793142444)
          Box(Modifier.fillMaxWidth().height(itemHeight), composer, (0))
          composer.endReplaceGroup()
      } else {
        composer.startReplaceGroup(793265948)
        WheelItem(value = item,
          isSelected = (index == currentCenterIndexDelegate.value),
          itemHeight = itemHeight,
          selectedTextColor = selectedTextColor,
          unselectedTextColor = unselectedTextColor,
          textFormatter = textFormatter,
          composer, (0))
        composer.endReplaceGroup()
      }
      composer.endReplaceGroup()
      if (isTraceInProgress()) { 
        traceEventEnd() }
    }
  }
}
