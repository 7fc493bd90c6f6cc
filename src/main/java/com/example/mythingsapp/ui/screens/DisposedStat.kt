/*
 * Holds one disposal status's total cost, item count and percentage share.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus

data class DisposedStat(
    val status: ItemStatus,
    val totalAmount: Double,
    val count: Int,
    val percentage: Double
)
