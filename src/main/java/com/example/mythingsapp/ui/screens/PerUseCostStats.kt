/*
 * Aggregated per-use cost figures: totals, average and median, plus per-category averages and a
 * distribution across cost ranges.
 */
package com.example.mythingsapp.ui.screens

data class PerUseCostStats(
    val itemCount: Int,
    val totalCost: Double,
    val totalUseCount: Double,
    val averagePerUseCost: Double,
    val medianPerUseCost: Double,
    val categoryAveragePerUseCosts: List<CategoryPerUseCostStat>,
    val costRangeDistribution: List<PerUseCostRangeStat>
)
