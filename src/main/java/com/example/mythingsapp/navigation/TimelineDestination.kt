/*
 * Renders the timeline screen from all items with their total cost, the display settings and the
 * category labels. Both State holders are read with .value during composition, so the timeline
 * recomposes when either changes.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.TimelineScreen
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class TimelineDestination(private val settingsViewModel: SettingsViewModel,
        private val allItemsWithTotalCost: State<List<ItemWithTotalCost>>,
        private val categoryLabels: State<List<Label>>) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  public operator override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // Positional arguments, so their order must follow TimelineScreen's parameter order.
    TimelineScreen(allItemsWithTotalCost.value,
        settingsViewModel.displaySettings,
        categoryLabels.value)
  }
}
