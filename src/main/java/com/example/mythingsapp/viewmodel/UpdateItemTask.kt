/*
 * When the item's status is sold, consumed, discarded or lost, its cost links are deleted in both
 * roles, as main item and as linked item, before the item is written. Any other status saves the
 * item and keeps its links.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/** 更新物品；处于终态时清理相关的成本关联。 */
internal class UpdateItemTask(
    private val item: Item,
    private val model: ItemViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val shouldRemoveFromCost = item.status == ItemStatus.SOLD ||
            item.status == ItemStatus.CONSUMED ||
            item.status == ItemStatus.DISCARDED ||
            item.status == ItemStatus.LOST

        if (shouldRemoveFromCost) {
            model.costLinkRepository.deleteLinksByMainItemId(item.id)
        }

        // firstOrNull reads one emission of the link flow and then stops collecting.
        val existingLink = model.costLinkRepository.getLinkByLinkedItemId(item.id).firstOrNull()
        if (existingLink != null && shouldRemoveFromCost) {
            model.costLinkRepository.deleteLinkByLinkedItemId(item.id)
        }

        model.repository.updateItem(item)
    }
}
