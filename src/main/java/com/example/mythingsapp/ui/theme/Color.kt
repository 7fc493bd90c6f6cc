/*
 * Fixed colour constants for the app's screens, status labels, event markers and money figures,
 * plus three preset AppThemePalette values built from them or from literal hex colours. paletteOf
 * picks the palette for a theme mode by looking it up in appThemeOptions, and falls back to the
 * blue-gray preset when no option matches. Because blueGrayPalette reads the Mt constants, editing
 * one of those also changes that preset.
 */
package com.example.mythingsapp.ui.theme

import androidx.compose.ui.graphics.Color
import com.example.mythingsapp.data.AppThemeMode

val Pink40 = Color(0xFFEE9CA7)
val Pink80 = Color(0xFFFFDDE1)

// App color system
val Cream = Color(0xFFFFFBFA) // #FFFBFA
val MtBackground = Color(0xFFF7FAFC) // #F7FAFC
val MtSurface = Color(0xFFFFFFFF) // #FFFFFF
val MtSurfaceVariant = Color(0xFFF5F5F5) // #F5F5F5
val MtPrimary = Color(0xFF8BA3C7) // soft blue-gray
val MtPrimaryDark = Color(0xFF5F789F)
val MtPrimaryLight = Color(0xFFD4E5EF)
val MtPrimarySoft = Color(0xFFBCD4E7)
val MtPrimaryAlt = Color(0xFF8AABCC)
val mtTextPrimary = Color(0xFF111111)
val MtTextSecondary = Color(0xFF666666)
val mtTextTertiary = Color(0xFFB8B8B8)
val MtDivider = Color(0xFFE8EDF2)
val MtInputBorder = Color(0xFFCBD6E0)
val MtPureWhite = Color(0xFFFFFFFF)
/**
 * Unlike the other constants, its alpha byte is not FF, so it draws as a translucent black.
 */
val MtCardShadowAlpha = Color(0x14000000)
val MtImagePlaceholderBg = Color(0xFFEFF5FA)
val MtImagePlaceholderText = Color(0xFF7F93A8)
/**
 * Several status and event colours share values (using and start-use, sold, consumed, lost and
 * expire) but are separate constants, so changing one leaves its twin unchanged.
 */
val MtStatusUsing = Color(0xFF5F9E6E)
val MtStatusIdle = Color(0xFF8FA0B3)
val MtStatusSold = Color(0xFF3F3F46)
val MtStatusConsumed = Color(0xFF8A6F4D)
val MtStatusDiscarded = Color(0xFF707070)
val MtStatusLost = Color(0xFFC65353)
val MtEventPurchase = Color(0xFF4F78A8)
val MtEventStartUse = Color(0xFF5F9E6E)
val MtEventExpire = Color(0xFFC65353)
val MtEventConsumed = Color(0xFF8A6F4D)
val MtEventSold = Color(0xFF3F3F46)
val MtEventWarranty = Color(0xFF7B61A8)
val MtDanger = Color(0xFFDA5A5A)
val MtWarning = Color(0xFFE5484D)
val MtSuccess = Color(0xFF4F8A5B)
val mtReminderDot = Color(0xFFD65A5A)
val MtProfitLow = Color(0xFF5F8A6B)
val MtLossLow = Color(0xFFB85C5C)
val MtDailyCost = Color(0xFF3F5F86)

/**
 * This default preset is also what paletteOf returns for unmatched modes, and its statNeutral and
 * checkbox borders all take MtPrimaryDark.
 */
val blueGrayPalette = AppThemePalette(
    background = MtBackground,
    surface = MtSurface,
    primary = MtPrimary,
    primaryDark = MtPrimaryDark,
    textPrimary = mtTextPrimary,
    textSecondary = MtTextSecondary,
    textTertiary = mtTextTertiary,
    divider = MtDivider,
    danger = MtDanger,
    success = MtSuccess,
    statNeutral = MtPrimaryDark,
    checkboxEnabledBackground = Color.White,
    checkboxEnabledBorder = MtPrimaryDark,
    checkboxEnabledCheck = Color(0xFFEAF2F7),
    checkboxDisabledBorder = MtPrimaryDark,
)

val minimalPalette = AppThemePalette(
    background = Color(0xFFFAFAFA),
    surface = Color(0xFFFFFFFF),
    primary = Color(0xFF3D3D3D),
    primaryDark = Color(0xFF1A1A1A),
    textPrimary = Color(0xFF1A1A1A),
    textSecondary = Color(0xFF666666),
    textTertiary = Color(0xFFAAAAAA),
    divider = Color(0xFFE0E0E0),
    danger = Color(0xFFC65A5A),
    success = Color(0xFF5A9A6A),
    statNeutral = Color(0xFF2A2A2A),
    checkboxEnabledBackground = Color.White,
    checkboxEnabledBorder = Color(0xFF2A2A2A),
    checkboxEnabledCheck = Color(0xFFEDEDED),
    checkboxDisabledBorder = Color(0xFF1A1A1A),
)

/**
 * Here primary is a pale tone, while primaryDark, success, statNeutral and the enabled checkbox
 * border share one green.
 */
val greenGrayPalette = AppThemePalette(
    background = Color(0xFFF7FAF6),
    surface = Color(0xFFFFFFFF),
    primary = Color(0xFFC9CFC1),
    primaryDark = Color(0xFF698E6A),
    textPrimary = Color(0xFF1F2A20),
    textSecondary = Color(0xFF5F6F60),
    textTertiary = Color(0xFF9BA99B),
    divider = Color(0xFFE2E8DD),
    danger = Color(0xFFC65A5A),
    success = Color(0xFF698E6A),
    statNeutral = Color(0xFF698E6A),
    checkboxEnabledBackground = Color.White,
    checkboxEnabledBorder = Color(0xFF698E6A),
    checkboxEnabledCheck = Color(0xFFEFF6EC),
    checkboxDisabledBorder = Color(0xFF5F8660),
)

/**
 * The first option whose mode matches wins, so a duplicate mode later in the list is never
 * reached.
 */
fun paletteOf(themeMode: AppThemeMode): AppThemePalette {
    return appThemeOptions.firstOrNull { it.mode == themeMode }?.palette ?: blueGrayPalette
}
