package com.example.mythingsapp.ui.screens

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
