package com.example.mythingsapp.ui.screens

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
