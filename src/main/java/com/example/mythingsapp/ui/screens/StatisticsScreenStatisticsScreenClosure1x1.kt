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
internal class StatisticsScreenStatisticsScreenClosure1x1(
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
    override fun invoke(lazyColumnScope: LazyListScope) {
        lazyColumnScope.item {
            TimeFilterBar(
                this@StatisticsScreenStatisticsScreenClosure1x1.selectedTimeFilter.value,
                StatisticsScreenStatisticsScreenClosure1x1x1x1(
                    this@StatisticsScreenStatisticsScreenClosure1x1.focusManager,
                    this@StatisticsScreenStatisticsScreenClosure1x1.keyboardController,
                    this@StatisticsScreenStatisticsScreenClosure1x1.showDateRangeDialog,
                    this@StatisticsScreenStatisticsScreenClosure1x1.selectedTimeFilter,
                    this@StatisticsScreenStatisticsScreenClosure1x1.selectedQuickRange,
                    this@StatisticsScreenStatisticsScreenClosure1x1.customStartMillis,
                    this@StatisticsScreenStatisticsScreenClosure1x1.customEndMillis
                ),
                StatisticsScreenStatisticsScreenClosure1x1x1x2(
                    this@StatisticsScreenStatisticsScreenClosure1x1.focusManager,
                    this@StatisticsScreenStatisticsScreenClosure1x1.keyboardController,
                    this@StatisticsScreenStatisticsScreenClosure1x1.showDateRangeDialog
                ),
                StatisticsScreenStatisticsScreenClosure1x1x1x3(
                    this@StatisticsScreenStatisticsScreenClosure1x1.focusManager,
                    this@StatisticsScreenStatisticsScreenClosure1x1.keyboardController,
                    this@StatisticsScreenStatisticsScreenClosure1x1.showCategoryFilterSheet
                )
            )
            if (this@StatisticsScreenStatisticsScreenClosure1x1.selectedTimeFilter.value === TimeFilter.CUSTOM) {
                // Unset bounds fall back to the epoch
                val dateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                val startDate = dateFormat.format(Date(this@StatisticsScreenStatisticsScreenClosure1x1.customStartMillis.value ?: 0L))
                val endDate = dateFormat.format(Date(this@StatisticsScreenStatisticsScreenClosure1x1.customEndMillis.value ?: 0L))
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "$startDate - $endDate",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary
                )
            }
            if (!this@StatisticsScreenStatisticsScreenClosure1x1.selectedCategories.value.isEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                val horizontalArrangement = Arrangement.spacedBy(6.dp)
                val categories = this@StatisticsScreenStatisticsScreenClosure1x1.selectedCategories
                val rowContent = remember(categories) {
                    StatisticsScreenStatisticsScreenClosure1x1x1x4x1(categories)
                }
                LazyRow(
                    horizontalArrangement = horizontalArrangement,
                    content = rowContent
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            OverviewCards(
                this@StatisticsScreenStatisticsScreenClosure1x1.statistics,
                this@StatisticsScreenStatisticsScreenClosure1x1.amountPrecision,
                StatisticsScreenStatisticsScreenClosure1x1x1x5(
                    this@StatisticsScreenStatisticsScreenClosure1x1.focusManager,
                    this@StatisticsScreenStatisticsScreenClosure1x1.keyboardController,
                    this@StatisticsScreenStatisticsScreenClosure1x1.showDisposedDialog
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            CategoryStructure(
                this@StatisticsScreenStatisticsScreenClosure1x1.statistics.categoryStats,
                this@StatisticsScreenStatisticsScreenClosure1x1.amountPrecision
            )
            Spacer(modifier = Modifier.height(16.dp))
            StatusStructure(
                this@StatisticsScreenStatisticsScreenClosure1x1.statistics.statusStats,
                this@StatisticsScreenStatisticsScreenClosure1x1.amountPrecision
            )
            Spacer(modifier = Modifier.height(16.dp))
            PriceRangeStructure(
                this@StatisticsScreenStatisticsScreenClosure1x1.statistics.priceRangeStats,
                this@StatisticsScreenStatisticsScreenClosure1x1.amountPrecision
            )
            Spacer(modifier = Modifier.height(16.dp))
            UseCostStructure(
                this@StatisticsScreenStatisticsScreenClosure1x1.statistics.useCostStats,
                this@StatisticsScreenStatisticsScreenClosure1x1.amountPrecision
            )
            Spacer(modifier = Modifier.height(16.dp))
            StatisticsPerUseCostSection(
                this@StatisticsScreenStatisticsScreenClosure1x1.statistics.perUseCostStats,
                this@StatisticsScreenStatisticsScreenClosure1x1.amountPrecision
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = "其他分析",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Medium,
                fontSize = 18.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            val additionalCostsState = this@StatisticsScreenStatisticsScreenClosure1x1.showAdditionalCosts
            val costLinksState = this@StatisticsScreenStatisticsScreenClosure1x1.showCostLinks
            val consumablesState = this@StatisticsScreenStatisticsScreenClosure1x1.showConsumables
            OtherAnalysisSection(
                additionalCostsState.value,
                remember { StatisticsScreenStatisticsScreenClosure1x1x1x6x1(additionalCostsState) },
                costLinksState.value,
                remember { StatisticsScreenStatisticsScreenClosure1x1x1x7x1(costLinksState) },
                consumablesState.value,
                remember { StatisticsScreenStatisticsScreenClosure1x1x1x8x1(consumablesState) },
                this@StatisticsScreenStatisticsScreenClosure1x1.additionalCostSummary,
                this@StatisticsScreenStatisticsScreenClosure1x1.costLinkSummary,
                this@StatisticsScreenStatisticsScreenClosure1x1.consumableSummary,
                this@StatisticsScreenStatisticsScreenClosure1x1.amountPrecision
            )
        }
    }
}
