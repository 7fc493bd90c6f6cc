/*
 * Renders the statistics screen from five State holders and the current display settings. It
 * receives two item lists, the statistics set and the full set, next to cost links, additional
 * costs and category labels. Each holder is read with .value during composition, so a change to
 * any of them recomposes the screen.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.StatisticsScreen
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class StatisticsDestination(private val settingsViewModel: SettingsViewModel,
        private val statisticsItemsWithTotalCost: State<List<ItemWithTotalCost>>,
        private val allItemsWithTotalCost: State<List<ItemWithTotalCost>>,
        private val allCostLinks: State<List<CostLink>>,
        private val allAdditionalCosts: State<List<AdditionalCost>>,
        private val categoryLabels: State<List<Label>>) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  public operator override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // Arguments are positional, so their order must follow StatisticsScreen's parameters; the two
    // item lists share a type, and swapping them would still compile.
    StatisticsScreen(statisticsItemsWithTotalCost.value,
        allItemsWithTotalCost.value, allCostLinks.value,
        allAdditionalCosts.value, settingsViewModel.displaySettings,
        categoryLabels.value)
  }
}
