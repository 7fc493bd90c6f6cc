/*
 * Holds an optional Item as a no-argument click function. Calling it forwards the item to
 * onItemClick, or does nothing when the item is null.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.Item

internal class OpenReminderItemAction(
    private val matchedItem: Item?,
    private val onItemClick: (Item) -> Unit,
) : () -> Unit {
    override fun invoke() {
        matchedItem?.let { onItemClick(it) }
    }
}
