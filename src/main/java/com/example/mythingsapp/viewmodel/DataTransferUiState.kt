package com.example.mythingsapp.viewmodel

/**
 * 数据转移页面的UI状态
 */
data class DataTransferUiState(
    val isExporting: Boolean = false,
    val isImporting: Boolean = false,
    val statusMessage: String? = null
)
