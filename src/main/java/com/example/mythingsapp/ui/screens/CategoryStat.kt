package com.example.mythingsapp.ui.screens

/**
 * 分类统计数据类
 */
data class CategoryStat(
    val category: String,      // 分类名称
    val totalAmount: Double,   // 总金额
    val count: Int,            // 物品数量
    val percentage: Double     // 占比
)
