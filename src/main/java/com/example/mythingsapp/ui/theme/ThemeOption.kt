/*
 * Describes one selectable theme: its mode, its label and description text, the palette to apply,
 * and two colors for a preview.
 */
package com.example.mythingsapp.ui.theme

import androidx.compose.ui.graphics.Color
import com.example.mythingsapp.data.AppThemeMode

data class ThemeOption(
    val mode: AppThemeMode,
    val label: String,
    val description: String,
    val palette: AppThemePalette,
    val previewPrimaryColor: Color,
    val previewBackgroundColor: Color
)
