package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.ui.models.ItemWithTotalCost

/**
 * 消耗品统计信息
 */
data class ConsumableSummary(
    val totalConsumableCount: Int,      // 消耗品总数
    val expiredCount: Int,              // 已过期数量
    val expiringSoonCount: Int,         // 即将过期数量
    val startedUsingCount: Int,         // 已开始使用数量
    val finishedCount: Int              // 已用完数量
)

/**
 * The items of categories marked 有效期/消耗品. Used up means a used-up date or the 已用完 status; only the others
 * count as expired or expiring within [advanceDays].
 */
internal fun calculateConsumableSummary(
    items: List<ItemWithTotalCost>,
    categoryLabels: List<Label>,
    advanceDays: Int,
    now: Long = System.currentTimeMillis()
): ConsumableSummary {
    val categories = categoryLabels.filter { it.categoryFunctionType == CategoryFunctionType.EXPIRABLE_CONSUMABLE }.map { it.name }.toSet()
    val consumables = items.map { it.item }.filter { it.category in categories }
    val (finished, open) = consumables.partition { it.finishedDate != null || it.status == ItemStatus.CONSUMED }
    val soonEnd = now + advanceDays * 86_400_000L
    return ConsumableSummary(
        totalConsumableCount = consumables.size,
        expiredCount = open.count { it.expiryDate != null && it.expiryDate < now },
        expiringSoonCount = open.count { it.expiryDate != null && it.expiryDate in now..soonEnd },
        startedUsingCount = consumables.count { it.startUsingDate != null },
        finishedCount = finished.size
    )
}
