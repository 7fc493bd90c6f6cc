/*
 * Holds counts of main and linked items and the included cost total.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.ui.models.ItemWithTotalCost

data class CostLinkSummary(
    val mainItemCount: Int,
    val linkedItemCount: Int,
    val includeInCostCount: Int,
    val excludeFromCostCount: Int,
    val includeInCostTotal: Double
)

/** The cost links of the listed main items; the included total is what linked items add to their main items' total cost. */
internal fun calculateCostLinkSummary(
    items: List<ItemWithTotalCost>,
    costLinks: List<CostLink>,
    additionalCosts: List<AdditionalCost>
): CostLinkSummary {
    val itemIds = items.map { it.item.id }.toSet()
    val links = costLinks.filter { it.mainItemId in itemIds }
    return CostLinkSummary(
        mainItemCount = links.map { it.mainItemId }.distinct().size,
        linkedItemCount = links.map { it.linkedItemId }.distinct().size,
        includeInCostCount = links.count { it.includeInCost },
        excludeFromCostCount = links.count { !it.includeInCost },
        includeInCostTotal = items.filter { it.hasIncludedLinkedCost }.sumOf { entry ->
            entry.totalCost - entry.item.totalPrice - additionalCosts.filter { it.itemId == entry.item.id }.sumOf { it.amount }
        }
    )
}
