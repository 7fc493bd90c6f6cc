/*
 * Renders the warehouse card at a grid index and wires its click to the shared handler with that
 * warehouse's value and icon text.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.example.mythingsapp.data.AmountPrecision

internal class WarehouseItemContent(
    private val items: List<WarehouseSummary>,
    private val amountPrecision: AmountPrecision,
    private val onWarehouseClick: (String?, String?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // The item is chosen by index alone, so the list must match the one the grid was given.
        val warehouse = items[index]
        // Keep the same click callback across recompositions unless its inputs change.
        val onClick = remember(onWarehouseClick, warehouse) {
            { onWarehouseClick(warehouse.warehouseValue, warehouse.iconText) }
        }
        // Every card receives the same precision setting.
        WarehouseCard(warehouse, amountPrecision, onClick)
    }
}
