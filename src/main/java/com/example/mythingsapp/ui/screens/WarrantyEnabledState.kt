package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * "보증서 신청" 토글 상태 (기본값 false).
 */
@androidx.compose.runtime.Composable
private fun rememberWarrantyEnabled(): MutableState<Boolean> =
    rememberSaveable { mutableStateOf(false) }
