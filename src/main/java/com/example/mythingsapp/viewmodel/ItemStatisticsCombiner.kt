/*
 * Builds each main item's total the way AllItemsWithTotalCostCombiner does, then derives the
 * summary figures from those totals. totalValue and itemCount cover every counted item, while the
 * daily figures use only items whose pricingMode is DAY. Items with any other pricing mode still
 * add to totalValue and itemCount.
 */
package com.example.mythingsapp.viewmodel

import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import kotlin.math.max

/** 仅统计 status 为 USING 或 IDLE 的物品；被关联为子物品的物品不单独计入；usageDays 至少为 1。 */
internal class ItemStatisticsCombiner :
    suspend (List<Item>, List<AdditionalCost>, List<CostLink>) -> ItemViewModel.ItemStatistics {

    override suspend fun invoke(
        items: List<Item>,
        additionalCosts: List<AdditionalCost>,
        costLinks: List<CostLink>
    ): ItemViewModel.ItemStatistics {
        val linkedItemIds = costLinks.map { it.linkedItemId }.toSet()
        val costsByItem = additionalCosts.groupBy { it.itemId }.mapValues { (_, costs) -> costs.sumOf { it.amount } }
        val additionalCostsMap = mutableMapOf<Long, Double>()
        for (link in costLinks) {
            if (link.includeInCost) {
                val linkedItem = items.find { it.id == link.linkedItemId }
                if (linkedItem != null) {
                    val linkedItemAdditionalCosts = costsByItem[link.linkedItemId] ?: 0.0
                    val linkedItemCost = linkedItem.totalPrice + linkedItemAdditionalCosts
                    additionalCostsMap[link.mainItemId] = (additionalCostsMap[link.mainItemId] ?: 0.0) + linkedItemCost
                }
            }
        }
        val mainItemIds = costLinks.filter { it.includeInCost }.map { it.mainItemId }.toSet()
        val filteredItems = items.filter { it.id !in linkedItemIds }
        val itemsWithTotalCost = filteredItems.map { item ->
            val itemCosts = costsByItem[item.id] ?: 0.0
            val baseTotalCost = item.totalPrice + itemCosts
            val aggregatedCosts = additionalCostsMap[item.id] ?: 0.0
            val totalCost = baseTotalCost + aggregatedCosts
            ItemWithTotalCost(
                item = item,
                totalCost = totalCost,
                hasIncludedLinkedCost = item.id in mainItemIds
            )
        }

        val using = itemsWithTotalCost.filter {
            it.item.status == ItemStatus.USING || it.item.status == ItemStatus.IDLE
        }
        val totalAssets = using.sumOf { it.totalCost }

        val dailyCosts = using.mapNotNull { itemWithCost ->
            when (itemWithCost.item.pricingMode) {
                PricingMode.DAY -> {
                    // Whole elapsed days are found by integer division, plus one. An item bought
                    // 36 hours ago gives 1 + 1 = 2 days, so a total of 100 becomes 50 per day. A
                    // future purchase date gives zero or less, which max raises to 1.
                    val daysSincePurchase = ((System.currentTimeMillis() - itemWithCost.item.purchaseDate) / (1000 * 60 * 60 * 24)).toInt() + 1
                    val usageDays = max(1, daysSincePurchase)
                    itemWithCost.totalCost / usageDays
                }
                else -> null
            }
        }
        // totalDaily is the sum of the per-day costs of all DAY items. With no such items it is
        // 0.0, and so are the highest and lowest values below.
        val averageDailyCost = dailyCosts.sum()
        val maxDailyCost = dailyCosts.maxOrNull() ?: 0.0
        val minDailyCost = dailyCosts.minOrNull() ?: 0.0

        return ItemViewModel.ItemStatistics(
            totalValue = totalAssets,
            totalDaily = averageDailyCost,
            itemCount = using.size,
            highestDaily = maxDailyCost,
            lowestDaily = minDailyCost
        )
    }
}
