package com.example.mythingsapp.ui.screens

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
