/*
 * Builds the fixed list of selectable themes. Each entry pairs an AppThemeMode with two strings,
 * its palette, and that palette's primaryDark and background colors.
 */
package com.example.mythingsapp.ui.theme

import com.example.mythingsapp.data.AppThemeMode

val appThemeOptions = listOf(
    ThemeOption(AppThemeMode.BLUE_GRAY,  "雾蓝", "清爽冷静", blueGrayPalette,  blueGrayPalette.primaryDark,  blueGrayPalette.background),
    ThemeOption(AppThemeMode.GREEN_GRAY, "草野", "自然柔和", greenGrayPalette, greenGrayPalette.primaryDark, greenGrayPalette.background),
    ThemeOption(AppThemeMode.MINIMAL,    "墨白", "极简克制", minimalPalette,   minimalPalette.primaryDark,   minimalPalette.background)
)
