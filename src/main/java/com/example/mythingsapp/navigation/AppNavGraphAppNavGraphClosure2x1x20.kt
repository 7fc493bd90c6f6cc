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
        onRecycleBinClick = AppNavGraphAppNavGraphClosure2x1x20x1(navController), deletedItemsCount =
            deletedItems.value.size,
        onRestartApp = AppNavGraphAppNavGraphClosure2x1x20x2(context),
        onLabelManagementClick = AppNavGraphAppNavGraphClosure2x1x20x3(navController),
        onAboutClick = AppNavGraphAppNavGraphClosure2x1x20x4(navController))
  }
}
