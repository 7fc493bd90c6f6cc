/*
 * Content type lookup by index that returns null for every item; reading the list still throws on
 * a bad index.
 */
package com.example.mythingsapp.ui.screens

internal class WarehouseItemContentType(
    private val items: List<WarehouseSummary>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // All items share the default content type.
        return null
    }
}
