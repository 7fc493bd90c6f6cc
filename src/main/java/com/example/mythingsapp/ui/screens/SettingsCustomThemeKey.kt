/*
 * Builds a custom theme's lazy-list key from its id with a custom_ prefix.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.theme.CustomThemeData

internal object SettingsCustomThemeKey : (CustomThemeData) -> Any {
    override fun invoke(theme: CustomThemeData): Any =
        "custom_${theme.id}"
}
