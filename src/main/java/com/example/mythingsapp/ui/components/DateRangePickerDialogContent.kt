/*
 * Renders the body of a date-range dialog: a title row with an optional clear action, a horizontal
 * strip of quick-range options, two year/month/day wheel rows for the start and end dates, and
 * cancel/confirm actions. All values come in through constructor parameters, and every user change
 * goes out through a matching callback. The dialog therefore redraws only when the caller stores
 * the new value and recomposes with it. The day wheel in each row is sized from the year and month
 * currently passed in, so those two must be updated before the day can be shown correctly.
 */
package com.example.mythingsapp.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.mythingsapp.ui.components.date.MtWheelPicker
import com.example.mythingsapp.ui.theme.MtTheme

/**
 * Holds no mutable state. Each date part has a current value paired with a change callback. The
 * wheels below offer only years 1970..2100, months 1..12 and days from 1 to the length of the
 * chosen month.
 */
class DateRangePickerDialogContent(
    private val onClear: (() -> Unit)?,
    private val quickOptions: List<DateRangeQuickOption>,
    private val getQuickOptionText: (DateRangeQuickOption) -> String,
    private val selectedQuickOption: DateRangeQuickOption?,
    private val onQuickOptionSelected: (DateRangeQuickOption) -> Unit,
    private val startYear: Int,
    private val onStartYearChange: (Int) -> Unit,
    private val startMonth: Int,
    private val onStartMonthChange: (Int) -> Unit,
    private val startDay: Int,
    private val onStartDayChange: (Int) -> Unit,
    private val endYear: Int,
    private val onEndYearChange: (Int) -> Unit,
    private val endMonth: Int,
    private val onEndMonthChange: (Int) -> Unit,
    private val endDay: Int,
    private val onEndDayChange: (Int) -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit
) {
    /**
     * Declared as operator invoke, so an instance is called like a composable function, for
     * example DateRangePickerDialogContent(...)(), from inside whatever dialog hosts it.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 8.dp,
                end = 20.dp,
                bottom = 14.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "日期",
                    color = MtTheme.colors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // A null onClear hides the clear button entirely rather than showing it disabled.
                if (onClear != null) {
                    TextButton(
                        onClick = onClear
                    ) {
                        Text(text = "清除")
                    }
                }
            }
            Spacer(
                modifier = Modifier.height(6.dp)
            )
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each option is compared with selectedQuickOption using ==, so a null selection
                // highlights nothing. Tapping an option only reports it through
                // onQuickOptionSelected, and any change to the wheels must come back through the
                // date parameters.
                items(quickOptions) { option ->
                    Text(
                        text = getQuickOptionText(option),
                        modifier = Modifier.noRippleClickable { onQuickOptionSelected(option) },
                        color = if (option == selectedQuickOption) MtTheme.colors.primaryDark else MtTheme.colors.textPrimary,
                        fontSize = 14.sp
                    )
                }
            }
            Spacer(
                modifier = Modifier.height(6.dp)
            )
            Text(
                text = "起始日期",
                color = MtTheme.colors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(
                modifier = Modifier.height(2.dp)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // The year wheel does not loop, so scrolling stops at 1970 and 2100. The month and
                // day wheels below do loop, so 12 is followed by 1.
                MtWheelPicker(
                    items = (1970..2100).toList(),
                    selectedItem = startYear,
                    onItemSelected = onStartYearChange,
                    itemText = { it.toString() },
                    infiniteScroll = false
                )
                MtWheelPicker(
                    items = (1..12).toList(),
                    selectedItem = startMonth,
                    onItemSelected = onStartMonthChange,
                    itemText = { it.toString() },
                    infiniteScroll = true
                )
                // The selected day is clamped to the length of the chosen month
                val startDays = getDaysInMonth(startYear, startMonth)
                // Only the shown selection is capped here. If getDaysInMonth returns 28 and
                // startDay is 31, the wheel shows 28 but the caller still holds 31 until
                // onStartDayChange fires. coerceAtMost sets no lower bound, so a startDay below 1
                // passes through unchanged.
                MtWheelPicker(
                    items = (1..startDays).toList(),
                    selectedItem = startDay.coerceAtMost(startDays),
                    onItemSelected = onStartDayChange,
                    itemText = { it.toString() },
                    infiniteScroll = true
                )
            }
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            Text(
                text = "结束日期",
                color = MtTheme.colors.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(
                modifier = Modifier.height(2.dp)
            )
            // Mirrors the start row with its own values and callbacks. Nothing in this class
            // checks that the end date falls on or after the start date.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                MtWheelPicker(
                    items = (1970..2100).toList(),
                    selectedItem = endYear,
                    onItemSelected = onEndYearChange,
                    itemText = { it.toString() },
                    infiniteScroll = false
                )
                MtWheelPicker(
                    items = (1..12).toList(),
                    selectedItem = endMonth,
                    onItemSelected = onEndMonthChange,
                    itemText = { it.toString() },
                    infiniteScroll = true
                )
                // The selected day is clamped to the length of the chosen month
                val endDays = getDaysInMonth(endYear, endMonth)
                // Applies the same display-only cap as the start day, computed from endYear and
                // endMonth.
                MtWheelPicker(
                    items = (1..endDays).toList(),
                    selectedItem = endDay.coerceAtMost(endDays),
                    onItemSelected = onEndDayChange,
                    itemText = { it.toString() },
                    infiniteScroll = true
                )
            }
            Spacer(
                modifier = Modifier.height(4.dp)
            )
            // Neither action passes the chosen dates, so when onConfirm runs the caller must read
            // the values it has been collecting through the change callbacks.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The clickable modifier comes before padding in the chain, so the 8dp horizontal
                // padding is part of the tap area. The confirm label below is built the same way.
                Text(
                    text = "取消",
                    modifier = Modifier
                        .noRippleClickable { onDismiss() }
                        .padding(horizontal = 8.dp, vertical = 0.dp),
                    color = MtTheme.colors.primaryDark,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(
                    modifier = Modifier.width(16.dp)
                )
                Text(
                    text = "确定",
                    modifier = Modifier
                        .noRippleClickable { onConfirm() }
                        .padding(horizontal = 8.dp, vertical = 0.dp),
                    color = MtTheme.colors.primaryDark,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
