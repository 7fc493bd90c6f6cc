/*
 * Builds the composable content for the about destination, which shows the about screen and pops
 * the back stack when its back button is clicked.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.mythingsapp.ui.screens.AboutMyThingsScreen

internal fun AboutScreenDestination(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    AboutMyThingsScreen(
        onBackClick = {
            navController.popBackStack()
        }
    )
}
