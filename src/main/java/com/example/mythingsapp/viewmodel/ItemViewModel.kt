/*
 * Exposes item, additional-cost, reminder and cost-link data as StateFlows for the UI, and
 * forwards each write to its repository inside viewModelScope. User choices for categories,
 * status, search text, date range and sort order live in private MutableStateFlows that only the
 * setter methods change. The derived lists are rebuilt through combine whenever the item table or
 * any of those filters emits. Each public StateFlow uses WhileSubscribed(5000), so the upstream
 * collection stops five seconds after the last collector leaves and restarts on the next
 * subscription.
 */
package com.example.mythingsapp.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.AdditionalCostRepository
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.CostLinkRepository
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemRepository
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.data.ReminderRepository
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.addedit.setToStartOfDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The item and cost-link repositories are internal rather than private, so they are reachable from
 * elsewhere in the module. The other two repositories are reachable only through the methods
 * below.
 */
class ItemViewModel(
    internal val repository: ItemRepository,
    private val additionalCostRepository: AdditionalCostRepository,
    private val reminderRepository: ReminderRepository,
    internal val costLinkRepository: CostLinkRepository
) : ViewModel() {

    /**
     * Only the setter methods below write to these backing flows. Each is exposed read-only, so
     * the UI cannot change filter state directly.
     */
    private val _selectedCategories = MutableStateFlow<Set<String>>(emptySet())
    val selectedCategories: StateFlow<Set<String>> = _selectedCategories

    private val _selectedStatus = MutableStateFlow<ItemStatus?>(null)
    val selectedStatus: StateFlow<ItemStatus?> = _selectedStatus

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    private val _selectedSort = MutableStateFlow(SortOption.PURCHASE_NEW_TO_OLD)
    val selectedSort: StateFlow<SortOption> = _selectedSort

    /**
     * Null means no date filter. setDateRange turns two null bounds into null, so a stored Pair
     * always has at least one bound.
     */
    private val _dateRange = MutableStateFlow<Pair<Long?, Long?>?>(null)
    val dateRange: StateFlow<Pair<Long?, Long?>?> = _dateRange

    /**
     * The sort order is not an input here, so changing only the sort never re-emits this list. It
     * starts empty until the first combine runs.
     */
    val items: StateFlow<List<Item>> = combine(
        repository.getAllItemsFlow(),
        _selectedCategories,
        _selectedStatus,
        _searchQuery,
        _dateRange,
        FilteredItemsCombiner()
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Counts come from the repository's itemsWithTotalCost flow, not the filtered lists, and read
     * 0 until that flow first emits.
     */
    val allItemCount: StateFlow<Int> = ItemCountFlow(repository.itemsWithTotalCost)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    val activeReminders: StateFlow<List<Reminder>> = reminderRepository.getAllActiveReminders()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val deletedItems: StateFlow<List<Item>> = repository.getDeletedItems()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val allAdditionalCosts: StateFlow<List<AdditionalCost>> =
        additionalCostRepository.getAllCosts()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * PURCHASE_NEW_TO_OLD is the initial choice held in _selectedSort.
     */
    enum class SortOption {
        PURCHASE_OLD_TO_NEW,
        PURCHASE_NEW_TO_OLD,
        PRICE_LOW_TO_HIGH,
        PRICE_HIGH_TO_LOW,
        DAILY_LOW_TO_HIGH,
        DAILY_HIGH_TO_LOW
    }

    // Items + filters + selected sort option + additional costs + cost links -> items with total cost
    val itemsWithTotalCost: StateFlow<List<ItemWithTotalCost>> = ItemsWithTotalCostFlow(
        arrayOf<Flow<*>>(
            repository.getAllItemsFlow(),
            _selectedCategories,
            _selectedStatus,
            _searchQuery,
            _dateRange,
            _selectedSort,
            additionalCostRepository.getAllCosts(),
            costLinkRepository.getAllCostLinks()
        ),
        this
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * MutableStateFlow ignores a value equal to the current one, so setting the same query again
     * causes no recomputation.
     */
    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun selectSort(sort: SortOption) {
        _selectedSort.value = sort
    }

    enum class QuickDateRange { ALL, LAST_7_DAYS, LAST_30_DAYS, LAST_90_DAYS, LAST_365_DAYS, THIS_MONTH, THIS_YEAR }

    /**
     * Either bound may be null, giving an open-ended range.
     */
    fun setDateRange(startDate: Long?, endDate: Long?) {
        _dateRange.value = if (startDate == null && endDate == null) null else Pair(startDate, endDate)
    }

    fun clearDateRange() {
        _dateRange.value = null
    }

    /**
     * The end bound is fixed at the moment of the call and does not move forward later. For
     * example, LAST_7_DAYS stores a start exactly seven calendar days before now, at the same time
     * of day, with now as the end.
     */
    fun setQuickDateRange(range: QuickDateRange) {
        val now = System.currentTimeMillis()
        // The Calendar uses the device's default time zone, so month and year starts follow local
        // time.
        val cal = java.util.Calendar.getInstance()
        cal.timeInMillis = now

        val start: Long? = when (range) {
            QuickDateRange.ALL -> null
            // Calendar.add rolls across month and year boundaries, so 3 January minus 7 days gives
            // 27 December of the previous year.
            QuickDateRange.LAST_7_DAYS -> { cal.add(java.util.Calendar.DAY_OF_YEAR, -7); cal.timeInMillis }
            QuickDateRange.LAST_30_DAYS -> { cal.add(java.util.Calendar.DAY_OF_YEAR, -30); cal.timeInMillis }
            QuickDateRange.LAST_90_DAYS -> { cal.add(java.util.Calendar.DAY_OF_YEAR, -90); cal.timeInMillis }
            QuickDateRange.LAST_365_DAYS -> { cal.add(java.util.Calendar.DAY_OF_YEAR, -365); cal.timeInMillis }
            // After moving to day 1, setToStartOfDay is applied, so the range begins on the first
            // of the month at the start of that day.
            QuickDateRange.THIS_MONTH -> { cal.set(java.util.Calendar.DAY_OF_MONTH, 1); cal.setToStartOfDay(); cal.timeInMillis }
            QuickDateRange.THIS_YEAR -> { cal.set(java.util.Calendar.DAY_OF_YEAR, 1); cal.setToStartOfDay(); cal.timeInMillis }
        }
        // ALL gives a null start, which clears the range just as clearDateRange does.
        _dateRange.value = if (start == null) null else Pair(start, now)
    }

    /**
     * The category is toggled: with {A,B} selected, selecting B gives {A} and selecting C gives
     * {A,B,C}. A new set is built and assigned, so the StateFlow sees an unequal value and emits.
     */
    fun selectCategory(category: String) {
        val current = _selectedCategories.value.toMutableSet()
        if (current.contains(category)) {
            current.remove(category)
        } else {
            current.add(category)
        }
        _selectedCategories.value = current
    }

    fun setCategories(categories: Set<String>) {
        _selectedCategories.value = categories
    }

    fun clearCategories() {
        _selectedCategories.value = emptySet()
    }

    /**
     * A null status is stored as it is.
     */
    fun selectStatus(status: ItemStatus?) {
        _selectedStatus.value = status
    }

    // --- Item Operations ---

    suspend fun getItemById(id: Long): Item? {
        return repository.getItemById(id)
    }

    /**
     * This is fire-and-forget, and the id returned by insertItem is discarded. Use
     * addItemAndReturnId when the new id is needed; it must be called from a coroutine.
     */
    fun addItem(item: Item) {
        viewModelScope.launch {
            repository.insertItem(item)
        }
    }

    suspend fun addItemAndReturnId(item: Item): Long {
        return repository.insertItem(item)
    }

    // --- Additional Cost Operations ---
    
    fun getAdditionalCostsByItemId(itemId: Long): Flow<List<AdditionalCost>> {
        return additionalCostRepository.getCostsByItemId(itemId)
    }

    fun getChildItems(parentItemId: Long): Flow<List<Item>> {
        return repository.getChildItems(parentItemId)
    }
    
    /**
     * The nullable total from the repository is passed on unchanged.
     */
    fun getAdditionalCostTotalByItemId(itemId: Long): Flow<Double?> {
        return additionalCostRepository.getTotalByItemId(itemId)
    }

    fun addAdditionalCost(cost: AdditionalCost) {
        viewModelScope.launch {
            additionalCostRepository.insert(cost)
        }
    }

    fun updateAdditionalCost(cost: AdditionalCost) {
        viewModelScope.launch {
            additionalCostRepository.update(cost)
        }
    }

    fun deleteAdditionalCost(cost: AdditionalCost) {
        viewModelScope.launch {
            additionalCostRepository.delete(cost)
        }
    }

    fun deleteAdditionalCostsByItemId(itemId: Long) {
        viewModelScope.launch {
            additionalCostRepository.deleteByItemId(itemId)
        }
    }

    // --- Reminder Operations ---
    
    fun getRemindersByItemId(itemId: Long): Flow<List<Reminder>> {
        return reminderRepository.getRemindersByItemId(itemId)
    }

    fun addReminder(reminder: Reminder) {
        viewModelScope.launch {
            reminderRepository.insertReminder(reminder)
        }
    }

    fun updateReminder(reminder: Reminder) {
        viewModelScope.launch {
            reminderRepository.updateReminder(reminder)
        }
    }

    fun deleteReminder(reminder: Reminder) {
        viewModelScope.launch {
            reminderRepository.deleteReminder(reminder)
        }
    }

    fun deleteRemindersByItemId(itemId: Long) {
        viewModelScope.launch {
            reminderRepository.deleteRemindersByItemId(itemId)
        }
    }

    fun markReminderDone(id: Long) {
        viewModelScope.launch {
            reminderRepository.markDone(id)
        }
    }

    // --- Cost Link Operations ---

    fun getLinksByMainItemId(mainItemId: Long): Flow<List<CostLink>> {
        return costLinkRepository.getLinksByMainItemId(mainItemId)
    }

    fun getLinkByLinkedItemId(linkedItemId: Long): Flow<CostLink?> {
        return costLinkRepository.getLinkByLinkedItemId(linkedItemId)
    }
    
    fun getAllCostLinks(): Flow<List<CostLink>> {
        return costLinkRepository.getAllCostLinks()
    }

    /**
     * Only this write catches exceptions: a failed insert is logged and not rethrown. The other
     * launch blocks here have no catch.
     */
    fun addCostLink(costLink: CostLink) {
        viewModelScope.launch {
            try {
                costLinkRepository.insertCostLink(costLink)
            } catch (e: Exception) {
                Log.e("ItemViewModel", "Failed to add cost link", e)
            }
        }
    }

    fun removeCostLink(id: Long) {
        viewModelScope.launch {
            costLinkRepository.deleteCostLink(id)
        }
    }

    fun removeLinksByMainItemId(mainItemId: Long) {
        viewModelScope.launch {
            costLinkRepository.deleteLinksByMainItemId(mainItemId)
        }
    }

    fun removeLinkByLinkedItemId(linkedItemId: Long) {
        viewModelScope.launch {
            costLinkRepository.deleteLinkByLinkedItemId(linkedItemId)
        }
    }
    
    fun updateIncludeInCost(id: Long, includeInCost: Boolean) {
        viewModelScope.launch {
            costLinkRepository.updateIncludeInCost(id, includeInCost)
        }
    }

    /**
     * Links where the item is the main item, and links where it is the linked item, are both
     * removed before the item itself. Additional costs and reminders are kept;
     * permanentlyDeleteItem is what removes those. The three calls run in order within one
     * coroutine.
     */
    fun deleteItem(item: Item) {
        viewModelScope.launch {
            // Also clean up any cost links involving this item
            costLinkRepository.deleteLinksByMainItemId(item.id)
            costLinkRepository.deleteLinkByLinkedItemId(item.id)
            repository.deleteItem(item)
        }
    }

    /**
     * The work runs in UpdateItemTask, which receives this ViewModel as well as the item.
     */
    fun updateItem(item: Item) {
        viewModelScope.launch(block = UpdateItemTask(item, this))
    }

    /**
     * The module flags are recomputed from the current row counts. For example, 2 costs, 0 links
     * and 1 reminder give showAdditionalCostModule true, showCostLinkModule false and
     * showReminderModule true.
     */
    fun restoreItem(id: Long) {
        viewModelScope.launch {
            val existing = repository.getItemById(id)
            if (existing != null) {
                costLinkRepository.deleteLinksByMainItemId(id)
                costLinkRepository.deleteLinkByLinkedItemId(id)
                val hasExpenses = additionalCostRepository.getCountByItemId(id) > 0
                val hasLinks = costLinkRepository.getLinkCountForItem(id) > 0
                val hasReminders = reminderRepository.getCountByItemId(id) > 0
                repository.restoreItemWithFlags(
                    existing.copy(
                        showAdditionalCostModule = hasExpenses,
                        showCostLinkModule = hasLinks,
                        showReminderModule = hasReminders
                    )
                )
            } else {
                // Reached only when getItemById returns null for this id.
                repository.restoreItem(id) // fallback
            }
        }
    }

    /**
     * Costs, reminders and both sides of the cost links are deleted before the item row, all in
     * sequence within one coroutine.
     */
    fun permanentlyDeleteItem(item: Item) {
        viewModelScope.launch {
            additionalCostRepository.deleteByItemId(item.id)
            reminderRepository.deleteRemindersByItemId(item.id)
            costLinkRepository.deleteLinksByMainItemId(item.id)
            costLinkRepository.deleteLinkByLinkedItemId(item.id)
            repository.permanentlyDeleteItem(item.id)
        }
    }

    /**
     * The list is handed to DeleteItemsTask together with this ViewModel.
     */
    fun deleteItems(items: List<Item>) {
        viewModelScope.launch(block = DeleteItemsTask(items, this))
    }

    // --- All items with total cost ---
    val allItemsWithTotalCost: StateFlow<List<ItemWithTotalCost>> = combine(
        repository.getAllItemsFlow(),
        additionalCostRepository.getAllCosts(),
        costLinkRepository.getAllCostLinks(),
        AllItemsWithTotalCostCombiner()
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // --- Statistics ---
    val statisticsItemsWithTotalCost: StateFlow<List<ItemWithTotalCost>> = combine(
        repository.getAllItemsFlow(),
        additionalCostRepository.getAllCosts(),
        costLinkRepository.getAllCostLinks(),
        StatisticsItemsWithTotalCostCombiner()
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * All fields default to zero, so ItemStatistics() stands for empty statistics.
     */
    data class ItemStatistics(
        val totalValue: Double = 0.0,
        val totalDaily: Double = 0.0,
        val itemCount: Int = 0,
        val highestDaily: Double = 0.0,
        val lowestDaily: Double = 0.0
    )

    /**
     * The flow holds the all-zero ItemStatistics until the three inputs have each emitted once.
     */
    val statistics: StateFlow<ItemStatistics> = combine(
        repository.getAllItemsFlow(),
        additionalCostRepository.getAllCosts(),
        costLinkRepository.getAllCostLinks(),
        ItemStatisticsCombiner()
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ItemStatistics())

    /**
     * Only items in DAY pricing mode get a per-day cost; every other mode returns 0.0, so those
     * items all tie when sorted by daily cost. The current time is read on each call, so results
     * change as days pass.
     */
    internal fun dailyCostForSort(entry: ItemWithTotalCost): Double {
        val item = entry.item
        return when (item.pricingMode) {
            PricingMode.DAY -> {
                // Whole elapsed days are counted by integer division, plus one, with a floor of 1.
                // For example, a purchase 36 hours ago gives 1 + 1 = 2 days, so a total of 100.0
                // yields 50.0. A future purchase date gives a negative count, which max raises to
                // 1.
                val days = kotlin.math.max(1, ((System.currentTimeMillis() - item.purchaseDate) / 86_400_000).toInt() + 1)
                entry.totalCost / days
            }

            else -> 0.0
        }
    }
}
