/*
 * Builds the app's navigation graph by adding ten routes, each with its transitions and its
 * screen. The class is handed Compose State holders, view models, the nav controller and a Context
 * when it is built. Each content lambda reads `.value` from these holders when it composes, so
 * screens get the current lists, filters and settings. The class is itself a `(NavGraphBuilder) ->
 * Unit`, so an instance can go wherever a graph-building lambda is expected. The home, statistics
 * and timeline routes share the `main*` transitions, and every other route uses the `detail*`
 * enter, exit and pop-exit transitions with `mainPopEnterTransition` on pop enter.
 */
package com.example.mythingsapp.navigation

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.MainAppScreen
import com.example.mythingsapp.ui.screens.RecycleBinScreen
import com.example.mythingsapp.ui.screens.RemindersScreen
import com.example.mythingsapp.ui.screens.StatisticsScreen
import com.example.mythingsapp.ui.screens.TimelineScreen
import com.example.mythingsapp.ui.screens.WarehouseDetailScreen
import com.example.mythingsapp.viewmodel.ItemViewModel
import com.example.mythingsapp.viewmodel.LabelViewModel
import com.example.mythingsapp.viewmodel.SettingsViewModel

/**
 * Holds State handles rather than plain values, so a destination that recomposes reads fresh data
 * without the builder being rebuilt. Only `selectedMainFilter` and `selectedStatusCapsule` are
 * MutableState, because the home screen writes to them through its callbacks. The caller owns
 * both, so the selections are kept outside the home destination's composition.
 */
internal class NavHostGraphBuilder(
    private val settingsViewModel: SettingsViewModel,
    private val itemsWithTotalCost: State<List<ItemWithTotalCost>>,
    private val allCostLinks: State<List<CostLink>>,
    private val statistics: State<ItemViewModel.ItemStatistics>,
    private val selectedCategories: State<Set<String>>,
    private val selectedStatus: State<ItemStatus?>,
    private val selectedSort: State<ItemViewModel.SortOption>,
    private val searchQuery: State<String>,
    private val dateRange: State<Pair<Long?, Long?>?>,
    private val activeReminders: State<List<Reminder>>,
    private val navController: NavHostController,
    private val viewModel: ItemViewModel,
    private val selectedMainFilter: MutableState<String?>,
    private val selectedStatusCapsule: MutableState<ItemStatus?>,
    private val categoryLabels: State<List<Label>>,
    private val warehouseLabels: State<List<Label>>,
    private val statisticsItemsWithTotalCost: State<List<ItemWithTotalCost>>,
    private val allItemsWithTotalCost: State<List<ItemWithTotalCost>>,
    private val allAdditionalCosts: State<List<AdditionalCost>>,
    private val deletedItems: State<List<Item>>,
    private val context: Context,
    private val labelViewModel: LabelViewModel,
) : (NavGraphBuilder) -> Unit {
    /**
     * Each route string is a key that `navController.navigate` calls must match exactly, including
     * the query-argument patterns on `add_edit` and `warehouse_detail`. The five transition
     * arguments are lambdas run with the transition scope as receiver, and that scope is passed on
     * as `this`.
     */
    override fun invoke(navHost: NavGraphBuilder) {
        // Besides the filter, sort, search and date-range values, this passes the item-limit data
        // from `settingsViewModel`. `canAddItem()` and `getCurrentItemCount()` are called again on
        // each recomposition of this content.
        navHost.composable(
            route = "home",
            enterTransition = { mainEnterTransition(this) },
            exitTransition = { mainExitTransition(this) },
            popEnterTransition = { mainPopEnterTransition(this) },
            popExitTransition = { mainPopExitTransition(this) },
            content = {
                MainAppScreen(
                    itemsWithTotalCost = itemsWithTotalCost.value,
                    allCostLinks = allCostLinks.value,
                    categories = categoryLabels.value,
                    selectedCategories = selectedCategories.value,
                    selectedStatus = selectedStatus.value,
                    selectedSortOption = selectedSort.value,
                    searchQuery = searchQuery.value,
                    dateRange = dateRange.value,
                    activeReminders = activeReminders.value,
                    themeSettings = settingsViewModel.themeSettings,
                    navController = navController,
                    viewModel = viewModel,
                    canAddItem = settingsViewModel.canAddItem(),
                    currentCount = settingsViewModel.getCurrentItemCount(),
                    maxCount = if (settingsViewModel.floatingInfoSettings.enableItemLimit) {
                        // `maxCount` is `maxItemCount` only while `enableItemLimit` is true. For
                        // example, with the limit enabled and a `maxItemCount` of 50 the screen
                        // gets 50, and with it disabled the screen gets 0 whatever `maxItemCount`
                        // holds.
                        settingsViewModel.floatingInfoSettings.maxItemCount
                    } else 0,
                    selectedMainFilter = selectedMainFilter.value,
                    onFilterChange = { selectedMainFilter.value = it },
                    amountPrecision = settingsViewModel.displaySettings.amountPrecision,
                    selectedStatusCapsule = selectedStatusCapsule.value,
                    onStatusCapsuleChange = { selectedStatusCapsule.value = it },
                    warehouseLabels = warehouseLabels.value,
                )
            }
        )
        // The statistics route takes two item lists. One is `statisticsItemsWithTotalCost`, and
        // the other is `allItemsWithTotalCost`, which is also passed in. The route adds the cost
        // links and additional costs as well, so the screen can combine them.
        navHost.composable(
            route = "statistics",
            enterTransition = { mainEnterTransition(this) },
            exitTransition = { mainExitTransition(this) },
            popEnterTransition = { mainPopEnterTransition(this) },
            popExitTransition = { mainPopExitTransition(this) },
            content = {
                StatisticsScreen(
                    itemsWithTotalCost = statisticsItemsWithTotalCost.value,
                    allItemsWithTotalCost = allItemsWithTotalCost.value,
                    allCostLinks = allCostLinks.value,
                    allAdditionalCosts = allAdditionalCosts.value,
                    themeSettings = settingsViewModel.themeSettings,
                    categoryLabels = categoryLabels.value
                )
            }
        )
        // The timeline is fed `allItemsWithTotalCost`, not the list that home shows. Tapping an
        // item goes through `NavigateToAddEdit`, the same action the warehouse detail route uses.
        navHost.composable(
            route = "timeline",
            enterTransition = { mainEnterTransition(this) },
            exitTransition = { mainExitTransition(this) },
            popEnterTransition = { mainPopEnterTransition(this) },
            popExitTransition = { mainPopExitTransition(this) },
            content = {
                TimelineScreen(
                    itemsWithTotalCost = allItemsWithTotalCost.value,
                    themeSettings = settingsViewModel.themeSettings,
                    categoryLabels = categoryLabels.value,
                    onItemClick = NavigateToAddEdit(navController)
                )
            }
        )
        // The content is built by `SettingsDestination` and called at once with the composable
        // scope and the back-stack entry. `deletedItems` and `context` reach the settings screen
        // only along this path.
        navHost.composable(
            route = "settings",
            enterTransition = { detailEnterTransition(this) },
            exitTransition = { detailExitTransition(this) },
            popEnterTransition = { mainPopEnterTransition(this) },
            popExitTransition = { detailPopExitTransition(this) },
            content = { SettingsDestination(settingsViewModel, navController, deletedItems, context)(this, it) }
        )
        // `itemId` is an optional query argument. Both `add_edit` and `add_edit?itemId=7` match
        // this route.
        navHost.composable(
            route = "add_edit?itemId={itemId}",
            arguments = listOf(
                navArgument("itemId") {
                    // This is a Long argument, so the value in the route must parse as a Long.
                    type = NavType.LongType
                    // When the query omits `itemId`, the entry holds -1L. For example, `add_edit`
                    // yields -1 and `add_edit?itemId=7` yields 7.
                    defaultValue = -1L
                }
            ),
            enterTransition = { detailEnterTransition(this) },
            exitTransition = { detailExitTransition(this) },
            popEnterTransition = { mainPopEnterTransition(this) },
            popExitTransition = { detailPopExitTransition(this) },
            content = {
                AddEditDestination(viewModel, labelViewModel, settingsViewModel, navController)(this, it)
            }
        )
        // Reminders get the same `itemsWithTotalCost` list as the home screen and the same
        // `activeReminders`. They also get the controller and view model so the screen can act on
        // its own.
        navHost.composable(
            route = "reminders",
            enterTransition = { detailEnterTransition(this) },
            exitTransition = { detailExitTransition(this) },
            popEnterTransition = { mainPopEnterTransition(this) },
            popExitTransition = { detailPopExitTransition(this) },
            content = {
                RemindersScreen(
                    themeSettings = settingsViewModel.themeSettings,
                    items = itemsWithTotalCost.value,
                    reminders = activeReminders.value,
                    navController = navController,
                    viewModel = viewModel
                )
            }
        )
        // The recycle bin reads its data through `viewModel`, and `RecycleBinBackAction` wraps the
        // controller for the back button.
        navHost.composable(
            route = "recycle_bin",
            enterTransition = { detailEnterTransition(this) },
            exitTransition = { detailExitTransition(this) },
            popEnterTransition = { mainPopEnterTransition(this) },
            popExitTransition = { detailPopExitTransition(this) },
            content = {
                RecycleBinScreen(
                    viewModel = viewModel,
                    onBackClick = RecycleBinBackAction(navController)
                )
            }
        )
        // `LabelManagementDestination` is built from the context and the controller, then called
        // with the scope and the entry, the same pattern used by settings.
        navHost.composable(
            route = "label_management",
            enterTransition = { detailEnterTransition(this) },
            exitTransition = { detailExitTransition(this) },
            popEnterTransition = { mainPopEnterTransition(this) },
            popExitTransition = { detailPopExitTransition(this) },
            content = {
                LabelManagementDestination(context, navController)(this, it)
            }
        )
        // `AboutScreenDestination(navController)` is passed directly as `content`, so it must
        // itself have the composable content function type.
        navHost.composable(
            route = "about_mythings",
            enterTransition = { detailEnterTransition(this) },
            exitTransition = { detailExitTransition(this) },
            popEnterTransition = { mainPopEnterTransition(this) },
            popExitTransition = { detailPopExitTransition(this) },
            content = AboutScreenDestination(navController)
        )
        // Both arguments are optional query parameters, and a route without either still matches.
        // Each value is run through `Uri.decode` before the screen uses it.
        navHost.composable(
            route = "warehouse_detail?name={warehouseName}&icon={warehouseIconText}",
            arguments = listOf(
                navArgument("warehouseName") {
                    type = NavType.StringType
                    // This sentinel default stands for "no name". Once decoded, a missing name, or
                    // the sentinel passed on purpose, becomes a null `warehouseName`.
                    defaultValue = "__UNASSIGNED__"
                },
                navArgument("warehouseIconText") {
                    type = NavType.StringType
                    // An empty default means no icon. After `Uri.decode`, any blank value, such as
                    // "" or "  ", is mapped to a null `warehouseIconText`.
                    defaultValue = ""
                }
            ),
            enterTransition = { detailEnterTransition(this) },
            exitTransition = { detailExitTransition(this) },
            popEnterTransition = { mainPopEnterTransition(this) },
            popExitTransition = { detailPopExitTransition(this) },
            content = { backStackEntry ->
                val warehouseName = Uri.decode(
                    backStackEntry.arguments?.getString("warehouseName") ?: "__UNASSIGNED__"
                ).takeIf { it != "__UNASSIGNED__" }
                val warehouseIconText = Uri.decode(
                    backStackEntry.arguments?.getString("warehouseIconText") ?: ""
                ).takeIf { it.isNotBlank() }
                WarehouseDetailScreen(
                    warehouseName = warehouseName,
                    warehouseIconText = warehouseIconText,
                    items = itemsWithTotalCost.value,
                    allCostLinks = allCostLinks.value,
                    amountPrecision = settingsViewModel.displaySettings.amountPrecision,
                    onItemClick = NavigateToAddEdit(navController),
                    onIncrementUseCount = IncrementTotalCountAction(viewModel)
                )
            }
        )
    }
}
