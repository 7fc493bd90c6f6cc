package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Whether the reminder settings module is shown (false by default).
 */
@androidx.compose.runtime.Composable
private fun rememberReminderEnabled(): MutableState<Boolean> =
    rememberSaveable { mutableStateOf(false) }
