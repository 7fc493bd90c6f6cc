/*
 * Computes use-cost statistics for items priced per day. Each such item's total cost is divided by
 * the days it has been owned, and the resulting daily costs feed a total, mean, median,
 * per-category averages sorted from highest down, and counts over fixed cost bands.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import kotlin.math.max

/**
 * 使用成本聚合指标，包括总使用成本、平均使用成本与中位数使用成本。
 */
data class UseCostStats(
    val itemCount: Int,
    val totalDailyCost: Double,
    val avgDailyCost: Double,
    val medianDailyCost: Double,
    val categoryDailyCostStats: List<CategoryDailyCostStat>,
    val dailyCostRangeStats: List<DailyCostRangeStat>,
)

/** Daily cost of the items priced by day: total cost over the days since purchase, counting the first day. */
internal fun calculateUseCostStats(items: List<ItemWithTotalCost>, now: Long): UseCostStats {
    /**
     * Days are whole days of elapsed milliseconds plus one. Example: 30 spent 2.5 days ago gives
     * 2+1=3 days, so 10 per day. The max keeps the divisor at 1 or more when the purchase date is
     * after now.
     */
    val daily = items.filter { it.item.pricingMode == PricingMode.DAY }
        .map { it.item.category to it.totalCost / max(1L, (now - it.item.purchaseDate) / 86_400_000L + 1) }
    val costs = daily.map { it.second }
    return UseCostStats(
        itemCount = costs.size,
        totalDailyCost = costs.sum(),
        avgDailyCost = share(costs.sum(), costs.size.toDouble()),
        medianDailyCost = median(costs),
        categoryDailyCostStats = daily.groupBy({ it.first }, { it.second }).map { (category, values) ->
            CategoryDailyCostStat(category, values.size, values.average())
        }.sortedByDescending { it.avgDailyCost },
        dailyCostRangeStats = dailyCostRanges.map { (min, max) ->
            val count = costs.count { inRange(it, min, max) }
            DailyCostRangeStat(rangeName(min, max, "元/天"), min, max, count, share(count.toDouble(), costs.size.toDouble()))
        }
    )
}

/**
 * A null upper bound marks the open-ended top band.
 */
private val dailyCostRanges = listOf(0.0 to 1.0, 1.0 to 3.0, 3.0 to 5.0, 5.0 to 10.0, 10.0 to null)

internal fun median(values: List<Double>): Double {
    // An empty list yields 0.0 rather than failing on indexing.
    if (values.isEmpty()) return 0.0
    val sorted = values.sorted()
    val mid = sorted.size / 2
    // Even sizes average the two middle values, e.g. [1,2,4,8] gives (2+4)/2 = 3.
    return if (sorted.size % 2 == 1) sorted[mid] else (sorted[mid - 1] + sorted[mid]) / 2
}
