/*
 * Renders the settings screen as a navigation destination. Its buttons are wired to navigation
 * actions for the recycle bin, label management and about routes, plus a restart action bound to
 * the given Context. The deleted-item count is the size of the deletedItems list, read through
 * State so it recomposes when that list changes.
 */
package com.example.mythingsapp.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.screens.SettingsScreen
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class SettingsDestination(
    private val settingsViewModel: SettingsViewModel,
    private val navController: NavHostController,
    private val deletedItems: State<List<Item>>,
    private val context: Context,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
  ) {
    // Each composition builds new action objects; each holds only the navController or the context
    // it forwards to.
    SettingsScreen(settingsViewModel = settingsViewModel,
        onRecycleBinClick = OpenRecycleBinAction(navController), deletedItemsCount =
            deletedItems.value.size,
        onRestartApp = RestartAppAction(context),
        onLabelManagementClick = OpenLabelManagementAction(navController),
        onAboutClick = OpenAboutAction(navController))
  }
}
