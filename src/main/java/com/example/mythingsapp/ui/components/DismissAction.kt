/*
 * Wraps a dismiss callback as a no-argument function that forwards every call.
 */
package com.example.mythingsapp.ui.components

internal class DismissAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
