/*
 * Draws one warranty card with the item name, the warranty end date and the whole days left in the
 * primaryDark colour, then an 8 dp gap.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.theme.MtTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class ReminderWarrantyItemContent(
    private val item: ItemWithTotalCost,
    private val today: Long,
    private val onItemClick: (Item) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A null end date falls back to today, which shows today's date and 0 days. Days truncate
        // and are clamped at 0, so an end 5.9 days ahead shows 5.
        val warrantyEnd = item.item.warrantyEndDate ?: today
        // 86_400_000 ms per day
        val daysLeft = ((warrantyEnd - today) / 86_400_000L).toInt().coerceAtLeast(0)
        // A new formatter is built on each composition. It prints a four-digit year, month and day
        // separated by dots, using the default locale and time zone.
        val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        // The click lambda is remembered with onItemClick and item as keys.
        ReminderCard(
            item.item.name,
            "保修至 ${formatter.format(Date(warrantyEnd))} · 还有 ${daysLeft} 天",
            MtTheme.colors.primaryDark,
            remember(onItemClick, item) { { onItemClick(item.item) } },
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
