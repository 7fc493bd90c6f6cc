/*
 * Wraps a no-argument click callback and forwards each call to it.
 */
package com.example.mythingsapp.ui.screens

internal class WarehouseCardOnClick(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
