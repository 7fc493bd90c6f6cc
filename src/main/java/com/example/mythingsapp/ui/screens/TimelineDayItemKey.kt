package com.example.mythingsapp.ui.screens

class TimelineScreenTimelineScreenInvokeInlinedItemsIndexedDefaultClosure5x11x2x1(
    private val key: (Int, DateGroup) -> Any,
    private val items: List<DateGroup>
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(i, items[i])
}
