/*
 * Checks the statistics, date-filter and consumable-summary functions directly on in-memory lists,
 * with no database or screen involved. Every input comes from entry, and each test copies that
 * default item to change only the fields its case needs, such as status, dates or use count. The
 * expected figures are worked out by hand, so a change to any rounding, bucket boundary or
 * exclusion rule shows up here.
 */
package com.example.mythingsapp.ui

import com.example.mythingsapp.data.CategoryFunctionType
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Label
import com.example.mythingsapp.data.LabelType
import com.example.mythingsapp.data.PricingMode
import com.example.mythingsapp.item
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.TimeFilter
import com.example.mythingsapp.ui.screens.calculateConsumableSummary
import com.example.mythingsapp.ui.screens.calculateStatistics
import com.example.mythingsapp.ui.screens.filterStatisticsItems
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class StatisticsFiguresTest {
    /**
     * Milliseconds in one day, used to shift purchase, expiry and finish dates.
     */
    private val day = 86_400_000L

    /**
     * The wrapper gets the item's own price as its second argument, so no additional or linked
     * cost is added on top.
     */
    private fun entry(name: String, category: String = "数码", cost: Double = 100.0, mode: PricingMode = PricingMode.DAY) =
        ItemWithTotalCost(item(name, category, cost, mode), cost)

    @Test
    fun emptyDataGivesZeroFiguresAndEmptyShares() {
        val stats = calculateStatistics(emptyList())
        assertEquals(listOf(0.0, 0.0, 0.0), listOf(stats.totalAssets, stats.idleAmount, stats.disposedCost))
        assertEquals(emptyList<Any>(), stats.categoryStats + stats.statusStats + stats.disposedData.disposedStats)
        // Comparing to a one-element set means the price and daily-cost range lists still hold
        // buckets, each at 0%, rather than being empty.
        assertEquals(setOf(0.0), (stats.priceRangeStats.map { it.percentage } + stats.useCostStats.dailyCostRangeStats.map { it.percentage }).toSet())
        assertEquals(listOf(0.0, 0.0, 0.0, 0.0), listOf(stats.useCostStats.avgDailyCost, stats.useCostStats.medianDailyCost,
            stats.perUseCostStats.averagePerUseCost, stats.disposedData.soldAnalysis.avgRecoveryRate))
    }

    @Test
    fun itemNotUsedYetCountsOneUse() {
        val unused = entry("健身卡", cost = 50.0, mode = PricingMode.USE_COUNT)
        val used = entry("耳机", cost = 100.0, mode = PricingMode.USE_COUNT).let { it.copy(item = it.item.copy(totalCount = 4.0)) }
        val stats = calculateStatistics(listOf(unused, used)).perUseCostStats
        // The unused card adds nothing to the total of 4 uses, yet its per-use cost is taken as 50
        // / 1 = 50.
        assertEquals(4.0, stats.totalUseCount, 0.0)
        assertEquals(37.5, stats.averagePerUseCost, 1e-9) // (50 + 25) / 2
        assertEquals(37.5, stats.medianPerUseCost, 1e-9)
        assertEquals(listOf(0, 0, 0, 1, 1), stats.costRangeDistribution.map { it.count }) // 25 and 50 per use
    }

    @Test
    fun soldItemCountsAsDisposedWithItsRecovery() {
        val holding = entry("相机", cost = 300.0).let { it.copy(item = it.item.copy(purchaseDate = it.item.purchaseDate - 9 * day)) }
        val sold = entry("旧手机", cost = 200.0).let { it.copy(item = it.item.copy(status = ItemStatus.SOLD, soldPrice = 150.0)) }
        // A zero-cost item sold for 10 adds to the sold count and revenue but cannot yield a
        // recovery rate.
        val gift = entry("赠品", cost = 0.0).let { it.copy(item = it.item.copy(status = ItemStatus.SOLD, soldPrice = 10.0)) }
        val stats = calculateStatistics(listOf(holding, sold, gift))
        assertEquals(1, stats.holdingCount)
        assertEquals(300.0, stats.totalAssets, 0.0)
        assertEquals(200.0, stats.disposedCost, 0.0)
        assertEquals(30.0, stats.useCostStats.totalDailyCost, 1e-9) // 300 over 10 days, the sold ones left out
        val soldAnalysis = stats.disposedData.soldAnalysis
        // Revenue 150 + 10 = 160, cost 200 + 0 = 200, profit 160 - 200 = -40; the rate below is
        // 150 / 200.
        assertEquals(listOf(2.0, 160.0, 200.0, -40.0), listOf(soldAnalysis.soldCount.toDouble(), soldAnalysis.soldRevenue, soldAnalysis.soldCost, soldAnalysis.totalProfit))
        assertEquals(0.75, soldAnalysis.avgRecoveryRate, 1e-9) // the item that cost nothing has no rate
    }

    @Test
    fun timeFilterStartsOnTheFirstDayAndCategoriesNarrow() {
        // clear() zeroes every field, so each date is local midnight; the month is 1-based and
        // converted to Calendar's 0-based month.
        fun at(year: Int, month: Int, dayOfMonth: Int) = Calendar.getInstance().apply { clear(); set(year, month - 1, dayOfMonth) }.timeInMillis
        val items = listOf(at(2024, 3, 1), at(2024, 2, 29), at(2023, 12, 31)).mapIndexed { i, date ->
            entry("物品$i", if (i == 0) "家具" else "数码").let { it.copy(item = it.item.copy(purchaseDate = date)) }
        }
        // A fixed now keeps the year and month windows independent of the real clock.
        val now = at(2024, 3, 15)
        fun names(filter: TimeFilter, start: Long? = null, end: Long? = null, categories: Set<String> = emptySet()) =
            filterStatisticsItems(items, filter, start, end, categories, now).map { it.item.name }
        assertEquals(3, names(TimeFilter.ALL).size)
        assertEquals(listOf("物品0", "物品1"), names(TimeFilter.THIS_YEAR))
        // An item bought at midnight on the first of the month is inside the month window.
        assertEquals(listOf("物品0"), names(TimeFilter.THIS_MONTH))
        // Both custom bounds are inclusive: items dated exactly on the start and end days are
        // kept, and 03-01 falls after the end.
        assertEquals(listOf("物品1", "物品2"), names(TimeFilter.CUSTOM, at(2023, 12, 31), at(2024, 2, 29)))
        // The category set applies on top of the time window, leaving only this year's digital
        // item.
        assertEquals(listOf("物品1"), names(TimeFilter.THIS_YEAR, categories = setOf("数码")))
    }

    @Test
    fun usedUpConsumablesAreNeitherExpiredNorExpiring() {
        val now = System.currentTimeMillis()
        fun milk(expiry: Long, finished: Long? = null, status: ItemStatus = ItemStatus.USING) =
            entry("牛奶", "食品").let { it.copy(item = it.item.copy(expiryDate = expiry, finishedDate = finished, status = status)) }
        // Only the food category is marked as an expirable consumable, so the camera is not
        // counted.
        val labels = listOf(Label(type = LabelType.CATEGORY, name = "食品", categoryFunctionType = CategoryFunctionType.EXPIRABLE_CONSUMABLE))
        val items = listOf(
            milk(now - day), milk(now + 3 * day), milk(now + 30 * day),
            milk(now - day, finished = now - 2 * day), milk(now + day, status = ItemStatus.CONSUMED), entry("相机")
        )
        val summary = calculateConsumableSummary(items, labels, advanceDays = 15, now = now)
        // Five milks; one expired, since the finished one past its date is not; one expiring
        // within 15 days, since the 30-day one is too far and the consumed one is left out; two
        // finished, by date or by CONSUMED status.
        assertEquals(listOf(5, 1, 1, 2), listOf(summary.totalConsumableCount, summary.expiredCount, summary.expiringSoonCount, summary.finishedCount))
    }
}
