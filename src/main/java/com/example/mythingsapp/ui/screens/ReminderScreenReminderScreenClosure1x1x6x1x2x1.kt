package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.Reminder

internal class ReminderScreenReminderScreenClosure1x1x6x1x2x1(
    private val onReminderDone: (Reminder) -> Unit,
    private val reminder: Reminder,
) : () -> Unit {
    override fun invoke() {
        onReminderDone(reminder)
    }
}
