/*
 * Binds one listed item to a use-count callback, giving a no-argument action.
 */
package com.example.mythingsapp.ui.components

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.models.ItemWithTotalCost

internal class FullCardIncrementUseCountAction(
    private val onIncrementUseCount: (Item) -> Unit,
    private val item: ItemWithTotalCost
) : () -> Unit {
    override fun invoke() {
        // Forwards the inner Item, not its total-cost wrapper.
        onIncrementUseCount(item.item)
    }
}
