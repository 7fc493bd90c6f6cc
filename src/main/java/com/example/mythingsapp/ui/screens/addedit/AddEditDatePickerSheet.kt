/*
 * Shows a date picker in a modal bottom sheet with two views: a month calendar and a pair of year
 * and month wheels. Tapping the title switches between them. DatePickerBottomSheet holds all the
 * state: a pending selection in epoch milliseconds, plus the displayed year and 1-based month. It
 * passes that state down to CalendarMode or YearMonthMode, which hold no state and report changes
 * through callbacks. Every year or month change rebuilds the pending selection inside the newly
 * displayed month, clamping the day to that month's length. The caller sees a value only when the
 * confirm button passes the pending selection to onConfirm; dismissing discards it.
 */
package com.example.mythingsapp.ui.screens.addedit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.mythingsapp.ui.components.noRippleClickable
import com.example.mythingsapp.ui.components.date.MtCalendarView
import com.example.mythingsapp.ui.components.date.MtWheelPicker
import com.example.mythingsapp.ui.theme.MtTheme
import java.util.Calendar

/**
 * Hosts the sheet and owns the pending date. The caller supplies sheetState and must hide the
 * sheet itself, because neither onConfirm nor onClear is followed by any hide call here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerBottomSheet(
    initialDateMillis: Long?,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onConfirm: (Long) -> Unit,
    allowClear: Boolean = false,
    onClear: (() -> Unit)? = null
) {
    // Uses the current time when no initial date is given. The value is remembered with
    // initialDateMillis as its key, so it is rebuilt only when that argument changes.
    val initialCalendar = remember(initialDateMillis) {
        Calendar.getInstance().apply {
            timeInMillis = initialDateMillis ?: System.currentTimeMillis()
            setToStartOfDay()
        }
    }
    // The pending selection, seeded from initialCalendar. Only the confirm button hands it out.
    var tempSelectedDateMillis by remember { mutableLongStateOf(initialCalendar.timeInMillis) }
    var displayYear by remember { mutableStateOf(initialCalendar.get(Calendar.YEAR)) }
    // Calendar.MONTH is zero-based, so one is added here to store months as 1..12. Every write
    // back into a Calendar subtracts one again.
    var displayMonth by remember { mutableStateOf(initialCalendar.get(Calendar.MONTH) + 1) }
    // The sheet always opens in calendar mode.
    var isYearMonthMode by remember { mutableStateOf(false) }

    // Both modes render inside this one fixed height, so toggling modes does not change the
    // sheet's size.
    val pickerContentHeight = 270.dp

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MtTheme.colors.card
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 8.dp)
                .navigationBarsPadding()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Uses the same callback as the sheet's own dismiss request, so cancelling and
                    // swiping away behave the same.
                    TextButton(onClick = onDismiss) { Text("取消") }
                }
                // This middle slot keeps its weight even when empty, so the three equal-weight
                // boxes keep cancel at the start and confirm at the end whether or not clearing is
                // allowed.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    if (allowClear) {
                        // If allowClear is true but onClear is null, the button is shown and
                        // tapping it does nothing.
                        TextButton(onClick = { onClear?.invoke() }) {
                            Text("清空")
                        }
                    }
                }
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    TextButton(onClick = { onConfirm(tempSelectedDateMillis) }) {
                        Text("完成")
                    }
                }
            }

            Spacer(modifier = Modifier.height(4.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(pickerContentHeight),
                contentAlignment = if (isYearMonthMode) Alignment.Center else Alignment.TopCenter
            ) {
                if (isYearMonthMode) {
                    YearMonthMode(
                        selectedYear = displayYear,
                        selectedMonth = displayMonth,
                        onYearChange = { newYear ->
                            displayYear = newYear
                            // Move the selection into the displayed month, keeping the day where possible
                            tempSelectedDateMillis = Calendar.getInstance().apply {
                                timeInMillis = tempSelectedDateMillis
                                // The day is read before any field changes. Setting the day to 1
                                // first stops the lenient Calendar from rolling into the next
                                // month when the target month is shorter. displayYear was already
                                // updated above, so the new year is used. For example, 29 Feb 2024
                                // moved to 2023 gives day 1, year 2023, month index 1, maximum 28,
                                // and min(29, 28) = 28, which is 28 Feb 2023.
                                val day = get(Calendar.DAY_OF_MONTH)
                                set(Calendar.DAY_OF_MONTH, 1)
                                set(Calendar.YEAR, displayYear)
                                set(Calendar.MONTH, displayMonth - 1)
                                set(Calendar.DAY_OF_MONTH, minOf(day, getActualMaximum(Calendar.DAY_OF_MONTH)))
                            }.timeInMillis
                        },
                        onMonthChange = { newMonth ->
                            displayMonth = newMonth
                            tempSelectedDateMillis = Calendar.getInstance().apply {
                                timeInMillis = tempSelectedDateMillis
                                // Same rebuild as for a year change, using the new displayMonth.
                                // For example, 31 Jan 2023 moved to month 4 gives an April maximum
                                // of 30, so the day is clamped to 30 April.
                                val day = get(Calendar.DAY_OF_MONTH)
                                set(Calendar.DAY_OF_MONTH, 1)
                                set(Calendar.YEAR, displayYear)
                                set(Calendar.MONTH, displayMonth - 1)
                                set(Calendar.DAY_OF_MONTH, minOf(day, getActualMaximum(Calendar.DAY_OF_MONTH)))
                            }.timeInMillis
                        },
                        onCalendarClick = { isYearMonthMode = false }
                    )
                } else {
                    // Day taps replace the selection directly. The arrow buttons move the
                    // displayed month and drag the selection along with it.
                    CalendarMode(
                        year = displayYear,
                        month = displayMonth,
                        selectedDateMillis = tempSelectedDateMillis,
                        onDayClick = { tempSelectedDateMillis = it },
                        onPreviousMonth = {
                            if (displayMonth == 1) {
                                // Going back from January wraps to December of the previous year.
                                // For example, 2024/1 becomes 2023/12.
                                displayYear -= 1
                                displayMonth = 12
                            } else {
                                displayMonth -= 1
                            }
                            tempSelectedDateMillis = Calendar.getInstance().apply {
                                // Runs after displayYear and displayMonth are updated, so the
                                // selection lands in the month now shown. For example, 31 Mar 2023
                                // going back becomes 28 Feb 2023.
                                timeInMillis = tempSelectedDateMillis
                                val day = get(Calendar.DAY_OF_MONTH)
                                set(Calendar.DAY_OF_MONTH, 1)
                                set(Calendar.YEAR, displayYear)
                                set(Calendar.MONTH, displayMonth - 1)
                                set(Calendar.DAY_OF_MONTH, minOf(day, getActualMaximum(Calendar.DAY_OF_MONTH)))
                            }.timeInMillis
                        },
                        onNextMonth = {
                            if (displayMonth == 12) {
                                // Going forward from December wraps to January of the next year.
                                displayYear += 1
                                displayMonth = 1
                            } else {
                                displayMonth += 1
                            }
                            tempSelectedDateMillis = Calendar.getInstance().apply {
                                timeInMillis = tempSelectedDateMillis
                                val day = get(Calendar.DAY_OF_MONTH)
                                set(Calendar.DAY_OF_MONTH, 1)
                                set(Calendar.YEAR, displayYear)
                                set(Calendar.MONTH, displayMonth - 1)
                                set(Calendar.DAY_OF_MONTH, minOf(day, getActualMaximum(Calendar.DAY_OF_MONTH)))
                            }.timeInMillis
                        },
                        onYearMonthClick = { isYearMonthMode = true }
                    )
                }
            }
        }
    }
}

/**
 * Stateless view with two wheels. Each wheel reports its new value through its own callback, and
 * the parent uses that value to move the selection. Tapping the title calls onCalendarClick to
 * return to the calendar.
 */
@Composable
fun YearMonthMode(
    selectedYear: Int,
    selectedMonth: Int,
    onYearChange: (Int) -> Unit,
    onMonthChange: (Int) -> Unit,
    onCalendarClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed 32dp boxes on both sides match the arrow slots in CalendarMode. Under
            // SpaceBetween they keep the title at the same position in both modes.
            Box(
                modifier = Modifier.size(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "", fontSize = 18.sp)
            }

            Box(
                modifier = Modifier
                    .noRippleClickable(onClick = onCalendarClick)
                    .padding(horizontal = 0.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                // The month is zero-padded to two digits, so year 2024 and month 3 render as
                // 2024年03月.
                Text(
                    text = "${selectedYear}年${selectedMonth.toString().padStart(2, '0')}月",
                    color = MtTheme.colors.textPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            Box(
                modifier = Modifier.size(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = "", fontSize = 18.sp)
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The year wheel offers only 1970 through 2100. The months are 1 to 12, the same 1-based
        // form used by displayMonth.
        val years = (1970..2100).toList()
        val months = (1..12).toList()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The year wheel stops at its ends, while the month wheel below is set to wrap around.
            MtWheelPicker(
                items = years,
                selectedItem = selectedYear,
                onItemSelected = onYearChange,
                selectedTextColor = MtTheme.colors.primaryDark,
                unselectedTextColor = MtTheme.colors.textTertiary,
                itemText = { "${it}年" },
                infiniteScroll = false
            )

            Spacer(modifier = Modifier.width(16.dp))

            MtWheelPicker(
                items = months,
                selectedItem = selectedMonth,
                onItemSelected = onMonthChange,
                selectedTextColor = MtTheme.colors.primaryDark,
                unselectedTextColor = MtTheme.colors.textTertiary,
                itemText = { "${it}月" },
                infiniteScroll = true
            )
        }
    }
}

/**
 * Stateless view showing one month of MtCalendarView under a header with arrows. All navigation is
 * delegated to the parent's callbacks.
 */
@Composable
fun CalendarMode(
    year: Int,
    month: Int,
    selectedDateMillis: Long,
    onDayClick: (Long) -> Unit,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit,
    onYearMonthClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each arrow tap changes both the displayed month and the selected date, because the
            // parent's handlers do both.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .noRippleClickable(onClick = onPreviousMonth),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "‹",
                    color = MtTheme.colors.primaryDark,
                    fontSize = 18.sp
                )
            }

            // Tapping the title switches the sheet into the year and month wheel view.
            Box(
                modifier = Modifier
                    .noRippleClickable(onClick = onYearMonthClick)
                    .padding(horizontal = 0.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "${year}年${month.toString().padStart(2, '0')}月",
                    color = MtTheme.colors.textPrimary,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            Box(
                modifier = Modifier
                    .size(32.dp)
                    .noRippleClickable(onClick = onNextMonth),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "›",
                    color = MtTheme.colors.primaryDark,
                    fontSize = 18.sp
                )
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        val calendarCellSize = 30.dp
        val weekdayLabelHeight = 24.dp
        // The seven labels start on Monday to match startWeekOnMonday = true passed below.
        val weekdayLabels = listOf("一", "二", "三", "四", "五", "六", "日")

        // showHeader is false because the row above already shows the title and arrows. The year
        // and month come from the parent's display state, not from selectedMillis.
        MtCalendarView(
            selectedMillis = selectedDateMillis,
            year = year,
            month = month,
            onDayClick = onDayClick,
            cellSize = calendarCellSize,
            weekdayLabelHeight = weekdayLabelHeight,
            headerFontSize = 12.sp,
            weekdayFontSize = 13.sp,
            showHeader = false,
            showWeekdayLabels = true,
            weekdayLabels = weekdayLabels,
            startWeekOnMonday = true
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}
