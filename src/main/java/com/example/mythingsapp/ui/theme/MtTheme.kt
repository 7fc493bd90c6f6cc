/*
 * Lets composables read the palette that MyThingsAppTheme provides.
 */
package com.example.mythingsapp.ui.theme

import androidx.compose.runtime.Composable

object MtTheme {
    val colors: AppThemePalette
        @Composable
        get() = LocalAppThemePalette.current
}
