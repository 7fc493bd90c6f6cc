package com.example.mythingsapp.viewmodel

/**
 * 横幅状态数据类
 */
data class DataTransferBannerState(
    val type: BannerType,
    val title: String,
    val message: String,
    val autoDismiss: Boolean,
    val bannerId: Long = System.currentTimeMillis()
)
