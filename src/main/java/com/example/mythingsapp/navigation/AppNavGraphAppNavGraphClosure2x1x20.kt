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

internal class AppNavGraphAppNavGraphClosure2x1x20(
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
    SettingsScreen(settingsViewModel = settingsViewModel,
        onBackClick = AppNavGraphAppNavGraphClosure2x1x20x1(navController), deletedItemsCount =
            deletedItems.value.size,
        onBackupClick = AppNavGraphAppNavGraphClosure2x1x20x2(context),
        onRestoreClick = AppNavGraphAppNavGraphClosure2x1x20x3(navController),
        onDeletedItemsClick = AppNavGraphAppNavGraphClosure2x1x20x4(navController))
  }
}
