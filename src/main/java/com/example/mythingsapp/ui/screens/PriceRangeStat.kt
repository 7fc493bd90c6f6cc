/*
 * Holds one price range with its total amount, item count and percentage share.
 */
package com.example.mythingsapp.ui.screens

data class PriceRangeStat(
    val name: String,
    val minPrice: Double,
    val maxPrice: Double?,
    val totalAmount: Double,
    val count: Int,
    val percentage: Double
)
