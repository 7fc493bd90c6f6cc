/*
 * Renders the label management screen as a navigation destination, handing it the stored context
 * and a callback that pops the current entry off navController's back stack.
 */
package com.example.mythingsapp.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.mythingsapp.ui.screens.LabelManagementScreen

internal class LabelManagementDestination(
    private val context: Context,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        LabelManagementScreen(
            { navController.popBackStack() },
            context,
        )
    }
}
