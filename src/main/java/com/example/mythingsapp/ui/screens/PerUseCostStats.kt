/*
 * Aggregated per-use cost figures: totals, average and median, plus per-category averages and a
 * distribution across cost ranges.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import kotlin.math.max

data class PerUseCostStats(
    val itemCount: Int,
    val totalCost: Double,
    val totalUseCount: Double,
    val averagePerUseCost: Double,
    val medianPerUseCost: Double,
    val categoryAveragePerUseCosts: List<CategoryPerUseCostStat>,
    val costRangeDistribution: List<PerUseCostRangeStat>
)

/** Per-use cost of the items priced by use count: total cost over the uses, an item not used yet counting one use (as its card shows). */
internal fun calculatePerUseCostStats(items: List<ItemWithTotalCost>): PerUseCostStats {
    val byUse = items.filter { it.item.pricingMode == PricingMode.USE_COUNT }
    val perUse = byUse.map { it.item.category to it.totalCost / max(1.0, it.item.totalCount ?: 1.0) }
    val costs = perUse.map { it.second }
    return PerUseCostStats(
        itemCount = byUse.size,
        totalCost = byUse.sumOf { it.totalCost },
        totalUseCount = byUse.sumOf { it.item.totalCount ?: 0.0 },
        averagePerUseCost = share(costs.sum(), costs.size.toDouble()),
        medianPerUseCost = median(costs),
        categoryAveragePerUseCosts = perUse.groupBy({ it.first }, { it.second }).map { (category, values) ->
            CategoryPerUseCostStat(category, values.size, values.average())
        }.sortedByDescending { it.avgPerUseCost },
        costRangeDistribution = perUseCostRanges.map { (min, max) ->
            val count = costs.count { inRange(it, min, max) }
            PerUseCostRangeStat(rangeName(min, max, "元/次"), min, max, count, share(count.toDouble(), costs.size.toDouble()))
        }
    )
}

private val perUseCostRanges = listOf(0.0 to 1.0, 1.0 to 5.0, 5.0 to 10.0, 10.0 to 50.0, 50.0 to null)
