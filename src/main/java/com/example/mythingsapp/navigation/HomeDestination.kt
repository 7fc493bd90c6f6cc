/*
 * Renders the main screen as a navigation destination, feeding MainAppScreen with item, cost-link,
 * filter, reminder and label data held in Compose State objects supplied by the caller. Each
 * holder is read inside invoke, so this destination recomposes whenever one of them changes. The
 * main-filter and status-capsule selections are caller-owned MutableState: their values go down to
 * MainAppScreen along with setters that write back into the same holders. The item limit, current
 * count, theme and amount precision are taken from SettingsViewModel on every composition.
 */
package com.example.mythingsapp.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.MainAppScreen
import com.example.mythingsapp.viewmodel.ItemViewModel
import com.example.mythingsapp.viewmodel.SettingsViewModel

import kotlin.Pair

/**
 * Holds State references rather than values, so one instance can be built once and still show
 * current data; the caller creates and owns every holder.
 */
class HomeDestination(
    private val settingsViewModel: SettingsViewModel,
    private val itemsWithTotalCostDelegate: State<List<ItemWithTotalCost>>,
    private val allCostLinksDelegate: State<List<CostLink>>,
    private val statisticsDelegate: State<ItemViewModel.ItemStatistics>,
    private val selectedCategoriesDelegate: State<Set<String>>,
    private val selectedStatusDelegate: State<ItemStatus?>,
    private val selectedSortDelegate: State<ItemViewModel.SortOption>,
    private val searchQueryDelegate: State<String>,
    private val dateRangeDelegate: State<Pair<Long?, Long?>?>,
    private val activeRemindersDelegate: State<List<Reminder>>,
    private val navController: NavHostController,
    private val viewModel: ItemViewModel,
    private val selectedMainFilterDelegate: MutableState<String?>,
    private val selectedStatusCapsuleDelegate: MutableState<ItemStatus?>,
    private val categoryLabelsDelegate: State<List<Label>>,
    private val warehouseLabelsDelegate: State<List<Label>>
) {
    /**
     * Matches the (AnimatedContentScope, NavBackStackEntry) content signature, so an instance can
     * be passed directly as a destination's content.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Delegated reads call State.getValue during composition, so a change to any of these
        // holders makes this destination recompose.
        val itemsWithTotalCost by this.itemsWithTotalCostDelegate
        val allCostLinks by this.allCostLinksDelegate
        val statistics by this.statisticsDelegate
        val selectedCategories by this.selectedCategoriesDelegate
        val selectedStatus by this.selectedStatusDelegate
        val selectedSort by this.selectedSortDelegate
        val searchQuery by this.searchQueryDelegate
        val dateRange by this.dateRangeDelegate
        val activeReminders by this.activeRemindersDelegate
        val onAddClick: () -> Unit = { navController.navigate(NavRoutes.addEditWithId(null)) }
        val onCategoryToggle: (String) -> Unit = { viewModel.selectCategory(it) }
        val onClearCategories: () -> Unit = { viewModel.clearCategories() }
        val onStatusChange: (ItemStatus?) -> Unit = { viewModel.selectStatus(it) }
        val onSortChange: (ItemViewModel.SortOption) -> Unit = { viewModel.selectSort(it) }
        val onClearFilters: () -> Unit = ResetFiltersAction(viewModel)
        val onQuickDateRange: (ItemViewModel.QuickDateRange) -> Unit = { viewModel.setQuickDateRange(it) }
        val onDateRangeChange: (Long, Long) -> Unit = { start, end -> viewModel.setDateRange(start, end) }
        val onSearchQueryChange: (String) -> Unit = { viewModel.setSearchQuery(it) }
        val onItemClick: (Item) -> Unit = { item -> navController.navigate(NavRoutes.addEditWithId(item.id)) }
        val onDeleteItem: (Item) -> Unit = { viewModel.deleteItem(it) }
        val onReminderDone: (Reminder) -> Unit = { viewModel.markReminderDone(it.id) }
        val onClearDateRange: () -> Unit = { viewModel.clearDateRange() }
        // Reading .value during composition subscribes this destination to the two caller-owned
        // selections, the same way the delegated reads above do.
        val selectedMainFilter = this.selectedMainFilterDelegate.value
        val selectedStatusCapsule = this.selectedStatusCapsuleDelegate.value
        // The MutableState objects themselves are captured, not their values, so the setters below
        // write straight into the caller's state.
        val mainFilterState = this.selectedMainFilterDelegate
        // Setter lambdas are remembered so HomeScreen receives stable instances across recompositions
        val onMainFilterChange = remember {
            { filter: String? -> mainFilterState.value = filter }
        }
        // remember has no key, so both setters stay bound to the holders seen on first
        // composition, even if a new HomeDestination with other holders is used at the same place.
        val statusCapsuleState = this.selectedStatusCapsuleDelegate
        val onStatusCapsuleChange = remember {
            { status: ItemStatus? -> statusCapsuleState.value = status }
        }
        // Category labels become MainAppScreen's categories argument, and warehouse labels are
        // passed through unchanged.
        val categoryLabels by this.categoryLabelsDelegate
        val warehouseLabels by this.warehouseLabelsDelegate
        // maxCount is 0 whenever the item limit is disabled and the configured maximum otherwise;
        // canAddItem and getCurrentItemCount are called again on each recomposition, not cached
        // here.
        MainAppScreen(
            itemsWithTotalCost = itemsWithTotalCost,
            allCostLinks = allCostLinks,
            categories = categoryLabels,
            selectedCategories = selectedCategories,
            selectedStatus = selectedStatus,
            selectedSortOption = selectedSort,
            searchQuery = searchQuery,
            dateRange = dateRange,
            activeReminders = activeReminders,
            themeSettings = settingsViewModel.themeSettings,
            navController = navController,
            viewModel = viewModel,
            canAddItem = settingsViewModel.canAddItem(),
            currentCount = settingsViewModel.getCurrentItemCount(),
            maxCount = if (settingsViewModel.floatingInfoSettings.enableItemLimit) settingsViewModel.floatingInfoSettings.maxItemCount else 0,
            selectedMainFilter = selectedMainFilter,
            onFilterChange = onMainFilterChange,
            amountPrecision = settingsViewModel.displaySettings.amountPrecision,
            selectedStatusCapsule = selectedStatusCapsule,
            onStatusCapsuleChange = onStatusCapsuleChange,
            warehouseLabels = warehouseLabels
        )
    }
}
