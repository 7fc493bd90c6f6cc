package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.ui.models.ItemWithTotalCost

// 统计数据
data class StatisticsData(
    // 概览信息
    val totalAssets: Double,
    val holdingCount: Int,
    val idleAmount: Double,
    val disposedCost: Double,

    // 分类资产结构
    val categoryStats: List<CategoryStat>,

    // 资产状态分布
    val statusStats: List<StatusStat>,

    // 价格区间分布统计
    val priceRangeStats: List<PriceRangeStat>,

    // 已处置资产统计
    val disposedData: DisposedData,

    // 使用成本统计
    val useCostStats: UseCostStats,
    val perUseCostStats: PerUseCostStats
)

/**
 * Builds the statistics of the (already filtered) items. Holding items (使用中, 闲置中) make up the assets and the
 * category, status, price-range, daily-cost and per-use-cost figures; the others are the disposed ones.
 * Category and status shares are of the asset amount, range shares of the item count.
 */
internal fun calculateStatistics(items: List<ItemWithTotalCost>, now: Long = System.currentTimeMillis()): StatisticsData {
    val (holding, disposed) = items.partition { it.item.status == ItemStatus.USING || it.item.status == ItemStatus.IDLE }
    val totalAssets = holding.sumOf { it.totalCost }
    return StatisticsData(
        totalAssets = totalAssets,
        holdingCount = holding.size,
        idleAmount = holding.filter { it.item.status == ItemStatus.IDLE }.sumOf { it.totalCost },
        disposedCost = disposed.sumOf { it.totalCost },
        categoryStats = holding.groupBy { it.item.category }.map { (category, group) ->
            val amount = group.sumOf { it.totalCost }
            CategoryStat(category, amount, group.size, share(amount, totalAssets))
        }.sortedByDescending { it.totalAmount },
        statusStats = holding.groupBy { it.item.status }.map { (status, group) ->
            val amount = group.sumOf { it.totalCost }
            StatusStat(status, amount, group.size, share(amount, totalAssets))
        }.sortedBy { it.status.ordinal },
        priceRangeStats = priceRanges.map { (min, max) ->
            val group = holding.filter { inRange(it.totalCost, min, max) }
            PriceRangeStat(rangeName(min, max, "元"), min, max, group.sumOf { it.totalCost }, group.size, share(group.size.toDouble(), holding.size.toDouble()))
        },
        disposedData = calculateDisposedData(disposed),
        useCostStats = calculateUseCostStats(holding, now),
        perUseCostStats = calculatePerUseCostStats(holding)
    )
}

private val priceRanges = listOf(0.0 to 100.0, 100.0 to 500.0, 500.0 to 1000.0, 1000.0 to 5000.0, 5000.0 to null)

internal fun inRange(value: Double, min: Double, max: Double?): Boolean = value >= min && (max == null || value < max)

internal fun rangeName(min: Double, max: Double?, unit: String): String =
    if (max == null) "${min.toInt()}${unit}以上" else "${min.toInt()}-${max.toInt()}$unit"

// A part of a whole; 0 when there is nothing to share
internal fun share(part: Double, whole: Double): Double = if (whole > 0) part / whole else 0.0
