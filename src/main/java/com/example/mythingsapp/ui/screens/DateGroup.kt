/*
 * Bundles one day's date, its parts, and that day's timeline events.
 */
package com.example.mythingsapp.ui.screens

data class DateGroup(
    val dateMillis: Long,
    val year: Int,
    val month: Int,
    val day: Int,
    val events: List<TimelineEvent>
)
