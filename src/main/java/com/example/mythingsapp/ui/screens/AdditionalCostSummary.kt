package com.example.mythingsapp.ui.screens

/**
 * 附加费用统计信息
 */
data class AdditionalCostSummary(
    val itemsWithAdditionalCost: Int,      // 拥有附加费用的物品数量
    val totalAdditionalCostEntries: Int,    // 附加费用总条目数
    val totalAdditionalCostAmount: Double   // 附加费用总金额
)
