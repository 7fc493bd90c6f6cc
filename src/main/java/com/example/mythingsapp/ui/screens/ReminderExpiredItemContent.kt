/*
 * Draws one expired-item card in the reminders list, showing the item name and the whole days
 * overdue in the danger colour, then an 8 dp gap.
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

internal class ReminderExpiredItemContent(
    private val item: ItemWithTotalCost,
    private val today: Long,
    private val onItemClick: (Item) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A missing expiry date falls back to today, which gives 0 days. Division truncates, so an
        // expiry 3.5 days before today gives 3. A future expiry gives a negative count, which is
        // clamped to 0.
        val expiryMillis = item.item.expiryDate ?: today
        // 86_400_000 ms per day
        val daysOverdue = ((today - expiryMillis) / 86_400_000L).toInt().coerceAtLeast(0)
        // The click lambda is remembered with onItemClick and item as keys, so the same instance
        // is reused until either one changes.
        ReminderCard(
            item.item.name,
            "已过期 ${daysOverdue} 天",
            MtTheme.colors.danger,
            remember(onItemClick, item) { { onItemClick(item.item) } },
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}
