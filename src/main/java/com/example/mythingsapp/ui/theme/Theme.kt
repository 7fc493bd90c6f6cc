/*
 * Builds the app theme by resolving a palette from display settings and mapping it onto a Material
 * 3 light color scheme. The content gets the palette through LocalAppThemePalette and the color
 * scheme through MaterialTheme. The overload that takes only a theme mode wraps it in
 * DisplaySettings, so both entry points share one path.
 */
package com.example.mythingsapp.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.example.mythingsapp.data.AppThemeMode
import com.example.mythingsapp.data.DisplaySettings

/**
 * Static local: providing a new palette recomposes the whole provided subtree, and reads outside
 * any provider get blueGrayPalette.
 */
internal val LocalAppThemePalette = staticCompositionLocalOf {
    blueGrayPalette
}

@Composable
fun MyThingsAppTheme(
    displaySettings: DisplaySettings,
    content: @Composable () -> Unit
) {
    val palette = resolveThemePalette(displaySettings)

    // Several roles share palette colors; for example, primary and tertiary both use primaryDark.
    val colors = lightColorScheme(
        primary = palette.primaryDark,
        onPrimary = Color.White,

        secondary = palette.primary,
        onSecondary = palette.textPrimary,

        tertiary = palette.primaryDark,

        background = palette.background,
        onBackground = palette.textPrimary,

        surface = palette.card,
        onSurface = palette.textPrimary,

        surfaceVariant = palette.primary,

        error = palette.danger,

        outline = palette.divider,
        outlineVariant = palette.divider
    )

    CompositionLocalProvider(
        LocalAppThemePalette provides palette
    ) {
        MaterialTheme(
            colorScheme = colors,
            typography = appTypography,
            content = content
        )
    }
}

@Composable
fun MyThingsAppTheme(
    themeMode: AppThemeMode = AppThemeMode.BLUE_GRAY,
    content: @Composable () -> Unit
) {
    MyThingsAppTheme(
        displaySettings = DisplaySettings(themeMode = themeMode),
        content = content
    )
}
