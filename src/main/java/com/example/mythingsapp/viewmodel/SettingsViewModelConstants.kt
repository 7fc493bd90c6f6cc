package com.example.mythingsapp.viewmodel

// 常量定义
internal const val MAX_CUSTOM_THEMES = 30
