/*
 * Lets the user pick a date range in a dialog and turns the chosen year, month and day into
 * epoch-millisecond bounds using the default Calendar. DateRangePickerDialog seeds six Int states
 * from initialRange and passes them with their setters to DateRangePickerDialogContent. On confirm
 * it passes them through dayBound, which calls getDaysInMonth to clamp the day. Months are 1-based
 * in these states but 0-based in Calendar, so each Calendar call subtracts one.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.example.mythingsapp.ui.theme.MtTheme
import java.util.Calendar

/**
 * Returns the length of a 1-based month; for example, February of a leap year gives 29. clear()
 * wipes the current time first, so only the fields set here count.
 */
fun getDaysInMonth(year: Int, month: Int): Int =
    Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)

/**
 * Gives the first or last millisecond of a day. The day is first clamped into the month, so day 31
 * in a 30-day month becomes 30 and day 0 becomes 1.
 */
private fun dayBound(year: Int, month: Int, day: Int, endOfDay: Boolean): Long =
    Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day.coerceIn(1, getDaysInMonth(year, month)))
        // The end of the day is the next day's midnight minus one millisecond. For example, the
        // 30th of a 30-day month ends at the 1st of the next month minus 1 ms, so the range covers
        // the whole last day.
        if (endOfDay) { add(Calendar.DAY_OF_MONTH, 1); add(Calendar.MILLISECOND, -1) }
    }.timeInMillis

/**
 * Hosts [DateRangePickerDialogContent] in a dialog. A quick option is reported and closes the
 * dialog; confirming reports the start of the start day and the end of the end day.
 */
@Composable
fun DateRangePickerDialog(
    initialRange: Pair<Long?, Long?>?,
    quickOptions: List<DateRangeQuickOption>,
    getQuickOptionText: (DateRangeQuickOption) -> String,
    onQuickOptionSelected: (DateRangeQuickOption) -> Unit,
    onClear: (() -> Unit)?,
    onDismiss: () -> Unit,
    onConfirm: (Long, Long) -> Unit
) {
    // With no initialRange, or a null side, the Calendar keeps the current time, so that wheel
    // starts on today. remember has no keys, so later changes to initialRange are not picked up
    // while the dialog stays composed.
    val start = remember { Calendar.getInstance().apply { initialRange?.first?.let { timeInMillis = it } } }
    val end = remember { Calendar.getInstance().apply { initialRange?.second?.let { timeInMillis = it } } }
    var startYear by remember { mutableIntStateOf(start.get(Calendar.YEAR)) }
    // Calendar.MONTH is 0-based, and adding one stores the 1-based month that getDaysInMonth and
    // dayBound expect.
    var startMonth by remember { mutableIntStateOf(start.get(Calendar.MONTH) + 1) }
    var startDay by remember { mutableIntStateOf(start.get(Calendar.DAY_OF_MONTH)) }
    var endYear by remember { mutableIntStateOf(end.get(Calendar.YEAR)) }
    var endMonth by remember { mutableIntStateOf(end.get(Calendar.MONTH) + 1) }
    var endDay by remember { mutableIntStateOf(end.get(Calendar.DAY_OF_MONTH)) }
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = RoundedCornerShape(20.dp), color = MtTheme.colors.card) {
            // No quick option is ever marked as selected here. Picking one reports it and then
            // closes the dialog, and confirm likewise reports first and then dismisses.
            DateRangePickerDialogContent(
                onClear = onClear,
                quickOptions = quickOptions,
                getQuickOptionText = getQuickOptionText,
                selectedQuickOption = null,
                onQuickOptionSelected = { onQuickOptionSelected(it); onDismiss() },
                startYear = startYear, onStartYearChange = { startYear = it },
                startMonth = startMonth, onStartMonthChange = { startMonth = it },
                startDay = startDay, onStartDayChange = { startDay = it },
                endYear = endYear, onEndYearChange = { endYear = it },
                endMonth = endMonth, onEndMonthChange = { endMonth = it },
                endDay = endDay, onEndDayChange = { endDay = it },
                onDismiss = onDismiss,
                onConfirm = {
                    onConfirm(dayBound(startYear, startMonth, startDay, false), dayBound(endYear, endMonth, endDay, true))
                    onDismiss()
                }
            )()
        }
    }
}
