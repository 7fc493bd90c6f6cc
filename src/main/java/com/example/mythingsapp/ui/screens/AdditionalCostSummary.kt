package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.ui.models.ItemWithTotalCost

/**
 * 附加费用统计信息
 */
data class AdditionalCostSummary(
    val itemsWithAdditionalCost: Int,      // 拥有附加费用的物品数量
    val totalAdditionalCostEntries: Int,    // 附加费用总条目数
    val totalAdditionalCostAmount: Double   // 附加费用总金额
)

/** The additional costs of the listed items. */
internal fun calculateAdditionalCostSummary(items: List<ItemWithTotalCost>, additionalCosts: List<AdditionalCost>): AdditionalCostSummary {
    val itemIds = items.map { it.item.id }.toSet()
    val costs = additionalCosts.filter { it.itemId in itemIds }
    return AdditionalCostSummary(costs.map { it.itemId }.distinct().size, costs.size, costs.sumOf { it.amount })
}
