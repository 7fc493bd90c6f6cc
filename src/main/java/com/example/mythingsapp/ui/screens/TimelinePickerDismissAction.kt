/*
 * Click handler for the picker's cancel text; it only calls onDismiss.
 */
package com.example.mythingsapp.ui.screens

internal class TimelinePickerDismissAction(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
