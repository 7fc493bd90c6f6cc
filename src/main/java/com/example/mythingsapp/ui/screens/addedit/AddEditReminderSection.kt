/*
 * Renders the reminders block of the add/edit screen, keeping no state of its own. Existing
 * reminders are listed read-only, each with its own delete callback. A three-row form (title,
 * date, note) shows a pending reminder whose values and change handlers all come from the caller.
 * The header's plus button only invokes onAddReminderClick, so reading and clearing the pending
 * fields is left to the caller.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.ui.theme.MtTheme

@Composable
fun AddEditReminderSection(
    reminders: List<Reminder>,
    newReminderTitle: String,
    onNewReminderTitleChange: (String) -> Unit,
    newReminderDate: Long?,
    onNewReminderDateClick: () -> Unit,
    newReminderNote: String,
    onNewReminderNoteChange: (String) -> Unit,
    onAddReminderClick: () -> Unit,
    onDeleteReminderClick: (Reminder) -> Unit
) {
    SectionTitle(text = "自定义提醒", action = {
        SmallCirclePlusButton(onClick = onAddReminderClick)
    })

    InfoCard {
        Spacer(Modifier.height(6.dp))
        if (reminders.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            ExistingItemContainer {
                // Dividers go only between rows: the index > 0 check skips the first row, so three
                // reminders get two dividers.
                reminders.forEachIndexed { index, reminder ->
                    if (index > 0) {
                        Spacer(Modifier.height(3.dp))
                        HorizontalDivider(thickness = 0.5.dp, color = MtTheme.colors.divider)
                        Spacer(Modifier.height(3.dp))
                    }
                    CompactReminderRow(
                        title = reminder.title,
                        dateText = reminder.remindDate.toDateText().orEmpty(),
                        note = reminder.note,
                        onDelete = { onDeleteReminderClick(reminder) }
                    )
                }
            }
            Spacer(Modifier.height(4.dp))
        } else {
            Text(
                text = "暂无提醒",
                color = MtTheme.colors.textTertiary,
                fontSize = 14.sp,
                modifier = Modifier.padding(vertical = 8.dp)
            )
            CardDivider()
        }
        MtSimpleInputRow(
            label = "提醒标题",
            value = newReminderTitle,
            onValueChange = onNewReminderTitleChange,
            fontSize = 15.sp
        )
        CardDivider()
        MtDateRow(
            "提醒日期",
            newReminderDate?.toDateText().orEmpty(),
            newReminderDate == null,
            false,
            true,
            onClick = onNewReminderDateClick
        )
        CardDivider()
        MtSimpleInputRow(
            label = "备注",
            value = newReminderNote,
            onValueChange = onNewReminderNoteChange,
            fontSize = 15.sp
        )
        Spacer(Modifier.height(4.dp))
    }
}
