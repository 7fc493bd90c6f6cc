package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.theme.ThemeOption

internal object SettingsPresetThemeKey : (ThemeOption) -> Any {
    override fun invoke(it: ThemeOption): Any =
        "preset_${it.mode.name}"
}
