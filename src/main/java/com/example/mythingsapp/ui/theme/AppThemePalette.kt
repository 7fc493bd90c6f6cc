package com.example.mythingsapp.ui.theme

import androidx.compose.ui.graphics.Color

data class AppThemePalette(
    val background: Color,
    val card: Color,
    val primary: Color,
    val primaryDark: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val divider: Color,
    val danger: Color,
    val success: Color,
    val selectedBg: Color,
    val selectedText: Color,
    val selectedBorder: Color,
    val subtleSelectedBg: Color,
    val subtleSelectedText: Color
)
