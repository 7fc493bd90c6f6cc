/*
 * Emits the placeholder card shown when nothing expires within the advance-reminder window, with
 * that day count in its text, followed by an 18 dp gap.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ReminderExpiringSoonEmptyCard(
    private val advancedReminderDays: Int,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        EmptyReminderCard("暂无${advancedReminderDays}天内到期物品")
        Spacer(modifier = Modifier.height(18.dp))
    }
}
