/*
 * Wraps a confirm callback as a no-argument function that forwards every call.
 */
package com.example.mythingsapp.ui.components

internal class ConfirmAction(private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() {
        onConfirm()
    }
}
