/*
 * Builds the statistics list body: run as the LazyColumn content, it emits a single item holding
 * the filter bar, the custom range label, the selected-category chips, the overview cards, the
 * five breakdown sections and the other-analysis block, in that order. It holds the screen's
 * states by reference and builds the click handlers from them, so clicks write straight into
 * StatisticsScreen's states and the next recomposition creates a fresh instance with updated data.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.data.AmountPrecision
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress(
    "unused",
    "OPT_IN_USAGE",
    "OPT_IN_OVERRIDE",
    "DEPRECATION",
    "DEPRECATION_ERROR"
)
internal class StatisticsScreenLazyColumnContent(
    private val selectedCategories: MutableState<Set<String>>,
    private val statistics: StatisticsData,
    private val amountPrecision: AmountPrecision,
    private val additionalCostSummary: AdditionalCostSummary,
    private val costLinkSummary: CostLinkSummary,
    private val consumableSummary: ConsumableSummary,
    private val selectedTimeFilter: MutableState<TimeFilter>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val showDateRangeDialog: MutableState<Boolean>,
    private val selectedQuickRange: MutableState<StatisticsQuickRange?>,
    private val customStartMillis: MutableState<Long?>,
    private val customEndMillis: MutableState<Long?>,
    private val showCategoryFilterSheet: MutableState<Boolean>,
    private val showDisposedDialog: MutableState<Boolean>,
    private val showAdditionalCosts: MutableState<Boolean>,
    private val showCostLinks: MutableState<Boolean>,
    private val showConsumables: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    /**
     * Everything sits in one lazy item, so the list scrolls as a single block composed as a whole
     * rather than per section.
     */
    override fun invoke(lazyColumnScope: LazyListScope) {
        lazyColumnScope.item {
            // The handler objects are rebuilt on each composition of the item; they share the same
            // state objects, so a new instance acts like the old one.
            TimeFilterBar(
                selectedTimeFilter.value,
                StatisticsTimeFilterSelected(
                    focusManager,
                    keyboardController,
                    showDateRangeDialog,
                    selectedTimeFilter,
                    selectedQuickRange,
                    customStartMillis,
                    customEndMillis
                ),
                StatisticsOpenDateRangeDialog(
                    focusManager,
                    keyboardController,
                    showDateRangeDialog
                ),
                StatisticsOpenCategoryFilterSheet(
                    focusManager,
                    keyboardController,
                    showCategoryFilterSheet
                )
            )
            // The range label shows only while the filter is CUSTOM; dates use the yyyy.MM.dd
            // pattern in the default locale and time zone.
            if (selectedTimeFilter.value === TimeFilter.CUSTOM) {
                // Unset bounds fall back to the epoch
                val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                val startDate = dateFormat.format(Date(customStartMillis.value ?: 0L))
                val endDate = dateFormat.format(Date(customEndMillis.value ?: 0L))
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "$startDate - $endDate",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            // The chip row is left out when no category is selected, so the 清空 chip only appears
            // with a non-empty selection.
            if (!selectedCategories.value.isEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                val horizontalArrangement = Arrangement.spacedBy(6.dp)
                // Keyed on the state object, which stays the same, so the content is built once;
                // it reads the selected set when the row runs it, so added and removed categories
                // still show.
                val rowContent = remember(selectedCategories) {
                    StatisticsSelectedCategoryChips(selectedCategories)
                }
                LazyRow(
                    horizontalArrangement = horizontalArrangement,
                    content = rowContent
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Tapping the disposed card hides the keyboard and sets the flag that makes
            // StatisticsScreen compose DisposedDialog.
            OverviewCards(
                statistics,
                amountPrecision,
                StatisticsOpenDisposedDialog(
                    focusManager,
                    keyboardController,
                    showDisposedDialog
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The five sections all come from the filtered statistics and share the amount
            // precision.
            CategoryStructure(
                statistics.categoryStats,
                amountPrecision
            )
            Spacer(modifier = Modifier.height(16.dp))
            StatusStructure(
                statistics.statusStats,
                amountPrecision
            )
            Spacer(modifier = Modifier.height(16.dp))
            PriceRangeStructure(
                statistics.priceRangeStats,
                amountPrecision
            )
            Spacer(modifier = Modifier.height(16.dp))
            UseCostStructure(
                statistics.useCostStats,
                amountPrecision
            )
            Spacer(modifier = Modifier.height(16.dp))
            StatisticsPerUseCostSection(
                statistics.perUseCostStats,
                amountPrecision
            )
            // The other-analysis block uses summaries of all items, so the filters above do not
            // change it.
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "其他分析",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Medium,
                fontSize = 18.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Each toggle handler is remembered once for its expanded state; the current flag
            // values are passed beside them so the block knows which subsections are open.
            OtherAnalysisSection(
                showAdditionalCosts.value,
                remember { StatisticsAdditionalCostsToggle(showAdditionalCosts) },
                showCostLinks.value,
                remember { StatisticsCostLinksToggle(showCostLinks) },
                showConsumables.value,
                remember { StatisticsConsumablesToggle(showConsumables) },
                additionalCostSummary,
                costLinkSummary,
                consumableSummary,
                amountPrecision
            )
        }
    }
}
