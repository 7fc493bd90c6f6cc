/*
 * Warehouse click handler that ignores its value and icon text arguments.
 */
package com.example.mythingsapp.ui.screens

internal object NoOpWarehouseClick : (String?, String?) -> Unit {
    override fun invoke(warehouseValue: String?, iconText: String?) {
    }
}
