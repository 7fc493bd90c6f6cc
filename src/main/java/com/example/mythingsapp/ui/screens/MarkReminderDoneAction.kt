/*
 * Wraps a Reminder and its done callback as a no-argument function that passes that reminder on
 * each call.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.Reminder

internal class MarkReminderDoneAction(
    private val onReminderDone: (Reminder) -> Unit,
    private val reminder: Reminder,
) : () -> Unit {
    override fun invoke() {
        onReminderDone(reminder)
    }
}
