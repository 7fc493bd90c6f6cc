/*
 * Adapts a per-summary span function into the index-based form a lazy staggered grid takes,
 * reading each item from the list.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

internal class WarehouseItemSpan(
    private val span: (WarehouseSummary) -> StaggeredGridItemSpan,
    private val items: List<WarehouseSummary>
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan {
        return span(items[index])
    }
}
