/*
 * Handles a tap on the sold status capsule: it selects the sold filter, or resets all filters when
 * sold is already the only active choice.
 */
package com.example.mythingsapp.ui.screens

import com.example.mythingsapp.data.ItemStatus

internal class SoldStatusClick(
    private val selectedStatusCapsule: ItemStatus?,
    private val showLinkedOnly: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val onClearLinkedOnly: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Tapping the already selected capsule clears all filters
        if (selectedStatusCapsule == ItemStatus.SOLD && !showLinkedOnly) {
            onMainFilterChange(null)
            onStatusCapsuleChange(null)
            onClearLinkedOnly()
        } else {
            onStatusCapsuleChange(ItemStatus.SOLD)
            onClearLinkedOnly()
        }
    }
}
