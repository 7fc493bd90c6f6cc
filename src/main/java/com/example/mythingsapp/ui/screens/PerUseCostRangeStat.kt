/*
 * Holds one per-use cost range with its item count and percentage share.
 */
package com.example.mythingsapp.ui.screens

data class PerUseCostRangeStat(
    val name: String,
    val minCost: Double,
    val maxCost: Double?,
    val count: Int,
    val percentage: Double
)
