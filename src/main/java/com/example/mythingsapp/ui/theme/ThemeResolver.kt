package com.example.mythingsapp.ui.theme

import com.example.mythingsapp.data.DisplaySettings

/**
 * Resolve the palette to render with for the given settings.
 *
 * When [settings] references a custom theme via
 * [DisplaySettings.selectedCustomThemeId] AND that id resolves to a
 * [CustomThemeData] AND a palette can be generated from its colours,
 * the generated palette wins. Any failure at any stage (no id, id
 * doesn't resolve, pair invalid) silently falls back to the standard
 * palette for the chosen [DisplaySettings.themeMode].
 */
fun resolveThemePalette(settings: DisplaySettings): AppThemePalette {
    val customId = settings.selectedCustomThemeId
    if (customId != null) {
        val custom = settings.customThemes.firstOrNull { it.id == customId }
        if (custom != null) {
            val generated = generateCustomPalette(
                primaryHex = custom.primaryHex,
                secondaryHex = custom.secondaryHex,
            )
            if (generated != null) return generated
        }
    }
    return paletteOf(settings.themeMode)
}
