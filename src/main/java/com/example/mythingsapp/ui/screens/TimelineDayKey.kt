package com.example.mythingsapp.ui.screens

internal object TimelineScreenTimelineScreenClosure5x11x2x1 : (Int, DateGroup) -> Any {
    override fun invoke(index: Int, group: DateGroup): Any = "date_${group.dateMillis}"
}
