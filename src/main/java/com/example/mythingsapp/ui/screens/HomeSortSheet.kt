/*
 * Shows a bottom sheet of item sort choices, laid out as three rows of two chips, each row pairing
 * a sort with its reverse. The sheet holds no state of its own: the caller passes the current
 * SortOption and gets selection, reset and dismiss callbacks, so it must update selectedSort
 * itself for the highlight to move.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.mythingsapp.ui.components.MtBottomSheet
import com.example.mythingsapp.ui.components.MtFilterOptionChip
import com.example.mythingsapp.viewmodel.ItemViewModel

@Composable
fun SortFilterSheet(
    showSheet: Boolean,
    onDismiss: () -> Unit,
    selectedSort: ItemViewModel.SortOption,
    onSortSelected: (ItemViewModel.SortOption) -> Unit,
    onReset: () -> Unit
) {
    // Returning early keeps the sheet out of composition entirely while it is hidden.
    if (!showSheet) return

    MtBottomSheet(
        onDismissRequest = onDismiss,
        title = "排序方式",
        actionText = "重置",
        onActionClick = onReset
    ) {
        // Each inner list becomes one Row of option and label pairs, so adding a pair to a group
        // splits that row's width three ways.
        val groups = listOf(
            listOf(
                ItemViewModel.SortOption.PURCHASE_OLD_TO_NEW to "购买时间从早到晚",
                ItemViewModel.SortOption.PURCHASE_NEW_TO_OLD to "购买时间从晚到早"
            ),
            listOf(
                ItemViewModel.SortOption.PRICE_LOW_TO_HIGH to "价格从低到高",
                ItemViewModel.SortOption.PRICE_HIGH_TO_LOW to "价格从高到低"
            ),
            listOf(
                ItemViewModel.SortOption.DAILY_LOW_TO_HIGH to "日均从低到高",
                ItemViewModel.SortOption.DAILY_HIGH_TO_LOW to "日均从高到低"
            )
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            groups.forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Only the chip whose option equals selectedSort is highlighted, and
                    // weight(1f) gives each chip in a row an equal share of the width.
                    rowItems.forEach { (sortValue, label) ->
                        MtFilterOptionChip(
                            text = label,
                            selected = sortValue == selectedSort,
                            onClick = { onSortSelected(sortValue) },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}
