/*
 * Shows the reminder screen as a navigation destination, feeding it the current item and reminder
 * lists and turning its callbacks into actions. Back pops the stack. Tapping an item opens the
 * add/edit route built from that item's id. Marking a reminder done passes its id to the item view
 * model.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.RemindersScreen
import com.example.mythingsapp.viewmodel.ItemViewModel
import com.example.mythingsapp.viewmodel.SettingsViewModel

/**
 * Takes the lists as State holders rather than plain lists. Reading value during composition makes
 * the screen recompose whenever either list changes.
 */
class ReminderRoute(private val settingsViewModel: SettingsViewModel, private val itemsWithTotalCost: State<List<ItemWithTotalCost>>, private val activeReminders: State<List<Reminder>>, private val navController: NavHostController, private val viewModel: ItemViewModel) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The screen gets the constructor's controller and view model, so it acts on whatever
        // host and data this route was built with.
        RemindersScreen(
            themeSettings = settingsViewModel.themeSettings,
            items = itemsWithTotalCost.value,
            reminders = activeReminders.value,
            navController = navController,
            viewModel = viewModel
        )
    }
}
