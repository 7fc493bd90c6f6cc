package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.ui.models.ItemWithTotalCost
import java.util.Calendar

// 时间筛选模式
enum class TimeFilter(val label: String) {
    ALL("全部"),
    THIS_YEAR("本年"),
    THIS_MONTH("本月"),
    CUSTOM("日期")
}

/**
 * The items bought within the time filter (this year / this month from its first day; the custom range inclusive)
 * and, when any are selected, in the selected categories.
 */
internal fun filterStatisticsItems(
    items: List<ItemWithTotalCost>,
    timeFilter: TimeFilter,
    customStartMillis: Long?,
    customEndMillis: Long?,
    selectedCategories: Set<String>,
    now: Long = System.currentTimeMillis()
): List<ItemWithTotalCost> {
    val today = Calendar.getInstance().apply {
        timeInMillis = now
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
    val start = when (timeFilter) {
        TimeFilter.ALL -> Long.MIN_VALUE
        TimeFilter.THIS_YEAR -> today.apply { set(Calendar.DAY_OF_YEAR, 1) }.timeInMillis
        TimeFilter.THIS_MONTH -> today.apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
        TimeFilter.CUSTOM -> customStartMillis ?: Long.MIN_VALUE
    }
    val end = if (timeFilter == TimeFilter.CUSTOM) customEndMillis ?: Long.MAX_VALUE else Long.MAX_VALUE
    return items.filter {
        it.item.purchaseDate in start..end && (selectedCategories.isEmpty() || it.item.category in selectedCategories)
    }
}
