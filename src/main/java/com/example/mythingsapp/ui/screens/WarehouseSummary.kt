package com.example.mythingsapp.ui.screens

/**
 * 仓房汇总数据模型，统一仓房名称、图标和汇总数值。
 */
internal data class WarehouseSummary(
    val name: String,
    val warehouseValue: String?,
    val iconText: String?,
    val itemCount: Int,
    val totalCost: Double,
)
