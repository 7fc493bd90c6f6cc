package com.example.mythingsapp.ui.screens

/**
 * 分类日均花费统计数据类
 */
data class CategoryDailyCostStat(
    val category: String,           // 分类名称
    val count: Int,                 // 该分类物品数量
    val avgDailyCost: Double        // 平均日均花费
)
