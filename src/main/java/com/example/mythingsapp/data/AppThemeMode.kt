/*
 * Enum of colour scheme choices, each paired with a display label.
 */
package com.example.mythingsapp.data

/** 配色方案 */
enum class AppThemeMode(val label: String) {
    BLUE_GRAY("蓝灰默认"),
    MINIMAL("黑白极简"),
    GREEN_GRAY("绿灰")
}
