/*
 * Turns a per-summary key function into an index-based key lookup over the list.
 */
package com.example.mythingsapp.ui.screens

internal class WarehouseItemKey(
    private val key: (WarehouseSummary) -> Any,
    private val items: List<WarehouseSummary>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
