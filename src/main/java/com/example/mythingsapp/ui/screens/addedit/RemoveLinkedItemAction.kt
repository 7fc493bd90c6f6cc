/*
 * Forwards only the linked item's id, not its cost, to the caller's removal callback.
 */
package com.example.mythingsapp.ui.screens.addedit

import com.example.mythingsapp.ui.models.ItemWithTotalCost

@Suppress("ktlint:standard:function-naming")
internal fun RemoveLinkedItemAction(
    onRemoveLinkedItemClick: (Long) -> Unit,
    itemWithCost: ItemWithTotalCost,
) {
    onRemoveLinkedItemClick(itemWithCost.item.id)
}
