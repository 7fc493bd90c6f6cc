/*
 * Builds the statistics tab from two sources: itemsWithTotalCost pass through the screen's own
 * time and category filters into the overview cards, sections and disposed analysis, while
 * allItemsWithTotalCost and the cost lists feed the other-analysis summaries unfiltered. Every
 * filter choice and overlay flag is a remembered Compose state handed by reference to small
 * handler classes and to StatisticsScreenLazyColumnContent, so a handler writes a state and the
 * next recomposition recomputes the derived data. The category sheet is always composed and told
 * whether to show; the date-range and disposed dialogs are composed only while their flags are
 * true.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.mythingsapp.data.AdditionalCost
import com.example.mythingsapp.data.AmountPrecision
import com.example.mythingsapp.data.CostLink
import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.ui.components.DateRangePickerDialog
import com.example.mythingsapp.ui.components.MtFilterOptionChip
import com.example.mythingsapp.ui.components.MtHeaderIconButton
import com.example.mythingsapp.ui.components.MtScreenLayout
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtIconSize
import com.example.mythingsapp.ui.theme.mtScrollableBottomPadding
import com.example.mythingsapp.util.formatAmount
import java.util.Calendar

/**
 * The statistics tab: the time and category filters pick the items ([itemsWithTotalCost]) the overview and the
 * sections are built from; "其他分析" summarizes all items with their cost links and additional costs.
 */
@Composable
fun StatisticsScreen(
    itemsWithTotalCost: List<ItemWithTotalCost>,
    allItemsWithTotalCost: List<ItemWithTotalCost>,
    allCostLinks: List<CostLink>,
    allAdditionalCosts: List<AdditionalCost>,
    themeSettings: DisplaySettings,
    categoryLabels: List<Label>
) {
    // Passed on to every handler so hideKeyboardAndClearFocus runs before a dialog or sheet opens;
    // the controller can be null.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Each factory runs once per composition of this screen through remember, so choices survive
    // recomposition but return to their defaults (ALL, no bounds, no quick range, no categories)
    // if the screen leaves composition and comes back.
    val selectedTimeFilter = remember { StatisticsSelectedTimeFilterState() }
    val selectedQuickRange = remember { StatisticsSelectedQuickRangeState() }
    val customStartMillis = remember { StatisticsCustomStartMillisState() }
    val customEndMillis = remember { StatisticsCustomEndMillisState() }
    val selectedCategories = remember { StatisticsSelectedCategoriesState() }
    val showDateRangeDialog = remember { mutableStateOf(false) }
    val showCategoryFilterSheet = remember { mutableStateOf(false) }
    val showDisposedDialog = remember { mutableStateOf(false) }
    // Expanded flags for the other-analysis subsections; unlike the three overlay flags above,
    // they are not reset on dispose.
    val showAdditionalCosts = remember { mutableStateOf(false) }
    val showCostLinks = remember { mutableStateOf(false) }
    val showConsumables = remember { mutableStateOf(false) }
    // Keyed on Unit, so the effect starts once; its result runs when the screen leaves composition
    // and sets the three overlay flags back to false.
    DisposableEffect(Unit) {
        StatisticsScreenDisposeResult(showDateRangeDialog, showCategoryFilterSheet, showDisposedDialog)
    }

    // Recomputed only when the item list or one of the four filter values changes;
    // selectedQuickRange is not a key because a quick option also writes the bounds it implies.
    // Items are filtered first and then aggregated, so every overview and section figure reflects
    // both filters.
    val statistics = remember(itemsWithTotalCost, selectedTimeFilter.value, customStartMillis.value, customEndMillis.value, selectedCategories.value) {
        calculateStatistics(
            filterStatisticsItems(itemsWithTotalCost, selectedTimeFilter.value, customStartMillis.value, customEndMillis.value, selectedCategories.value)
        )
    }
    // Built from all items and all additional costs, so the time and category filters never change
    // this summary.
    val additionalCostSummary = remember(allItemsWithTotalCost, allAdditionalCosts) {
        calculateAdditionalCostSummary(allItemsWithTotalCost, allAdditionalCosts)
    }
    // Also unfiltered; it depends on additional costs as well as cost links, so a change to either
    // recomputes it.
    val costLinkSummary = remember(allItemsWithTotalCost, allCostLinks, allAdditionalCosts) {
        calculateCostLinkSummary(allItemsWithTotalCost, allCostLinks, allAdditionalCosts)
    }
    // Keyed on advancedReminderDays too, so changing that setting recomputes the consumable
    // summary even when items are unchanged.
    val consumableSummary = remember(allItemsWithTotalCost, categoryLabels, themeSettings.advancedReminderDays) {
        calculateConsumableSummary(allItemsWithTotalCost, categoryLabels, themeSettings.advancedReminderDays)
    }

    // The whole scroll body is one StatisticsScreenLazyColumnContent, rebuilt on each
    // recomposition with the current states and summaries.
    MtScreenLayout(title = "统计") {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = 8.dp, bottom = mtScrollableBottomPadding),
            content = StatisticsScreenLazyColumnContent(
                selectedCategories, statistics, themeSettings.amountPrecision, additionalCostSummary, costLinkSummary,
                consumableSummary, selectedTimeFilter, focusManager, keyboardController, showDateRangeDialog,
                selectedQuickRange, customStartMillis, customEndMillis, showCategoryFilterSheet, showDisposedDialog,
                showAdditionalCosts, showCostLinks, showConsumables
            )
        )
    }

    // Selecting a category toggles it in the set: with {A}, picking B gives {A, B} and picking B
    // again gives {A}; being a set, a category never appears twice. onClear empties the set, which
    // drops the category filter.
    CategoryFilterSheet(
        showSheet = showCategoryFilterSheet.value,
        onDismiss = { showCategoryFilterSheet.value = false },
        selectedCategories = selectedCategories.value,
        categoryLabels = categoryLabels,
        onCategorySelected = { category ->
            val current = selectedCategories.value
            selectedCategories.value = if (category in current) current - category else current + category
        },
        onClear = { selectedCategories.value = emptySet() }
    )
    // Composed only while the flag is set. The clear action is offered only while the filter is
    // CUSTOM, and confirming a picked range sets CUSTOM and clears selectedQuickRange because that
    // range no longer matches a quick option.
    if (showDateRangeDialog.value) {
        // Reuses the time-filter handler: invoking it with ALL takes its non-custom branch,
        // setting ALL and nulling the quick range and both bounds.
        val resetToAll = StatisticsTimeFilterSelected(
            focusManager, keyboardController, showDateRangeDialog, selectedTimeFilter, selectedQuickRange, customStartMillis, customEndMillis
        )
        // initialRange is null until a custom start exists; then it pairs the start with the end,
        // which may still be null.
        DateRangePickerDialog(
            initialRange = customStartMillis.value?.let { it to customEndMillis.value },
            quickOptions = remember { StatisticsQuickRange.entries.map { StatisticsDateRangeQuickOption(it) } },
            getQuickOptionText = StatisticsQuickOptionLabel,
            onQuickOptionSelected = { option ->
                val range = (option as StatisticsDateRangeQuickOption).option
                val months = when (range) {
                    // The when is an expression without else, so it must name every
                    // StatisticsQuickRange entry and a new entry needs a month count here. The
                    // start is now moved back that many calendar months at the same time of day
                    // and the end is now; a start on day 31 moved into a 30-day month lands on day
                    // 30. selectedQuickRange records which option produced the bounds.
                    StatisticsQuickRange.LAST_1_MONTH -> 1
                    StatisticsQuickRange.LAST_3_MONTHS -> 3
                    StatisticsQuickRange.LAST_6_MONTHS -> 6
                }
                val now = System.currentTimeMillis()
                selectedTimeFilter.value = TimeFilter.CUSTOM
                selectedQuickRange.value = range
                customStartMillis.value = Calendar.getInstance().apply { timeInMillis = now; add(Calendar.MONTH, -months) }.timeInMillis
                customEndMillis.value = now
            },
            onClear = if (selectedTimeFilter.value == TimeFilter.CUSTOM) { { resetToAll(TimeFilter.ALL) } } else null,
            onDismiss = { showDateRangeDialog.value = false },
            onConfirm = { start, end ->
                selectedTimeFilter.value = TimeFilter.CUSTOM
                selectedQuickRange.value = null
                customStartMillis.value = start
                customEndMillis.value = end
            }
        )
    }
    // Uses the disposed data of the filtered statistics, so the dialog follows the current time
    // and category filters.
    if (showDisposedDialog.value) {
        DisposedDialog(statistics.disposedData, themeSettings.amountPrecision, onDismiss = { showDisposedDialog.value = false })
    }
}

/** The time filter chips, then the date-range and category-filter buttons. */
@Composable
fun TimeFilterBar(
    selectedFilter: TimeFilter,
    onFilterSelected: (TimeFilter) -> Unit,
    onDateRangeClick: () -> Unit,
    onCategoryFilterClick: () -> Unit
) {
    // The chips sit at the start and a weighted spacer pushes the two icon buttons to the end of
    // the row.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // One chip per TimeFilter entry in declaration order, CUSTOM included; a chip only reports
        // its filter, and StatisticsTimeFilterSelected turns CUSTOM into opening the date-range
        // dialog instead of selecting it.
        TimeFilter.entries.forEach { filter ->
            MtFilterOptionChip(
                text = filter.label,
                selected = filter == selectedFilter,
                onClick = { onFilterSelected(filter) },
                modifier = Modifier.padding(end = 6.dp)
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        MtHeaderIconButton(onClick = onDateRangeClick) {
            Icon(Icons.Outlined.CalendarMonth, contentDescription = "日期范围", modifier = Modifier.size(mtIconSize), tint = MtTheme.colors.textPrimary)
        }
        MtHeaderIconButton(onClick = onCategoryFilterClick) {
            Icon(Icons.Default.FilterList, contentDescription = "分类筛选", modifier = Modifier.size(mtIconSize), tint = MtTheme.colors.textPrimary)
        }
    }
}

/** Total assets, holding count, idle amount and disposed cost; the disposed card opens the disposed analysis. */
@Composable
fun OverviewCards(statistics: StatisticsData, amountPrecision: AmountPrecision, onDisposedClick: () -> Unit) {
    // A two-by-two grid where weight 1f gives both cards of a row equal width; only the
    // disposed-cost card is clickable, which its › marks.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OverviewCard("总资产", "¥${formatAmount(statistics.totalAssets, amountPrecision)}", Modifier.weight(1f))
            OverviewCard("持有物品", "${statistics.holdingCount}件", Modifier.weight(1f))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OverviewCard("闲置资产", "¥${formatAmount(statistics.idleAmount, amountPrecision)}", Modifier.weight(1f))
            OverviewCard(
                "已处置成本 ›",
                "¥${formatAmount(statistics.disposedCost, amountPrecision)}",
                Modifier.weight(1f).noRippleClickable(onClick = onDisposedClick)
            )
        }
    }
}

@Composable
private fun OverviewCard(title: String, value: String, modifier: Modifier) {
    // mergeDescendants lets accessibility services read title and value as one element; the value
    // is held to one line.
    Surface(modifier = modifier.semantics(mergeDescendants = true) {}, shape = RoundedCornerShape(12.dp), color = MtTheme.colors.card) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(title, color = MtTheme.colors.textSecondary, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(4.dp))
            Text(value, color = MtTheme.colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
        }
    }
}

/**
 * Full-width rounded card shell that pads whatever content it is given by 16dp.
 */
@Composable
fun AnalysisCard(content: @Composable () -> Unit) {
    Surface(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = MtTheme.colors.card) {
        Box(modifier = Modifier.padding(16.dp)) { content() }
    }
}

/** One line of a section: the label, then whichever of count, percentage and amount are not empty. */
@Composable
fun CompactStatRow(label: String, count: String, percentage: String, amount: String) {
    Row(
        modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label takes all leftover width on one line, so the right-hand texts keep their
        // natural width.
        Text(label, modifier = Modifier.weight(1f), color = MtTheme.colors.textPrimary, fontSize = 13.sp, maxLines = 1)
        // An empty string drops that part, and for percentage and amount its 8dp spacer too;
        // ("售出物品", "3件", "", "") shows only label and count.
        if (count.isNotEmpty()) {
            Text(count, color = MtTheme.colors.textSecondary, fontSize = 12.sp)
        }
        if (percentage.isNotEmpty()) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(percentage, color = MtTheme.colors.textSecondary, fontSize = 12.sp)
        }
        if (amount.isNotEmpty()) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(amount, color = MtTheme.colors.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        }
    }
}

@Composable
fun CustomProgressBar(progress: Double, color: Color, modifier: Modifier = Modifier) {
    Box(modifier = modifier.height(6.dp).clip(RoundedCornerShape(3.dp)).background(MtTheme.colors.divider)) {
        // The fill width is the progress fraction clamped to 0..1: 0.4 fills 40%, 1.3 fills the
        // whole 6dp track and a negative value draws nothing.
        Box(modifier = Modifier.fillMaxWidth(progress.toFloat().coerceIn(0f, 1f)).fillMaxHeight().background(color))
    }
}

/** The disposed analysis: disposed items by status, or the sold items' revenue, cost, profit and recovery rate. */
@Composable
fun DisposedDialog(disposedData: DisposedData, amountPrecision: AmountPrecision, onDismiss: () -> Unit) {
    // Remembered inside the dialog, which is composed only while open, so each opening starts on
    // the first tab.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(20.dp), color = MtTheme.colors.card) {
            Column(modifier = Modifier.padding(20.dp)) {
                Text("已处置分析", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.height(12.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Index 0 is the distribution tab and 1 the sold analysis; this order must
                    // match the branch below.
                    listOf("处置分布", "售出分析").forEachIndexed { index, title ->
                        MtFilterOptionChip(
                            text = title,
                            selected = selectedTabIndex.intValue == index,
                            onClick = StatisticsSelectDisposedTab(index, selectedTabIndex)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))
                if (selectedTabIndex.intValue == 0) {
                    // An empty list shows the placeholder and the loop below draws nothing.
                    if (disposedData.disposedStats.isEmpty()) {
                        Text("暂无已处置物品", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    }
                    // Percentages are fractions printed with no decimals, so 0.256 shows as 26%,
                    // and the same fraction sets the bar; String.format uses the default locale.
                    disposedData.disposedStats.forEach { stat ->
                        CompactStatRow(
                            label = stat.status.label,
                            count = "${stat.count}件",
                            percentage = String.format("%.0f%%", stat.percentage * 100),
                            amount = formatAmount(stat.totalAmount, amountPrecision)
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        CustomProgressBar(stat.percentage, MaterialTheme.colorScheme.primary, Modifier.fillMaxWidth())
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                } else {
                    // Each sold figure gets its own row, filling only the count, percentage or
                    // amount slot it needs.
                    val sold = disposedData.soldAnalysis
                    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        CompactStatRow("售出物品", "${sold.soldCount}件", "", "")
                        CompactStatRow("售出收入", "", "", formatAmount(sold.soldRevenue, amountPrecision))
                        CompactStatRow("售出成本", "", "", formatAmount(sold.soldCost, amountPrecision))
                        CompactStatRow("总盈亏", "", "", formatAmount(sold.totalProfit, amountPrecision))
                        // The recovery rate is a fraction too: 0.8 prints as 80%.
                        CompactStatRow("平均回收率", "", String.format("%.0f%%", sold.avgRecoveryRate * 100), "")
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // Closing goes through the same onDismiss as a dismiss request, so the caller
                // clears its flag either way.
                Text(
                    "关闭",
                    modifier = Modifier.align(Alignment.End).noRippleClickable(onClick = StatisticsDismissDisposedDialog(onDismiss)),
                    color = MtTheme.colors.primary,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
