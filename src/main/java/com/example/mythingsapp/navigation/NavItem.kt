/*
 * Immutable value pairing a destination route with its icon and label.
 */
package com.example.mythingsapp.navigation

import androidx.compose.ui.graphics.vector.ImageVector

data class NavItem(
    val route: String,
    val icon: ImageVector,
    val label: String
)
