/*
 * Builds the timeline tab from the item list. buildTimelineEvents turns items into dated events.
 * The screen filters these by the selected types, categories and trimmed search text.
 * groupEventsByDay then turns the result into one list row per day, newest first. While the list
 * scrolls, TimelineVisibleRowSnapshot and TimelineVisibleMonthUpdater move the header's year and
 * month to the day at the top. The header opens a wheel dialog whose confirm scrolls to the chosen
 * month, and the summary sheet sums the same filtered groups. Search, sheet and picker flags are
 * MutableState objects shared with the small action classes.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.ui.components.date.MtWheelPicker
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtPageHorizontalPadding
import com.example.mythingsapp.ui.theme.mtPageTopPadding
import com.example.mythingsapp.ui.theme.mtScrollableBottomPadding
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Turns items into dated events, newest first: bought, started, expired, finished, sold and
 * warranty end, each on its own date. The hide-disposed setting keeps only items still held.
 */
internal fun buildTimelineEvents(items: List<ItemWithTotalCost>, hideDisposedItems: Boolean): List<TimelineEvent> {
    // One timestamp is read per call, so every unsold item counts its use days up to the same
    // instant.
    val now = System.currentTimeMillis()
    // Items that are neither USING nor IDLE are dropped only when hideDisposedItems is true;
    // otherwise every item passes.
    return items.filter { !hideDisposedItems || it.item.status == ItemStatus.USING || it.item.status == ItemStatus.IDLE }
        .flatMap { entry ->
            val item = entry.item
            // A sold item stops counting at its sold date, or at now when that date is missing;
            // every other status counts up to now.
            val end = if (item.status == ItemStatus.SOLD) item.soldDate ?: now else now
            // Days are whole 86,400,000 ms spans plus one, with at least 1. For example, purchase
            // at midnight and end two and a half days later gives 2 + 1 = 3. A purchase date in
            // the future gives a negative span, which clamps to 1. The value is shared by all of
            // the item's events.
            val useDays = maxOf(1, ((end - item.purchaseDate) / 86_400_000L).toInt() + 1)
            // Each date becomes one event, and mapNotNull drops null dates. The warranty date
            // counts only when hasWarranty is true. The descending sort keeps ties in their
            // existing order, so same-instant events stay in item order and then in this list's
            // order.
            listOf(
                TimelineEventType.PURCHASE to item.purchaseDate,
                TimelineEventType.START_USE to item.startUsingDate,
                TimelineEventType.EXPIRE to item.expiryDate,
                TimelineEventType.FINISH to item.finishedDate,
                TimelineEventType.SOLD to item.soldDate,
                TimelineEventType.WARRANTY to item.warrantyEndDate?.takeIf { item.hasWarranty }
            ).mapNotNull { (type, date) ->
                date?.let {
                    // Each event copies the item's cost data. Profit is soldPrice minus totalCost
                    // and is null with no sold price; for example, a sale at 80 with a cost of 100
                    // gives a profit of -20.
                    TimelineEvent(
                        date = it,
                        itemId = item.id,
                        itemName = item.name,
                        type = type,
                        category = item.category,
                        status = item.status.label,
                        totalCost = entry.totalCost,
                        pricingMode = item.pricingMode.label,
                        useDays = useDays,
                        soldPrice = item.soldPrice,
                        profit = item.soldPrice?.let { price -> price - entry.totalCost },
                        warrantyExpiryDate = item.warrantyEndDate,
                        hasIncludedLinkedCost = entry.hasIncludedLinkedCost,
                        totalCount = item.totalCount
                    )
                }
            }
        }
        .sortedByDescending { it.date }
}

/** Groups events (already newest first) by calendar day. */
internal fun groupEventsByDay(events: List<TimelineEvent>): List<DateGroup> {
    // A single Calendar in the default time zone is reused for both keying and reading fields, so
    // day boundaries follow the device's zone.
    val calendar = Calendar.getInstance()
    // Each key is the day-start millis of an event, so 08:00 and 23:30 on one day share a group.
    // groupBy keeps the order of first appearance, so the groups stay newest first only when the
    // input is sorted.
    return events.groupBy { event ->
        calendar.timeInMillis = event.date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.timeInMillis
    }.map { (dayMillis, dayEvents) ->
        calendar.timeInMillis = dayMillis
        // Calendar.MONTH counts from 0, so January is stored as month 1 in the group.
        DateGroup(
            dateMillis = dayMillis,
            year = calendar.get(Calendar.YEAR),
            month = calendar.get(Calendar.MONTH) + 1,
            day = calendar.get(Calendar.DAY_OF_MONTH),
            events = dayEvents
        )
    }
}

/** Counts and sums the events of one month ([isMonthly]) or of the whole year. */
internal fun buildTimelineSummary(dateGroups: List<DateGroup>, year: Int, month: Int, isMonthly: Boolean): TimelineSummary {
    // The year always has to match, and the month has to match only when isMonthly is true. An
    // empty match gives all-zero counts and sums.
    val events = dateGroups.filter { it.year == year && (!isMonthly || it.month == month) }.flatMap { it.events }
    // The local helper refilters the events on each call, so the amount-bearing types are scanned
    // twice.
    fun of(type: TimelineEventType) = events.filter { it.type == type }
    // Sold amounts treat a missing sold price as 0.0. Expiry and warranty events are only counted,
    // with no amount.
    return TimelineSummary(
        purchaseCount = of(TimelineEventType.PURCHASE).size,
        purchaseAmount = of(TimelineEventType.PURCHASE).sumOf { it.totalCost },
        soldCount = of(TimelineEventType.SOLD).size,
        soldAmount = of(TimelineEventType.SOLD).sumOf { it.soldPrice ?: 0.0 },
        finishCount = of(TimelineEventType.FINISH).size,
        finishAmount = of(TimelineEventType.FINISH).sumOf { it.totalCost },
        expireCount = of(TimelineEventType.EXPIRE).size,
        warrantyCount = of(TimelineEventType.WARRANTY).size,
    )
}

/** Closes the search box when it is open with an empty query, and hides the keyboard. */
internal fun collapseSearchIfNeeded(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    showSearchBox: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    searchFieldHasFocused: MutableState<Boolean>
) = TimelineCollapseSearchAction(focusManager, keyboardController, showSearchBox, searchQuery, searchFieldHasFocused)(Offset.Zero)

/** The timeline tab: top bar, active filter chips, month header, then the events day by day. */
@Composable
fun TimelineScreen(
    itemsWithTotalCost: List<ItemWithTotalCost>,
    themeSettings: DisplaySettings,
    categoryLabels: List<Label>,
    onItemClick: (Long) -> Unit = {}
) {
    // The focus manager and keyboard controller come from the composition; the controller may be
    // null, and the collapse action then skips hiding the keyboard.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // This scope outlives single recompositions; the picker callbacks use it to launch scroll
    // animations.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // This requester is handed to the top bar's search field and focused by the effect below each
    // time the box opens.
    val searchFocusRequester = remember { FocusRequester() }
    // These three flags are kept as MutableState objects rather than delegated properties, so the
    // same objects can be handed to the tap actions, which read and write them.
    val showSearchBox = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf("") }
    val searchFieldHasFocused = remember { mutableStateOf(false) }
    var selectedEventTypes by remember { mutableStateOf(emptySet<TimelineEventType>()) }
    var selectedCategories by remember { mutableStateOf(emptySet<String>()) }
    var isMonthlySummary by remember { mutableStateOf(true) }
    // The sheet and picker flags are objects so the dispose result can clear them.
    val showSummarySheet = remember { mutableStateOf(false) }
    val showEventFilterSheet = remember { mutableStateOf(false) }
    val showCategoryFilterSheet = remember { mutableStateOf(false) }
    val showYearMonthPicker = remember { mutableStateOf(false) }
    // The current date is read once per screen instance, so the header starts at the current year
    // and the 1-based month.
    val today = remember { Calendar.getInstance() }
    val currentYear = remember { mutableIntStateOf(today.get(Calendar.YEAR)) }
    val currentMonth = remember { mutableIntStateOf(today.get(Calendar.MONTH) + 1) }
    // The scroll collector writes the day-start millis of the day under the header here.
    val selectedDateMillis = remember { mutableStateOf(today.timeInMillis) }

    // Events are rebuilt only when the item list or the hide-disposed setting changes.
    val allEvents = remember(itemsWithTotalCost, themeSettings.hideDisposedItems) {
        buildTimelineEvents(itemsWithTotalCost, themeSettings.hideDisposedItems)
    }
    // The query is trimmed, so a query of only spaces applies no filter.
    val query = searchQuery.value.trim()
    // An empty set means no restriction, the three tests must all pass, and the name match ignores
    // case, so cup matches Coffee Cup. The groups are recomputed when the events, either filter
    // set or the trimmed query change.
    val dateGroups = remember(allEvents, selectedEventTypes, selectedCategories, query) {
        groupEventsByDay(allEvents.filter { event ->
            (selectedEventTypes.isEmpty() || event.type in selectedEventTypes) &&
                (selectedCategories.isEmpty() || event.category in selectedCategories) &&
                (query.isEmpty() || event.itemName.contains(query, ignoreCase = true))
        })
    }
    // One list row per day, so a row index is also its group's index
    val dateHeaderIndexMap = remember(dateGroups) { dateGroups.withIndex().associate { it.index to it.value.dateMillis } }
    // Uses the trimmed query, so whitespace alone never shows the chip row.
    val hasFilters = selectedEventTypes.isNotEmpty() || selectedCategories.isNotEmpty() || query.isNotEmpty()

    // The Unit key runs the effect once; its dispose result closes every sheet and the picker when
    // the screen leaves composition.
    DisposableEffect(Unit) {
        TimelineCloseSheetsOnDispose(showSummarySheet, showEventFilterSheet, showCategoryFilterSheet, showYearMonthPicker)
    }
    // Restarts when dateGroups changes, so the collector and the snapshot's index map always refer
    // to the current list.
    LaunchedEffect(listState, dateGroups) {
        snapshotFlow(TimelineVisibleRowSnapshot(listState, dateHeaderIndexMap))
            .collect(TimelineVisibleMonthUpdater(dateGroups, currentYear, currentMonth, selectedDateMillis))
    }
    // Keyed on the flag, so focus is requested each time the box opens and nothing happens when it
    // closes.
    LaunchedEffect(showSearchBox.value) {
        if (showSearchBox.value) searchFocusRequester.requestFocus()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .padding(start = mtPageHorizontalPadding, top = mtPageTopPadding, end = mtPageHorizontalPadding)
    ) {
        // The search icon toggles the box. Close and taps on the spacer both collapse, which keeps
        // a box holding text. Focus changes only ever set searchFieldHasFocused to true, and the
        // collapse resets it.
        TimelineTopBar(
            showSearchBox = showSearchBox.value,
            searchQuery = searchQuery.value,
            searchFocusRequester = searchFocusRequester,
            onSearchQueryChange = { searchQuery.value = it },
            onSearchClear = { searchQuery.value = "" },
            onSearchClose = { collapseSearchIfNeeded(focusManager, keyboardController, showSearchBox, searchQuery, searchFieldHasFocused) },
            onSearchFocusChanged = { if (it) searchFieldHasFocused.value = true },
            onSummaryClick = { showSummarySheet.value = true },
            onEventFilterClick = { showEventFilterSheet.value = true },
            onCategoryFilterClick = { showCategoryFilterSheet.value = true },
            onSearchClick = { showSearchBox.value = !showSearchBox.value },
            onSpacerClick = { collapseSearchIfNeeded(focusManager, keyboardController, showSearchBox, searchQuery, searchFieldHasFocused) }
        )
        // The chip row appears only while a type, category or non-blank query is active.
        if (hasFilters) {
            Box(
                Modifier.padding(top = 8.dp).pointerInput(Unit) {
                    // pointerInput(Unit) starts the detector once; the action holds the state
                    // objects themselves, so it reads their current values at tap time.
                    detectTapGestures(onTap = TimelineFilterChipsTapAction(focusManager, keyboardController, showSearchBox, searchQuery, searchFieldHasFocused))
                }
            ) {
                // Removing a chip drops just that value, and clear all empties both sets and the
                // query in one callback.
                FilterChipRow(
                    selectedEventTypes = selectedEventTypes,
                    selectedCategories = selectedCategories,
                    searchQuery = query,
                    onRemoveEventType = { selectedEventTypes = selectedEventTypes - it },
                    onRemoveCategory = { selectedCategories = selectedCategories - it },
                    onClearSearch = { searchQuery.value = "" },
                    onClearAll = {
                        selectedEventTypes = emptySet()
                        selectedCategories = emptySet()
                        searchQuery.value = ""
                    }
                )
            }
        }
        // An empty list has two causes: there are no events at all, or the filters excluded every
        // event.
        if (dateGroups.isEmpty()) {
            // Filters that exclude everything yield NO_MATCHING_EVENTS; no events at all yield
            // NO_EVENTS.
            TimelineEmptyState(if (allEvents.isEmpty()) TimelineEmptyStateType.NO_EVENTS else TimelineEmptyStateType.NO_MATCHING_EVENTS)
        } else {
            // Month header: opens the year/month picker
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .pointerInput(Unit) {
                        // Taps anywhere on the header row collapse the search, while the
                        // year/month text itself opens the picker.
                        detectTapGestures(onTap = TimelineMonthHeaderTapAction(focusManager, keyboardController, showSearchBox, searchQuery, searchFieldHasFocused))
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The month is left-padded to two digits, so month 3 shows as 03 between the year
                // and month characters.
                Text(
                    text = "${currentYear.intValue}年${currentMonth.intValue.toString().padStart(2, '0')}月",
                    modifier = Modifier.noRippleClickable { showYearMonthPicker.value = true },
                    color = MtTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // weight(1f) lets this Box take the Column's remaining height. The rule is composed
            // first, so it is drawn beneath the list.
            Box(Modifier.weight(1f)) {
                TimelineLine()
                // The list keeps its scroll position in listState, which the month collector and
                // the picker scrolls also use.
                LazyColumn(
                    state = listState,
                    modifier = Modifier.fillMaxSize().pointerInput(Unit) {
                        // Taps on empty list space collapse the search; the day rows still get
                        // their own event clicks.
                        detectTapGestures(onTap = TimelineCollapseSearchAction(focusManager, keyboardController, showSearchBox, searchQuery, searchFieldHasFocused))
                    },
                    contentPadding = PaddingValues(bottom = mtScrollableBottomPadding)
                ) {
                    // Count, key and content type all read dateGroups, and each row shows one
                    // group, so a row index is also a group index.
                    items(
                        count = dateGroups.size,
                        key = TimelineDayItemKey(TimelineDayKey, dateGroups),
                        contentType = TimelineDayContentType(dateGroups)
                    ) { index ->
                        TimelineDayItemContent(
                            dateGroups, themeSettings.amountPrecision, themeSettings.showDailyCost, themeSettings.useTimeFormat, onItemClick
                        )(this, index)
                    }
                }
            }
        }
    }

    // The summary is built from the filtered groups and the header's year and month, and is
    // rebuilt on each recomposition of the screen.
    SummarySheet(
        showSheet = showSummarySheet.value,
        onDismiss = { showSummarySheet.value = false },
        summary = buildTimelineSummary(dateGroups, currentYear.intValue, currentMonth.intValue, isMonthlySummary),
        isMonthly = isMonthlySummary,
        onToggleMode = { isMonthlySummary = !isMonthlySummary },
        currentYear = currentYear.intValue,
        currentMonth = currentMonth.intValue,
        amountPrecision = themeSettings.amountPrecision
    )
    // Toggling a type removes it if it is selected and adds it otherwise; clear empties the set,
    // which turns the type filter off.
    EventFilterSheet(
        showSheet = showEventFilterSheet.value,
        onDismiss = { showEventFilterSheet.value = false },
        selectedEventTypes = selectedEventTypes,
        onToggleEventType = { selectedEventTypes = if (it in selectedEventTypes) selectedEventTypes - it else selectedEventTypes + it },
        onClear = { selectedEventTypes = emptySet() }
    )
    // Category toggling follows the same rule as event types: selected categories are removed,
    // others are added.
    CategoryFilterSheet(
        showSheet = showCategoryFilterSheet.value,
        onDismiss = { showCategoryFilterSheet.value = false },
        selectedCategories = selectedCategories,
        categoryLabels = categoryLabels,
        onCategorySelected = { selectedCategories = if (it in selectedCategories) selectedCategories - it else selectedCategories + it },
        onClear = { selectedCategories = emptySet() }
    )
    // The dialog is composed only while the flag is set, so its remembered temporary year and
    // month restart from the header values each time it opens.
    if (showYearMonthPicker.value) {
        // Confirm turns year*12+month into one comparable number. If every group is newer than the
        // target, indexOfFirst gives -1 and the oldest row is used instead; an empty list gives
        // -1, which is clamped to 0. Clear scrolls to row 0, the newest day.
        YearMonthPickerDialog(
            year = currentYear.intValue,
            month = currentMonth.intValue,
            onYearChange = { currentYear.intValue = it },
            onMonthChange = { currentMonth.intValue = it },
            onConfirm = {
                showYearMonthPicker.value = false
                // The newest day in the chosen month, or else the first older day
                val target = currentYear.intValue * 12 + currentMonth.intValue
                val groupIndex = dateGroups.indexOfFirst { it.year * 12 + it.month <= target }
                    .let { if (it < 0) dateGroups.lastIndex else it }
                scope.launch(block = TimelineScrollToDay(listState, groupIndex.coerceAtLeast(0)))
            },
            onDismiss = { showYearMonthPicker.value = false },
            onClear = {
                showYearMonthPicker.value = false
                scope.launch(block = TimelineScrollToDay(listState, 0))
            }
        )
    }
}

/** A year wheel and a month wheel; confirming hands both values on, clearing goes back to the newest day. */
@Composable
private fun YearMonthPickerDialog(
    year: Int,
    month: Int,
    onYearChange: (Int) -> Unit,
    onMonthChange: (Int) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onClear: () -> Unit
) {
    // Wheel moves change only these temporary values; cancel or an outside dismiss drops them, and
    // only confirm passes them to the screen.
    val tempYear = remember { mutableIntStateOf(year) }
    val tempMonth = remember { mutableIntStateOf(month) }
    // The dialog's dismiss request calls the same onDismiss as the cancel text, which only closes
    // the picker.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(20.dp), color = MtTheme.colors.card) {
            Column(modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 14.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "选择月份", color = MtTheme.colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                    // Clear closes the dialog through the screen's onClear, which scrolls back to
                    // the newest day without changing the year or month.
                    TextButton(onClick = TimelinePickerClearAction(onClear)) {
                        Text(text = "清除")
                    }
                }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    // The year wheel offers 1970 through 2100 with infinite scroll turned off; the
                    // month wheel offers 1 to 12.
                    MtWheelPicker(
                        items = (1970..2100).toList(),
                        selectedItem = tempYear.intValue,
                        onItemSelected = TimelinePickerYearChanged(tempYear),
                        itemText = TimelinePickerYearText,
                        infiniteScroll = false
                    )
                    MtWheelPicker(
                        items = (1..12).toList(),
                        selectedItem = tempMonth.intValue,
                        onItemSelected = TimelinePickerMonthChanged(tempMonth),
                        itemText = TimelinePickerMonthText
                    )
                }
                // The cancel and confirm texts are aligned to the end of the row and kept 16 dp
                // apart.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    Text(
                        text = "取消",
                        modifier = Modifier
                            .noRippleClickable(TimelinePickerDismissAction(onDismiss))
                            .padding(horizontal = 8.dp),
                        color = MtTheme.colors.primaryDark,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(Modifier.width(16.dp))
                    // Confirm hands the temporary year and month to the screen through
                    // TimelinePickerConfirmAction, in that order.
                    Text(
                        text = "确定",
                        modifier = Modifier
                            .noRippleClickable(
                                TimelinePickerConfirmAction(onYearChange, onMonthChange, onConfirm, tempYear, tempMonth)
                            )
                            .padding(horizontal = 8.dp),
                        color = MtTheme.colors.primaryDark,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}
