package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.Item

internal class ReminderScreenReminderScreenClosure1x1x6x1x1x1(
    private val matchedItem: Item?,
    private val onItemClick: (Item) -> Unit,
) : () -> Unit {
    override fun invoke() {
        matchedItem?.let { onItemClick(it) }
    }
}
