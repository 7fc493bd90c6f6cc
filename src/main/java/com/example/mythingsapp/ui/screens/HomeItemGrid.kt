/*
 * Shows items with their total costs as a two-column staggered grid, where each entry is drawn by
 * HomeItemGridItem. Taps on the grid report to onGridTap. Selection mode, the selected set and
 * display settings are passed down to every entry unchanged.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.components.ItemCard
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.theme.mtScrollableBottomPadding

/**
 * The onIncrementUseCount parameter defaults to a no-op, so callers can leave it out and the
 * entries still receive a callable function.
 */
@Composable
fun HomeItemGrid(
    modifier: Modifier = Modifier,
    displayItems: List<ItemWithTotalCost>,
    isSelectionMode: Boolean,
    selectedItems: Set<Long>,
    settings: DisplaySettings,
    searchQuery: String,
    searchVisible: Boolean,
    onEditClick: (Item) -> Unit,
    onDeleteClick: (Item) -> Unit,
    onLongClick: (Item) -> Unit,
    onSelectToggle: (Item) -> Unit,
    onGridTap: () -> Unit,
    onIncrementUseCount: (Item) -> Unit = {}
) {
    // Fixed(2) always gives two columns at any width, and entries of uneven height are placed in
    // whichever column is shorter.
    LazyVerticalStaggeredGrid(
        columns = StaggeredGridCells.Fixed(2),
        modifier = modifier
            .fillMaxWidth()
            .pointerInput(searchQuery, searchVisible) {
                // The gesture block restarts only when searchQuery or searchVisible changes, so a
                // new onGridTap lambda passed on its own is not picked up until one of those keys
                // changes.
                detectTapGestures(onTap = { onGridTap() })
            },
        contentPadding = PaddingValues(start = 0.dp, top = 2.dp, end = 0.dp, bottom = mtScrollableBottomPadding),
        verticalItemSpacing = 10.dp,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Keying by item.id keeps each entry's state with its item when the list reorders. Compose
        // throws on duplicate keys. Edit and delete pass this entry's item, while long click and
        // toggle forward the item the child reports.
        items(
            displayItems,
            key = { it.item.id }
        ) { itemWithTotalCost ->
            HomeItemGridItem(
                itemWithTotalCost = itemWithTotalCost,
                settings = settings,
                selectedItems = selectedItems,
                onEditClick = { onEditClick(itemWithTotalCost.item) },
                onDeleteClick = { onDeleteClick(itemWithTotalCost.item) },
                onLongClick = { item -> onLongClick(item) },
                onSelectToggle = { item -> onSelectToggle(item) },
                isSelectionMode = isSelectionMode,
                onIncrementUseCount = onIncrementUseCount
            )
        }
    }
}

/** One grid cell: the item's card with the display settings and its selection state. */
@Composable
fun HomeItemGridItem(
    itemWithTotalCost: ItemWithTotalCost,
    settings: DisplaySettings,
    selectedItems: Set<Long>,
    onEditClick: (Item) -> Unit,
    onDeleteClick: (Item) -> Unit,
    onLongClick: (Item) -> Unit,
    onSelectToggle: (Item) -> Unit,
    isSelectionMode: Boolean,
    onIncrementUseCount: (Item) -> Unit
) {
    ItemCard(
        item = itemWithTotalCost,
        onEditClick = onEditClick,
        onDeleteClick = onDeleteClick,
        showDailyCost = settings.showDailyCost,
        amountPrecision = settings.amountPrecision,
        useTimeFormat = settings.useTimeFormat,
        isSelected = itemWithTotalCost.item.id in selectedItems,
        onLongClick = onLongClick,
        onSelectToggle = onSelectToggle,
        isSelectionMode = isSelectionMode,
        onIncrementUseCount = onIncrementUseCount
    )
}
