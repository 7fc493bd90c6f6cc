/*
 * Builds the home tab. filterHomeItems narrows the item list by the filter bar's choices, and
 * MainAppScreen wires that list to search, filter chips, sheets, dialogs, the view model and
 * navigation. Categories, sort, search, date range, main filter and status capsule arrive as
 * parameters. Selection mode, selected ids, search visibility, the linked-only flag and dialog
 * visibility are local state. Changes leave through callbacks and action objects built on
 * viewModel or navController, and come back as new parameters on the next composition. The
 * filtered list feeds either the warehouse view or the item grid, depending on the home layout
 * setting.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.data.HomeLayout
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.navigation.ClearCategoriesAction
import com.example.mythingsapp.navigation.ClearDateRangeAction
import com.example.mythingsapp.navigation.DeleteItem
import com.example.mythingsapp.navigation.DeleteItemsAction
import com.example.mythingsapp.navigation.IncrementTotalCountAction
import com.example.mythingsapp.navigation.OpenEditItem
import com.example.mythingsapp.navigation.OpenRemindersAction
import com.example.mythingsapp.navigation.OpenWarehouseDetailAction
import com.example.mythingsapp.navigation.ResetFiltersAction
import com.example.mythingsapp.navigation.ResetSortAction
import com.example.mythingsapp.navigation.SelectCategoryAction
import com.example.mythingsapp.navigation.SelectSortAction
import com.example.mythingsapp.ui.components.DateRangePickerDialog
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtPageHorizontalPadding
import com.example.mythingsapp.ui.theme.mtPageTopPadding
import com.example.mythingsapp.viewmodel.ItemViewModel

/** The home filter bar's main filter: "holding", "disposed", "all", or null for none. */
typealias MainFilter = String?

private val holdingStatuses = setOf(ItemStatus.USING, ItemStatus.IDLE)

/**
 * Applies the home filter bar: the main filter ("holding", "disposed", "all" or none), the status
 * capsule, "被关联" (items linked into another item's cost) and the hide-disposed setting.
 */
internal fun filterHomeItems(
    items: List<ItemWithTotalCost>,
    mainFilter: MainFilter,
    statusCapsule: ItemStatus?,
    showLinkedOnly: Boolean,
    hideDisposedItems: Boolean,
    allCostLinks: List<CostLink>
): List<ItemWithTotalCost> {
    // Ids that appear as the linked item of any cost link. Duplicates collapse, and an empty link
    // list makes the linked-only view empty.
    val linkedIds = allCostLinks.map { it.linkedItemId }.toSet()
    return items.filter { entry ->
        val status = entry.item.status
        // The first matching branch wins: linked-only overrides the status capsule, which
        // overrides the main filter. Example: with showLinkedOnly true and statusCapsule SOLD,
        // linked items of any status are kept.
        when {
            showLinkedOnly -> entry.item.id in linkedIds
            statusCapsule != null -> status == statusCapsule
            mainFilter == "holding" -> status in holdingStatuses
            // Disposed means any status outside USING and IDLE, for example SOLD or LOST.
            mainFilter == "disposed" -> status !in holdingStatuses
            // "all" keeps everything even when hide-disposed is on. With no main filter, or an
            // unknown one, the hide-disposed setting decides: a SOLD item shows only when
            // hideDisposedItems is false.
            mainFilter == "all" -> true
            else -> !hideDisposedItems || status in holdingStatuses
        }
    }
}

/** The home tab: top bar, search, filter bar, active filters, then the item grid or the warehouses. */
@Composable
fun MainAppScreen(
    itemsWithTotalCost: List<ItemWithTotalCost>,
    allCostLinks: List<CostLink>,
    categories: List<Label>,
    selectedCategories: Set<String>,
    selectedStatus: ItemStatus?,
    selectedSortOption: ItemViewModel.SortOption,
    searchQuery: String,
    dateRange: Pair<Long?, Long?>?,
    activeReminders: List<Reminder>,
    themeSettings: DisplaySettings,
    navController: NavHostController,
    viewModel: ItemViewModel,
    canAddItem: Boolean,
    currentCount: Int,
    maxCount: Int,
    selectedMainFilter: MainFilter,
    onFilterChange: (MainFilter) -> Unit,
    amountPrecision: AmountPrecision,
    selectedStatusCapsule: ItemStatus?,
    onStatusCapsuleChange: (ItemStatus?) -> Unit,
    warehouseLabels: List<Label>
) {
    // Captured so closeSearch can pass them to hideKeyboardAndClearFocus. The keyboard controller
    // may be null.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The HomeScreen state helpers hold selection mode, the selected ids, search visibility and
    // the linked-only flag, all read and written through value.
    val isSelectionMode = HomeScreenIsSelectionModeState()
    val selectedItems = HomeScreenSelectedItemsState()
    val searchVisible = HomeScreenSearchVisibleState()
    val showLinkedOnly = HomeScreenShowLinkedOnlyState()
    // A non-null itemToDelete drives the single-delete dialog. showDeleteConfirmDialog drives the
    // batch one.
    val itemToDelete = remember { mutableStateOf<Item?>(null) }
    val showDeleteConfirmDialog = remember { mutableStateOf(false) }
    var showCategorySheet by remember { mutableStateOf(false) }
    var showSortSheet by remember { mutableStateOf(false) }
    var showDateRangeDialog by remember { mutableStateOf(false) }
    val searchFocusRequester = remember { FocusRequester() }
    // Gets the very state objects this screen writes, so anything it changes is seen by the
    // dialogs and grid below.
    HomeScreenDisposeCleanup(showDeleteConfirmDialog, itemToDelete, isSelectionMode, selectedItems)

    // Filtering reruns only when a key changes. Reading showLinkedOnly.value here makes a toggle
    // rerun it. Category, search, sort and date range are neither keys nor arguments here.
    val displayItems = remember(itemsWithTotalCost, selectedMainFilter, selectedStatusCapsule, showLinkedOnly.value, themeSettings.hideDisposedItems, allCostLinks) {
        filterHomeItems(itemsWithTotalCost, selectedMainFilter, selectedStatusCapsule, showLinkedOnly.value, themeSettings.hideDisposedItems, allCostLinks)
    }
    // Read on each recomposition, so a reminder that becomes due only shows its dot after
    // something else recomposes the screen.
    val now = System.currentTimeMillis()
    // Due reminders of items in use or idle, the ones the reminders page lists
    val hasReminderDot = activeReminders.any { reminder ->
        reminder.remindDate <= now && itemsWithTotalCost.any {
            it.item.id == reminder.itemId && it.item.status in holdingStatuses
        }
    }
    // Only categories, status, search, date range and a non-default sort count; the status
    // capsule, main filter and linked-only flag do not. Example: PURCHASE_NEW_TO_OLD with nothing
    // else set gives false.
    val hasActiveFilters = selectedCategories.isNotEmpty() || selectedStatus != null || searchQuery.isNotBlank() ||
        dateRange != null || selectedSortOption != ItemViewModel.SortOption.PURCHASE_NEW_TO_OLD
    // Hides the keyboard first, then closes the search bar only when the query is blank, so an
    // active search stays visible.
    val closeSearch = {
        hideKeyboardAndClearFocus(focusManager, keyboardController)
        if (searchQuery.isBlank()) searchVisible.value = false
    }
    // Leaves selection mode and empties the selection. Batch delete calls it after confirming.
    val exitSelection = {
        isSelectionMode.value = false
        selectedItems.value = emptySet()
    }
    // Keyed on visibility, so focus is requested each time the search bar opens and nothing
    // happens when it closes.
    LaunchedEffect(searchVisible.value) {
        if (searchVisible.value) searchFocusRequester.requestFocus()
    }

    // Page column below the status bar, with horizontal and top padding but none at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(start = mtPageHorizontalPadding, top = mtPageTopPadding, end = mtPageHorizontalPadding)
    ) {
        // The search button toggles visibility without checking the query, unlike closeSearch.
        HomeTopBar(
            isSelectionMode = isSelectionMode.value,
            selectedItemsCount = selectedItems.value.size,
            hasReminderDot = hasReminderDot,
            onCancelSelection = exitSelection,
            onBatchDeleteClick = { showDeleteConfirmDialog.value = true },
            onReminderClick = OpenRemindersAction(navController),
            onSearchClick = { searchVisible.value = !searchVisible.value },
            onSpacerClick = closeSearch
        )
        // Shown only when a limit exists (maxCount above 0) and adding is blocked, e.g. "50/50".
        if (maxCount > 0 && !canAddItem) {
            Text("物品数量已达上限（$currentCount/$maxCount）", color = MtTheme.colors.danger, fontSize = 12.sp)
        }
        // Clearing empties the query in the view model and hides the bar in one step.
        HomeSearchBar(
            searchVisible = searchVisible.value,
            searchQuery = searchQuery,
            searchFocusRequester = searchFocusRequester,
            onSearchQueryChange = viewModel::setSearchQuery,
            onClearSearch = {
                viewModel.setSearchQuery("")
                searchVisible.value = false
            },
            onFocusChanged = {}
        )
        // Linked-only is flipped locally, while the main filter and status capsule go back through
        // the caller's callbacks.
        HomeFilterBar(
            selectedMainFilter = selectedMainFilter,
            selectedStatusCapsule = selectedStatusCapsule,
            showLinkedOnly = showLinkedOnly.value,
            hideDisposedItems = themeSettings.hideDisposedItems,
            actionIconColor = MtTheme.colors.textPrimary,
            onMainFilterChange = onFilterChange,
            onStatusCapsuleChange = onStatusCapsuleChange,
            onLinkedOnlyClick = { showLinkedOnly.value = true },
            onClearLinkedOnly = { showLinkedOnly.value = false },
            onDateFilterClick = { showDateRangeDialog = true },
            onSortFilterClick = { showSortSheet = true },
            onCategoryFilterClick = { showCategorySheet = true },
            onSpacerClick = closeSearch
        )
        // The same SelectCategoryAction the category sheet uses also serves as each chip's clear
        // action and receives that chip's category name.
        HomeActiveFilters(
            hasActiveFilters = hasActiveFilters,
            selectedCategories = selectedCategories,
            selectedSort = selectedSortOption,
            searchQuery = searchQuery,
            dateRange = dateRange,
            onCategoryClear = SelectCategoryAction(viewModel),
            onSortClear = ResetSortAction(viewModel),
            onSearchClear = { viewModel.setSearchQuery("") },
            onDateClear = ClearDateRangeAction(viewModel),
            onClearAll = ResetFiltersAction(viewModel)
        )
        // Only WAREHOUSE picks the warehouse view; any other layout shows the grid. Both receive
        // the already filtered displayItems.
        if (themeSettings.homeLayout == HomeLayout.WAREHOUSE) {
            HomeWarehouseView(
                items = displayItems,
                warehouseLabels = warehouseLabels,
                allCostLinks = allCostLinks,
                amountPrecision = amountPrecision,
                onWarehouseClick = OpenWarehouseDetailAction(navController)
            )
        } else {
            // A long press enters selection mode with just that item selected. Toggling off the
            // last selected item leaves selection mode. Example: select A, add B, untoggle both,
            // and the mode ends false.
            HomeItemGrid(
                displayItems = displayItems,
                isSelectionMode = isSelectionMode.value,
                selectedItems = selectedItems.value,
                settings = themeSettings,
                searchQuery = searchQuery,
                searchVisible = searchVisible.value,
                onEditClick = OpenEditItem(navController),
                onDeleteClick = { itemToDelete.value = it },
                onLongClick = { item ->
                    isSelectionMode.value = true
                    selectedItems.value = setOf(item.id)
                },
                onSelectToggle = { item ->
                    selectedItems.value = if (item.id in selectedItems.value) selectedItems.value - item.id else selectedItems.value + item.id
                    if (selectedItems.value.isEmpty()) isSelectionMode.value = false
                },
                onGridTap = closeSearch,
                onIncrementUseCount = IncrementTotalCountAction(viewModel)
            )
        }
    }

    // Batch delete resolves the selected ids against the full unfiltered itemsWithTotalCost.
    // Selected items hidden by a later filter change are therefore still passed to
    // DeleteItemsAction. It then closes the dialog and leaves selection mode.
    HomeDeleteDialogs(
        itemToDelete = itemToDelete.value,
        showDeleteConfirmDialog = showDeleteConfirmDialog.value,
        selectedItemsCount = selectedItems.value.size,
        onDismissSingle = { itemToDelete.value = null },
        onConfirmSingle = { item ->
            DeleteItem(viewModel)(item)
            itemToDelete.value = null
        },
        onDismissBatch = { showDeleteConfirmDialog.value = false },
        onConfirmBatch = {
            DeleteItemsAction(viewModel)(itemsWithTotalCost.map { it.item }.filter { it.id in selectedItems.value })
            showDeleteConfirmDialog.value = false
            exitSelection()
        }
    )
    // The sheet is always composed and told whether to show; dismissing it only clears the local
    // flag.
    CategoryFilterSheet(
        showSheet = showCategorySheet,
        onDismiss = { showCategorySheet = false },
        selectedCategories = selectedCategories,
        categoryLabels = categories,
        onCategorySelected = SelectCategoryAction(viewModel),
        onClear = ClearCategoriesAction(viewModel)
    )
    SortFilterSheet(
        showSheet = showSortSheet,
        onDismiss = { showSortSheet = false },
        selectedSort = selectedSortOption,
        onSortSelected = SelectSortAction(viewModel),
        onReset = ResetSortAction(viewModel)
    )
    // The dialog exists only while the flag is set. It starts from the current range and offers a
    // clear action only when a range is already set.
    if (showDateRangeDialog) {
        // Each QuickDateRange entry is wrapped in HomeDateRangeQuickOption. The cast in
        // onQuickOptionSelected relies on quickOptions holding only that type.
        DateRangePickerDialog(
            initialRange = dateRange,
            quickOptions = remember { ItemViewModel.QuickDateRange.entries.map { HomeDateRangeQuickOption(it) } },
            getQuickOptionText = HomeScreenQuickOptionLabel(),
            onQuickOptionSelected = { viewModel.setQuickDateRange((it as HomeDateRangeQuickOption).option) },
            onClear = if (dateRange != null) ClearDateRangeAction(viewModel) else null,
            onDismiss = { showDateRangeDialog = false },
            onConfirm = { start, end -> viewModel.setDateRange(start, end) }
        )
    }
}
