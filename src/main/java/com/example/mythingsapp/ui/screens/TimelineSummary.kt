/*
 * Holds a count and total per category; expire and warranty carry counts without amounts.
 */
package com.example.mythingsapp.ui.screens

data class TimelineSummary(
    val purchaseCount: Int,
    val purchaseAmount: Double,
    val soldCount: Int,
    val soldAmount: Double,
    val finishCount: Int,
    val finishAmount: Double,
    val expireCount: Int,
    val warrantyCount: Int,
)
