/*
 * Builds a preset's lazy-list key from its mode name with a preset_ prefix.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.theme.ThemeOption

internal object SettingsPresetThemeKey : (ThemeOption) -> Any {
    override fun invoke(option: ThemeOption): Any =
        "preset_${option.mode.name}"
}
