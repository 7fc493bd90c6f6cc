/*
 * Fills the reminders LazyColumn in a fixed order: expired items, items expiring within the
 * advance window, warranties ending in that window, then due custom reminders. The expired,
 * expiring-soon and custom sections always emit a header, followed by either one empty-state card
 * or one lazy item per entry. The warranty section is emitted only when it has entries. The three
 * item lists arrive already filtered, while custom reminders are filtered here by joining each one
 * to the items list on itemId.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.addedit.toDateText
import com.example.mythingsapp.ui.theme.MtTheme

internal class ReminderListBuilder(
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
    /**
     * Each lazyColumn.item call adds one list entry. A non-empty item section of n entries adds n
     * + 2 items: the header, the cards and a trailing 10 dp spacer. An empty section adds 2.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            SectionHeader("已过期")
            Spacer(Modifier.height(6.dp))
        }
        if (expiredItems.isEmpty()) {
            lazyColumn.item {
                EmptyReminderCard("暂无已过期物品")
                Spacer(Modifier.height(18.dp))
            }
        } else {
            for (item in expiredItems) {
                lazyColumn.item {
                    // The content object is built and invoked with this item scope in one step. It
                    // renders the card and its own 8 dp gap.
                    ReminderExpiredItemContent(item, today, onItemClick)(this)
                }
            }
            lazyColumn.item { Spacer(Modifier.height(10.dp)) }
        }
        lazyColumn.item {
            ReminderExpiringSoonHeader(advancedReminderDays)(this)
        }
        if (expiringSoonItems.isEmpty()) {
            lazyColumn.item {
                ReminderExpiringSoonEmptyCard(advancedReminderDays)(this)
            }
        } else {
            for (item in expiringSoonItems) {
                lazyColumn.item {
                    ReminderExpiringSoonItemContent(item, today, onItemClick)(this)
                }
            }
            lazyColumn.item { Spacer(Modifier.height(10.dp)) }
        }
        // Unlike the other sections, this one has no empty-state card. With no entries, neither a
        // header nor a spacer is added.
        if (!warrantyExpiringItems.isEmpty()) {
            lazyColumn.item {
                SectionHeader("保修即将到期")
                Spacer(Modifier.height(6.dp))
            }
            for (item in warrantyExpiringItems) {
                lazyColumn.item {
                    ReminderWarrantyItemContent(item, today, onItemClick)(this)
                }
            }
            lazyColumn.item { Spacer(Modifier.height(10.dp)) }
        }
        lazyColumn.item {
            SectionHeader("自定义提醒")
            Spacer(Modifier.height(6.dp))
        }
        // Reminders that are due, for items still in use or idle
        val activeStatuses = setOf(ItemStatus.USING, ItemStatus.IDLE)
        // Each reminder triggers a linear search of items, so the cost grows with the number of
        // reminders times the number of items. A reminder is dropped if its itemId matches no item
        // or its item has another status.
        val activeReminders = reminders.filter { reminder ->
            val item = items.firstOrNull { it.item.id == reminder.itemId }?.item
            // Example: with today at midnight, a reminder dated 09:00 today fails remindDate <=
            // today and is left out, while one dated exactly at midnight today passes.
            item != null && activeStatuses.contains(item.status) && reminder.remindDate <= today
        }
        if (activeReminders.isEmpty()) {
            lazyColumn.item {
                EmptyReminderCard("暂无到期提醒")
                Spacer(Modifier.height(18.dp))
            }
        } else {
            // Each due reminder gets one entry. Unlike the item sections, this last section adds
            // no trailing spacer.
            for (reminder in activeReminders) {
                lazyColumn.item {
                    // The match is looked up again here because the filter above kept only the
                    // reminder, not its item.
                    val matchedItem = items.firstOrNull { it.item.id == reminder.itemId }?.item
                    val itemName = matchedItem?.name ?: "未知物品"
                    // The text is the date text, two spaces and the title, then " · " and the note
                    // only when the note is neither null nor blank, so a blank note adds nothing.
                    val reminderText =
                        reminder.remindDate.toDateText() + "  " + reminder.title + (if (!reminder.note.isNullOrBlank()) " · " + reminder.note else "")
                    // Both action objects are remembered with their inputs as keys, so a new
                    // instance is made only when the matched item, a callback or the reminder
                    // changes.
                    val clickAction = remember(matchedItem, onItemClick) {
                        OpenReminderItemAction(matchedItem, onItemClick)
                    }
                    val doneAction = remember(onReminderDone, reminder) {
                        MarkReminderDoneAction(onReminderDone, reminder)
                    }
                    // A tap on the card body opens the matched item, and the button marks this
                    // reminder done through onReminderDone.
                    ReminderCardWithAction(
                        itemName,
                        reminderText,
                        MtTheme.colors.textSecondary,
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
