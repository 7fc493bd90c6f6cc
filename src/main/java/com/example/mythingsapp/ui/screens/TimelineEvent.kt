package com.example.mythingsapp.ui.screens

/**
 * Represents a single event displayed on the Timeline screen.
 */
data class TimelineEvent(
    val date: Long,
    val itemId: Long,
    val itemName: String,
    val type: TimelineEventType,
    val category: String?,
    val status: String,
    val totalCost: Double,
    val pricingMode: String,
    val useDays: Int,
    val soldPrice: Double?,
    val profit: Double?,
    val warrantyExpiryDate: Long? = null,
    val hasIncludedLinkedCost: Boolean = false,
    val totalCount: Double? = null
)
