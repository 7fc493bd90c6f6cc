package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.addedit.toDateText
import com.example.mythingsapp.ui.theme.MtTheme

internal class ReminderScreenReminderScreenClosure1x1(
    private val expiredItems: List<ItemWithTotalCost>,
    private val expiringSoonItems: List<ItemWithTotalCost>,
    private val warrantyExpiringItems: List<ItemWithTotalCost>,
    private val reminders: List<Reminder>,
    private val today: Long,
    private val onItemClick: (Item) -> Unit,
    private val advancedReminderDays: Int,
    private val items: List<ItemWithTotalCost>,
    private val onReminderDone: (Reminder) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = `ComposableSingletons$ReminderScreenKt`.INSTANCE.`getLambda_1$app_release`())
        if (expiredItems.isEmpty()) {
            lazyColumn.item(content = `ComposableSingletons$ReminderScreenKt`.INSTANCE.`getLambda_2$app_release`())
        } else {
            for (item in expiredItems) {
                lazyColumn.item(
                    content = composableLambdaInstance(-1196318827, true, ReminderScreenReminderScreenClosure1x1x1x1(item, today, onItemClick)) as @Composable LazyItemScope.() -> Unit
                )
            }
            lazyColumn.item(content = `ComposableSingletons$ReminderScreenKt`.INSTANCE.`getLambda_3$app_release`())
        }
        lazyColumn.item(
            content = composableLambdaInstance(837697095, true, ReminderScreenReminderScreenClosure1x1x2(advancedReminderDays)) as @Composable LazyItemScope.() -> Unit
        )
        if (expiringSoonItems.isEmpty()) {
            lazyColumn.item(
                content = composableLambdaInstance(-1777826846, true, ReminderScreenReminderScreenClosure1x1x3(advancedReminderDays)) as @Composable LazyItemScope.() -> Unit
            )
        } else {
            for (item in expiringSoonItems) {
                lazyColumn.item(
                    content = composableLambdaInstance(-1593265012, true, ReminderScreenReminderScreenClosure1x1x4x1(item, today, onItemClick)) as @Composable LazyItemScope.() -> Unit
                )
            }
            lazyColumn.item(content = `ComposableSingletons$ReminderScreenKt`.INSTANCE.`getLambda_4$app_release`())
        }
        if (!warrantyExpiringItems.isEmpty()) {
            lazyColumn.item(content = `ComposableSingletons$ReminderScreenKt`.INSTANCE.`getLambda_5$app_release`())
            for (item in warrantyExpiringItems) {
                lazyColumn.item(
                    content = composableLambdaInstance(-2055146172, true, ReminderScreenReminderScreenClosure1x1x5x1(item, today, onItemClick)) as @Composable LazyItemScope.() -> Unit
                )
            }
            lazyColumn.item(content = `ComposableSingletons$ReminderScreenKt`.INSTANCE.`getLambda_6$app_release`())
        }
        lazyColumn.item(content = `ComposableSingletons$ReminderScreenKt`.INSTANCE.`getLambda_7$app_release`())
        // Reminders that are due, for items still in use or idle
        val activeStatuses = setOf(ItemStatus.USING, ItemStatus.IDLE)
        val activeReminders = reminders.filter { reminder ->
            val item = items.firstOrNull { it.item.id == reminder.itemId }?.item
            item != null && activeStatuses.contains(item.status) && reminder.remindDate <= today
        }
        if (activeReminders.isEmpty()) {
            lazyColumn.item(content = `ComposableSingletons$ReminderScreenKt`.INSTANCE.`getLambda_8$app_release`())
        } else {
            for (reminder in activeReminders) {
                lazyColumn.item {
                    val dataValue = items.firstOrNull { it.item.id == reminder.itemId }?.item
                    val itemName = dataValue?.name ?: "未知物品"
                    val reminderText =
                        toDateText(reminder.remindDate) + "  " + reminder.title + (if (!reminder.note.isNullOrBlank()) " · " + reminder.note else "")
                    val textSecondary: Color = MtTheme.colors.textSecondary
                    val clickAction = remember(dataValue, onItemClick) {
                        ReminderScreenReminderScreenClosure1x1x6x1x1x1(dataValue, onItemClick)
                    }
                    val doneAction = remember(onReminderDone, reminder) {
                        ReminderScreenReminderScreenClosure1x1x6x1x2x1(onReminderDone, reminder)
                    }
                    ReminderCardWithAction(
                        itemName,
                        reminderText,
                        textSecondary,
                        clickAction,
                        "完成",
                        doneAction
                    )
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
