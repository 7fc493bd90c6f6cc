package com.example.mythingsapp.ui.screens

/**
 * 分类每次使用花费统计数据类
 */
data class CategoryPerUseCostStat(
    val category: String,
    val count: Int,
    val avgPerUseCost: Double
)
