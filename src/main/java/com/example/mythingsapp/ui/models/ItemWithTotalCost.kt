package com.example.mythingsapp.ui.models

import androidx.compose.runtime.Stable
import com.example.mythingsapp.data.Item

/**
 * 带总花费的物品
 */
@Stable
data class ItemWithTotalCost(
    val item: Item,
    val totalCost: Double,
    val hasIncludedLinkedCost: Boolean = false
)
