/*
 * Holds one theme's colors. The last eight fields default to earlier ones, so a palette can be
 * built from fifteen colors alone.
 */
package com.example.mythingsapp.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * By default, selectedBg and selectedBorder copy the enabled checkbox border, and selectedText
 * copies the enabled checkbox background.
 */
data class AppThemePalette(
    val background: Color,
    val surface: Color,
    val primary: Color,
    val primaryDark: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val divider: Color,
    val danger: Color,
    val success: Color,
    val statNeutral: Color,
    val checkboxEnabledBackground: Color,
    val checkboxEnabledBorder: Color,
    val checkboxEnabledCheck: Color,
    val checkboxDisabledBorder: Color,
    val card: Color = surface,
    val selectedBg: Color = checkboxEnabledBorder,
    val selectedText: Color = checkboxEnabledBackground,
    val selectedBorder: Color = checkboxEnabledBorder,
    val subtleSelectedBg: Color = checkboxEnabledCheck,
    val subtleSelectedText: Color = primaryDark,
    val error: Color = danger,
    val textPlaceholder: Color = textTertiary
)
