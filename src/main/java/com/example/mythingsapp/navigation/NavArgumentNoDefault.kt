/*
 * Argument builder that changes nothing, so the navigation argument is left without a default
 * value.
 */
package com.example.mythingsapp.navigation

import androidx.navigation.NavArgumentBuilder

internal val NavArgumentNoDefault: NavArgumentBuilder.() -> Unit = {}
