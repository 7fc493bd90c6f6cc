package com.example.mythingsapp.ui.screens

internal class ReminderScreenReminderCardWithActionClosure2x1x1x1x1(
    private val onActionClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onActionClick()
    }
}
