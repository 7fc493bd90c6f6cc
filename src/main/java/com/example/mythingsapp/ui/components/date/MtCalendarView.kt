/*
 * Renders one month as a grid of week rows for a 1-based month, using the default Calendar. It
 * marks the day of selectedMillis only when that instant falls in the shown year and month. It
 * pads the first week with blanks so day 1 falls under the right weekday column, and reports a
 * tapped day as midnight of that date. weekdayLabels are drawn as given, so their order has to
 * follow startWeekOnMonday for the headings to line up with the days.
 */
package com.example.mythingsapp.ui.components.date

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.components.getDaysInMonth
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.theme.MtTheme
import java.util.Calendar

/**
 * A month grid for [year]/[month] (month 1-based). Tapping a day reports its start-of-day millis;
 * the day of [selectedMillis] is drawn as selected.
 */
@Composable
fun MtCalendarView(
    selectedMillis: Long,
    year: Int,
    month: Int,
    onDayClick: (Long) -> Unit,
    cellSize: Dp,
    weekdayLabelHeight: Dp,
    headerFontSize: TextUnit,
    weekdayFontSize: TextUnit,
    showHeader: Boolean,
    showWeekdayLabels: Boolean,
    weekdayLabels: List<String>,
    startWeekOnMonday: Boolean
) {
    val selected = Calendar.getInstance().apply { timeInMillis = selectedMillis }
    // Both year and month are compared, so the same day number in another month is not
    // highlighted. Outside the shown month selectedDay is null and no cell is marked.
    val selectedDay = if (selected.get(Calendar.YEAR) == year && selected.get(Calendar.MONTH) + 1 == month) {
        selected.get(Calendar.DAY_OF_MONTH)
    } else null
    // Blank cells before day 1: DAY_OF_WEEK runs Sunday=1 .. Saturday=7
    val firstDayOfWeek = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.get(Calendar.DAY_OF_WEEK)
    // For a Monday-first week, Sunday (1) gives (1+5)%7 = 6 blanks, Monday (2) gives 0 and
    // Wednesday (4) gives 2. For a Sunday-first week the count is DAY_OF_WEEK minus one, so Sunday
    // gives 0.
    val leading = if (startWeekOnMonday) (firstDayOfWeek + 5) % 7 else firstDayOfWeek - 1
    val days = getDaysInMonth(year, month)
    // For example, a 30-day month with 6 leading blanks gives 36 cells, which makes six week rows.
    val cells: List<Int?> = List(leading) { null } + (1..days).toList()

    Column(modifier = Modifier.fillMaxWidth()) {
        if (showHeader) {
            // The heading is built from the year and month numbers with fixed characters, not from
            // a locale date format.
            Text(
                "${year}年${month}月",
                color = MtTheme.colors.textPrimary,
                fontSize = headerFontSize,
                fontWeight = FontWeight.SemiBold
            )
        }
        if (showWeekdayLabels) {
            Row(modifier = Modifier.fillMaxWidth().height(weekdayLabelHeight), verticalAlignment = Alignment.CenterVertically) {
                weekdayLabels.forEach { label ->
                    Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        Text(label, color = MtTheme.colors.textTertiary, fontSize = weekdayFontSize)
                    }
                }
            }
        }
        // chunked(7) turns the cells into week rows, and the last row may be short. getOrNull
        // leaves empty boxes in its missing slots, so every row keeps seven equal columns.
        cells.chunked(7).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                (0 until 7).forEach { index ->
                    val day = week.getOrNull(index)
                    Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        if (day != null) {
                            val isSelected = day == selectedDay
                            Box(
                                modifier = Modifier
                                    .size(cellSize)
                                    .background(if (isSelected) MtTheme.colors.selectedBg else Color.Transparent, CircleShape)
                                    .noRippleClickable {
                                        // The timestamp is rebuilt from year, month and day on a
                                        // cleared Calendar, so it is local midnight whatever the
                                        // time of day in selectedMillis.
                                        onDayClick(Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis)
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    day.toString(),
                                    color = if (isSelected) MtTheme.colors.selectedText else MtTheme.colors.textPrimary,
                                    fontSize = 15.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
