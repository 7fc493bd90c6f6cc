package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus

// 持有状态统计数据类
data class StatusStat(
    val status: ItemStatus,
    val totalAmount: Double,
    val count: Int,
    val percentage: Double
)
