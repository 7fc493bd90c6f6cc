/*
 * Key selector that maps a warehouse summary to its name.
 */
package com.example.mythingsapp.ui.screens

internal object WarehouseSummaryName : (WarehouseSummary) -> Any {
    override fun invoke(summary: WarehouseSummary): Any = summary.name
}
