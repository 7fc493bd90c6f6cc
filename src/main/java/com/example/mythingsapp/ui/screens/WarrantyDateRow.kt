/*
 * Draws the warranty end date row inside a column. The row shows the stored Long formatted by
 * toDateText, or an empty string when no date is set. A tap on the row hides the keyboard, clears
 * focus and makes the warranty date the active target.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.example.mythingsapp.ui.screens.addedit.DateTarget
import com.example.mythingsapp.ui.screens.addedit.MtDateRow
import com.example.mythingsapp.ui.screens.addedit.toDateText

internal class WarrantyDateRow(
    private val warrantyEndDate: MutableState<Long?>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val activeDateTarget: MutableState<DateTarget?>,
) : @Composable
(ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The third argument is true exactly when no end date is stored. The click handler
        // receives the same focus, keyboard and target holders this row was built with.
        MtDateRow(
            "保修截止日期",
            warrantyEndDate.value?.toDateText().orEmpty(),
            warrantyEndDate.value == null,
            false,
            true,
            onClick = WarrantyDateClick(focusManager, keyboardController, activeDateTarget),
        )
    }
}
