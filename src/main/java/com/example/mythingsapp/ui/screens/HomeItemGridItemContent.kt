/*
 * Renders one cell of a lazy staggered grid. Invoking the object with the grid scope and a cell
 * index looks up that item, reads the display settings, checks whether its id is selected, and
 * passes everything to ItemCard. The constructor holds the list, settings, selection and callbacks
 * that every cell shares, so one instance can serve the whole grid.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.components.ItemCard
import com.example.mythingsapp.ui.models.ItemWithTotalCost

@OptIn(ExperimentalFoundationApi::class)
private class HomeItemGridItemContent(
    private val items: List<ItemWithTotalCost>,
    private val settings: DisplaySettings,
    private val selectedItems: Set<Long>,
    private val onEditClick: (ItemWithTotalCost) -> Unit,
    private val onDeleteClick: (ItemWithTotalCost) -> Unit,
    private val onLongClick: (ItemWithTotalCost) -> Unit,
    private val onSelectToggle: (ItemWithTotalCost) -> Unit,
    private val isSelectionMode: Boolean,
    private val onIncrementUseCount: (ItemWithTotalCost) -> Unit
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val itemWithTotal = items[index]
        val showDailyCost = settings.showDailyCost
        val dateFormat = settings.useTimeFormat
        val precision = settings.amountPrecision
        // Selection is matched by item id, so an item stays selected when it is replaced by an
        // object with the same id.
        val isSelected = selectedItems.contains(itemWithTotal.item.id)
        // Callbacks are remembered so they are only recreated when their captured inputs change.
        val onEditClickMemo = remember(onEditClick, itemWithTotal) { { _: Item -> onEditClick(itemWithTotal) } }
        // The edit and delete wrappers ignore their argument and always report this cell's item,
        // so they are also keyed on itemWithTotal.
        val onDeleteClickMemo = remember(onDeleteClick, itemWithTotal) { { _: Item -> onDeleteClick(itemWithTotal) } }
        // The long-click and select-toggle wrappers report this cell's item too, so they are keyed
        // on itemWithTotal as well.
        val onLongClickMemo = remember(onLongClick, itemWithTotal) { { _: Item -> onLongClick(itemWithTotal) } }
        val onSelectToggleMemo = remember(onSelectToggle, itemWithTotal) { { _: Item -> onSelectToggle(itemWithTotal) } }
        ItemCard(
            item = itemWithTotal,
            onEditClick = onEditClickMemo,
            onDeleteClick = onDeleteClickMemo,
            false,
            showDailyCost = showDailyCost,
            useTimeFormat = dateFormat,
            amountPrecision = precision,
            isSelected = isSelected,
            onLongClick = onLongClickMemo,
            onSelectToggle = onSelectToggleMemo,
            isSelectionMode = isSelectionMode,
            onIncrementUseCount = { onIncrementUseCount(itemWithTotal) }
        )
    }
}
