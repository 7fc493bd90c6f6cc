/*
 * Emits the expiring-soon section header, whose text includes advancedReminderDays, followed by a
 * 6 dp gap before the section's first card.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ReminderExpiringSoonHeader(
    private val advancedReminderDays: Int,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        SectionHeader("${advancedReminderDays}天内到期")
        Spacer(modifier = Modifier.height(6.dp))
    }
}
