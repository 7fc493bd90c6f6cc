/*
 * The reminders page: expired items, items expiring within the advance-reminder days, warranties
 * ending in that window, and the custom reminders that are due. Tapping an item opens its edit
 * page; "完成" marks a custom reminder done, which drops it from the active list.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.example.mythingsapp.data.DisplaySettings
import com.example.mythingsapp.data.Item
import com.example.mythingsapp.data.ItemStatus
import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.navigation.NavRoutes
import com.example.mythingsapp.ui.components.MtScreenLayout
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.models.ItemWithTotalCost
import com.example.mythingsapp.ui.screens.addedit.setToStartOfDay
import com.example.mythingsapp.ui.theme.MtTheme
import com.example.mythingsapp.ui.theme.mtScrollableBottomPadding
import com.example.mythingsapp.viewmodel.ItemViewModel
import java.util.Calendar

/**
 * Derives the three item lists from items, then hands them, the reminders and two callbacks to
 * ReminderListBuilder, which lays out the LazyColumn. today is remembered without keys, so it
 * stays fixed for as long as this screen remains in composition.
 */
@Composable
fun RemindersScreen(
    themeSettings: DisplaySettings,
    items: List<ItemWithTotalCost>,
    reminders: List<Reminder>,
    navController: NavHostController,
    viewModel: ItemViewModel
) {
    // The cards and windows count whole days from the start of today
    val today = remember { Calendar.getInstance().apply { setToStartOfDay() }.timeInMillis }
    // The window runs from today to today plus N days, inclusive at both ends. With N = 7, an
    // expiry at exactly today + 604_800_000 ms still counts. The Int day count is multiplied by a
    // Long, so the product is computed as a Long.
    val advancedReminderDays = themeSettings.advancedReminderDays
    // 86_400_000 ms per day
    val windowEnd = today + advancedReminderDays * 86_400_000L
    // Only items still in use or idle can expire or run out of warranty in a way worth a reminder
    val activeItems = items.filter { it.item.status == ItemStatus.USING || it.item.status == ItemStatus.IDLE }
    // A null expiry maps to Long.MAX_VALUE and is never expired. Expired means strictly before
    // today's midnight, so an expiry at midnight today lands in the expiring-soon list instead.
    val expiredItems = activeItems.filter { (it.item.expiryDate ?: Long.MAX_VALUE) < today }
    // The == true check turns a null expiry, for which let yields null, into false, so items
    // without an expiry date never appear here.
    val expiringSoonItems = activeItems.filter { it.item.expiryDate?.let { d -> d in today..windowEnd } == true }
    // An item needs hasWarranty and an end date inside the window. A warranty that ended before
    // today appears in no list.
    val warrantyExpiringItems = activeItems.filter {
        it.item.hasWarranty && it.item.warrantyEndDate?.let { d -> d in today..windowEnd } == true
    }

    MtScreenLayout(title = "提醒") {
        // ReminderListBuilder is itself a (LazyListScope) -> Unit, so it is passed directly as the
        // content. Item taps navigate to addEditWithId for the item's id, and the done button
        // calls viewModel.markReminderDone with the reminder's id.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = mtScrollableBottomPadding),
            content = ReminderListBuilder(
                expiredItems,
                expiringSoonItems,
                warrantyExpiringItems,
                reminders,
                today,
                { item: Item -> navController.navigate(NavRoutes.addEditWithId(item.id)) },
                advancedReminderDays,
                items,
                { reminder: Reminder -> viewModel.markReminderDone(reminder.id) }
            )
        )
    }
}

/**
 * Section title used by every reminders section.
 */
@Composable
internal fun SectionHeader(text: String) {
    Text(text, color = MtTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * The shell gets the default Modifier here, so unlike the other cards this placeholder has no
 * click handler.
 */
@Composable
internal fun EmptyReminderCard(text: String) {
    ReminderCardShell {
        Text(text, color = MtTheme.colors.textTertiary, fontSize = 14.sp)
    }
}

@Composable
internal fun ReminderCard(title: String, subtitle: String, subtitleColor: Color, onClick: () -> Unit) {
    // The whole card is the tap target through noRippleClickable.
    ReminderCardShell(Modifier.noRippleClickable(onClick)) {
        ReminderCardText(title, subtitle, subtitleColor)
    }
}

/**
 * The card body and the trailing button take separate callbacks.
 */
@Composable
internal fun ReminderCardWithAction(
    title: String,
    subtitle: String,
    subtitleColor: Color,
    onClick: () -> Unit,
    actionText: String,
    onActionClick: () -> Unit
) {
    ReminderCardShell(Modifier.noRippleClickable(onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column all the width the button does not take, which
            // pushes the button to the right edge.
            Column(Modifier.weight(1f)) { ReminderCardText(title, subtitle, subtitleColor) }
            // The wrapper is remembered with onActionClick as its key, so the button keeps the
            // same instance until the callback changes.
            TextButton(onClick = remember(onActionClick) { ReminderCardActionClick(onActionClick) }) {
                Text(actionText, color = MtTheme.colors.primaryDark)
            }
        }
    }
}

/**
 * Emits two Texts with no layout of their own, so they stack only because every caller places them
 * inside a Column.
 */
@Composable
private fun ReminderCardText(title: String, subtitle: String, subtitleColor: Color) {
    Text(title, color = MtTheme.colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
    Text(subtitle, color = subtitleColor, fontSize = 13.sp)
}

/**
 * Shared card frame. The caller's modifier is applied before fillMaxWidth, and the card has 16 dp
 * corners, the theme card colour, no elevation and 16 by 12 dp of inner padding around a Column.
 */
@Composable
private fun ReminderCardShell(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MtTheme.colors.card),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) { content() }
    }
}
