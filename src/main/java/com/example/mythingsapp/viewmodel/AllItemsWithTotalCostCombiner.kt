/*
 * Builds the list of main items with their totals. Each item's own cost is its totalPrice plus the
 * sum of its additional costs. A main item also gains the full own cost of every linked item whose
 * link has includeInCost set. Any item named as linkedItemId in some link is left out of the
 * result, whether or not that link counts toward cost.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.models.ItemWithTotalCost

// Combines items, their additional costs and cost links into the list of main items with their total cost.
internal class AllItemsWithTotalCostCombiner :
    suspend (List<Item>, List<AdditionalCost>, List<CostLink>) -> List<ItemWithTotalCost> {
    override suspend fun invoke(
        items: List<Item>,
        costs: List<AdditionalCost>,
        links: List<CostLink>
    ): List<ItemWithTotalCost> {
        val costsPerItem = costs.groupBy { it.itemId }
            .mapValues { entry -> entry.value.sumOf { it.amount } }
        // Several links to one main item add up, and a link whose linked item is not in items adds
        // nothing. For example, a linked item priced 50 with 10 of extra costs adds 60 to its main
        // item.
        val linkedCostsPerItem = buildMap<Long, Double> {
            for (link in links) {
                if (!link.includeInCost) continue
                val linkedItem = items.firstOrNull { it.id == link.linkedItemId }
                if (linkedItem != null) {
                    val totalLinkedCost = linkedItem.totalPrice + (costsPerItem[link.linkedItemId] ?: 0.0)
                    this[link.mainItemId] =
                        (this[link.mainItemId] ?: 0.0) + totalLinkedCost
                }
            }
        }
        val linkedItemIds = links.map { it.linkedItemId }.toSet()
        val mainItemIdsWithLinkedInCost = links
            .filter { it.includeInCost }
            .map { it.mainItemId }
            .toSet()
        // Linked items are shown only as part of their main item.
        val mainItems = items.filterNot { it.id in linkedItemIds }
        return mainItems.map { item ->
            val own = item.totalPrice + (costsPerItem[item.id] ?: 0.0)
            val linked = linkedCostsPerItem[item.id] ?: 0.0
            // includesLinked is true when at least one includeInCost link names this item as main,
            // even if that link's linked item was not found.
            val includesLinked = item.id in mainItemIdsWithLinkedInCost
            ItemWithTotalCost(item, own + linked, includesLinked)
        }
    }
}
