/*
 * Click handler object that forwards each call to the dismiss callback it was built with.
 */
package com.example.mythingsapp.ui.screens

internal class StatisticsDismissDisposedDialog(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
