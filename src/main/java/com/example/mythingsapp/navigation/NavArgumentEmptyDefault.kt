/*
 * Configures a navigation argument so that it falls back to an empty string when it is absent.
 */
package com.example.mythingsapp.navigation

import androidx.navigation.NavArgumentBuilder

internal val NavArgumentEmptyDefault: NavArgumentBuilder.() -> Unit = {
    defaultValue = ""
}
