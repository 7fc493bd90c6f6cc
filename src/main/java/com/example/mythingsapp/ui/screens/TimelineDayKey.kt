/*
 * Keys each row by its day-start millis, unique per group.
 */
package com.example.mythingsapp.ui.screens

internal object TimelineDayKey : (Int, DateGroup) -> Any {
    override fun invoke(index: Int, group: DateGroup): Any = "date_${group.dateMillis}"
}
