package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.theme.ThemeOption

internal object SettingsScreenSettingsScreenClosure2x2x11x1x1 : (ThemeOption) -> Any {
    override fun invoke(it: ThemeOption): Any =
        "preset_${it.mode.name}"
}
