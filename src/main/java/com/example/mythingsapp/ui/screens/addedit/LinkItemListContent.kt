/*
 * Adds one row per filtered item to a lazy list, with the item's name on the left and its
 * formatted total cost on the right, then a divider; clicking a row hands that item to the
 * caller's selection callback.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.util.formatAmount

/**
 * As a LazyListScope extension it only runs inside a lazy list's content block, and being private
 * it is callable only from this file.
 */
private fun LazyListScope.LinkItemListContent(
    filteredItems: List<ItemWithTotalCost>,
    onSelectItem: (ItemWithTotalCost) -> Unit,
    amountPrecision: AmountPrecision
) {
    // Emits entries in list order, and an empty list adds none; no key is passed, so entries are
    // identified by position.
    items(filteredItems) { item ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { onSelectItem(item) }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = item.item.name)
            // The total is formatted at the given precision and prefixed with a fixed symbol
            // character.
            Text(text = "\uffe5" + formatAmount(item.totalCost, amountPrecision))
        }
        // Every entry, including the last, ends with a divider.
        CardDivider()
    }
}
