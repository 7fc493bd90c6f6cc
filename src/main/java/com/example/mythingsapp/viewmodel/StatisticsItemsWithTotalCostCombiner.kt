/*
 * Each total adds the item's price, its own additional costs and, for each included link where it
 * is the main item, the linked item's price plus that item's costs. The result keeps the input
 * order of the items that remain.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.models.ItemWithTotalCost

/** 计算每个物品的总成本（含附加费用及计入成本的关联子物品）；被关联为子物品的物品不单独列出。 */
internal class StatisticsItemsWithTotalCostCombiner :
    suspend (List<Item>, List<AdditionalCost>, List<CostLink>) -> List<ItemWithTotalCost> {

    override suspend fun invoke(
        items: List<Item>,
        additionalCosts: List<AdditionalCost>,
        costLinks: List<CostLink>
    ): List<ItemWithTotalCost> {
        // Items without costs have no entry here, so the lookups below fall back to 0.0.
        val costsByItem = additionalCosts.groupBy { it.itemId }.mapValues { (_, costs) -> costs.sumOf { it.amount } }
        val additionalCostsMap = mutableMapOf<Long, Double>()
        for (link in costLinks) {
            if (link.includeInCost) {
                val linkedItem = items.find { it.id == link.linkedItemId }
                if (linkedItem != null) {
                    val linkedItemAdditionalCosts = costsByItem[link.linkedItemId] ?: 0.0
                    val linkedItemCost = linkedItem.totalPrice + linkedItemAdditionalCosts
                    // Several included links into one main item add up. A linked item's own links
                    // are not followed, so only one level is counted.
                    additionalCostsMap[link.mainItemId] = (additionalCostsMap[link.mainItemId] ?: 0.0) + linkedItemCost
                }
            }
        }

        // Taken from every link, so even a link with includeInCost false hides its linked item.
        val linkedItemIds = costLinks.map { it.linkedItemId }.toSet()
        val mainItemIds = costLinks.filter { it.includeInCost }.map { it.mainItemId }.toSet()
        return items.filter { it.id !in linkedItemIds }.map { item ->
            val itemCosts = costsByItem[item.id] ?: 0.0
            val baseTotalCost = item.totalPrice + itemCosts
            val aggregatedCosts = additionalCostsMap[item.id] ?: 0.0
            // Example: a price of 1000 with a 20 cost, plus an included link to a 300 item with a
            // 5 cost, gives 1020 + 305 = 1325.
            val totalCost = baseTotalCost + aggregatedCosts
            ItemWithTotalCost(
                item = item,
                totalCost = totalCost,
                hasIncludedLinkedCost = item.id in mainItemIds
            )
        }
    }
}
