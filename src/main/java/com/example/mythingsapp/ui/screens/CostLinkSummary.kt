/*
 * Holds counts of main and linked items and the included cost total.
 */
package com.example.mythingsapp.ui.screens

data class CostLinkSummary(
    val mainItemCount: Int,
    val linkedItemCount: Int,
    val includeInCostCount: Int,
    val excludeFromCostCount: Int,
    val includeInCostTotal: Double
)
