/*
 * Renders the add/edit screen as a navigation destination. The item id comes from the back-stack
 * entry's arguments, saving pops back to the previous screen, and the amount precision is read
 * from the display settings on each composition.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.mythingsapp.ui.screens.AddEditItemScreen
import com.example.mythingsapp.viewmodel.ItemViewModel
import com.example.mythingsapp.viewmodel.LabelViewModel
import com.example.mythingsapp.viewmodel.SettingsViewModel

internal class AddEditDestination(
  private val viewModel: ItemViewModel,
  private val labelViewModel: LabelViewModel,
  private val settingsViewModel: SettingsViewModel,
  private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // A missing arguments bundle gives -1, the same default ItemIdNavArgument sets, so the screen
    // treats it as a new item.
    AddEditItemScreen(itemId = backStackEntry.arguments?.getLong("itemId") ?: -1L, viewModel = viewModel,
        labelViewModel = labelViewModel, onSaved = { navController.popBackStack() },
        amountPrecision = settingsViewModel.displaySettings.amountPrecision)
  }
}
