package com.example.mythingsapp.viewmodel

/**
 * 预览信息数据类
 */
data class ImportPreview(
    val hasDatabase: Boolean,
    val hasImagesFolder: Boolean,
    val imageCount: Int,
    val fileSizeText: String
)
