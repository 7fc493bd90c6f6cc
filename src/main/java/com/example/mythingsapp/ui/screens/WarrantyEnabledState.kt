package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * State of the warranty toggle (false by default).
 */
@androidx.compose.runtime.Composable
private fun rememberWarrantyEnabled(): MutableState<Boolean> =
    rememberSaveable { mutableStateOf(false) }
