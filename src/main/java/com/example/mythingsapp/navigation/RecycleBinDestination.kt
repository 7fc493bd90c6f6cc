/*
 * Renders the recycle bin screen as a navigation destination, passing it the ItemViewModel and a
 * RecycleBinBackAction built from navController.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.mythingsapp.ui.screens.RecycleBinScreen
import com.example.mythingsapp.viewmodel.ItemViewModel

private class RecycleBinDestination(
    private val viewModel: ItemViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // A new RecycleBinBackAction is created on each recomposition of this call.
        RecycleBinScreen(viewModel, RecycleBinBackAction(navController))
    }
}
