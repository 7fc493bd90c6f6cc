package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.theme.CustomThemeData

internal object SettingsScreenSettingsScreenClosure2x2x11x1x3 : (CustomThemeData) -> Any {
    override fun invoke(it: CustomThemeData): Any =
        "custom_${it.id}"
}
