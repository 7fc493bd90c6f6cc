/*
 * Connects the reminder section to draft fields that the caller owns, delegating each MutableState
 * to a local var so that edits write straight back. Adding a reminder first checks the title and
 * then the date, builds a Reminder for the current item, passes it to the view model, and clears
 * the draft. Choosing a date only clears focus, hides the keyboard and sets the active date target
 * for the host to act on. Delete only records the chosen reminder in reminderToDelete; it deletes
 * nothing here.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.example.mythingsapp.data.Reminder
import com.example.mythingsapp.ui.components.ToastController
import com.example.mythingsapp.ui.screens.addedit.AddEditReminderSection
import com.example.mythingsapp.ui.screens.addedit.DateTarget
import com.example.mythingsapp.viewmodel.ItemViewModel

@Composable
internal fun LazyItemScope.AddEditReminderItemContent(
    reminders: List<Reminder>,
    newReminderTitleState: MutableState<String>,
    newReminderDateState: MutableState<Long?>,
    newReminderNoteState: MutableState<String>,
    activeDateTargetState: MutableState<DateTarget?>,
    reminderToDeleteState: MutableState<Reminder?>,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    itemId: Long,
    viewModel: ItemViewModel
) {
    // These delegates make each assignment in the callbacks update the caller's state, which
    // triggers recomposition with the new value.
    var newReminderTitle by newReminderTitleState
    var newReminderDate by newReminderDateState
    var newReminderNote by newReminderNoteState
    var activeDateTarget by activeDateTargetState
    var reminderToDelete by reminderToDeleteState

    AddEditReminderSection(
        reminders = reminders,
        newReminderTitle = newReminderTitle,
        onNewReminderTitleChange = { newReminderTitle = it },
        newReminderDate = newReminderDate,
        onNewReminderDateClick = {
            focusManager.clearFocus()
            keyboardController?.hide()
            activeDateTarget = DateTarget.CUSTOM_REMINDER
        },
        newReminderNote = newReminderNote,
        onNewReminderNoteChange = { newReminderNote = it },
        onAddReminderClick = {
            val reminderDate = newReminderDate
            when {
                // The title is checked first, so only one toast appears per press. A title of only
                // spaces counts as blank.
                newReminderTitle.isBlank() -> ToastController.show("请填写提醒标题")
                // The date is read into a local val before this check because a delegated property
                // cannot be smart-cast; the local lets the else branch use it as a non-null Long.
                reminderDate == null -> ToastController.show("请选择提醒日期")
                else -> {
                    // The title is trimmed. A note that is blank after trimming is stored as null,
                    // not as an empty string.
                    viewModel.addReminder(
                        Reminder(
                            itemId = itemId,
                            title = newReminderTitle.trim(),
                            remindDate = reminderDate,
                            note = newReminderNote.trim().ifBlank { null }
                        )
                    )
                    // The draft is cleared as soon as the add call is made, leaving the form empty
                    // for the next reminder.
                    newReminderTitle = ""
                    newReminderDate = null
                    newReminderNote = ""
                }
            }
        },
        onDeleteReminderClick = { reminderToDelete = it }
    )
}
