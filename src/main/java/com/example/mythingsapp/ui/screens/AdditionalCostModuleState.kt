package com.example.mythingsapp.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * 원가 추가 항목 모듈 표시 상태 (기본값 false).
 */
@androidx.compose.runtime.Composable
private fun rememberAdditionalCostEnabled(): MutableState<Boolean> =
    rememberSaveable { mutableStateOf(false) }
