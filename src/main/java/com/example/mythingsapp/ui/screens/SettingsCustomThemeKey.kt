package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.theme.CustomThemeData

internal object SettingsCustomThemeKey : (CustomThemeData) -> Any {
    override fun invoke(it: CustomThemeData): Any =
        "custom_${it.id}"
}
