@file:JvmName("SettingsViewModelKt")

package com.example.mythingsapp.viewmodel

// 常量定义
private const val MAX_CUSTOM_THEMES = 30
