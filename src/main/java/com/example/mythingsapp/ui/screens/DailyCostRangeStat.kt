package com.example.mythingsapp.ui.screens

/**
 * 日均花费区间统计数据类
 */
data class DailyCostRangeStat(
    val name: String,               // 区间名称
    val minCost: Double,            // 区间最小值
    val maxCost: Double?,           // 区间最大值（可为空）
    val count: Int,                 // 该区间物品数量
    val percentage: Double          // 占比
)
