/*
 * Normalizes typed colours to "#RRGGBB", parses them into Compose colours and builds an
 * AppThemePalette from a primary and secondary pair, tinting the secondary toward white; parse
 * failures give null, not exceptions.
 */
package com.example.mythingsapp.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * A weight of 0.16 on a channel of 0 gives 0.16*0 + 0.84 = 0.84, so low weights give pale tints;
 * alpha is always opaque.
 */
private fun blendWithWhite(color: Color, colorWeight: Float): Color {
    val weight = colorWeight.coerceIn(0f, 1f)
    fun mix(channel: Float): Float = (channel * weight) + (1f * (1f - weight))
    return Color(
        red = mix(color.red),
        green = mix(color.green),
        blue = mix(color.blue),
        alpha = 1f,
    )
}

/**
 * Accepts #RRGGBB, bare hex, or three comma-separated integers clamped to 0..255, so "12, 300, 5"
 * becomes "#0CFF05".
 */
fun parseThemeColorInput(input: String): String? {
    val raw = input.trim()
    val normalized = when {
        raw.startsWith("#") -> raw.removePrefix("#")
        raw.contains(",") -> {
            val parts = raw.split(",").map { it.trim() }
            if (parts.size != 3) return null
            try {
                val r = parts[0].toInt().coerceIn(0, 255)
                val g = parts[1].toInt().coerceIn(0, 255)
                val b = parts[2].toInt().coerceIn(0, 255)
                String.format("%02X%02X%02X", r, g, b)
            } catch (e: NumberFormatException) {
                return null
            }
        }
        else -> raw
    }
    if (normalized.length != 6 || !normalized.matches(Regex("^[0-9A-Fa-f]{6}$"))) {
        return null
    }
    return "#${normalized.uppercase()}"
}

fun colorFromHex(hex: String): Color? {
    return try {
        // The OR forces the alpha byte to FF, so "#8BA3C7" gives 0xFF8BA3C7 and any alpha digits
        // in the input are overwritten.
        Color(hex.removePrefix("#").toLong(16).toInt() or 0xFF000000.toInt())
    } catch (e: Exception) {
        null
    }
}

/**
 * The secondary colour becomes the palette's primary, while the primary hex becomes primaryDark,
 * statNeutral and the checkbox borders.
 */
fun generateCustomPalette(primaryHex: String, secondaryHex: String): AppThemePalette? {
    val primary = colorFromHex(primaryHex) ?: return null
    val secondary = colorFromHex(secondaryHex) ?: return null
    return AppThemePalette(
        background = blendWithWhite(secondary, 0.16f),
        surface = Color.White,
        primary = secondary,
        primaryDark = primary,
        textPrimary = Color(0xFF111111),
        textSecondary = Color(0xFF666666),
        textTertiary = Color(0xFF9A9A9A),
        divider = blendWithWhite(secondary, 0.2f),
        danger = Color(0xFFD66B6B),
        success = Color(0xFF6FA77A),
        statNeutral = primary,
        checkboxEnabledBackground = Color.White,
        checkboxEnabledBorder = primary,
        checkboxEnabledCheck = blendWithWhite(secondary, 0.24f),
        checkboxDisabledBorder = primary,
    )
}
