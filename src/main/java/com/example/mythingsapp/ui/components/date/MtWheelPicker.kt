package com.example.mythingsapp.ui.components.date

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.theme.MtTheme
import kotlinx.coroutines.flow.drop

private const val WHEEL_LOOPS = 200

/**
 * A wheel of three visible rows whose middle row is the selection. A looping wheel repeats
 * [items]; a bounded one stops at both ends. The value is reported when a scroll settles.
 */
@Composable
fun MtWheelPicker(
    items: List<Int>,
    selectedItem: Int,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selectedTextColor: Color = MtTheme.colors.primaryDark,
    unselectedTextColor: Color = MtTheme.colors.textTertiary,
    itemText: (Int) -> String = DefaultWheelFormatter,
    infiniteScroll: Boolean = true,
    itemHeight: Dp = 36.dp
) {
    if (items.isEmpty()) return
    // A bounded wheel has a blank row before and after its values, so each value can reach the middle.
    val padded: List<Int?> = remember(items) { listOf(null) + items + listOf(null) }
    val rowCount = if (infiniteScroll) items.size * WHEEL_LOOPS else padded.size
    fun firstRowFor(value: Int): Int {
        val index = items.indexOf(value).coerceAtLeast(0)
        return if (infiniteScroll) items.size * (WHEEL_LOOPS / 2) + index - 1 else index
    }
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = firstRowFor(selectedItem))
    val currentCenterIndex = remember { mutableStateOf(listState.firstVisibleItemIndex + 1) }
    LaunchedEffect(listState) {
        snapshotFlow(FirstVisibleIndexProvider(listState)).collect(CenterIndexUpdater(currentCenterIndex))
    }
    // The first emission is the state at (re)start, not a settled scroll: it is dropped, so a list or
    // selection changed from outside only moves the wheel.
    LaunchedEffect(listState, items, selectedItem) {
        FalseOnlyFlow(snapshotFlow(ScrollInProgressProvider(listState)).drop(1)).collect(
            if (infiniteScroll) LoopingWheelSettleCollector(listState, items, selectedItem, onItemSelected)
            else BoundedWheelSettleCollector(listState, padded, selectedItem, onItemSelected)
        )
    }
    // A selection changed from outside (another wheel, a quick option) moves this wheel to it.
    LaunchedEffect(items, selectedItem) {
        val centerValue = if (infiniteScroll) items[Math.floorMod(listState.firstVisibleItemIndex + 1, items.size)]
        else padded.getOrNull(listState.firstVisibleItemIndex + 1)
        if (centerValue != selectedItem && !listState.isScrollInProgress) listState.scrollToItem(firstRowFor(selectedItem))
    }
    LazyColumn(
        state = listState,
        modifier = modifier.width(72.dp).height(itemHeight * 3),
        flingBehavior = rememberSnapFlingBehavior(listState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (infiniteScroll) {
            items(count = rowCount) { index ->
                LoopingWheelItemContent(items, itemHeight, selectedTextColor, unselectedTextColor, itemText, currentCenterIndex)(this, index)
            }
        } else {
            items(
                count = rowCount,
                key = WheelItemKeyFunction({ index, _ -> index }, padded),
                contentType = WheelItemContentType(padded)
            ) { index ->
                WheelItemContent(padded, itemHeight, selectedTextColor, unselectedTextColor, itemText, currentCenterIndex)(this, index)
            }
        }
    }
}

@Composable
fun WheelItem(
    value: Int,
    isSelected: Boolean,
    itemHeight: Dp,
    selectedTextColor: Color,
    unselectedTextColor: Color,
    textFormatter: (Int) -> String
) {
    Box(modifier = Modifier.fillMaxWidth().height(itemHeight), contentAlignment = Alignment.Center) {
        Text(
            text = textFormatter(value),
            color = if (isSelected) selectedTextColor else unselectedTextColor,
            fontSize = if (isSelected) 18.sp else 15.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal
        )
    }
}
