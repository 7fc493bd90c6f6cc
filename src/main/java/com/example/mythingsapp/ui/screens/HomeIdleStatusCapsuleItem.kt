/*
 * Renders the IDLE status capsule. It is selected only while IDLE is the status capsule and the
 * linked-only view is off. A tap while unselected selects IDLE and turns linked-only off. A tap
 * while selected resets the main filter and status capsule to null.
 */
package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.mythingsapp.data.ItemStatus

internal class HomeIdleStatusCapsuleItem(
    private val selectedStatusCapsule: ItemStatus?,
    private val showLinkedOnly: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val onClearLinkedOnly: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        StatusCapsule(
            label = ItemStatus.IDLE.label,
            selected = selectedStatusCapsule == ItemStatus.IDLE && !showLinkedOnly,
            onClick = {
                // Tapping the already selected capsule clears all filters
                if (selectedStatusCapsule == ItemStatus.IDLE && !showLinkedOnly) {
                    onMainFilterChange(null)
                    onStatusCapsuleChange(null)
                    onClearLinkedOnly()
                } else {
                    // Linked-only must be cleared too: filterHomeItems checks it before the status
                    // capsule, so the IDLE choice would otherwise have no effect.
                    onStatusCapsuleChange(ItemStatus.IDLE)
                    onClearLinkedOnly()
                }
            }
        )
    }
}
