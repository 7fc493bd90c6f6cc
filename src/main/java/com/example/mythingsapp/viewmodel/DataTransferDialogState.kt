package com.example.mythingsapp.viewmodel

/**
 * 对话框状态数据类
 */
data class DataTransferDialogState(
    val visible: Boolean = false,
    val title: String = "",
    val message: String = "",
    val isSuccess: Boolean = false,
    val requiresRestart: Boolean = false,
    val errorDetail: String? = null, // 错误详情
    val dismissOnly: Boolean = false,
    val confirmText: String? = null
)
