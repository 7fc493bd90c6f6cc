package com.example.mythingsapp.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.mythingsapp.data.ItemStatus

/**
 * Holds the state and callbacks that the DISCARDED status capsule needs. Exposes `invoke`.
 */
internal class HomeDiscardedStatusCapsuleItem(
    private val selectedStatusCapsule: ItemStatus?,
    private val showLinkedOnly: Boolean,
    private val onMainFilterChange: (String?) -> Unit,
    private val onStatusCapsuleChange: (ItemStatus?) -> Unit,
    private val onClearLinkedOnly: () -> Unit
) {
    /**
     * Builds or updates the DISCARDED status capsule with the current data and callbacks. For internal use.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        StatusCapsule(
            label = ItemStatus.DISCARDED.label,
            selected = selectedStatusCapsule == ItemStatus.DISCARDED && !showLinkedOnly,
            onClick = remember(selectedStatusCapsule, showLinkedOnly, onMainFilterChange, onStatusCapsuleChange, onClearLinkedOnly) {
                DiscardedStatusClick(
                    selectedStatusCapsule,
                    showLinkedOnly,
                    onMainFilterChange,
                    onStatusCapsuleChange,
                    onClearLinkedOnly
                )
            }
        )
    }
}
