/*
 * Turns a no-argument callback into a function object that calls it each time.
 */
package com.example.mythingsapp.ui.screens

internal class ReminderCardActionClick(
    private val onActionClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onActionClick()
    }
}
