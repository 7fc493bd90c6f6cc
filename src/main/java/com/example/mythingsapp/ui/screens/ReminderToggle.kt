/*
 * Each call inverts the flag that shows or hides the reminder module.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState

internal class ReminderToggle(
    private val showReminderModule: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showReminderModule.value = !showReminderModule.value
    }
}
