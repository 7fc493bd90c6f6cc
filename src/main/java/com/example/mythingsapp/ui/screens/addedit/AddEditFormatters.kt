/*
 * Calendar helpers for a month-grid date picker: they shift and format year/month pairs, lay out a
 * Monday-first grid of day cells, and convert between day numbers and start-of-day millis. Months
 * are 1-based here and become Calendar's 0-based months inside, and every result depends on the
 * device's default time zone.
 */
package com.example.mythingsapp.ui.screens.addedit

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Format year and month to a "YYYY年MM月" string */
fun formatYearMonth(year: Int, month: Int): String {
    return "%04d年%02d月".format(year, month)
}

/** Shift month by delta (-1 for previous, +1 for next) */
fun shiftMonth(year: Int, month: Int, delta: Int): Pair<Int, Int> {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    // Day 1 is set because getInstance carries today's day; a 31st with February set would resolve
    // into March.
    calendar.set(Calendar.DAY_OF_MONTH, 1)
    calendar.add(Calendar.MONTH, delta)
    return Pair(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1
    )
}

/** Convert year/month/day to start-of-day millis */
fun toStartOfDayMillis(year: Int, month: Int, day: Int): Long {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, day)
    // Clears the current time of day that getInstance left, so equal dates give equal millis.
    calendar.setToStartOfDay()
    return calendar.timeInMillis
}

/** Set calendar to start of day */
fun Calendar.setToStartOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/** Check if millis represents the same date */
fun isSameDate(dateMillis: Long, year: Int, month: Int, day: Int): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = dateMillis
    return calendar.get(Calendar.YEAR) == year &&
        calendar.get(Calendar.MONTH) + 1 == month &&
        calendar.get(Calendar.DAY_OF_MONTH) == day
}

/** Build month cells with null for empty slots */
fun buildMonthCells(year: Int, month: Int): List<Int?> {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, 1)

    // Monday start: Monday=0, Sunday=6
    val dow = calendar.get(Calendar.DAY_OF_WEEK)
    // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so a month starting on Wednesday (4) gets (4 +
    // 5) % 7 = 2 leading nulls.
    val start = (dow + 5) % 7

    // Use getActualMaximum for accurate last day (handles leap year correctly)
    val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    val cells = mutableListOf<Int?>()
    repeat(start) { cells.add(null) }
    (1..maxDay).forEach { cells.add(it) }
    // Pads with trailing nulls to whole weeks: 2 leading plus 30 days is 32 cells, padded to 35.
    while (cells.size % 7 != 0) cells.add(null)
    return cells
}

/** Clamp selected date to valid day for the given year/month */
fun clampToMonth(selectedDateMillis: Long, year: Int, month: Int): Long {
    val calendar = Calendar.getInstance()
    // Only the day of month is kept from the old selection; its year, month and time are replaced.
    calendar.timeInMillis = selectedDateMillis
    val day = calendar.get(Calendar.DAY_OF_MONTH)

    // Get max day for target month
    val tempCal = Calendar.getInstance()
    tempCal.set(Calendar.YEAR, year)
    tempCal.set(Calendar.MONTH, month - 1)
    tempCal.set(Calendar.DAY_OF_MONTH, 1)
    val maxDay = tempCal.getActualMaximum(Calendar.DAY_OF_MONTH)

    // A 31st moved into a 30-day month becomes the 30th; smaller days pass through unchanged.
    val clampedDay = day.coerceAtMost(maxDay)
    return toStartOfDayMillis(year, month, clampedDay)
}

/** Format millis as a "yyyy-MM-dd" date string */
fun Long.toDateText(): String {
    // Builds a new formatter per call, using the default time zone.
    return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(this))
}
