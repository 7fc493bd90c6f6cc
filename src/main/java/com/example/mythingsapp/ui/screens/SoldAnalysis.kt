/*
 * Immutable holder grouping five sold-item totals; equality compares all fields.
 */
package com.example.mythingsapp.ui.screens

data class SoldAnalysis(
    val soldCount: Int,
    val soldRevenue: Double,
    val soldCost: Double,
    val totalProfit: Double,
    val avgRecoveryRate: Double
)
